/*
 * Global layout listener that waits until the app counts report a red packet with grab equal to
 * "1". It then shows the draggable GIF view and gives it click and touch handlers built from this
 * listener. Until that happens it stays registered and checks again on each layout pass.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;
import android.view.ViewTreeObserver;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.view.widget.DragGifImageView;

/**
 * 红包的动画监听事件
 */
class PacketGifLayoutListener implements  ViewTreeObserver.OnGlobalLayoutListener {
	final DistrictMenuWithFeedController controller;

	PacketGifLayoutListener(DistrictMenuWithFeedController controller) {
		this.controller = controller;
	}

	@Override
	public void onGlobalLayout() {
		ZhiyueApplication application = ZhiyueApplication.getInstance();
		ZhiyueModel model = application.getModel();
		// Any missing model, manager or packet info just ends this pass and leaves the listener in
		// place.
		if (model != null) {
			AppCountsManager appCountsManager = model.getAppCountsManager();
			if (appCountsManager != null) {
				AppCounts.PacketInfo packetInfo = appCountsManager.getPacketInfo();
				if (packetInfo != null && "1".equals(packetInfo.getGrab())) { //有红包
					// The listener removes itself from the pager view's observer first, so the GIF
					// setup runs only once.
					controller.navPagerView.getViewTreeObserver().removeOnGlobalLayoutListener(this); //移除监听
					final DragGifImageView viewById = (DragGifImageView) controller.findViewById(R.id.gif_dml); //可以移动的gif图
					viewById.setVisibility(View.VISIBLE);
					viewById.setOnClickListener(new MenuClickListener(this));
					viewById.setOnTouchListener(new TapGestureListener(this));
				}
			}
		}
	}
}
