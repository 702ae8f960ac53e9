package com.dormevio.zhiyue.android.utils.bitmap;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;

/**
 * QR codes under the name the order screens use; drawn by QrCodeEncoder.
 */
public final class QrCodeUtils {

	private QrCodeUtils() {
	}

	public static Bitmap createQrCode(String content, int width, int height) throws WriterException {
		return QrCodeEncoder.encode(content, width, height);
	}
}
