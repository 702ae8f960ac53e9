package com.dormevio.zhiyue.android.utils.json;

public class JsonProcessor {
}
