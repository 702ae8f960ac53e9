package com.dormevio.zhiyue.android.model.meta.unlock;

public class LockDevices {
}
