package com.dormevio.zhiyue.android.utils.h;

public class DocumentParser {
}
