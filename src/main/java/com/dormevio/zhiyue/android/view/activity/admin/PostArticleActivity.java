/*
 * Runs the screen where a user writes a post for one clip: title, text, images or video, a
 * reprinted link, location, phone and anonymity. onCreateContent builds the views, loads a draft
 * from saved state or intent JSON, and falls back to a row in the local draft table, which arrives
 * through PostHandler. It then applies the per-clip server config that decides which rows show and
 * which are required. On post, doPost validates the fields, builds the shared TougaoDraft,
 * compares it with the original when an existing article is edited, and passes it to LoginGate.
 * startPostService hands the draft to the upload service.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationManagerCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.PostArticleConfigMeta;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.db.dao.ClipDraftStore;
import com.dormevio.zhiyue.android.db.entity.ClipData2;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.DraftAreaManager;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ImageGridManager;
import com.dormevio.zhiyue.android.view.activity.video.FloatingEntry;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ContactLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.view.widget.MentionEditText;
import com.dormevio.zhiyue.android.view.widget.PostLinkBar;
import com.dormevio.zhiyue.android.view.widget.SwitchView;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

/**
 * Fields are declared next to the methods that use them. Most state is shared through
 * package-private fields so that the helper listener and callback classes can reach it.
 */
@SuppressWarnings("deprecation")
@NBSInstrumented()
public class PostArticleActivity extends FrameActivity {

	/**
	 * Set in initView as (screen width − 40dp) / 4; for a 1080px screen at density 3 that is (1080
	 * − 120) / 4 = 240px. Static, so the last instance created overwrites it, and initImageGrid
	 * reads it after initView.
	 */
	public static int gridItemWidth = 0;
	public static int gridItemSpacing = 0;

	private static final String LOG_TAG = "PostArticleActivity";

	/**
	 * Key under which onSaveInstanceState stores the draft and restoreDraft reads it back.
	 */
	private static final String BUNDLE_KEY_DRAFT = "draft_in_bundle";

	/**
	 * Passed to LoginGate in getPostTask.
	 */
	private static final int REQUEST_CODE_ADD_POST = 100;
	/**
	 * Given to ImageGridManager, and routed back to it in onActivityResult.
	 */
	private static final int REQUEST_CODE_ADD_IMAGE = 199;
	/**
	 * onActivityResult reads the picked place from the "LOCATION_ADDRESS_INFO" extra when this
	 * code comes back.
	 */
	private static final int REQUEST_CODE_ADD_LOCATION = 1001;

	public ZhiyueApplication app;
	ZhiyueModel zhiyueModel;

	private UserSettings userSettings;
	private ImageGridManager imageGridManager;

	/**
	 * Order matters here. initView must run first because initData writes into the edit fields and
	 * initImageGrid needs imageGrid and gridItemWidth. The handler is created before initData,
	 * which may start ClipDataLoader. checkContribution reads draft.getItemId, so it runs after
	 * initData. initPostConfig calls imageGridManager, so it must run after initData.
	 */
	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		setContentView(R.layout.activity_post_article);
		configureFrame(false);

		zhiyueModel = ZhiyueApplication.getInstance().getModel();

		handler = new PostHandler(PostArticleActivity.this);

		initView();
		initData(savedInstanceState);
		showTooFastToast();

		checkContribution();
		initPostConfig();

