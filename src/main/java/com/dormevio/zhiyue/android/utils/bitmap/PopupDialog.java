package com.dormevio.zhiyue.android.utils.bitmap;

/**
 * The sizes images are drawn at in an article: never wider than the room given, keeping their
 * proportions.
 */
public class PopupDialog {

	/**
	 * A size in pixels.
	 */
	public static class Size {
		public final int imageWidth;
		public final int imageHeight;

		public Size(int imageWidth, int imageHeight) {
			this.imageWidth = imageWidth;
			this.imageHeight = imageHeight;
		}
	}

	/**
	 * The size an image is drawn at.
	 */
	public static class DrawSize extends Size {
		public DrawSize(int imageWidth, int imageHeight) {
			super(imageWidth, imageHeight);
		}
	}

	/**
	 * The width to draw an image of saveImgWidth at: its own width, but at most maxWidth; an
	 * unknown (0) width takes maxWidth.
	 */
	public static int getImageDrawWidth(int maxWidth, int saveImgWidth) {
		if (saveImgWidth <= 0)
			return maxWidth;
		return Math.min(maxWidth, saveImgWidth);
	}

	/**
	 * The image scaled to drawWidth wide, the height in proportion; an unknown size gives 0 x 0.
	 */
	public static DrawSize computeDrawSize(int width, int height, int drawWidth) {
		if (width <= 0 || height <= 0)
			return new DrawSize(0, 0);
		return new DrawSize(drawWidth, (int) ((long) height * drawWidth / width));
	}

	/**
	 * The image made to fit within maxWidth: scaled down when wider, as it is otherwise.
	 */
	public static Size fitSize(int width, int height, int maxWidth) {
		if (width <= 0 || height <= 0)
			return new Size(0, 0);
		if (width <= maxWidth)
			return new Size(width, height);
		return new Size(maxWidth, (int) ((long) height * maxWidth / width));
	}
}
