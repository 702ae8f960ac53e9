/*
 * Hosts the screen for writing a post (title, body, up to 9 images, a section and sub-section, an
 * optional contact card and a location), then publishing it or keeping it as a draft. onCreate
 * builds the widgets in a fixed order. It then fills the draft field either from saved instance
 * state (restoreState) or from the launching intent (loadFromIntent). Edits live in the views
 * until collectDraft copies them back into that same draft object, which publishing, the
 * save-draft dialog and onSaveInstanceState all use. Leaving the screen goes through
 * saveDraftIfNeeded, which may show a dialog instead of closing; saveDump and clearDump close it
 * directly.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.utils.ClipSpinnerHelper;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.LocationHelper2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TagSpinnerController;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ImageGridPicker;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.controller.DraftCallback;
import com.dormevio.zhiyue.android.view.controller.ViewRegistry.ViewType;
import com.dormevio.zhiyue.android.view.navigation.callback.NavigationCallback;
import com.dormevio.zhiyue.android.view.task.ArticleLoader;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;
import com.dormevio.zhiyue.android.view.task.ContactLoader;
import com.dormevio.zhiyue.android.view.task.LoginChecker;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.DialogFactory;
import com.dormevio.zhiyue.android.view.widget.SwitchButton;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

@NBSInstrumented
@SuppressWarnings("deprecation")
public class TougaoActivity extends FrameActivity {

	/**
	 * 联系人信息卡片是否显示
	 */
	protected SwitchButton contactSwitch;

	/**
	 * Contact values last passed to setContactInfo; collectDraft reads the contact card views
	 * instead, not these fields.
	 */
	protected String name, tel, address;
	protected TextView contactAddText;
	protected View insertContactView;

	/**
	 * Only mode 1 runs callback.onProceed(); mode 2 shows a toast and stops, and any other mode
	 * does nothing, so callback is only dereferenced in mode 1.
	 */
	public static void requireLogin(final Context context, final int mode,final NavigationCallback callback) {
		
		switch (mode) {
		case 1:
			callback.onProceed();
			break;
		case 2:
			//只需要登陆
			ToastUtils.show(context, "必须登录才允许进入");
			break;
		default:
			break;
		}		
	}
	
	DraftCallback draftObserver;

	boolean isForumDraft = false;

	// 联系人信息是否已插入：1 已插入，0 未插入
	int mark = 0;

	ZhiyueApplication zhiyueApplication;
	ZhiyueModel zhiyueModel;
	DraftApi draftParser;
	User user;

	ImageGridPicker imageGrid;

	TougaoDraft draft;

	AutoHideSoftInputEditView contentEdit;
	AutoHideSoftInputEditView titleEdit;

	ClipSpinnerHelper clipSelector;

	TextView clipNameText;

	/**
	 * Last section id stored in user settings for the current user; it preselects the section
	 * spinner in onCreate.
	 */
	String savedClipId;

	TextView tagNameText;

	TagSpinnerController tagSelector;

	String savedTagId;

	int screenWidth;
	int thumbSize;

	View addImageButton;

	LocationHelper2 locationHelper;

	ImageView geoFlagImage;
	TextView geoText;

	/**
	 * Created at field initialisation so it exists before onCreate hands it to the
	 * LocationHelper2.
	 */
	LocationHelper2.GeoCallback geoListener = new LocationCallback(this);

	// 第一步。先载入页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing instrumentation is started before super.onCreate and closed by
		// activityCreateEndIns at the end of this method.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);

		setContentView(R.layout.post_new_v4);

		initSlidingMenu();
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		zhiyueApplication = (ZhiyueApplication) this.getApplication();
		zhiyueModel = zhiyueApplication.getModel();
		user = zhiyueModel.getUser();

		// The same parser reads drafts and image lists both from saved state and from the intent
		// JSON.
		draftParser = new DraftApi(new JsonParser());

		// geo领域
		geoFlagImage = (ImageView) findViewById(R.id.geoflag);
		geoText = (TextView) findViewById(R.id.post_geo);

		screenWidth = zhiyueModel.getMaxWidthPixels();
		// Integer division runs first, so a width of 1080 gives 270 * 3 = 810 and a width of 1079
		// gives 269 * 3 = 807.
		thumbSize = screenWidth / 4 * 3;

		addImageButton = findViewById(R.id.btn_add_img);

		// 写内容的edittext
		contentEdit = (AutoHideSoftInputEditView) this
				.findViewById(R.id.post_content);
		titleEdit = (AutoHideSoftInputEditView) this
				.findViewById(R.id.post_title);
		// Must run after titleEdit and contentEdit are assigned, because it attaches text watchers
		// to both.
		applyThemeColors();

		Spinner clipSpinner = (Spinner) findViewById(R.id.post_clip);
		savedClipId = ((ZhiyueApplication) getApplication()).getUserSettings().getLastClipId(
				zhiyueModel.getUserId());
		clipSelector = new ClipSpinnerHelper(clipSpinner,
				zhiyueModel.getAppClips(),
				new ClipFilter2(this));
		
		PostSpinnerAdapter clipAdapter = new PostSpinnerAdapter(this,
				android.R.layout.simple_spinner_item,
				clipSelector.getDataArray(), getLayoutInflater(), getResources(),
				clipSpinner, true);
		
		clipSelector.setAdapter(clipAdapter);
		// A blank or unknown saved id is passed straight to the selector; fillDraftContent and
		// loadFromIntent may override this choice later.
		clipSelector.selectClipById(savedClipId);
		clipNameText = (TextView) findViewById(R.id.text_clip_name);

		Spinner tagSpinner = (Spinner) findViewById(R.id.post_clip_tag);
		tagNameText = (TextView) findViewById(R.id.text_tag_name);

		tagSelector = new TagSpinnerController(this, tagSpinner,
				zhiyueModel.getAppClips());
		// The sub-section spinner is only made clickable and preselected when a last section id
		// was saved; otherwise it stays locked until a section listener acts.
		if (StringUtils.isNotBlank(savedClipId)) {
			tagSelector.setClickable(true);
			tagSelector.setClip(clipSelector
					.getClipId(), true, clipSelector.isNoneAllSelected());
			savedTagId = ((ZhiyueApplication) getApplication()).getUserSettings().getLastTagId(
					zhiyueModel.getUser().getId());
			tagSelector.selectTagById(
					savedTagId);
		}else {
			tagSelector.setClickable(false);
		}

		// The grid holds at most 9 images in 60dp by 60dp cells. The last two arguments equal the
		// request codes 1 and 2 that onActivityResult routes back to the grid.
		imageGrid = new ImageGridPicker(getActivity(),(GridView) findViewById(R.id.grid_post_img),
				9, DisplayUtils.dp2px(getActivity(), 60),
				DisplayUtils.dp2px(getActivity(), 60), false, 1, 2);

		// 添加图片的是否显示
		imageGrid.setOnImageChangedCallback(new ImageAddVisibilityCallback(this));

		((TextView) findViewById(R.id.notice_add_img)).setText(String.format(
				getString(R.string.text_notice_add_img), 9));

		// Caps typing at 50 characters, the same limit validateInput enforces again before
		// publishing.
		KeyboardUtils2.limitLength(titleEdit, 50, "标题限定不超过50",
				getActivity());

		// A non-null bundle means the activity is being recreated, so saved state wins over the
		// intent. The grid and selectors must already exist here because both paths write into
		// them.
		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
			
			fillDraftContent();

		} else {
			
			loadFromIntent();

			// 如果（草稿中没东西）
			if (isEmptyDraft()) {
				setLoading(true);
				ArticleLoader loader = new ArticleLoader(
						((ZhiyueApplication) getApplication()).getModel());
				loader.load(draft.getItemId(), new ArticleLoadCallback(this));

			} else {
				fillDraftContent();
				
				// 草稿信息设置到界面，setContact
				if (draft != null && draft.getContact() != null)
					setContactInfo(StringUtils.isNotBlank(draft.getContact().getName()),
							draft.getContact().getName(),	//名字
							draft.getContact().getAddress(),	//地址
							draft.getContact().getPhone());	//手机
				else 
					setContactInfo(false, "", "", "");
			}

		}
		// Runs after the contact info was set above; setContactInfo guards contactAddText for null
		// because of this order.
		initContactViews();	//初始化联系人区域

		// Labels are set from the current selections before the item listeners are attached.
		refreshSpinnerLabels(clipSpinner, tagSpinner);
		clipSpinner
				.setOnItemSelectedListener(new TagSpinnerListener(this,clipSpinner));
		tagSpinner
				.setOnItemSelectedListener(new ClipSelectedListener(this));

		// 最下面的输入位置按钮和函数实现
		View geoField = findViewById(R.id.geo_field);
		locationHelper = new LocationHelper2(this,
				zhiyueApplication.getDownloadManager(),
				geoListener);
		geoField.setOnClickListener(new LocationClickListener2(this));
		// Locating starts at once; onDestroy stops it.
		locationHelper.startLocate();

		findViewById(R.id.order_insert_root).setVisibility(View.GONE);

		findViewById(R.id.body).setOnTouchListener(
				new TougaoTouchListener(this));
		findViewById(R.id.lay_creator_contact)
				.setVisibility(View.GONE);
		
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Binds the contact switch and its label, then starts an asynchronous contact load for the
	 * current model.
	 */
	private void initContactViews(){

		insertContactView = findViewById(R.id.text_insert_contact);
		contactSwitch = (SwitchButton) findViewById(R.id.sv_acp_contact);	//滑块小按钮
		contactAddText = (TextView) findViewById(R.id.tv_acp_add);
		contactSwitch.setOnCheckedChangeListener(new TougaoContactCheckListener(this));	//初始化按钮的点击事件监听

		new ContactLoader(zhiyueModel).load(new TougaoContactLoadCallback(this));		
	}
	
	// 渲染颜色
	private void applyThemeColors() {
		// Picks a text colour pair by comparing the application status with the theme style ids;
		// any status that matches none of the three falls through to the district colours.
		int color = 0;
		int colorNav = 0;
		if (zhiyueApplication.getStatus() == R.style.cuttThemeStyle_Blue) {
			color = getResources().getColor(R.color.text_btn_trans__blue);
			colorNav = getResources().getColor(R.color.nav_btn_text__blue);
			((Button) findViewById(R.id.btn_header_right_0)).setTextColor(color);
		} else if (zhiyueApplication.getStatus() == R.style.cuttThemeStyle_Pink) {
			color = getResources().getColor(R.color.text_btn_trans__pink);
			colorNav = getResources().getColor(R.color.nav_btn_text__pink);
			((Button) findViewById(R.id.btn_header_right_0)).setTextColor(color);
		} else if (zhiyueApplication.getStatus() == R.style.cuttThemeStyle_Grey) {
			color = getResources().getColor(R.color.text_btn_trans);
			colorNav = getResources().getColor(R.color.nav_btn_text);
			((Button) findViewById(R.id.btn_header_right_0)).setTextColor(color);
		}else {
			color = getResources().getColor(R.color.text_btn_trans__district);
			colorNav = getResources().getColor(R.color.nav_btn_text__district);
			((Button) findViewById(R.id.btn_header_right_0)).setTextColor(color);
		}
		
		// colorNav is passed as the enable colour and color as the disable colour, and the header
		// button starts in color.
		bindTextColorWatchers(titleEdit, contentEdit,
				((Button) findViewById(R.id.btn_header_right_0)),
				colorNav, color, getActivity());
	}

	/**
	 * Attaches one watcher to each of the two fields; both watchers share the same button and
	 * colour pair.
	 */
	public void bindTextColorWatchers(final TextView editText2,
			final TextView epmty, final TextView okButton, final int enableColor,
			final int disableColor, Context context) {
		SubmitColorWatcherOne editTextWatcher = new SubmitColorWatcherOne(this,editText2,epmty,okButton,enableColor,
				disableColor);
		SubmitColorWatcherTwo changeWatcher = new SubmitColorWatcherTwo(this,editText2,epmty,okButton,enableColor,
				disableColor);
		editText2.addTextChangedListener(editTextWatcher);
		epmty.addTextChangedListener(changeWatcher);
	}

	// 草稿有文章id但没有标题、正文和图片
	private boolean isEmptyDraft() {
		// A null draft is never treated as empty, so onCreate falls through to fillDraftContent
		// instead of loading an article.
		if (draft == null)
			return false;

		if (StringUtils.isNotBlank(draft.getItemId())
				&& StringUtils.isBlank(draft.getTitle())
				&& StringUtils.isBlank(draft.getPostText())
				&& (draft.getImages() == null || draft.getImages()
						.size() == 0))
			return true;

		return false;
	}

	// 显示当前clip名
	final void refreshClipName() {
		clipNameText.setText(clipSelector.getClipName());
	}

	// 显示当前tag名，并设置tag区域的显示情况
	final void refreshTagName() {
		tagNameText.setText(tagSelector.getTagName());
		// The sub-section info row is shown only when the selected tag carries extra info.
		if (tagSelector.hasTagInfo())
			findViewById(R.id.lay_tag_info).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.lay_tag_info).setVisibility(View.GONE);
	}

	/**
	 * Spinners with no selected item get blank labels, and the tag info row is hidden, instead of
	 * reading a missing selection.
	 */
	private void refreshSpinnerLabels(Spinner clipSpinner, Spinner tagSpinner) {
		if (clipSpinner.getSelectedItem() != null)
			refreshClipName();
		else
			clipNameText.setText("");

		if (tagSpinner.getSelectedItem() != null)
			refreshTagName();
		else {
			tagNameText.setText("");
			findViewById(R.id.lay_tag_info).setVisibility(View.GONE);
		}
	}

	// 顶栏那个进度
	final void setLoading(boolean loading) {
		// While loading, the header button is disabled and hidden and the progress indicator takes
		// its place; the contact entry is disabled too.
		findViewById(R.id.btn_header_right_0).setEnabled(!loading);
		if (loading) {
			findViewById(R.id.btn_header_right_0).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.btn_header_right_0).setVisibility(View.VISIBLE);
		}

		// 联系人item
		findViewById(R.id.text_insert_contact).setEnabled(!loading);

		// 如果显示载入
		if (loading)
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		else
			// 不显示progress
			findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
	}
	
	//设置联系人信息
	void setContactInfo(boolean isContact, String name ,String address ,String phone){
		// Three cases: no contact wanted (mark 0, entry shown), contact wanted but no name (mark
		// 0, switch off), or a named contact (mark 1). Callers that build isContact from a
		// non-blank name never reach the middle case; the contact editor result can.
		if(!isContact){
			mark=0;
			//显示插入联系人的item
			findViewById(R.id.text_insert_contact).setVisibility(View.VISIBLE);
			//设置item的点击事件监听器
			findViewById(R.id.lay_creator_contact)
					.setOnClickListener(new ContactEditClickListener2(this));
		}else if(StringUtils.isBlank(name)){
			contactAddText.setText("添加");
			mark = 0;
			contactSwitch.setChecked(false);
		}else{
			mark=1;
			findViewById(R.id.text_insert_contact).setOnClickListener(new ContactAddClickListener(this));
		}
		
		this.name  =name;
		this.tel = phone;
		this.address = address;
		
		// contactAddText is still null when this runs from onCreate or restoreState before
		// initContactViews, so the label is only updated once the views are bound.
		if(contactAddText!=null){
			if(StringUtils.isNotBlank(this.name)){
				contactAddText.setText("修改");
			}else{
				contactAddText.setText("添加");
			}
		}
		
	}

	
	@Override
	protected void onResume() {
		// Resume instrumentation brackets the super call.
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

		// 把草稿内容填入界面
		private void fillDraftContent() {
			// Only non-blank values are written, so an empty draft never clears text already in
			// the fields.
			String textToSet = null;
			String titleToSet = null;
			if (draft != null) {
				textToSet = draft.getPostText();
				titleToSet = draft.getTitle();
			}

			if (StringUtils.isNotBlank(textToSet))
				contentEdit.setText(textToSet);
			if (StringUtils.isNotBlank(titleToSet))
				titleEdit.setText(titleToSet);

			// A section id in the intent takes priority; the draft's own target is applied only
			// when the intent has none.
			if (!PublishLauncher.hasClipId(this.getIntent()) && draft != null) {
				String target = draft.getTarget();
				//设置clip
				if (StringUtils.isNotBlank(target)) {
					clipSelector.selectClipById(target);
				}
			}

		}

	@Override
	protected void onDestroy() {
		// Location updates stop before the activity is destroyed; the helper may be null if
		// onCreate did not get that far.
		if (locationHelper != null)
			locationHelper.stopLocate();
		zhiyueApplication.openView(draftObserver,
				ViewType.draft);
		super.onDestroy();
	}

	private void restoreState(Bundle savedInstanceState) {

		// Keys must match those written in onSaveInstanceState. A parse failure leaves draft
		// unchanged (null on a fresh instance) and the grid without restored images.
		String s_draft = savedInstanceState.getString("article_draft");
		if(StringUtils.isNotBlank(s_draft)){
			try {
				draft = draftParser.parseDraft(s_draft);
			} catch (ApiException e) {
			}
		}

		String s_iis = savedInstanceState.getString("selected_image_info");
		if(StringUtils.isNotBlank(s_iis)){
			try {
				imageGrid.setImageInfos(draftParser.parseImageInfos(s_iis));
				imageGrid.refresh();
			} catch (ApiException e) {
			}
		}

		// A forum draft gets the forum title here because loadFromIntent, which normally decides
		// this, is not run on recreation.
		isForumDraft = savedInstanceState.getBoolean("is_forum_draft", false);

		if (isForumDraft) {
			((TextView) findViewById(R.id.header_title)).setText(R.string.title_activity_newpost_forum);
		}

		if (draft != null && draft.getContact() != null)
			setContactInfo(StringUtils.isNotBlank(draft.getContact().getName()),draft.getContact().getName(),draft.getContact().getAddress(),draft.getContact().getPhone());
		else
			setContactInfo(false, "", "", "");
		
		// Repeats the intent-driven locking from loadFromIntent: a non-blank section id fixes the
		// section and hides both selector rows, while a blank one shows the selector.
		if (PublishLauncher.hasClipId(getIntent()))
		{
			String target = PublishLauncher.getClipId(getIntent());
			if (StringUtils.isNotBlank(target)) {
				clipSelector.selectClipById(target);
				tagSelector.setClip(clipSelector
						.getClipId(), true, clipSelector.isNoneAllSelected());
				clipSelector.setClickable(false);
				findViewById(R.id.lay_clip_tag_info).setVisibility(View.GONE);
				findViewById(R.id.lay_clip_tag_selector).setVisibility(View.GONE);
			}else {
				findViewById(R.id.lay_clip_tag_info).setVisibility(View.GONE);
				findViewById(R.id.lay_clip_tag_selector).setVisibility(View.VISIBLE);
			}
		}

		if (PublishLauncher.hasTagId(getIntent())) {
			String tagId = PublishLauncher.getTagId(getIntent());
			if (StringUtils.isNotBlank(tagId)) {
				tagSelector.selectTagById(
						tagId);
				tagSelector.setClickable(false);
			}
		}
	}

	/**
	 * Builds the draft from the intent JSON, applies any section and sub-section from the intent,
	 * then sets the header title from the chosen section.
	 */
	private void loadFromIntent() {
		Intent intent = this.getIntent();

		/**
		 * 草稿箱数据生成实体
		 */
		String draftJson = PublishLauncher.getJson(intent);
		// A parsed draft replaces the grid images and hides the add-image notice; if parsing
		// fails, draft stays null and the rest of this method treats it as absent.
		if (draftJson != null)
			try {
				draft = draftParser.parseDraft(draftJson);
				imageGrid.setImageInfos(draft.getImages());
				findViewById(R.id.notice_add_img).setVisibility(View.GONE);
				imageGrid.refresh();
			} catch (ApiException e) {
			}

		// target ends up as the intent section id when the intent has one, even if it is blank;
		// otherwise it is the draft's target.
		String target = "";
		// 自动填入当前的clip和tag
		if (PublishLauncher.hasClipId(intent)) {
			target = PublishLauncher.getClipId(intent);
			if (StringUtils.isNotBlank(target)) {
				clipSelector.selectClipById(target);
				tagSelector.setClip(clipSelector
						.getClipId(), true, clipSelector.isNoneAllSelected());
				clipSelector.setClickable(false);
				findViewById(R.id.lay_clip_tag_info).setVisibility(View.GONE);
				findViewById(R.id.lay_clip_tag_selector).setVisibility(View.GONE);
			} else {
				findViewById(R.id.lay_clip_tag_info).setVisibility(View.GONE);
				findViewById(R.id.lay_clip_tag_selector).setVisibility(View.VISIBLE);
			}
		} else {
			if (draft != null) {
				target = draft.getTarget();
			}
		}

		String tagId = "";
		// 自动填入当前的clip和tag
		if (PublishLauncher.hasTagId(intent)) {
			tagId = PublishLauncher.getTagId(intent);
				// Unlike the section path, the tag id from the intent is applied and locked
				// without a blank check.
				tagSelector.selectTagById(
						tagId);
				tagSelector.setClickable(false);
		} else {
			if (draft != null){
				tagId = draft.getTagId();
			}
		}
		
		// A draft tied to an issue id hides both section rows; collectDraft and validateInput also
		// skip section checks for it.
		if(draft != null && StringUtils.isNotBlank(draft.getIssueId())) {
			findViewById(R.id.lay_clip_tag_info).setVisibility(View.GONE);
			findViewById(R.id.lay_clip_tag_selector).setVisibility(View.GONE);
		}

		ClipMeta clip = null;
		if (StringUtils.isNotBlank(target))
			clip = zhiyueModel.getAppClips().getClip(target);

		if (clip != null) {
			// Only type values 7 or 8, derived from the section template and the application flag
			// level, mark the post as a forum draft, which later renames the draft in
			// collectDraft.
			int flg = CardLink.getType(clip.getTemplate(),zhiyueApplication.getFlagLevel());
			if (flg == 7 || flg == 8)
				isForumDraft = true;

			((TextView) findViewById(R.id.header_title)).setText(clip.getName());
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// The soft keyboard is hidden whenever any result returns.
		KeyboardUtils2.hideSoftInput(findViewById(R.id.body),
				getApplicationContext(),true);

		// Codes 1 and 2 belong to the image grid. For code 2 with RESULT_OK, append mode is turned
		// off before the grid handles the result. The add-image notice is hidden in both cases,
		// even on cancel.
		if (requestCode == 2
				|| requestCode == 1) {
			if (requestCode == 2
					&& resultCode == RESULT_OK) {
				imageGrid.setAppendMode(false);
			}
			imageGrid.onActivityResult(requestCode, resultCode, data);
			imageGrid.refresh();
			findViewById(R.id.notice_add_img).setVisibility(View.GONE);
		} else if (requestCode == 5) {
			if(data!=null){
				setContactInfo(TougaoContactEditActivity.isNeedContact(data), TougaoContactEditActivity.getContactName(data), TougaoContactEditActivity.getContactAddress(data),
						TougaoContactEditActivity.getContactTel(data));
			}
		} else if (requestCode == 100 && resultCode == RESULT_OK) {
			btnActionHeaderRight0(findViewById(R.id.btn_header_right_0));
		}
	}

	@Override

	public void finish() {

		// When the draft dialog is shown, closing is deferred to the dialog's choice; otherwise
		// images are released and the activity closes at once.
		if (!saveDraftIfNeeded()) {
			//回收视图
			BitmapRecycler.recycle(findViewById(R.id.grid_post_img));
			super.finish();
		}
	}

	/** The draft was handed to the draft store: the screen closes without asking again. */
	final void saveDump() {
		BitmapRecycler.recycle(findViewById(R.id.grid_post_img));
		super.finish();
	}

	/** The user dropped the post: the screen closes without keeping a draft. */
	final void clearDump() {
		BitmapRecycler.recycle(findViewById(R.id.grid_post_img));
		super.finish();
	}

	/**
	 * Order matters: phone binding, saving the last section and sub-section, validation and
	 * collection, login check, network check, then the publish task and close. Every failed step
	 * returns and keeps the screen open.
	 */
	public void btnActionHeaderRight0(View view) {
		//首先判断是否需要绑定手机号

		if(StringUtils.isBlank(zhiyueModel.getUser().getPhone())){
			VipBindPhoneActivity.start(getActivity(), 100, null, "bind");
			return;
		}
		String clipId = clipSelector.getClipId();
		if (StringUtils.isNotBlank(clipId))
			((ZhiyueApplication) getApplication()).getUserSettings().saveLastClipId(
					zhiyueModel.getUser().getId(), clipId);

		String tagId = tagSelector.getTagId();
		if (StringUtils.isNotBlank(tagId))
			((ZhiyueApplication) getApplication()).getUserSettings().saveLastTagId(
					zhiyueModel.getUser().getId(), tagId);

		// 发表文章。首先验证输入
		TougaoDraft draft = getValidDraft();
		if (draft == null)
			return;
		// 如果已登录
		if (!LoginChecker.needLogin(zhiyueModel.getUser(), this)) {

			// 开始发表
			if (!zhiyueApplication.getDownloadManager().isNetworkAvailable()) {
				showNoticeRes(R.string.error_network_disable);
				return;
			}

			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			ArticlePublishTask task = new ArticlePublishTask(
					zhiyueModel, draft, this,
					zhiyueApplication.getDraftService(), nm,
					false, zhiyueApplication.getDownloadManager(),
					new DraftSubmitCallback(this, draft));
					task.execute();
			// This calls super.finish() directly and so skips the draft dialog in this class's
			// finish(). It is reached only after the publish task was started, not after the
			// early returns for a missing phone, invalid input or no network.
			super.finish();
		}
	}

	/**
	 * Null fields and null or whitespace-only text count as not filled.
	 */
	private boolean isFilled(AutoHideSoftInputEditView edit) {
		return edit != null && edit.getText() != null
				&& StringUtils.isNotBlank(edit.getText().toString());
	}

	private boolean hasContent() {
		return isFilled(contentEdit) || isFilled(titleEdit)
				|| !imageGrid.isEmpty();
	}

	/**
	 * @return whether the draft dialog has been shown.
	 */
	private boolean saveDraftIfNeeded() {
		// Returning true tells finish that the dialog is showing and the activity must stay open.
		boolean isSaved = false;
		// 只要有文字或图片或标题
		if (hasContent() && draft != null) {
			isSaved = true;

			// The sliding menu is closed first so it does not cover the dialog.
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.toggle();
			}
			// 保存草稿
			DraftManager dm = zhiyueApplication.getDraftService();
			showDraftDialog(dm, collectDraft());
		}
		return isSaved;
	}

	private void showDraftDialog(final DraftManager dm, final Draft draft) {
		// Item order is save, delete, cancel; the listener receives the draft manager and the
		// collected draft.
		final CharSequence[] items = { getString(R.string.btn_save_draft),
				getString(R.string.btn_delete),
				getString(R.string.btn_cancel) };
		DialogFactory
				.createListDialog(getActivity(), getLayoutInflater(),
						getString(R.string.btn_draft_next), items,
						new DraftDialogClickListener2(this, dm, draft))
				.show();
	}

	/**
	 * Adds or updates the draft in the manager first, then runs the save task that works with the
	 * same manager.
	 */
	protected void saveDraft(DraftManager dm, Draft draft) {
		// 存入草稿
			dm.addOrUpdateDraft(draft);

			new DraftSaveTask2(this, dm).execute();
	}

	// 发文章流程。验证输入
	private boolean validateInput() {

		// Checks run in order and stop at the first failure with a notice. Both section checks
		// apply only when draft is non-null and has no issue id.
		String clipId = clipSelector.getClipId();
		// 没选择板块
		if (StringUtils.isBlank(clipId) && draft != null
				&& StringUtils.isBlank(draft.getIssueId())) {
			showNotice("未选择栏目");
			return false;
		}

		if (clipSelector.isNoneAllSelected()
				&& StringUtils.isBlank(tagSelector.getTagId())
				&& draft != null && StringUtils.isBlank(draft.getIssueId())) {
			showNotice("未选择二级栏目");
			return false;
		}

		String title = titleEdit.getText().toString();
		if (StringUtils.isBlank(title)) {
			showNotice("标题为空");
			return false;
		}
		// A title of 51 characters fails here even though the input filter normally stops at 50.
		if (title.length() > 50) {
			showNotice("标题长度不能大于50字");
			return false;
		}
		String post = contentEdit.getText().toString();

		// Text length is measured in Java chars, so 10000 is allowed and 10001 is rejected.
		if (post.length() > 10000) {
			showNotice("内容长度不能大于1万字");
			return false;
		}
		
		// An empty body is accepted when at least one image is attached.
		if (StringUtils.isBlank(post) && imageGrid.isEmpty()) {
			showNotice("内容为空");
			return false;
		}

		return true;
	}

	// 存草稿
	private TougaoDraft collectDraft() {

		// Writes the current view contents into the draft field in place and returns it; with a
		// null draft nothing is written and null is returned.
		String postText = contentEdit.getText().toString();
		String title = titleEdit.getText().toString();

		if (draft != null) {
			draft.setImages(imageGrid.getImageInfos());
			draft.setPostText(postText);
			draft.setTitle(title);

			// Section and sub-section are only taken from the spinners when the draft has no issue
			// id, so issue drafts keep their stored target.
			if (StringUtils.isBlank(draft.getIssueId())) {
				// 板块clip
				draft.setTarget(clipSelector.getClipId());
				draft.setClipName(clipSelector.getClipName());
				draft.setTagId(tagSelector.getTagId());
				draft.setTagName(tagSelector.getTagName());
			}

			//contact信息
			String newName = "" , newAddress = "", newPhone = "";
			// With mark 0 the contact is stored with blank name, address and phone, so a card that
			// was turned off is cleared rather than kept.
			if(mark==1){
				newName = ((TextView) findViewById(R.id.text_contact_name)).getText().toString();
				newAddress = ((TextView) findViewById(R.id.text_contact_address)).getText().toString();
				newPhone = ((TextView) findViewById(R.id.text_contact_tel)).getText().toString();
			}
			
			if(draft.getContact()==null){
				draft.setContact(new Contact("", newName, newAddress, newPhone));
			}else{
				draft.getContact().setName(newName);
				draft.getContact().setAddress(newAddress);
				draft.getContact().setPhone(newPhone);
			}

			if (isForumDraft)
				draft.setName(getString(R.string.post_forum_name));
		}

		return draft;
	}

	protected TougaoDraft getValidDraft() {
		if (validateInput())
			return collectDraft();
		return null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Must run before serialising, so the saved JSON holds the latest edits. If serialisation
		// throws, none of the three keys are written.
		collectDraft();
		try {
			String d = JsonSerializer.toJson(draft);
			String iis = JsonSerializer.toJson(imageGrid
					.getImageInfos());
			outState.putString("article_draft", d);
			outState.putString("selected_image_info", iis);

			outState.putBoolean("is_forum_draft", isForumDraft);

		} catch (ApiException2 e) {
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key and lifecycle overrides below only add instrumentation calls around the super call.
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
		// Started and stopped notifications let the state monitor follow whether this activity is
		// visible.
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
