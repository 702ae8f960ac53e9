package com.dormevio.zhiyue.android.download;

public class DownloadTask {
}
