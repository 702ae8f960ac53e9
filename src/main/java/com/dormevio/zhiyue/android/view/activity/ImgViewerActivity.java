/*
 * Shows the images passed in the launching intent as swipeable full-screen pages, with a page
 * counter, previous and next buttons, saving, sharing and a hint for loading the original file.
 * The list is padded with one empty entry at each end, so the real images sit at indices 1 to
 * size-2. currentIndex, the counter text, the pager position and the saved state all use that
 * padded index. ImagePagerAdapter inflates each page, records its image views in imageViews and
 * gifViews, and either renders it at once from a local file through loadPage or hands it to an
 * async load task. onPageSelected bounces the pager off the padding pages back to the nearest real
 * image, and finishUpdate keeps the pager on currentIndex after adapter updates. getCachedFile
 * looks up the disk cache with the same signature downloadImage uses, and the result decides
 * whether a page shows the full file or a reduced copy.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.CacheKey;
import com.dormevio.zhiyue.android.utils.KeyHasher;
import com.dormevio.zhiyue.android.utils.KeyboardUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelManager;
import com.dormevio.zhiyue.android.view.SafeViewPager;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;
import com.dormevio.zhiyue.android.view.activity.community.SmsShareInfo;
import com.dormevio.zhiyue.android.view.activity.navigation.ImageViewerLauncher;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.view.activity.navigation.ImageViewerLauncher.ImageType;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.view.download.DownloadHelper;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class ImgViewerActivity extends FrameActivity {

	private static final String TAG = ImgViewerActivity.class.getName();
	
	/**
	 * Toggled by the header mode button; in fit mode the previous and next buttons are hidden and
	 * the mode text is shown.
	 */
	private boolean fitMode = false;
	
	/**
	 * When false, taps on the image no longer hide or show the header and footer.
	 */
	private boolean enabledFlag = true;
	
	private View footerView;
	private SafeViewPager viewPager;
	private TextView currentNumText;
	private ImagePagerAdapter adapter;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private ImageButton modeButton;
	private Animation fadeOutAnim;
	private DisplayMetrics displayMetrics;
	
	TextView originalSizeText;
	
	/**
	 * Padded index into imageUrls: 1 is the first real image and size-2 the last, so it also
	 * serves as the 1-based number shown in the counter.
	 */
	int currentIndex;
	/**
	 * The real images wrapped by two empty ImageInfo entries; null when the intent carried no
	 * list.
	 */
	List<ImageInfo> imageUrls;
	
	private String articleId;
	private String title;
	private String shareText;
	private boolean shareEnabled;

	private View headerView;
	
	private ActionLogs.ArticleListRequest pageStatCallback;
	private int orientation;
	
	private final int timeoutMillis = 2500;
	
	/**
	 * Pager position last reported to analytics; starting at -1 makes the first real page
	 * selection count as a change.
	 */
	private int lastPageIndex = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate and is closed by activityCreateEndIns at the end of
		// this method.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.img_viewer);
		// The immersive status bar is set up only when the activity starts in portrait.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			immersionBar = ImmersionBar.with(this);
			immersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false);
			immersionBar.init();
		}

		init();
		// Restores the padded index saved by onSaveInstanceState; the adapter's finishUpdate later
		// moves the pager to it.
		if(null != savedInstanceState){
			int index = savedInstanceState.getInt("bundle_pager_index");
			updateIndicator(index);
		}
		ActivityUtils.ActivityInjector.inject(this);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void init() {		
		Intent intent = getIntent();
		int startIndex = ImageViewerLauncher.getStartIndex(intent);
		articleId = ImageViewerLauncher.getArticleId(intent);
		title = ImageViewerLauncher.getTitle(intent);
		shareText = ImageViewerLauncher.getShareText(intent);
		shareEnabled = ImageViewerLauncher.isShareEnabled(intent);
		pageStatCallback = ImageViewerLauncher.getPageStatCallback(intent);
		
		List<ImageInfo> list = ImageViewerLauncher.getImageInfos(intent);
		if (list != null) {
			/**
			 * 在图片集合的前后各加一个空的图片，作为边界的标记
			 */
			imageUrls = new ArrayList<ImageInfo>(list.size() + 2);
			imageUrls.add(new ImageInfo(null, null));
			imageUrls.addAll(list);
			imageUrls.add(new ImageInfo(null, null));
		}

		// A size of 2 or less means only the two padding entries are present, so there is nothing
		// to show and the activity closes.
		if (imageUrls == null || imageUrls.size() <= 2) {
			Logger.d(TAG, "imageUrls.empty()");
			finish();
			return;
		} else {
			findViewById(R.id.btn_footer_3).setVisibility(shareEnabled ? View.VISIBLE : View.GONE);
			/**
			 * 因为多加了一个假的空的图片
			 */
			startIndex ++;
		}

		originalSizeText = (TextView)findViewById(R.id.tv_iv_kb);
		headerView = findViewById(R.id.header);
		footerView = findViewById(R.id.footer);
		viewPager = (SafeViewPager) findViewById(R.id.pager_body);
		prevButton = (ImageButton) findViewById(R.id.btn_footer_1);
		nextButton = (ImageButton) findViewById(R.id.btn_footer_2);
		modeButton = (ImageButton) findViewById(R.id.btn_header_right_0);

		fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		orientation = this.getResources().getConfiguration().orientation;
		((TextView) findViewById(R.id.num_total)).setText(imageUrls.size() - 2 + "");
		currentNumText = (TextView) findViewById(R.id.num_current);
		// startIndex was shifted by one for the leading padding entry, so a launch index of 0
		// becomes 1, the first real image; the total shown above is the size minus the two padding
		// entries.
		updateIndicator(startIndex);	
		
		displayMetrics = ((ZhiyueApplication) getApplication()).getDisplayMetrics();
		
		// The adapter works on the padded list, so pager positions equal indices into imageUrls.
		adapter = new ImagePagerAdapter(imageUrls, getLayoutInflater());
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new PageSelectListener(this));
		originalSizeText.setOnClickListener(new OriginalSizeClickListener(this));
	}
	
	
	@Override
	public void finish() {
		// Reports RESULT_OK to the caller on every close; the fade pair replaces the default exit
		// transition and must follow super.finish().
		setResult(RESULT_OK);
		super.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
     }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void btnActionFooter0(View button) {
		saveImage();
	}

	public void btnActionFooter1(View button) {
		showPrevious();
	}

	public void btnActionFooter2(View button) {
		showNext();
	}

	public void btnActionFooter3(View button) {
		share();
	}

	public void btnActionHeaderRight0(View button) {
		toggleMode();
	}

	@SuppressWarnings("deprecation")
	private void toggleMode() {
		if (fitMode) {
			setMode(0);
		} else {
			setMode(1);
		}
	}

	/**
	 * Only 0 and 1 have an effect, and each case checks fitMode first, so asking for the current
	 * mode again changes nothing.
	 */
	private void setMode(int mode) {
		switch (mode) {
		case 0:
			if (fitMode) {
				fitMode = false;
				modeButton.setImageResource(R.drawable.imgviewer_mode_full);
				prevButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.VISIBLE);
				findViewById(R.id.text_mode).setVisibility(View.INVISIBLE);
			}
			break;
		case 1:
			if (!fitMode) {
				fitMode = true;
				modeButton.setImageResource(R.drawable.imgviewer_mode_fit);
				prevButton.setVisibility(View.INVISIBLE);
				nextButton.setVisibility(View.INVISIBLE);
				findViewById(R.id.text_mode).setVisibility(View.VISIBLE);
			}
			break;

		}
	}

	private void share() {
		if (!shareEnabled)
			return;

		List<ShareChannel> channels;
		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		// currentIndex - 1 turns the padded index into a 0-based position in the launcher's list,
		// e.g. padded 3 is the third image at position 2; all URL-type images go along as the
		// gallery.
		ShareInfo2 shareInfo = new SmsShareInfo("", title, articleId, "", shareText, currentIndex - 1, imageUrls.get(currentIndex).img, ShareInfo2.buildImageInfos(collectUrls()), null, app.getAppConfigForCurrent().getUserId());
		shareInfo.setImageUrl(imageUrls.get(currentIndex).img);
		ShareChannelManager shareChannelManager = new ShareChannelManager(getActivity());
		channels = shareChannelManager.getChannels();
		CuttDialog.showPostListDialog(app, getActivity(), getLayoutInflater(), channels, shareInfo, 0);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request codes 1 to 3 are handled, and they are passed on to
		// ShareAction.onBindResult together with those same three codes.
		if (shareEnabled && requestCode >= 1 && requestCode <= 3) {
			ZhiyueApplication app = (ZhiyueApplication) getApplication();
			SmsShareInfo shareInfo = new SmsShareInfo("", "", articleId, "", shareText, currentIndex - 1, null, ShareInfo2.buildImageInfos(collectUrls()), null, app.getAppConfigForCurrent().getUserId());
			ShareAction.onBindResult(requestCode, resultCode, data, getActivity(), shareInfo, 1, 2, 3);
		}
	}

	private List<String> collectUrls() {
		// Keeps only URL-type entries; entries of any other type are left out of the shared
		// gallery.
		List<String> list = new ArrayList<String>(imageUrls.size());
		for (ImageInfo iv : imageUrls) {
			if (iv.type == ImageType.URL)
				list.add(iv.img);
		}
		return list;
	}

	@SuppressWarnings("deprecation")
	private void saveImage() {
		// Returns without saving when the permission check fails.
		if(!KeyboardUtils.checkPermission(getActivity())){
			return;
		}
		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// The current time in milliseconds serves as the file name, so each save gets a new
			// name; the image comes from the current entry's local path.
			String fileName = System.currentTimeMillis() + "";
			app.getCurrentApp().getImageSaver().saveImageToGallery(this, imageUrls.get(currentIndex).path, fileName);
		} else {
			showToast("没检查到存储卡");
		}

	}

	// ==== 上，下图片切换 ========================================================

	private void showPrevious() {
		// Index 1 is the first real image, so nothing moves before it.
		if (currentIndex == 1) {
			onEdgeReached();
		} else {
			updateIndicator(currentIndex - 1);
			// updateIndicator has already changed currentIndex, so this animates to the new page.
			viewPager.setCurrentItem(currentIndex, true);
		}
	}

	private void showNext() {
		// size-2 is the last real image; e.g. five images give a padded size of 7 and a last index
		// of 5.
		if (currentIndex == imageUrls.size() - 2) {
			onEdgeReached();
		} else {
			updateIndicator(currentIndex + 1);
			viewPager.setCurrentItem(currentIndex, true);
		}
	}
	
	@SuppressWarnings("deprecation")
	private void updateIndicator(int index) {
		currentIndex = index;

		currentNumText.setText(currentIndex + "");
		if (currentIndex == 1) {
			prevButton.setImageResource(R.drawable.imgviewer_previous_active);
		} else if (currentIndex == 2) {
			prevButton.setImageResource(R.drawable.ico_imgviewer_previous);
		}
		
		if (currentIndex == imageUrls.size() - 2) {
			nextButton.setImageResource(R.drawable.imgviewer_next_active);
		} else if (currentIndex == imageUrls.size() - 3) {
			nextButton.setImageResource(R.drawable.ico_imgviewer_next);
		}
	}

	private void onEdgeReached() {
		
	}

	/** The page shown now, an index into imageUrls (1..size-2). */
	int getCurrentIndex() {
		return currentIndex;
	}

	/** The entry of the page shown now, null when the list is gone. */
	ImageInfo getCurrentImage() {
		// Returns null instead of throwing for indices outside the padded list; the padding
		// entries at 0 and size-1 are still returned.
		if (imageUrls == null || currentIndex < 0 || currentIndex >= imageUrls.size()) {
			return null;
		}
		return imageUrls.get(currentIndex);
	}

	ImageInfo getImage(int index) {
		if (imageUrls == null || index < 0 || index >= imageUrls.size()) {
			return null;
		}
		return imageUrls.get(index);
	}

	/** Shows the hint of the original image's download progress, 0..100. */
	void showDownloadProgress(int percent) {
		if (originalSizeText == null) {
			return;
		}
		originalSizeText.setVisibility(View.VISIBLE);
		// Values above 100 are shown as 100%.
		originalSizeText.setText(percent >= 100 ? "100%" : percent + "%");
	}

	/**
	 * A tap on the image hides the header and footer (fading out) or shows them again. Taps are
	 * ignored while enabledFlag is off.
	 */
	void onImageTapped() {
		if (!enabledFlag || headerView == null || footerView == null) {
			return;
		}
		if (headerView.getVisibility() == View.VISIBLE) {
			// The fade starts before the views are set to GONE, so they fade out rather than
			// vanish; showing them again has no animation.
			if (fadeOutAnim != null) {
				headerView.startAnimation(fadeOutAnim);
				footerView.startAnimation(fadeOutAnim);
			}
			headerView.setVisibility(View.GONE);
			footerView.setVisibility(View.GONE);
		} else {
			headerView.setVisibility(View.VISIBLE);
			footerView.setVisibility(View.VISIBLE);
		}
	}

	/** Reloads the page at index from its local file and refreshes the size hint. */
	void onImageFileReady(int index, ImageInfo info) {
		// loadPage does nothing when the page is not instantiated, and updateSizeHint acts only on
		// the current page.
		loadPage(index, info);
		updateSizeHint(index, info);
	}

	/** A page listener that hands on to the viewer's own page handling. */
	ViewPager.OnPageChangeListener newPageChangeListener() {
		return new PageChangeListener();
	}

	@NBSInstrumented
	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			NBSActionInstrumentation.onPageSelectedEnter(arg0, this);
			// Position 0 is the leading padding page: the indicator is set to 1 and the pager
			// slides back to the first real image.
			if (arg0 == 0) {
				updateIndicator(arg0 + 1);
				viewPager.setCurrentItem(currentIndex, true);
				onEdgeReached();
			} else if (arg0 == imageUrls.size() - 1) {
				updateIndicator(arg0 - 1);
				viewPager.setCurrentItem(currentIndex, true);
				onEdgeReached();
			} else {
				updateIndicator(arg0);
				/**
				 * 页码变化时统计一次
				 */
				if (arg0 != lastPageIndex && pageStatCallback != null) {
					lastPageIndex = arg0;
					Analytics.report(pageStatCallback);
				}
			}
			NBSActionInstrumentation.onPageSelectedExit();
		}
		
	}
	
	/**
	 * Maps each live page's pager position to its zoomable view and its gif view. bindItem fills
	 * these maps and destroyItem clears them, so loadPage can reach only pages the pager still
	 * holds.
	 */
	private HashMap<Integer, SubsamplingScaleImageView> imageViews = new HashMap<Integer, SubsamplingScaleImageView>();
	private HashMap<Integer, ImageView> gifViews = new HashMap<Integer, ImageView>();
	/**
	 * 按本地文件显示第index页：gif用ImageView，其余用可缩放的视图
	 */
	public void loadPage(int index, ImageInfo ii) {
		
		SubsamplingScaleImageView scaleImg = imageViews.get(index);
		ImageView gifImg = gifViews.get(index);
		// Returns when the page at index is not instantiated, e.g. when a load finishes after the
		// page was destroyed.
		if (null == scaleImg || null == gifImg)
			return;
		
		final String path = ii.path;
		if (TextUtils.isEmpty(path)) {
			return;
		}
		
		// Gifs go to the plain ImageView through Glide so they animate; everything else goes to
		// the zoomable view.
		if (isGif(new File(path))) {// gif
			
			gifImg.setVisibility(View.VISIBLE);
			scaleImg.setVisibility(View.GONE);
			com.bumptech.glide.Glide.with(this)
			.load(ii.path)
			.asGif()
			.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
			.into(gifImg);
		
		} else {
			gifImg.setVisibility(View.GONE);
			scaleImg.setVisibility(View.VISIBLE);
			
			// Whether the original file is in the disk cache decides below whether a reduced
			// bitmap or the file itself is shown.
			boolean isCache = isCached(ii.img);
			// The full file is decoded for its dimensions even when the file itself is shown later
			// by URI.
			Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
			if (bitmap == null)
				return;

			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			int screenWidth = display.getWidth();
			int screenHeight = display.getHeight();

			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();

			// This check also keeps the scale divisions below away from zero.
			if (bitmapWidth == 0 || bitmapHeight == 0)
				return;

			Bitmap resizedBitmap = null;
			if (!isCache) {
				// scale
				float expand = 0.8f;
				int width = (int) Math.ceil(bitmapWidth * expand);
				int height = (int) Math.ceil(bitmapHeight * expand);

				resizedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);

				bitmapWidth = width;
				bitmapHeight = height;
			} else {
				// When the cached file is shown by URI, the decoded bitmap was only needed for its
				// size.
				bitmap.recycle();
			}

			// Screen-to-image ratios per axis; the smaller one fits the whole image on screen.
			float widthScale = (float) screenWidth / (float) bitmapWidth;
			float heightScale = (float) screenHeight / (float) bitmapHeight;

			float onEnterScale;
			float maxScale;

			// The image is taller than the screen's shape, so it enters fitted to height. If that
			// fitted width is at most two-thirds of the screen width, it enters fitted to width
			// instead and cannot zoom further: a 1080x1920 screen and a 600x4000 image give
			// widthScale 1.8 and heightScale 0.48, a fitted width of 288 ≤ 720, so both scales
			// become 1.8. Otherwise the user may zoom up to widthScale + 2.
			if (widthScale >= heightScale) {
				onEnterScale = heightScale;

				float enlargedInnerWidth = onEnterScale * bitmapWidth;

				if (enlargedInnerWidth <= screenWidth * 0.6666666666666666) {
					maxScale = widthScale;
					onEnterScale = widthScale;
				} else {
					maxScale = widthScale + 2;
				}
			} else {
				// The image is wider than the screen's shape, so it enters fitted to width.
				// maxScale is heightScale when the fitted height is at most two-thirds of the
				// screen, otherwise heightScale + 2. A 1080x1920 screen and an 800x600 image give
				// 1.35 and 3.2, a fitted height of 810 ≤ 1280, so it enters at 1.35 and zooms up
				// to 3.2.
				onEnterScale = widthScale;

				float enlargedInnerHeight = onEnterScale * bitmapHeight;

				if (enlargedInnerHeight <= screenHeight * 0.6666666666666666) {
					maxScale = heightScale;
					onEnterScale = widthScale;
				} else {
					maxScale = heightScale + 2;
					onEnterScale = widthScale;
				}

			}

			scaleImg.setMaxScale(maxScale);

			if (!isCache) {
				// ImageViewState(scale, center, orientation) opens at onEnterScale with its centre
				// at the source origin and no rotation. The reduced bitmap is used when the
				// original is not cached, otherwise the file path.
				scaleImg.setImage(com.davemorrissey.labs.subscaleview.ImageSource.bitmap(resizedBitmap),
						new com.davemorrissey.labs.subscaleview.ImageViewState(onEnterScale, new PointF(0, 0), 0));
			} else {
				scaleImg.setImage(
						com.davemorrissey.labs.subscaleview.ImageSource.uri(path),
						new com.davemorrissey.labs.subscaleview.ImageViewState(onEnterScale, new PointF(0, 0), 0));
			}
		}
		
	}

	public void updateSizeHint(int index, ImageInfo it) {
		// Only the current page's hint is updated, so async loads of neighbouring pages do not
		// overwrite it.
		if (currentIndex != index) {
			return;
		}
		
		if (TextUtils.isEmpty(it.path)) {
			originalSizeText.setVisibility(View.GONE);
			return;
		}
		
		File f = new File(it.path);
		// The text is set only when the file exists; otherwise the previous text stays.
		if (f != null && f.exists()) {
			originalSizeText.setText("查看原图(" + formatSize(f.length()) + ")");
		}
		
		// The hint is hidden once the original is cached, since there is nothing more to load.
		if (isCached(it.img)) {
			originalSizeText.setVisibility(View.GONE);
		} else {
			originalSizeText.setVisibility(View.VISIBLE);
		}
		
	}

	public void gotoImgOnClick(View view) {
		// Goes through finish(), so the result code and fade transition apply.
		this.finish();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the padded index; onCreate feeds it back through updateIndicator.
		outState.putInt("bundle_pager_index", currentIndex);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.d(TAG, "onConfigurationChanged");
		orientation = newConfig.orientation;
		// Together with getItemPosition returning POSITION_NONE, this rebuilds every page so its
		// image is laid out again for the new orientation.
		viewPager.getAdapter().notifyDataSetChanged();
	}
	
	class ImagePagerAdapter extends PagerAdapter {

		final List<ImageInfo> list;
		final LayoutInflater inflater;
		/**
		 * Pager position last forced to currentIndex; it starts at 0, so the first update moves
		 * the pager to the start page.
		 */
		int syncedIndex = 0;

		/** The viewer the pages belong to. */
		ImgViewerActivity host() {
			return ImgViewerActivity.this;
		}

		public ImagePagerAdapter(List<ImageInfo> list, LayoutInflater inflater) {
			super();
			this.list = list;
			this.inflater = inflater;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if (position >= list.size()) {
				return null;
			}
			
			View view;
			// Padding positions get an empty edge layout and no binding, so they never enter
			// imageViews or gifViews.
			if (position == 0 || position == list.size() - 1) {
				view = inflater.inflate(R.layout.img_viewer_edge, null);
				container.addView(view, 0);
			} else {
				view = inflater.inflate(R.layout.img_viewer_item, null);
				bindItem(view, position);
				container.addView(view, 0);
				view.setTag(position + "");
			}
			return view;
		}
		
		private void bindItem(View view, int position) {
			final SubsamplingScaleImageView iv = (SubsamplingScaleImageView) view.findViewById(R.id.img);
			final ImageView gifIv = (ImageView) view.findViewById(R.id.gif_img);
			ImageInfo ii = list.get(position);
			iv.setOnClickListener(new ImageClickListener(this, iv));
			gifIv.setOnClickListener(new GifClickListener(this, gifIv));
			
			// The views are registered before loading so that loadPage, called here or later from
			// the async task, can find them.
			imageViews.put(position, iv);
			gifViews.put(position, gifIv);
							
			if (!TextUtils.isEmpty(ii.path)) {
				loadPage(position, ii);
				updateSizeHint(position, ii);
			} else {
				// Without a local path the image loads in the background; the task gets the
				// position so the result can be put onto this page.
				new LoadImageTask(this, ii, position).execute();// 没有本地文件时异步加载
			}
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			// Skips when the pager is already on currentIndex, so setCurrentItem is not repeated
			// on every update pass.
			if (this.syncedIndex == currentIndex)
				return;

			// An error while moving the pager is logged and leaves syncedIndex unchanged, so the
			// next update tries again.
			try {
				viewPager.setCurrentItem(currentIndex);
				this.syncedIndex = currentIndex;
			} catch (Exception e) {
				Logger.e("image_view", "page err", e);
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Dropping the entries keeps loadPage from drawing into views the pager has discarded.
			imageViews.remove(Integer.valueOf(position));
			gifViews.remove(Integer.valueOf(position));
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE marks every page as changed, so notifyDataSetChanged recreates all of
			// them.
			return android.support.v4.view.PagerAdapter.POSITION_NONE;
		}

	}

	public String formatSize(long size) {
		// Integer division by 1000: 2,345,678 bytes gives "2345k", and anything under 1000 bytes
		// gives "0k".
		return (size / 1000) + "k";
	}
	
	public boolean isCached(String url) {
		File file = getCachedFile(url);
		return null != file && file.exists();
	}
	
	public void downloadImage(String url) {
		// The download and a Glide source-cache load run side by side; the Glide load uses the
		// same signature that getCachedFile uses for its lookup.
		DownloadHelper.download(url, new DownloadCallback(this));
		com.bumptech.glide.Glide.with(this)
		.load(url)
		.signature(new com.bumptech.glide.signature.StringSignature("ImgViewerActivity"))
		.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
		.into(new GlideRequestListener(this));
	}

	public File getCachedFile(String url) {
		
		// The key has to match the signature used in downloadImage, or every lookup misses.
		CacheKey key = new CacheKey(url, new com.bumptech.glide.signature.StringSignature("ImgViewerActivity"));
		KeyHasher keyHasher = new KeyHasher();
		String stringKey = keyHasher.toStringKey(key);
		com.bumptech.glide.disklrucache.DiskLruCache.Value cacheEntry = null;
		try {
			// Opens the disk LRU cache under the app cache dir with one value per entry and a 250
			// MiB cap; getFile(0) reads that single value.
			com.bumptech.glide.disklrucache.DiskLruCache diskCache = com.bumptech.glide.disklrucache.DiskLruCache.open(new File(getCacheDir(), "image_manager_disk_cache"), 1, 1, 250 * 1024 * 1024);
			cacheEntry = diskCache.get(stringKey);
			if (cacheEntry != null)
				return cacheEntry.getFile(0);
		} catch (IOException e) {
			e.printStackTrace();
		}	
		
		// null on a cache miss or an IO error.
		return null;
	}
	
	private boolean isGif(File file) {
		
		try {
			FileInputStream fileInputStream = new FileInputStream(file);
			// Compares the first four bytes with the GIF signature and the last byte with the GIF
			// trailer.
			int[] tag = new int[] { 0, 0, 0, 0, 0 };
			tag[0] = fileInputStream.read();
			tag[1] = fileInputStream.read();
			tag[2] = fileInputStream.read();
			tag[3] = fileInputStream.read();
			// Skips to just before the end, so the next read returns the final byte.
			fileInputStream.skip(fileInputStream.available() - 1);
			tag[4] = fileInputStream.read();
			fileInputStream.close();
			if (tag[0] == 0x47 && tag[1] == 0x49 && tag[2] == 0x46 && tag[3] == 0x38 && tag[4] == 0x3B) {
				return true;
			} else {
				return false;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Any failure to read the file counts as not a gif.
		return false;
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
