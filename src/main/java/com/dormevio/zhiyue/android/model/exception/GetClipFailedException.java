package com.dormevio.zhiyue.android.model.exception;

public class GetClipFailedException extends Exception {
}
