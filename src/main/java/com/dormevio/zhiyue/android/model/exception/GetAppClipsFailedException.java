package com.dormevio.zhiyue.android.model.exception;

public class GetAppClipsFailedException extends Exception {
}
