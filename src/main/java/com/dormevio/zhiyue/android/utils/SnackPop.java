package com.dormevio.zhiyue.android.utils;

/**
 * The model's holder of the snack-bar pop-up state; the model makes it on first use.
 */
public class SnackPop {
}
