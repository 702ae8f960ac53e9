package com.dormevio.zhiyue.android.utils.callback;

public class VoiceDurationFormatter {
}
