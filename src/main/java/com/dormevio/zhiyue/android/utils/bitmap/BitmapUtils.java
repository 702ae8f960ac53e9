package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Decoding bitmaps at a needed size, and the few transforms the app draws.
 */
public class BitmapUtils {

	/**
	 * Only the size of the image at path, in outWidth and outHeight.
	 */
	public static BitmapFactory.Options decodeBounds(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		return opts;
	}

	public static BitmapFactory.Options decodeImageBounds(String path) {
		return decodeBounds(path);
	}

	public static BitmapFactory.Options getBitmapOptions(String path) {
		return decodeBounds(path);
	}

	/**
	 * The largest power of two that keeps the image at least reqWidth x reqHeight; a size of 0
	 * puts no bound on that side.
	 */
	static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
		int sample = 1;
		if (reqWidth <= 0 && reqHeight <= 0)
			return sample;
		while ((reqWidth <= 0 || width / (sample * 2) >= reqWidth)
				&& (reqHeight <= 0 || height / (sample * 2) >= reqHeight))
			sample *= 2;
		return sample;
	}

	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options opts = decodeBounds(path);
		opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight, reqWidth, reqHeight);
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opts);
	}

	public static Bitmap decodeSampledBitmap(byte[] data, int reqWidth, int reqHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight, reqWidth, reqHeight);
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
	}

	public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
		return decodeSampledBitmap(path, reqWidth, reqHeight);
	}

	/**
	 * Decoded near the size and then scaled to fit within maxWidth x maxHeight.
	 */
	public static Bitmap decodeScaledBitmap(String path, int maxWidth, int maxHeight) {
		Bitmap bm = decodeSampledBitmap(path, maxWidth, maxHeight);
		if (bm == null)
			return null;
		float scale = Math.min(1f, Math.min(maxWidth > 0 ? maxWidth / (float) bm.getWidth() : 1f,
				maxHeight > 0 ? maxHeight / (float) bm.getHeight() : 1f));
		if (scale >= 1f)
			return bm;
		Bitmap scaled = Bitmap.createScaledBitmap(bm, Math.round(bm.getWidth() * scale),
				Math.round(bm.getHeight() * scale), true);
		if (scaled != bm)
			bm.recycle();
		return scaled;
	}

	public static Bitmap createBitmap(Bitmap src, int x, int y, int width, int height, Matrix m, boolean filter) {
		return Bitmap.createBitmap(src, x, y, width, height, m, filter);
	}

	/**
	 * Turned by degrees; 0 gives the bitmap itself.
	 */
	public static Bitmap rotate(Bitmap bitmap, int degrees) {
		if (bitmap == null || degrees % 360 == 0)
			return bitmap;
		Matrix m = new Matrix();
		m.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
	}

	/**
	 * The centre square of the bitmap, as a new bitmap.
	 */
	public static Bitmap transform(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
	}

	/**
	 * The centre square of the bitmap cut to a circle.
	 */
	public static Bitmap createRoundBitmap(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		return out;
	}

	/**
	 * The bitmap drawn at width x height with the icon resource centred on it at iconWidth x
	 * iconHeight.
	 */
	public static Bitmap overlayIcon(Context context, Bitmap src, int iconRes, int width, int height, int iconWidth,
			int iconHeight) {
		if (src == null)
			return null;
		int w = width > 0 ? width : src.getWidth();
		int h = height > 0 ? height : src.getHeight();
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(src, null, new RectF(0, 0, w, h), paint);
		Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconRes);
		if (icon != null) {
			float left = (w - iconWidth) / 2f;
			float top = (h - iconHeight) / 2f;
			canvas.drawBitmap(icon, null, new RectF(left, top, left + iconWidth, top + iconHeight), paint);
		}
		return out;
	}

	public static Bitmap addOverlay(Context context, Bitmap src, int iconRes, int width, int height, int iconWidth,
			int iconHeight) {
		return overlayIcon(context, src, iconRes, width, height, iconWidth, iconHeight);
	}
}
