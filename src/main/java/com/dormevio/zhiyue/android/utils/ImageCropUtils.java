package com.dormevio.zhiyue.android.utils;

public class ImageCropUtils {
}
