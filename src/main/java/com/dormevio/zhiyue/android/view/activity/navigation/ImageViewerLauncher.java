package com.dormevio.zhiyue.android.view.activity.navigation;

public class ImageViewerLauncher {

    public static class ImageInfo {
    }

    public static class ImageType {
    }
}
