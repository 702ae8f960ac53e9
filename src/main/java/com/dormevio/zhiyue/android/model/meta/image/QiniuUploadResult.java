package com.dormevio.zhiyue.android.model.meta.image;

public class QiniuUploadResult {
}
