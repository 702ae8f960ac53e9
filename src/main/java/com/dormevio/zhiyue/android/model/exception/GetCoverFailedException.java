package com.dormevio.zhiyue.android.model.exception;

public class GetCoverFailedException extends Exception {
}
