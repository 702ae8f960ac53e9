/*
 * Posted to the view's handler to show the frame the playback task last stored, skipping a null or
 * recycled bitmap.
 */
package com.dormevio.zhiyue.android.view.widget;

class GifFrameUpdater implements Runnable {

	final GifDecoderView gifView;

	GifFrameUpdater(GifDecoderView gifView) {
		this.gifView = gifView;
	}

	@Override
	public void run() {
		if (gifView.currentFrame != null && !gifView.currentFrame.isRecycled()) {
			gifView.setImageBitmap(gifView.currentFrame);
		}
	}
}