		reportPostPage();
	}

	/**
	 * Asks the server whether the user may post to this clip and answers through ActivityDialog.
	 * The check is skipped for anonymous users and for drafts that already carry an item id,
	 * meaning an existing article is being edited.
	 */
	public void checkContribution() {
		// 没有登录不检查是否能投稿
		if(zhiyueModel.isUserAnonymous()){
			return;
		}

		// 编辑状态的文章不检查
		if (draft != null && StringUtils.isNotEmpty(draft.getItemId())) {
			return;
		}

		zhiyueModel.canContrib(this, clipId, new ActivityDialog(this));
	}

	/**
	 * Binds views and click and text listeners, computes the grid cell size and looks up clipMeta.
	 * clipId is taken from the intent here only if it is still empty; initData sets it again
	 * anyway.
	 */
	private void initView() {
		bodyScroll = (VerticalScrollView) findViewById(R.id.body);
		headerTitle = (TextView) findViewById(R.id.header_title);
		backButton = findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ActionClickListener(this));

		postButton = findViewById(R.id.btn_post);

		linkLayout = (RelativeLayout) findViewById(R.id.apa_rl_link);

		linkLayout.setOnClickListener(new PostSubmitClickListener(this));

		titleEdit = (EditText) findViewById(R.id.post_title);
		contentLayout = (LinearLayout) findViewById(R.id.ll_post_content);
		imagesLayout = (LinearLayout) findViewById(R.id.apa_ll_images);
		contentEdit = (EditText) findViewById(R.id.post_content);
		imageGrid = (GridView) findViewById(R.id.grid_post_img);

		lbsLayout = (ViewGroup) findViewById(R.id.apa_ll_add_lbs);
		lbsLayout.setOnClickListener(new SelectAddressClickListener(this));

		anonymityLayout = (LinearLayout) findViewById(R.id.apa_ll_anonymity);

		anonymitySwitch = (SwitchView) findViewById(R.id.apa_switch_anonymity);
		phoneText = (TextView) findViewById(R.id.tv_acp_add);
		notificationHint = findViewById(R.id.ll_acp_open_notification);
		phoneLayout = (LinearLayout) findViewById(R.id.apa_ll_article_phone);
		phoneLayout.setOnClickListener(new PublishClickListener(this));
		tvAddress = (TextView) findViewById(R.id.apa_tv_address);
		linkText = (TextView) findViewById(R.id.apa_tv_link);
		linkIcon = (ImageView) findViewById(R.id.apa_iv_link);

		tipLayout = (LinearLayout) findViewById(R.id.ll_acp_open_hint);
		tipText = (TextView) findViewById(R.id.tv_acp_hint_des);
		tipLeftIcon = (ImageView) findViewById(R.id.iv_acp_hint_left);
		tipRightIcon = (ImageView) findViewById(R.id.iv_acp_hint_right);

		// Default cap of 80 characters. initPostConfig installs its own LengthFilter through
		// setFilters when the config gives numWords.
		KeyboardUtils2.limitLength(titleEdit, 80);
		titleEdit.addTextChangedListener(new TitleTextWatcher(this));

		linkContainer = (LinearLayout) findViewById(R.id.ll_apa_link);
		linkBarLayout = (ViewGroup) findViewById(R.id.rl_aps_link_bar);

		linkBar = new PostLinkBar(getActivity(), linkBarLayout, new LinkInputListener(this));

		contentEdit.addTextChangedListener(new ContentTextWatcher(this));

		// The 40dp is subtracted once from the full width and the rest is split into four columns.
		// Spacing is then set equal to that width.
		gridItemWidth = (DisplayUtils.getScreenWidth(getActivity(), false) - DisplayUtils.dpToPx(getActivity(), 40.0F)) / 4;
		gridItemSpacing = gridItemWidth;

		// If the clip list is not loaded yet, clipMeta stays null here; loadClipInfo tries again
		// later from initData.
		final ClipMetaList appClips = zhiyueModel.getAppClips();
		if (appClips != null) {
			if (StringUtils.isEmpty(clipId)) {
				clipId = PublishLauncher.getClipId(getIntent());
			}
			clipMeta = appClips.getClip(clipId);
		}

		anonymitySwitch.setOnStateChangedListener(new AnonymitySwitchListener(this));

	}

	/**
	 * Picks the config entry whose clipId matches, or else the entry with clipId -1 as the
	 * default, and then shows, hides and limits each input row from it. The loop stops at the
	 * first exact match. With entries [-1, 12] and clipId "12", the default is recorded first and
	 * then replaced by 12. With clipId "7" the -1 entry is used. If there is no list, no clipId or
	 * no match, nothing changes and every mustSelect flag stays -1. Any exception is logged and
	 * leaves the rest unapplied.
	 */
	private void initPostConfig() {
		try {
			Logger.d(LOG_TAG,"initConfig  clipId: "+clipId);
			final List<PostArticleConfigMeta> postArticleConfigMetas = zhiyueModel.getPostArticleConfigMeta();
			if (postArticleConfigMetas == null || postArticleConfigMetas.size() == 0) {
				Logger.e(LOG_TAG,"initConfig  getPostArticleConfigMeta is null");
				return;
			}

			if (StringUtils.isEmpty(clipId)) {
				Logger.e(LOG_TAG,"initConfig  clipId is null");
				return;
			}

			PostArticleConfigMeta theClipConfig = null;
			PostArticleConfigMeta theClipDefaultConfig = null;
			for (PostArticleConfigMeta configMeta : postArticleConfigMetas) {

				// clipId is compared as a String against String.valueOf of the config's clipId, so
				// numeric and text ids both match.
				if (clipId.equals(String.valueOf(configMeta.getClipId()))) {
					theClipConfig = configMeta;
					Logger.d(LOG_TAG,"initConfig  theClipConfig not null");
					break;
				} else if("-1".equals(String.valueOf(configMeta.getClipId()))){
					Logger.d(LOG_TAG,"initConfig  theClipDefaultConfig not null");
					theClipDefaultConfig = configMeta;
				}
			}

			if (theClipConfig == null && theClipDefaultConfig != null) {
				theClipConfig = theClipDefaultConfig;
				Logger.d(LOG_TAG,"initConfig  theClipConfig = theClipDefaultConfig ");
			}

			if (theClipConfig != null) {
				postConfig = theClipConfig;
			} else {
				return;
			}

			// off == 0 shows the header with the config text; any other value hides it.
			if (postConfig.getTopName() != null) {
				if (postConfig.getTopName().getOff() == 0) {
					headerTitle.setVisibility(View.VISIBLE);
					headerTitle.setText(postConfig.getTopName().getCopyWriting());
				} else {
					headerTitle.setVisibility(View.GONE);
				}
			}

			// The link row is shown only on off == 0. hasLinkConfig also gates the one-time
			// clipboard check in onWindowFocusChanged.
			if (postConfig.getLink() != null) {
				if (postConfig.getLink().getOff() == 0) {
					linkLayout.setVisibility(View.VISIBLE);
					findViewById(R.id.apa_v_link_lin).setVisibility(View.VISIBLE);
					hasLinkConfig=true;
				}
			}

			if (postConfig.getTitle() != null) {
				if (postConfig.getTitle().getOff() == 0) {
					titleEdit.setVisibility(View.VISIBLE);
					titleEdit.setHint(postConfig.getTitle().getCopyWriting());
				} else {
					titleEdit.setVisibility(View.GONE);
					findViewById(R.id.apa_v_post_title_lin).setVisibility(View.GONE);
				}

				// The config limit replaces the title's filters. validateInput enforces the same
				// number again.
				if (postConfig.getTitle().getNumWords() > 0) {
					titleEdit.setFilters((new InputFilter[] { new InputFilter.LengthFilter(
							postConfig.getTitle().getNumWords()) }));
				}

				// Per the field comment: 0 means required and 1 means optional.
				titleMustSelect = postConfig.getTitle().getMustSelect();
			}

			if (postConfig.getContent() != null) {
				if (postConfig.getContent().getOff() == 0) {
					contentEdit.setHint(postConfig.getContent().getCopyWriting());
				} else {
					contentEdit.setVisibility(View.GONE);
				}

				if (postConfig.getContent().getNumWords() > 0) {
					contentEdit.setFilters((new InputFilter[] { new InputFilter.LengthFilter(
							postConfig.getContent().getNumWords()) }));

				}

				contentMustSelect = postConfig.getContent().getMustSelect();
			}

			if (postConfig.getPhoto() != null) {
				if (postConfig.getPhoto().getOff() == 0) {
					// Only types 1 and 2 change mediaType. Any other type keeps 0, which
					// validateInput labels as photo or video.
					if (postConfig.getPhoto().getType() == 1) {
						mediaType = 1;
					} else if (postConfig.getPhoto().getType() == 2) {
						mediaType = 2;
					}

					imageGridManager.setMediaType(mediaType);

					// Overrides the maxImageCount of 9 given to the grid manager at construction.
					imageGridManager.setMaxCount(postConfig.getPhoto().getPicCounts());

				} else {
					imagesLayout.setVisibility(View.GONE);
				}
				photoMustSelect = postConfig.getPhoto().getMustSelect();
			}
			if (postConfig.getPosition() != null) {

				// Position, anonymity and phone rows are hidden only on off == 1. For these, any
				// other value leaves the layout default, except anonymity, which is explicitly
				// shown.
				if (postConfig.getPosition().getOff() == 1) {
					findViewById(R.id.apa_ll_add_lbs).setVisibility(View.GONE);
				}

				positionMustSelect = postConfig.getPosition().getMustSelect();
			}

			if (postConfig.getAnonymous() != null) {
				if (postConfig.getAnonymous().getOff() == 1) {
					anonymityLayout.setVisibility(View.GONE);
					findViewById(R.id.apa_v_add_lbs_lin).setVisibility(View.GONE);
				} else {
					anonymityLayout.setVisibility(View.VISIBLE);
					findViewById(R.id.apa_v_add_lbs_lin).setVisibility(View.VISIBLE);
				}
			}

			if (postConfig.getTel() != null) {
				if (postConfig.getTel().getOff() == 1) {
					phoneLayout.setVisibility(View.GONE);
					findViewById(R.id.apa_v_anonymity_lin).setVisibility(View.GONE);
				}

				telMustSelect = postConfig.getTel().getMustSelect();
			}

		} catch (Exception e) {
			Logger.e(LOG_TAG,"initConfig  error ",e);
		}

	}

	/**
	 * Warns on entry while a previous upload is still running. startPostService blocks on the same
	 * condition.
	 */
	private void showTooFastToast() {
		if (VideoDraftUploadService.isUploading()) {
			ToastUtils.show(this, "你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
		}
	}

	private TextView headerTitle;

	private View postButton;
	private View backButton;

	private RelativeLayout linkLayout;

	private LinearLayout contentLayout;

	private LinearLayout imagesLayout;

	private ViewGroup lbsLayout;

	private LinearLayout anonymityLayout;

	private LinearLayout phoneLayout;

	private LinearLayout linkContainer;

	private ViewGroup linkBarLayout;

	private LinearLayout tipLayout;

	private TextView tipText;

	private ImageView tipLeftIcon;

	private ImageView tipRightIcon;

	/**
	 * The clipboard is read at most once per instance, on the first focus gain after the config
	 * enabled the link row. Recent Android versions only let the app read the clipboard once its
	 * window has input focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus && !clipboardChecked && hasLinkConfig) {
			clipboardChecked = true;
			popClipboardUrl();
		}
	}

	/**
	 * If the clipboard text passes StringUtils.isUrl, it is kept in clipboardUrl for showLinkWarn
	 * and offered in a popup under the link icon. The popup is screen-wide, 58dp tall and dropped
	 * 4dp below the icon. Failures are only logged.
	 */
	protected void popClipboardUrl() {

		try {
			final String url = getClipboardText();

			Logger.d(LOG_TAG,"popClipboardUrl  url : "+url);
			if (StringUtils.isUrl(url)) {
				clipboardUrl = url;
				final LinkPopupWindow pop = new LinkPopupWindow(getActivity(), url);
				final LinkClickListener listener = new LinkClickListener(this, url);
				pop.setOnLinkClickListener(listener);
				pop.setAnimationStyle(R.style.imageFolderAnimator);
				pop.setWidth(com.imagepicker.utils.ScreenUtils.getScreenSize(getActivity())[0]);
				pop.setHeight(DisplayUtils.dpToPx(getActivity(), 58.0F));
				pop.showAsDropDown(linkIcon, 0, DisplayUtils.dpToPx(getActivity(), 4.0F), Gravity.BOTTOM);
			}

		} catch (Exception e) {
			Logger.e(LOG_TAG, "popClipboardUrl error ", e);
		}

	}

	@SuppressWarnings("deprecation")
	private String getClipboardText() {
		try {
			ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(CLIPBOARD_SERVICE);
			if (cmb != null) {
				ClipData clip = cmb.getPrimaryClip();
				if (clip != null) {
					if (clip.getItemCount() > 0) {
						ClipData.Item item = clip.getItemAt(0);
						if (item != null) {
							CharSequence itemText = item.coerceToText(getActivity());
							if (itemText != null) {
								return itemText.toString();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.e(LOG_TAG, "getClipboardContent error ", e);
		}
		return "";
	}

	/**
	 * Shows the link bar right away with a "parsing" placeholder, no picture and the raw URL.
	 * LinkParseCallback then receives the result of the asynchronous resolveUrl.
	 */
	final void resolveLink(String url) {
		linkBarLayout.setVisibility(View.VISIBLE);
		linkBar.setContent("链接解析中...", null);
		linkBar.setPic(null);
		linkBar.setOriginalUrl(url);

		LinkParseCallback callback = new LinkParseCallback(this);

		zhiyueModel.resolveUrl(this, url, callback);
	}

	/**
	 * Asks before leaving only when the title or body has text. Images, a link or a phone alone
	 * exit straight away.
	 */
	final void confirmExit() {
		if (StringUtils.isNotEmpty(titleEdit.getText().toString())
				|| StringUtils.isNotEmpty(contentEdit.getText().toString())) {
			CuttDialog.showCancelWarnDialog(getActivity(), new ActivityFinishClickListener(this), null);
		} else {
			finish();
		}

	}

	@SuppressWarnings("deprecation")
	public void showAnonymityDialog(SwitchView anonymityWise) {
		anonymityPending = true;
		if (anonymityDialog == null) {
			anonymityDialog = new Dialog(getActivity(), R.style.dialog);
		}

		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wether_anonymity, null);
		final Button yesButton = (Button) view.findViewById(R.id.bt_sure);
		final Button cancelButton = (Button) view.findViewById(R.id.bt_refuse);
		yesButton.setOnClickListener(new AnonymousOptionListener(this));
		cancelButton.setOnClickListener(new RealNameOptionListener(this));
		Drawable d = view.getBackground();
		d.setAlpha(0);
		anonymityDialog.setContentView(view);
		anonymityDialog.setCanceledOnTouchOutside(true);
		anonymityDialog.show();
	}

	Dialog anonymityDialog;

	Dialog progressDialog;

	PostLinkBar linkBar;

	private LoginGate postTask;

	/**
	 * Set when the anonymity dialog is shown.
	 */
	boolean anonymityPending;

	/**
	 * Row from the local draft table, handed over by PostHandler and consumed by recoverData.
	 */
	private ClipData2 savedDraftData;

	/**
	 * clipId and userId come first because the draft store is keyed by user and recovered data
	 * uses the clip. The image grid must exist before restoreDraft or loadFromIntent fill it.
	 * Saved instance state wins over the intent. After that the phone comes from the draft's
	 * contact when it has a non-empty name; otherwise ContactLoader fetches it asynchronously
	 * through ContactLoadCallback3.
	 */
	private void initData(Bundle savedInstanceState) {
		app = ZhiyueApplication.getInstance();

		clipId = PublishLauncher.getClipId(getIntent());
		userSettings = ZhiyueApplication.getInstance().getUserSettings();
		userId = zhiyueModel.getUserId();

		draftStore = new ClipDraftStore(getApplicationContext(), userId);
		draftService = new DraftApi(new JsonParser());

		initImageGrid(new EmptyDialogCallback(this));

		// Saved state means a recreated activity, such as after rotation.
		if (savedInstanceState != null) {
			// 屏幕旋转恢复
			restoreDraft(savedInstanceState);
		} else if (getIntent() != null) {
			// intent传来待发送的草稿
			loadFromIntent();
		}

		loadClipInfo();
		if (draft != null && draft.getContact() != null && !StringUtils.isEmpty(draft.getContact().getName())) {
			if (draft != null && draft.getContact() != null) {
				if (StringUtils.isNotEmpty(draft.getContact().getName())) {
					tel = draft.getContact().getPhone();
				}
			}
		} else {
			new ContactLoader(zhiyueModel).loadContact(new ContactLoadCallback3(this));
		}

		if (draft != null && draft.getIsAnonymity() != null) {
			if (draft.getIsAnonymity().equals("1")) {
				anonymitySwitch.setState(true);
			}
		}

		findViewById(R.id.btn_acp_open_notification).setOnClickListener(new HideKeyboardClickListener(this));
	}

	/**
	 * Public method taking a View, the signature used by layout onClick handlers. The click is
	 * reported whether or not validation passed.
	 */
	public void btnDoPost(View v) {
		doPost();

		reportPostClick();
	}

	/**
	 * Set in onActivityResult as "lng,lat" and sent as the "lbs" extra.
	 */
	String lbs;

	public int maxImageCount = 9;

	private PostArticleConfigMeta postConfig = null;

	Dialog phoneDialog;
	/**
	 * Only when this is 1 does buildDraft put the phone number into the draft's contact.
	 */
	int phoneSwitchState = 0;// 1 表示开启 0 表示关闭

	/**
	 * Drops any pending runnables on mHandler, including the 2-second PreviewLaunchRunnable, so
	 * they do not run after destruction.
	 */
	@Override
	protected void onDestroy() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		if (floatingEntry != null) {
			floatingEntry.remove();
			floatingEntry = null;
		}
		super.onDestroy();
	}

	FloatingEntry floatingEntry;
	FloatingEntry.FloatingEntryListener floatingEntryListener;

	private DraftApi draftService;

	String userId = "";

	String clipId;

	String tel;
	String address;

	TextView phoneText;
	SwitchView anonymitySwitch;

	EditText titleEdit;
	EditText contentEdit;
	private GridView imageGrid;

	private VerticalScrollView bodyScroll;
	private TextView linkText;
	private ImageView linkIcon;

	private TextView tvAddress;
	private View notificationHint;

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		if (savedInstanceState != null) {
			restoreDraft(savedInstanceState);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (draft != null) {
			outState.putSerializable(BUNDLE_KEY_DRAFT, draft);
		}
		saveDraftAsync();
	}

	/**
	 * Each call starts a new unjoined thread, so two quick saves may run at the same time.
	 */
	private void saveDraftAsync() {
		Thread thread = new Thread(new SaveDraftRunnable(this));
		thread.start();
	}

	/**
	 * A Handler with no Looper argument binds to the thread that builds the activity, which is the
	 * main thread.
	 */
	private Handler mHandler = new Handler();
	PostHandler handler;

	/**
	 * Receives what = 1 with a ClipData2 row from the local draft table. A row whose title,
	 * content, images, link URL and contact name are all empty is ignored. Otherwise the activity
	 * is marked as having a stored row, and the row is kept. It is applied through recoverData
	 * unless its saveStatus is "1" or "3", which are only logged.
	 */
	static class PostHandler extends Handler {

		Activity activity;

		public PostHandler(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				ClipData2 clipData2 = (ClipData2) msg.obj;
				if ((StringUtils.isEmpty(clipData2.title)) && (StringUtils.isEmpty(clipData2.content))
						&& (StringUtils.isEmpty(clipData2.imagesJson)) && (StringUtils.isEmpty(clipData2.linkUrl))
						&& (StringUtils.isEmpty(clipData2.contactName))) {
				} else {
					((PostArticleActivity) activity).isSavedDB = true;
					((PostArticleActivity) activity).savedDraftData = clipData2;
					if (StringUtils.equals(clipData2.saveStatus, "1")) {
						Logger.d(LOG_TAG, "保存中");
					} else if (StringUtils.equals(clipData2.saveStatus, "3")) {
						Logger.d(LOG_TAG, "保存失败");
					} else {
						((PostArticleActivity) activity).recoverData();
					}
				}
				break;
			}
		}
	}

	/**
	 * Shows the floating entry only for the "pinche" plugin and hides it for any other non-empty
	 * plugin. An empty plugin returns and leaves the views as they are. It runs on each onResume.
	 */
	protected void updateFloatingEntry() {
		String clipPlugin = zhiyueModel.getClipPlugin(clipId);
		if (StringUtils.isEmpty(clipPlugin)) {
			return;
		}
		switch (clipPlugin) {
		case "pinche":
			showFloatingEntry();
			break;
		default:
			hideFloatingEntry();
			break;
		}
	}

	public void hideFloatingEntry() {
		View fixedContainer = findViewById(R.id.cp_acp_fixed);
		View flowView = findViewById(R.id.cp_acp_flow);
		if (floatingEntry != null) {
			floatingEntry.remove();
			floatingEntry = null;
		}
		fixedContainer.setVisibility(View.GONE);
		flowView.setVisibility(View.GONE);
	}

	/**
	 * Respects the per-user muted flag. Click listeners are rebound on each call, while the
	 * FloatingEntry and its listener are created once and reused until hideFloatingEntry or
	 * onDestroy removes them.
	 */
	public void showFloatingEntry() {
		String userId = zhiyueModel.getUserId();
		UserSettings userSettings = app.getUserSettings();
		boolean isMuted = userSettings.isFloatingEntryClosed(userId);
		View fixedContainer = findViewById(R.id.cp_acp_fixed);
		View flowView = findViewById(R.id.cp_acp_flow);
		if (isMuted) {
			hideFloatingEntry();
		} else {
			fixedContainer.setVisibility(View.VISIBLE);
			fixedContainer.setOnClickListener(new PostArticleCarpoolClickListener(this));
			fixedContainer.findViewById(R.id.iv_vct_close)
					.setOnClickListener(new UserMuteClickListener(this, userSettings, userId));
			flowView.setOnClickListener(new PostArticleCarpoolHelperClickListener(this));
			flowView.findViewById(R.id.iv_vct_close)
					.setOnClickListener(new UserMuteConfirmClickListener(this, userSettings, userId));
			if (floatingEntry == null) {
				floatingEntry = new FloatingEntry(this);
				floatingEntryListener = new LinkViewSwitchListener(this, flowView, fixedContainer);
				floatingEntry.setListener(floatingEntryListener);
			}
		}
	}

	ClipDraftStore draftStore;
	/**
	 * The draft being edited, shared by restore, validation, buildDraft and the upload service.
	 */
	TougaoDraft draft;
	private boolean clipboardChecked = false;
	private boolean hasLinkConfig = false;
	private ClipMeta clipMeta;
	/**
	 * True while the screen is in reprint-link mode, where validateInput skips the text, length
	 * and image checks.
	 */
	boolean linkMode = false;
	boolean flagSaved = false;
	private EventInfoBean eventInfo;
	private EiDataBean eiData;
	private EiSourceBean eiSource;

	/**
	 * Turns the current draft into a ClipData2 row stored under this clipId and user. If image
	 * serialization fails, only imagesJson stays unset. contactType is 1 when a contact exists and
	 * 0 otherwise, and link fields are copied only when non-empty. If a row was loaded earlier,
	 * the rows for this clip are deleted first so they are replaced, not added to. A null draft
	 * writes nothing.
	 */
	protected void saveLocalDraft() {
		if (null != draft) {
			ClipData2 clipData = new ClipData2();

			clipData.content = draft.getPostText();
			clipData.title = draft.getTitle();
			try {
				if ((null != draft.getImages()) && (draft.getImages().size() > 0)) {
					clipData.imagesJson = JsonSerializer.serialize(draft.getImages());
				}
			} catch (ApiException2 e) {
				e.printStackTrace();
			}
			if (null != draft.getContact()) {
				Contact contact = draft.getContact();
				if (StringUtils.isNotEmpty(contact.getName())) {
					clipData.contactName = contact.getName();
				}
				if (StringUtils.isNotEmpty(contact.getAddress())) {
					clipData.contactAddress = contact.getAddress();
				}
				if (StringUtils.isNotEmpty(contact.getPhone())) {
					clipData.contactPhone = contact.getPhone();
				}
				clipData.contactType = 1;
			} else {
				clipData.contactType = 0;
			}

			if (null != draft.getItemLink()) {
				ItemLink itemLink = draft.getItemLink();
				if (StringUtils.isNotEmpty(itemLink.getLinkUrl())) {
					clipData.linkUrl = itemLink.getLinkUrl();
				}
				if (StringUtils.isNotEmpty(itemLink.getLinkTitle())) {
					clipData.linkTitle = itemLink.getLinkTitle();
				}
				if (StringUtils.isNotEmpty(itemLink.getLinkDesc())) {
					clipData.linkDesc = itemLink.getLinkDesc();
				}
				if (StringUtils.isNotEmpty(itemLink.getLinkImg())) {
					clipData.linkImg = itemLink.getLinkImg();
				}
				clipData.linkType = itemLink.getLinkType();
			}
			clipData.clipId = this.clipId;
			clipData.userId = ZhiyueApplication.getInstance().getModel().getUserId();
			// Milliseconds since epoch, as a string.
			clipData.timeStamp = String.valueOf(System.currentTimeMillis());
			clipData.saveStatus = String.valueOf(3);

			if (isSavedDB) {
				draftStore.deleteByClipId(clipData.clipId);
				draftStore.save(clipData);
			} else {
				draftStore.save(clipData);
			}
		}
	}

	private boolean isSavedDB;

	/**
	 * Fills only the title, body and images from the stored row, and takes its clipId. The stored
	 * link and contact fields are not applied here. An unparsable imagesJson leaves the grid as it
	 * was.
	 */
	private void recoverData() {
		if (null == savedDraftData)
			return;
		titleEdit.setText(savedDraftData.title);

		contentEdit.setText(savedDraftData.content);

		this.clipId = savedDraftData.clipId;

		if (null == draft) {
			draft = new TougaoDraft();
		}

		try {
			if (StringUtils.isNotEmpty(savedDraftData.imagesJson)) {
				imageGridManager.setImageInfos(draftService.parseImages(savedDraftData.imagesJson));
				imageGridManager.refresh();
				draft.setImages(imageGridManager.getImageInfos());
			}
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 0 allows both kinds, 1 photos and 2 videos, matching the labels used in validateInput.
	 */
	private int mediaType = 0;

	// 0 为必填 1 为选填
	private int titleMustSelect = -1;
	/**
	 * -1 means no config was applied. validateInput requires the title and body unless the flag is
	 * exactly 1, so -1 still counts as required for those. Photo, position and phone are required
	 * only on exactly 0.
	 */
	private int contentMustSelect = -1;
	private int photoMustSelect = -1;
	private int positionMustSelect = -1;
	private int telMustSelect = -1;
	/**
	 * Clip sub type from clipMeta. Values 8 and 9 turn on the notification check in onResume.
	 */
	private int sub;
	private String tagId;

	/**
	 * Fresh beans for each report, so a field set by one report does not carry into the next. For
	 * example, reportPostClick's status "click" is cleared before reportPostPage builds its event.
	 */
	private void resetEventInfo() {
		eiData = null;
		eiData = new EiDataBean();
		eiSource = null;
		eiSource = new EiSourceBean();
		eventInfo = null;
		eventInfo = new EventInfoBean();
	}

	// 点击发布 reportPostClick
	private void reportPostClick() {
		resetEventInfo();
		eiSource.setbType("10000");
		eiSource.setCe("post");
		eventInfo.setS(eiSource);

		eiData.setClipId(clipId);
		eiData.setStatus("click");
		eventInfo.setD(eiData);
		eventInfo.setT("900005");
		Gson gson = new Gson();
		new ActionLogger().logOriginValue("1", "10008",
				gson.toJson(eventInfo));
	}

	// 投稿页曝光 reportPostPage
	private void reportPostPage() {
		resetEventInfo();
		eiSource.setbType("10000");
		eiSource.setCe("postPage");
		eventInfo.setS(eiSource);

		eiData.setClipId(clipId);
		eventInfo.setD(eiData);
		eventInfo.setT("900005");
		Gson gson = new Gson();
		new ActionLogger().logOriginValue("2", "40011",
				gson.toJson(eventInfo));
	}

	// 点击转载 reportReprint
	final void reportReprint() {
		resetEventInfo();
		eiSource.setbType("10000");
		eiSource.setCe("reprinted");
		eventInfo.setS(eiSource);

		eiData.setClipId(clipId);
		eventInfo.setD(eiData);
		eventInfo.setT("900005");
		Gson gson = new Gson();
		new ActionLogger().logOriginValue("1", "10008",
				gson.toJson(eventInfo));
	}

	/**
	 * With an empty title and body, the saved clipboard URL goes straight to the confirm dialog.
	 * Otherwise a warning comes first, because setLinkMode clears both fields.
	 */
	final void showLinkWarn() {
		if (!StringUtils.isNotEmpty(titleEdit.getText().toString())
				&& !StringUtils.isNotEmpty(contentEdit.getText().toString())) {
			showLinkConfirm(clipboardUrl);
			return;
		}
		CuttDialog.showLinkWarnDialog(getActivity(), new RetryLinkClickListener(this), null);
	}

	/**
	 * Clears and disables both edit fields, hides the phone, body and image rows, shows the link
	 * container, and turns the link button into "post instead". Adding images is disabled so the
	 * hidden grid cannot grow.
	 */
	final void setLinkMode() {
		linkMode = true;
		titleEdit.setText("");
		contentEdit.setText("");

		titleEdit.setEnabled(false);
		contentEdit.setEnabled(false);

		phoneLayout.setVisibility(View.GONE);
		findViewById(R.id.apa_v_anonymity_lin).setVisibility(View.GONE);

		linkContainer.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		imagesLayout.setVisibility(View.GONE);

		linkIcon.setImageResource(R.drawable.icon_post_article_data);
		linkText.setText("我要发帖");

		if (imageGridManager != null) {
			imageGridManager.setAddEnabled(false);
		}
	}

	/**
	 * Reverses setLinkMode and drops any link from the draft. The title is forced visible even if
	 * the config hid it. The phone row is shown again from the config because setLinkMode hid it
	 * without checking; with no tel config it is shown.
	 */
	final void setNormalMode() {
		linkMode = false;

		titleEdit.setText("");
		contentEdit.setText("");

		titleEdit.setEnabled(true);
		contentEdit.setEnabled(true);

		titleEdit.setVisibility(View.VISIBLE);

		linkContainer.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		imagesLayout.setVisibility(View.VISIBLE);

		if (draft != null) {
			draft.setItemLink(null);
		}
		linkIcon.setImageResource(R.drawable.icon_post_article_link);
		linkText.setText("转载链接");

		if (postConfig != null && postConfig.getTel() != null) {
			if (postConfig.getTel().getOff() == 1) {
				phoneLayout.setVisibility(View.GONE);
				findViewById(R.id.apa_v_anonymity_lin).setVisibility(View.GONE);
			} else {
				phoneLayout.setVisibility(View.VISIBLE);
				findViewById(R.id.apa_v_anonymity_lin).setVisibility(View.VISIBLE);
			}
		} else {
			phoneLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.apa_v_anonymity_lin).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * LinkInputCallback receives the URL confirmed in the dialog.
	 */
	final void showLinkConfirm(String url) {
		CuttDialog.showPostLinkDialog(getActivity(), url, new LinkInputCallback(this), null);
	}

	/**
	 * Reuses the Dialog but inflates a fresh view and a fresh 60-second countdown, ticking every
	 * second, on each open. With no known phone, the auth-code row shows and the switch starts off
	 * with state 0. With a phone, the number is filled in, the code row hidden, and the switch
	 * mirrors phoneSwitchState. The window is sized to the full width and the screen height minus
	 * the status bar.
	 */
	protected void showPhoneDialog() {
		if (phoneDialog == null) {
			phoneDialog = new Dialog(getActivity(), R.style.normal_dialog);
		}

		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_post_article_edit_phone, null);

		View tvCancel = view.findViewById(R.id.dpaep_tv_cancel);
		View tvConfirm = view.findViewById(R.id.dpaep_tv_confirm);
		TextView authCodeTv = (TextView) view.findViewById(R.id.dpaep_tv_get_auth_code);
		View ivClose = view.findViewById(R.id.dpaep_iv_close);
		LinearLayout authCodeLin = (LinearLayout) view.findViewById(R.id.dpaep_ll_auth_code_lin);
		EditText authCode = (EditText) view.findViewById(R.id.dpaep_ev_auth_code);
		EditText phone = (EditText) view.findViewById(R.id.dpaep_ev_phone);
		SwitchView switchView = (SwitchView) view.findViewById(R.id.dpaep_switch_phone);
		CodeCountDownTimer codeCountDownTimer = new CodeCountDownTimer(authCodeTv, 60000, 1000);

		if (StringUtils.isEmpty(tel)) {
			authCodeLin.setVisibility(View.VISIBLE);
			switchView.setState(false);
			phoneSwitchState = 0;
		} else {
			phone.setText(tel);
			authCodeLin.setVisibility(View.GONE);
			switchView.setState(phoneSwitchState == 1);
		}

		phone.addTextChangedListener(new PhoneTextWatcher(this, phone, authCodeLin, switchView));

		ivClose.setOnClickListener(new ClearTextClickListener(this, phone));

		authCodeTv.setOnClickListener(new SendSmsClickListener(this, phone, authCodeTv, codeCountDownTimer));

		switchView.setOnStateChangedListener(new SwitchStateListener(this, phone, switchView));

		tvCancel.setOnClickListener(new DismissClickListener2(this));

		tvConfirm.setOnClickListener(new PhoneVerifyClickListener(this, phone, authCode, tvConfirm, switchView));

		phoneDialog.setContentView(view);
		phoneDialog.setCanceledOnTouchOutside(false);
		phoneDialog.show();
		Window window = phoneDialog.getWindow();
		window.setLayout(DisplayUtils.width, DisplayUtils.screenHeight - ImmersionBar.getStatusBarHeight(getActivity()));
	}

	/**
	 * An inner, non-static class so the listeners built in showPhoneDialog can drive it.
	 */
	class CodeCountDownTimer extends CountDownTimer {

		private TextView textView;

		public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.textView = textView;
		}

		/**
		 * Shows whole seconds left by integer division. For example, 45300 ms shows "45" followed
		 * by the resend text, in grey.
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			if (textView != null) {
				textView.setTextColor(Color.parseColor("#999999"));
				textView.setText(millisUntilFinished / 1000 + "秒后重送");
			}
		}

		/**
		 * Restores the resend label and dark colour, and makes the view clickable again.
		 */
		@Override
		public void onFinish() {
			if (textView != null) {
				textView.setText("重新获取");
				textView.setTextColor(Color.parseColor("#333333"));
				textView.setClickable(true);
			}
		}

	}

	/**
	 * Sends only the phone number. ContactLoadCallback handles the answer.
	 */
	final void requestPhoneCheck(String phone) {
		ContactLoader contactLoader = new ContactLoader(zhiyueModel);
		contactLoader.verifyPhone(null, null, phone, new ContactLoadCallback(this));
	}

	/**
	 * Parses the draft JSON from the intent and puts its fields into the views. When an existing
	 * article is edited, a second parse gives originalDraft, an object separate from draft, for
	 * isDraftChanged. A wholly empty draft drops originalDraft and starts ClipDataLoader on a new
	 * thread to look for a stored local draft. A parse error is logged and leaves draft as it was.
	 */
	private void loadFromIntent() {
		String draftJson = PublishLauncher.getJson(getIntent());
		if (StringUtils.isNotEmpty(draftJson)) {
			try {
				draft = draftService.getDraft(draftJson);
				if (null != draft) {
					if (draft.isFromArticleDetailEdit()) {
						originalDraft = draftService.getDraft(draftJson);
					}
					if (StringUtils.isNotEmpty(draft.getTitle())) {
						titleEdit.setText(draft.getTitle());
					}
					if (StringUtils.isNotEmpty(draft.getPostText())) {
						List<AtUser> users = draft.getAtUsers();
						// Assumes the body field in the layout is a MentionEditText, so that @
						// users are restored with the text.
						MentionEditText metionEditText = (MentionEditText) contentEdit;
						metionEditText.setText(draft.getPostText(), users);
					}
					if ((null != draft.getImages()) && (draft.getImages().size() > 0)) {
						imageGridManager.setImageInfos(draft.getImages());
						imageGridManager.refresh();
					}
					if (null != draft.getItemLink()) {
						ItemLink itemLink = draft.getItemLink();
						linkBar.setContent(itemLink.getLinkTitle(), itemLink.getLinkUrl());
						linkBar.setPic(itemLink.getLinkImg());
						linkBar.setType(itemLink.getLinkType());
						linkBarLayout.setVisibility(View.VISIBLE);
					}
					if (null != draft.getContact()) {
						tel = draft.getContact().getPhone();
						phoneText.setText(tel);
					}
					if (null != draft.getIsAnonymity()) {
						if (draft.getIsAnonymity().equals("1")) {
							anonymitySwitch.setState(true);
						}
					}

					// An empty image list is not null, so a draft with only an empty list still
					// counts as having content here.
					if (StringUtils.isEmpty(draft.getTitle()) && StringUtils.isEmpty(draft.getPostText())
							&& draft.getImages() == null && draft.getItemLink() == null && draft.getContact() == null) {
						originalDraft = null;
						new Thread(new ClipDataLoader(this)).start();
					}

				}
				if (null != draft && PublishLauncher.hasTagId(getIntent())) {
					tagId = PublishLauncher.getTagId(getIntent());
					draft.setTagId(tagId);
				}
			} catch (ApiException e) {
				Logger.e(LOG_TAG, "loadFromIntent error ", e);
			}
		}
	}

	/**
	 * Also called from onRestoreInstanceState, so on recreation it runs twice and each pass simply
	 * overwrites the fields. Unlike loadFromIntent it sets the body with plain text, without the @
	 * users, and does not fill phoneText.
	 */
	private void restoreDraft(Bundle savedInstanceState) {
		draft = (TougaoDraft) savedInstanceState.getSerializable(BUNDLE_KEY_DRAFT);

		if (null != draft) {
			if (StringUtils.isNotEmpty(draft.getTitle())) {
				titleEdit.setText(draft.getTitle());
			}
			if (StringUtils.isNotEmpty(draft.getPostText())) {
				contentEdit.setText(draft.getPostText());
			}
			if ((null != draft.getImages()) && (draft.getImages().size() > 0)) {
				imageGridManager.setImageInfos(draft.getImages());
				imageGridManager.refresh();
			}
			if (null != draft.getItemLink()) {
				ItemLink itemLink = draft.getItemLink();
				linkBar.setContent(itemLink.getLinkTitle(), itemLink.getLinkUrl());
				linkBar.setPic(itemLink.getLinkImg());
				linkBar.setType(itemLink.getLinkType());
				linkBarLayout.setVisibility(View.VISIBLE);
			}
			if (null != draft.getContact()) {
				tel = draft.getContact().getPhone();
			}
			if (null != draft.getIsAnonymity()) {
				if (draft.getIsAnonymity().equals("1")) {
					anonymitySwitch.setState(true);
				}
			}
		}
	}

	/**
	 * Uses the static cell sizes from initView and REQUEST_CODE_ADD_IMAGE so the picker's result
	 * can be routed back to it.
	 */
	protected void initImageGrid(ImageGridManager.DialogCallback startCallback) {
		imageGridManager = new ImageGridManager(getActivity(), imageGrid, maxImageCount, gridItemWidth,
				gridItemSpacing, DisplayUtils.dpToPx(getActivity(), 84.0F), REQUEST_CODE_ADD_IMAGE);
		imageGridManager.setDialogCallback(startCallback);
	}

	/**
	 * Non-null only when an existing article is edited.
	 */
	private TougaoDraft originalDraft;
	String clipboardUrl;

	/**
	 * Validation stops at the first failing rule with a warning. When an existing article is
	 * edited, an unchanged draft is refused with a warning instead of being sent.
	 */
	protected void doPost() {
		if (validateInput()) {
			draft = buildDraft();

			if (originalDraft != null && originalDraft.isFromArticleDetailEdit()) {
				if (isDraftChanged()) {
					// 编辑过
					getPostTask().checkAndStart();
				} else {
					// 没修改过不能直接发布
					showWarn("未重新编辑过的文章不能重新发布");
				}
			} else {
				getPostTask().checkAndStart();
			}
		}
	}

	/**
	 * Checks run in a fixed order and the first failure wins. Example with no config: an empty
	 * title fails first, because titleMustSelect is -1, not 1. An empty body passes if images
	 * exist. Without a config limit, the title may be up to 80 characters and the body up to
	 * 10000. The position and phone checks apply in link mode too.
	 */
	protected boolean validateInput() {
		String title = titleEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();

		if (!linkMode && StringUtils.isEmpty(title) && titleMustSelect != 1) {
			showWarn("请填写标题");
			return false;
		}

		if (!linkMode && StringUtils.isEmpty(content) && imageGridManager.isEmpty() && contentMustSelect != 1) {
			showWarn("请填写正文");
			return false;
		}

		if (postConfig != null && postConfig.getTitle() != null && postConfig.getTitle().getNumWords() > 0) {
			if (!linkMode && title.length() > postConfig.getTitle().getNumWords()) {
				showWarn("标题长度不能大于" + postConfig.getTitle().getNumWords() + "个字");
				return false;
			}
		} else {
			if (!linkMode && title.length() > 80) {
				showWarn("标题长度不能大于80个字");
				return false;
			}
		}
		if (postConfig != null && postConfig.getContent() != null && postConfig.getContent().getNumWords() > 0) {
			if (!linkMode && content.length() > postConfig.getContent().getNumWords()) {
				showWarn("内容长度不能大于" + postConfig.getContent().getNumWords() + "个字");
				return false;
			}
		} else {
			if (!linkMode && StringUtils.isNotEmpty(content) && content.length() > 10000) {
				showWarn("内容长度不能大于1万字");
				return false;
			}
		}

		if (!linkMode && photoMustSelect == 0 && imageGridManager.isEmpty()) {
			String infoStr = "照片/视频";
			if (mediaType == 1) {
				infoStr = "照片";
			} else if (mediaType == 2) {
				infoStr = "视频";
			}

			showWarn("请添加" + infoStr);
			return false;
		}

		if (positionMustSelect == 0 && StringUtils.isEmpty(address)) {
			showWarn("请添加位置");
			return false;
		}

		if (telMustSelect == 0 && StringUtils.isEmpty(tel)) {
			showWarn("请填写电话号码");
			return false;
		}

		return true;
	}

	/**
	 * Compares the title, text, contact, link URL, anonymity and images in turn, and returns at
	 * the first difference. originalDraft must be non-null. Because buildDraft always sets a
	 * Contact, an original with no contact always compares as changed. Anonymity is compared as
	 * booleans, so null and "0" are equal.
	 */
	protected boolean isDraftChanged() {
		if (!StringUtils.equals(originalDraft.getTitle(), draft.getTitle())) {
			return true;
		}

		if (!StringUtils.equals(originalDraft.getPostText(), draft.getPostText())) {
			return true;
		}

		if (originalDraft.getContact() == null && draft.getContact() != null) {
			return true;
		} else if (originalDraft.getContact() != null && draft.getContact() == null) {
			return true;
		} else if (originalDraft.getContact() != null && draft.getContact() != null) {
			if (!StringUtils.equals(originalDraft.getContact().getName(), draft.getContact().getName())) {
				return true;
			} else if (!StringUtils.equals(originalDraft.getContact().getAddress(), draft.getContact().getAddress())) {
				return true;
			} else if (!StringUtils.equals(originalDraft.getContact().getPhone(), draft.getContact().getPhone())) {
				return true;
			}
		}

		if (originalDraft.getItemLink() == null && draft.getItemLink() != null) {
			return true;
		} else if (originalDraft.getItemLink() != null && draft.getItemLink() == null) {
			return true;
		} else if (originalDraft.getItemLink() != null && draft.getItemLink() != null) {
			if (!StringUtils.equals(originalDraft.getItemLink().getLinkUrl(), draft.getItemLink().getLinkUrl())) {
				return true;
			}
		}
		if ("1".equals(originalDraft.getIsAnonymity()) != "1".equals(draft.getIsAnonymity())) {
			return true;
		}

		// Null against an empty list is not a change. With equal non-zero counts, any image whose
		// path contains "/" counts as changed.
		if (originalDraft.getImages() == null && draft.getImages() != null && draft.getImages().size() > 0) {
			return true;
		} else if (originalDraft.getImages() != null && draft.getImages() == null
				&& originalDraft.getImages().size() > 0) {
			return true;
		} else if (originalDraft.getImages() != null && draft.getImages() != null) {
			if (originalDraft.getImages().size() != draft.getImages().size()) {
				return true;
			} else if (originalDraft.getImages().size() > 0 && draft.getImages().size() > 0) {
				for (ImageDraftImpl imageDraft : draft.getImages()) {
					if (imageDraft.getPath().contains("/")) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Updates the shared draft in place, creating it if needed, from the current fields. The
	 * contact carries the address, and the phone only when phoneSwitchState is 1; otherwise it
	 * carries "". Anonymity is set to "1" when the switch reports state 4 and is never set back
	 * here, so a draft once marked anonymous stays marked.
	 */
	private TougaoDraft buildDraft() {
		String content = contentEdit.getText().toString();
		String title = titleEdit.getText().toString();
		if (null == draft) {
			draft = new TougaoDraft();
		}
		draft.setImages(imageGridManager.getImageInfos());
		draft.setTitle(title);
		draft.setPostText(content);
		if (isSavedDB) {
			draft.setSavedDB(isSavedDB);
		}
		String address = this.address;
		String phone = this.tel;
		draft.setContact(new Contact(null, "", address, phoneSwitchState != 1 ? "" : phone));

		if (anonymitySwitch.getState() == 4) {
			draft.setIsAnonymity("1");
		}

		draft.setTarget(this.clipId);

		return draft;
	}

	/**
	 * Created once. The clipId at that moment is fixed inside it for later posts.
	 */
	protected LoginGate getPostTask() {
		if (postTask == null) {
			postTask = new LoginGate(getActivity(), REQUEST_CODE_ADD_POST, new PostSuccessCallback(this), clipId);
		}
		return postTask;
	}

	/**
	 * True only when clipId is set and the known clip has jobHelper equal to 1.
	 */
	public boolean isJobHelperClip() {
		if (TextUtils.isEmpty(clipId)) {
			return false;
		}
		ClipMeta clip = zhiyueModel.getAppClips().getClip(clipId);
		if (clip == null) {
			return false;
		}
		return clip.getJobHelper() == 1;
	}

	/**
	 * Refuses while an upload is running. Otherwise it resets the draft area manager, stops any
	 * service instance and starts the upload with the draft and location extras. postStr and
	 * targetId go out as empty strings. Two seconds later PreviewLaunchRunnable runs on mHandler;
	 * onDestroy cancels it.
	 */
	public void startPostService() {

		if (VideoDraftUploadService.isUploading()) {
			ToastUtils.show(this, "你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
			return;
		}

		zhiyueModel.setDraftAreaManager(new DraftAreaManager());

		VideoDraftUploadService.stopService(this);

		String jsonData = "";
		String id = "";

		Intent params = new Intent();
		params.putExtra("postStr", jsonData);
		params.putExtra("targetId", id);
		params.putExtra("clipId", clipId);
		params.putExtra("type", "Article");
		params.putExtra("lbs", lbs);
		params.putExtra("locationType", 1);
		params.putExtra("address", address);

		VideoDraftUploadService.start(this, draft, params, true);

		mHandler.postDelayed(new PreviewLaunchRunnable(this), 2000);
	}

	/**
	 * onPause unregisters the receiver and nulls it, so it is created again here before each
	 * registration in onResume.
	 */
	private void registerUiReceiver() {
		if (null == uiUpdateReceiver) {
			uiUpdateReceiver = new UiUpdateReceiver(this);
		}
		IntentFilter pushFilter = new IntentFilter();
		pushFilter.addAction("post.intent.action.UiUpdateService");
		registerReceiver(uiUpdateReceiver, pushFilter);
	}

	/**
	 * Built at construction, so the first onResume registers this instance.
	 */
	BroadcastReceiver uiUpdateReceiver = new UiUpdateReceiver(this);

	/**
	 * Any returning screen puts focus back on the body and opens the keyboard. Image results go to
	 * the grid manager, and its list is copied into the draft. Location results set address to the
	 * place name and lbs to "lng,lat", for example lng 116.4 and lat 39.9 give "116.4,39.9". A bad
	 * location JSON keeps the previous address. Everything is inside one try, so an error is only
	 * logged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			// 返回时让正文输入框重新获得焦点
			contentEdit.setFocusable(true);
			contentEdit.setFocusableInTouchMode(true);
			contentEdit.requestFocus();
			KeyboardUtils2.showSoftInput(bodyScroll, getApplicationContext(), true);

			if (requestCode == REQUEST_CODE_ADD_IMAGE) {
				imageGridManager.onActivityResult(requestCode, resultCode, data);
				imageGridManager.refresh();
				if (null == draft) {
					draft = new TougaoDraft();
				}
				draft.setImages(imageGridManager.getImageInfos());
			} else if (requestCode == REQUEST_CODE_ADD_LOCATION) {
				if (data == null)
					return;
				String json = data.getStringExtra("LOCATION_ADDRESS_INFO");
				if (StringUtils.isNotEmpty(json)) {
					LocationAddressInfoMeta locationAddressInfo = null;
					try {
						locationAddressInfo = JsonParser.parse(json, LocationAddressInfoMeta.class);
					} catch (Exception e) {
						Logger.e(LOG_TAG, "onActivityResult REQUEST_CODE_ADD_LOCATION error ", e);
					}
					if (locationAddressInfo != null) {
						address = locationAddressInfo.getName();
						lbs = locationAddressInfo.getLng() + "," + locationAddressInfo.getLat();
						tvAddress.setText(address);
					}
				}
			}
		} catch (Exception e) {
			Logger.e(LOG_TAG, "onActivityResult error ", e);
		}
	}

	/**
	 * Needs clipId, the model and the loaded clip list. Otherwise sub stays 0 and no tip is shown.
	 */
	protected void loadClipInfo() {
		if (StringUtils.isNotEmpty(clipId)) {
			if (zhiyueModel != null) {
				if (zhiyueModel.getAppClips() != null) {
					clipMeta = zhiyueModel.getAppClips().getClip(clipId);
					if (clipMeta != null) {
						sub=clipMeta.getSub();
						updatePostTip();
					}
				}
			}
		}
	}

	/**
	 * Shows the tip row only when the tip text is non-empty, and each side icon only when its URL
	 * is non-empty.
	 */
	private void updatePostTip() {
		if (clipMeta != null && clipMeta.getPostTip() != null && StringUtils.isNotEmpty(clipMeta.getPostTip().getText())) {
			tipLayout.setVisibility(View.VISIBLE);
			tipText.setText(clipMeta.getPostTip().getText());
			if (StringUtils.isNotEmpty(clipMeta.getPostTip().getFrontIcon())) {
				tipLeftIcon.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().display(clipMeta.getPostTip().getFrontIcon(), tipLeftIcon);
			} else {
				tipLeftIcon.setVisibility(View.GONE);
			}
			if (StringUtils.isNotEmpty(clipMeta.getPostTip().getRearIcon())) {
				tipRightIcon.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().display(clipMeta.getPostTip().getRearIcon(), tipRightIcon);
			} else {
				tipRightIcon.setVisibility(View.GONE);
			}
		} else {
			tipLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The instrumentation begin and end calls wrap the whole resume. For sub 8 or 9 the
	 * open-notifications hint shows while notifications are off and hides, with the tip refreshed,
	 * once they are on. The check repeats on each resume, so returning from system settings
	 * updates it.
	 */
	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();

		registerUiReceiver();
		updateFloatingEntry();

		if (sub == 9 || sub == 8) {
			if (!NotificationManagerCompat.from(PostArticleActivity.this).areNotificationsEnabled()) {
				notificationHint.setVisibility(View.VISIBLE);
			} else {
				updatePostTip();
				notificationHint.setVisibility(View.GONE);
			}

		}
		NBSAppInstrumentation.activityResumeEndIns();
	}

	/**
	 * Pairs with registerUiReceiver in onResume. Nulling the field keeps a second pause from
	 * unregistering twice.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (null != uiUpdateReceiver) {
			unregisterReceiver(uiUpdateReceiver);
			uiUpdateReceiver = null;
		}
	}

	/**
	 * Does nothing where a dark status-bar font is not supported. Otherwise it sets a white status
	 * bar with dark text.
	 */
	@Override
	public void initImmersionBar() {
		if (!ImmersionBar.isSupportStatusBarDarkFont()) {
			return;
		}
		// 状态栏白色背景、深色文字
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.bg_white)
				.statusBarDarkFont(true)
				.keyboardMode(0)
				.init();
	}

	/**
	 * The tracing calls bracket the normal creation path.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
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
