package com.dormevio.zhiyue.android.utils.bitmap;

public class AsyncLoadTask<Params, Progress, Result> {
}
