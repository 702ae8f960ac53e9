package com.dormevio.zhiyue.android.utils;

/**
 * Toasts under the name the upload service uses; they show as ToastUtils does.
 */
public class ToastUtil extends ToastUtils {
}
