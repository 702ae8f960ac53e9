/*
 * Sizes the dimmed strips around the scanning frame so the frame sits vertically centred in the
 * space left below the banner.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.device.DisplayInfo;

/**
 * 调整压暗区高度，使取景框位于屏幕中间
 */
public class CameraLayoutAdjuster {

    // 取景框左右两侧留白之和，Density independent Pixels，需要乘以尺寸因子
    private final static int CAMERA_BOX_WIDTH_DIP = 50 * 2;

    /**
     * Only layout-param heights are changed, with no layout request, so this runs from onCreate
     * before the first layout pass.
     */
    public CameraLayoutAdjuster(View body) {
        View cameraTop = body.findViewById(R.id.cameraTop);
        View cameraLeft = body.findViewById(R.id.cameraLeft);
        View cameraRight = body.findViewById(R.id.cameraRight);
        View cameraCentre = body.findViewById(R.id.cameraCentre);

        DisplayInfo downloadManager = ((ZhiyueApplication) body.getContext().getApplicationContext()).getDownloadManager();

        int screenH = downloadManager.getScreenHeight();

        // banner 高度，单位已是像素，不需要再换算
        int bannerHeight = downloadManager.getDimensionPixelSize(R.dimen.banner_height);

        // 调整取景框四个view长度
        int boxWidth = downloadManager.getDisplayMetrics().widthPixels - ((int) downloadManager.getDisplayMetrics().density * CAMERA_BOX_WIDTH_DIP);
        // 取景框上方压暗区的高度
        int camTop = (screenH - boxWidth - bannerHeight) / 2;
        // Example: a 1080x1920 screen at density 3 with a 150 px banner gives boxWidth 1080 -
        // 3*100 = 780 and camTop (1920 - 780 - 150) / 2 = 495. Density is cast to int first, so a
        // density of 2.75 counts as 2.
        cameraTop.getLayoutParams().height = camTop;

        // The centre, left and right strips all get the frame's height, so the side strips line up
        // with the frame.
        cameraCentre.getLayoutParams().height = boxWidth;
        cameraLeft.getLayoutParams().height = boxWidth;
        cameraRight.getLayoutParams().height = boxWidth;

    }

}
