package com.dormevio.zhiyue.android.ad.tt;

public class TtAdHolder {
}
