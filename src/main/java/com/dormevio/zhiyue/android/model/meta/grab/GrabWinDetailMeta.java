package com.dormevio.zhiyue.android.model.meta.grab;

public class GrabWinDetailMeta {
}
