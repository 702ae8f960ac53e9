/*
 * Click handler that starts playback of a GIF stream on its GifDecoderView. It calls play with the
 * stream given at construction and a repeat argument of 1.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.InputStream;

@NBSInstrumented
class GifClickListener implements View.OnClickListener {
	final GifDecoderView gifView;

	final InputStream stream;

	GifClickListener(GifDecoderView gifView, InputStream stream) {
		this.gifView = gifView;
		this.stream = stream;
	}

	@Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
		gifView.play(stream, 1);
        NBSActionInstrumentation.onClickEventExit();
	}
}
