/*
 * Playback loop for a GifDecoderView. It decodes the stream once if the view's decoder has no
 * frames, then stores each frame in currentFrame and posts frameUpdater to the view's handler,
 * sleeping 100 ms between frames. The stream is closed on every exit path.
 */
package com.dormevio.zhiyue.android.view.widget;

import java.io.IOException;
import java.io.InputStream;

class GifPlaybackTask implements Runnable {
	final GifDecoderView gifView;

	final InputStream stream;

	final int repeatCount;

	GifPlaybackTask(GifDecoderView gifView, InputStream stream, int repeatCount) {
		this.gifView = gifView;
		this.stream = stream;
		this.repeatCount = repeatCount;
	}

	@Override
	public void run() {
		if (gifView.decoder == null) {
			try {
				stream.close();
			} catch (IOException e) {
			}
			return;
		}

		// 解码
		if (gifView.decoder.getFrameCount() == 0) {
			int status = gifView.decoder.decode(stream);
			if (status != GifDecoder.STATUS_OK) {
				try {
					stream.close();
				} catch (IOException e) {
				}
				return;
			}
		}

		gifView.playing = true;
		int repeat = 0;

		int n = gifView.decoder.getFrameCount();

		boolean broken = false;
		do {
			for (int i = 0; i < n; i++) {
				gifView.currentFrame = gifView.decoder.getFrame(i);
				if (gifView.currentFrame != null) {
					gifView.decoder.getDelay(i);
					gifView.mHandler.post(gifView.frameUpdater);

					// frames are shown at a fixed interval
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
						// An interrupt during the sleep, or a frame that getFrame returns as null,
						// ends playback entirely rather than skipping ahead.
						broken = true;
						break;
					}
				} else {
					broken = true;
					break;
				}
			}

			if (broken) {
				break;
			}

			// A repeatCount of 0 loops until playing is cleared or the thread is interrupted.
			// Otherwise the loop condition allows repeatCount + 1 passes, so 1 gives two passes.
			if (repeatCount != 0) {
				repeat++;
			}
		} while (gifView.playing && ((repeatCount == 0) || (repeat <= repeatCount))
				&& !gifView.playbackThread.isInterrupted());

		gifView.playing = false;
		try {
			stream.close();
		} catch (IOException e) {
		}
	}
}
