/*
 * Turns touches on a TouchImageView into drags and clicks. Each event first goes to the view's
 * scale and gesture detectors. Then a one-finger drag moves the image matrix by clamped deltas,
 * and a release within 3 px of the press performs a click. After every event the matrix is applied
 * and the view redrawn.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchImageListener implements View.OnTouchListener {
	final TouchImageView touchImageView;

	TouchImageListener(TouchImageView touchImageView) {
		this.touchImageView = touchImageView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The detectors see every event before the drag logic runs, so pinch and gesture handling
		// always receive the full stream.
		touchImageView.scaleDetector.onTouchEvent(event);
		PointF pointF = new PointF(event.getX(), event.getY());
		touchImageView.gestureDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchImageView.lastPoint.set(pointF);
			touchImageView.startPoint.set(touchImageView.lastPoint);
			// Mode 1 marks a drag in progress; only then do move events translate the image.
			touchImageView.mode = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchImageView.mode == 1) {
				float deltaX = pointF.x - touchImageView.lastPoint.x;
				float deltaY = pointF.y - touchImageView.lastPoint.y;
				// Each delta is clamped against the view size and the scaled image size, so the
				// image cannot be dragged past its edges.
				float fixTransX = touchImageView.getFixDragTrans((deltaX), touchImageView.viewWidth, touchImageView.origWidth * touchImageView.saveScale);
				float fixTransY = touchImageView.getFixDragTrans((deltaY), touchImageView.viewHeight, touchImageView.origHeight * touchImageView.saveScale);
				touchImageView.matrix.postTranslate(fixTransX, fixTransY);
				// Corrects any translation that still leaves the image out of bounds after the
				// move.
				touchImageView.fixTrans();
				// The next move is measured from this point, so the deltas add up to the total
				// finger travel.
				touchImageView.lastPoint.set(pointF.x, pointF.y);
			}
			break;
		case MotionEvent.ACTION_UP:
			touchImageView.mode = 0;
			// Measured from the press point and cut to whole pixels, so a movement of 2.9 px
			// counts as 2.
			int xDiff = (int) Math.abs(pointF.x - touchImageView.startPoint.x);
			int yDiff = (int) Math.abs(pointF.y - touchImageView.startPoint.y);
			// a tap barely moves the finger, so treat it as a click
			if (xDiff < 3 && yDiff < 3) {
				touchImageView.performClick();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting one of several fingers ends the drag, so the remaining finger does not move
			// the image until a new press.
			touchImageView.mode = 0;
			break;
		}
		touchImageView.setImageMatrix(touchImageView.matrix);
		touchImageView.invalidate();
		// Every event is consumed, so views under this one never receive these touches.
		return true;
	}
}
