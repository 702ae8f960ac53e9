package com.dormevio.zhiyue.android.model.meta.personal;

public interface ClipJumpable {
}
