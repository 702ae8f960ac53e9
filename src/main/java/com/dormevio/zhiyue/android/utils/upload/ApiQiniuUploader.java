package com.dormevio.zhiyue.android.utils.upload;

public class ApiQiniuUploader {
}
