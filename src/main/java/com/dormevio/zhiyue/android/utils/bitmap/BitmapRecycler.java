package com.dormevio.zhiyue.android.utils.bitmap;

public class BitmapRecycler {
	public static class BitmapTask {

		public static class BitmapTaskCallback {
		}
	}
}
