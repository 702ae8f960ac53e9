/*
 * Serves the page's "selectimg" call, whose single argument is the name of a JS callback function.
 * doJsApi opens a single-image picker dialog. onActivityResult turns each picked image into a JPEG
 * of at most about 32 KB, Base64-encodes it and passes it to that function. The imagePicker built
 * in doJsApi is the one that later parses the result, so results are ignored until doJsApi has
 * run.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Base64;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SelectImageJsApi extends JsApiHandler {
	static int argCount = 1;
	static String apiName = "selectimg";
	ImagePickerDialog imageDialog;
	Activity activity;
	WebView webView;
	int maxWidth;
	int maxHeight;
	ZhiyueModel zhiyueModel;
	ImagePicker2 imagePicker;

	public SelectImageJsApi(Activity activity, WebView webView, int maxWidth,
			int maxHeight) {
		super(apiName, argCount);
		this.activity = activity;
		this.webView = webView;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;

		this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
	}

	public String getCallbackName() {
		return getArg(0);
	}

	@Override
	public void doJsApi() {
		// Picker and dialog are created once and reused, keeping the same ImagePicker2 that will
		// parse the activity result.
		if (imageDialog == null) {
			imagePicker = new ImagePicker2(activity, ZhiyueApplication
					.getInstance().getDownloadManager(), maxWidth, maxHeight);
			imageDialog = new ImagePickerDialog(activity, imagePicker);
		}
		// A true flag fills the multi-select slot and the count is 1. No size is given, so the
		// album item uses the unsized picker.
		imageDialog.showPicker(true, 1, new ArrayList<ImageDraftImpl>(),
				new SelectImageCancelListener(this));
	}

	/**
	 * Compresses at quality 85, then scales both sides by the square root of 32 KB over the byte
	 * size, since size tracks pixel area. For example, 128 KB gives a ratio of 0.25 and a scale of
	 * 0.5. If still over 32 KB, the loop shrinks by 0.9 per pass. An image already under 32 KB
	 * gets a scale above 1.
	 */
	private Bitmap compressImage(String pathName) {
		// load the origin bitmap
		Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(pathName);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);

		// 32K
		int maxSize = 32 * 1024;
		double sizeRatio = (double) maxSize / (float) baos.toByteArray().length;
		float compressRatio = (float) Math.sqrt(sizeRatio);

		Matrix m = new Matrix();
		m.setScale(compressRatio, compressRatio);
		Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), m, true);

		baos.reset();// 重置baos即清空baos
		scaled.compress(Bitmap.CompressFormat.JPEG, 85, baos);

		while (baos.toByteArray().length > maxSize) {
			m.setScale(0.9f, 0.9f);
			Bitmap previous = scaled;
			scaled = Bitmap.createBitmap(previous, 0, 0, previous.getWidth(),
					previous.getHeight(), m, true);
			// Frees only intermediate bitmaps: not the original, which is recycled at the end, and
			// not when createBitmap returned the same object.
			if (previous != scaled && previous != bitmap) {
				previous.recycle();
			}
			baos.reset();// 重置baos即清空baos
			scaled.compress(Bitmap.CompressFormat.JPEG, 85, baos);
		}

		// The bytes are copied out before both bitmaps are recycled, and the result is a freshly
		// decoded bitmap.
		ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

		scaled.recycle();
		bitmap.recycle();

		return NBSBitmapFactoryInstrumentation.decodeStream(bais);// 把ByteArrayInputStream数据生成图片
	}

	private String encode(String path) {
		Bitmap bitmap = compressImage(path);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Re-encodes the decoded bitmap at quality 85, so the final bytes can differ slightly from
		// the size-checked ones.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
		byte[] imageBytes = baos.toByteArray();

		bitmap.recycle();

		// NO_WRAP keeps the Base64 text on one line, so it fits in the single-quoted JS argument.
		byte[] encodebyte = Base64.encode(imageBytes, Base64.NO_WRAP);

		return new String(encodebyte);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Base handling runs first; imagePicker is null until doJsApi has run, so earlier results
		// are ignored.
		super.onActivityResult(requestCode, resultCode, data);

		if (imagePicker != null) {
			List<ImageDraftImpl> imageDrafts = imagePicker.parseResult(requestCode,
					resultCode, data);

			if (imageDrafts != null) {
				// Each non-null draft triggers its own callback with one Base64 string, and each
				// null entry shows a failure toast.
				for (ImageDraftImpl imageDraft : imageDrafts) {
					if (imageDraft != null) {
						String path = encode(imageDraft.getPath());
						webView.loadUrl("javascript:" + getCallbackName() + "('"
								+ path.trim() + "')");
					} else {
						ToastUtils.showToast(activity, "选择图片失败");
					}
				}
			}
		}
	}
}
