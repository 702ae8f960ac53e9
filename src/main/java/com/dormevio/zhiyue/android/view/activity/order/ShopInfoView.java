/*
 * Fills the shop section of an order screen from an OrderShopInfo: text fields, a map button,
 * message and call buttons, the icon and up to four picture thumbnails. Each control is wired to a
 * small listener or callback class that holds a reference back to this object. Those helpers read
 * its package-visible fields (activity, shopInfo, progressBar, liked, request codes), so showShop
 * must run before setupLike or any tap. Like state is set in setupLike and changed through
 * likeShop and unlikeShop, and login round trips come back through onActivityResult, matched by
 * request code.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.task.CallRecordApi.CallRecordCallback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.dormevio.zhiyue.android.view.widget.ImagePreviewDialog;

import java.util.List;

public class ShopInfoView {
	Activity activity;
	ImageLoader imageLoader;
	OrderShopInfo shopInfo;
	/**
	 * Set only by setupLike; the like and unlike callbacks show and hide it, so it is null until
	 * setupLike runs.
	 */
	ProgressBar progressBar;

	/**
	 * The like and unlike codes come from setupLike and the message code from the constructor;
	 * onActivityResult matches results against them.
	 */
	int likeRequestCode;
	int unlikeRequestCode;
	int messageRequestCode;

	/**
	 * Written by setupLike and by the like and unlike callbacks; read by bindLikeButtons and
	 * isLiked.
	 */
	boolean liked;

	/**
	 * Set true in setupLike and never reset here; until then onActivityResult ignores the like and
	 * unlike request codes.
	 */
	Boolean likeStateReady = false;

	/**
	 * The constructor's canMessage decides whether the message button gets a listener, and canCall
	 * decides whether the call button is clickable.
	 */
	boolean canMessage;
	boolean canCall;

	/**
	 * Only stores the given values; no view is touched until showShop.
	 */
	public ShopInfoView(Activity activity, ImageLoader imageLoader, boolean canMessage, boolean canCall, int messageRequestCode) {
		this.activity = activity;
		this.imageLoader = imageLoader;
		this.canMessage = canMessage;
		this.canCall = canCall;
		this.messageRequestCode = messageRequestCode;
	}

	public void showShop(OrderShopInfo shopInfo) {
		this.shopInfo = shopInfo;

		((TextView) activity.findViewById(R.id.text_shop_name)).setText(shopInfo.getOrderTitle());
		((TextView) activity.findViewById(R.id.text_shop_hours_begin)).setText(shopInfo.getShopHoursBegin());
		((TextView) activity.findViewById(R.id.text_shop_hours_end)).setText(shopInfo.getShopHoursEnd());
		((TextView) activity.findViewById(R.id.text_shop_desc)).setText(shopInfo.getOrderMemo());
		((TextView) activity.findViewById(R.id.text_shop_address)).setText(shopInfo.getOwnerAddress());

		String lat = shopInfo.getLat();
		String lng = shopInfo.getLng();

		// A blank latitude or longitude hides the map button, so ShopLocateClickListener is only
		// built when both strings are present.
		if (StringUtils.isAnyBlank(lat, lng)) {
			activity.findViewById(R.id.btn_loc).setVisibility(View.GONE);
		} else {
			activity.findViewById(R.id.btn_loc).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.btn_loc).setOnClickListener(new ShopLocateClickListener(this, shopInfo, lng, lat));
		}

		((TextView) activity.findViewById(R.id.text_shop_linkman)).setText(shopInfo.getOwnerName());
		((TextView) activity.findViewById(R.id.text_shop_phone)).setText("立即拨打");
		// The shop's isCanMessage flag sets visibility of the nickname and message button; whether
		// the button reacts is decided separately below.
		if (!shopInfo.isCanMessage()) {
			((TextView) activity.findViewById(R.id.text_shop_linkman_nick_name)).setVisibility(View.GONE);
			((ImageButton) activity.findViewById(R.id.btn_send_message)).setVisibility(View.INVISIBLE);
		} else {
			// Owner names of 10 or more characters move the nickname into the second text view.
			// For example, a 12-character name fills text_shop_linkman_nick_name2 and hides the
			// first view, while a 9-character or blank name uses the first.
			if(!StringUtils.isBlank(shopInfo.getOwnerName()) && shopInfo.getOwnerName().length()>=10) {
				((TextView) activity.findViewById(R.id.text_shop_linkman_nick_name2)).setText(String.format(activity.getString(R.string.shop_linkman_nick_name_format), shopInfo.getOwnerNickName()));
				((TextView) activity.findViewById(R.id.text_shop_linkman_nick_name2)).setVisibility(View.VISIBLE);
				((TextView) activity.findViewById(R.id.text_shop_linkman_nick_name)).setVisibility(View.GONE);
			} else {
				((TextView) activity.findViewById(R.id.text_shop_linkman_nick_name)).setText(String.format(activity.getString(R.string.shop_linkman_nick_name_format), shopInfo.getOwnerNickName()));
				((TextView) activity.findViewById(R.id.text_shop_linkman_nick_name2)).setVisibility(View.GONE);
				((TextView) activity.findViewById(R.id.text_shop_linkman_nick_name)).setVisibility(View.VISIBLE);
			}
			((ImageButton) activity.findViewById(R.id.btn_send_message)).setVisibility(View.VISIBLE);
		}

		// Without an owner id there is nobody to chat with, so the button is made unclickable
		// instead of getting a listener.
		if (canMessage && StringUtils.isNotBlank(shopInfo.getOwnerId())) {
			((ImageButton) activity.findViewById(R.id.btn_send_message)).setOnClickListener(new SendMessageClickListener(this, shopInfo));
		} else {
			((ImageButton) activity.findViewById(R.id.btn_send_message)).setClickable(false);
		}

		// Three cases: a phone plus canCall gives a working call button, a phone without canCall
		// shows a button that cannot be pressed, and no phone hides it.
		if (canCall && StringUtils.isNotBlank(shopInfo.getOwnerPhone())) {
			// The called count is written only when meta exists and times is positive; otherwise
			// the label keeps its existing text.
			if (shopInfo.getMeta() != null && shopInfo.getMeta().getTimes() > 0) {
				((TextView) activity.findViewById(R.id.text_shop_phone_call_count)).setText(String.format(activity.getString(R.string.called_count_plus), "" + shopInfo.getMeta().getTimes()));
			}
			((ImageButton) activity.findViewById(R.id.btn_call)).setVisibility(View.VISIBLE);
			((ImageButton) activity.findViewById(R.id.btn_call)).setClickable(true);
			((ImageButton) activity.findViewById(R.id.btn_call)).setOnClickListener(new ShopCallClickListener(this, shopInfo));
		} else if (StringUtils.isNotBlank(shopInfo.getOwnerPhone())) {
			((ImageButton) activity.findViewById(R.id.btn_call)).setVisibility(View.VISIBLE);
			((ImageButton) activity.findViewById(R.id.btn_call)).setClickable(false);
		} else {
			((ImageButton) activity.findViewById(R.id.btn_call)).setVisibility(View.INVISIBLE);
		}

		// Local drafts load from the device through loadLocalShopIcon and others by path through
		// loadShopIcon; a null icon leaves the view unchanged.
		if (shopInfo.getIcon() != null) {
			if (shopInfo.getIcon().isLocal()) {
				loadLocalShopIcon(shopInfo.getIcon());
			} else {
				loadShopIcon(shopInfo.getIcon().getPath());
			}
		}
		showPics(shopInfo.getPics(), shopInfo.getOwnerPhone());
	}

	/**
	 * The count label shows the full total, but at most four fixed slots are filled, and the more
	 * button appears only above four. With 6 pictures the label uses 6, the more button is wired
	 * to all 6, and slots 1 to 4 show pictures 0 to 3.
	 */
	private void showPics(final List<ImageDraftImpl> pics, final String phone) {
		// Returns before the container is made visible, so a null or empty list leaves it as the
		// layout set it.
		if (pics == null || pics.size() == 0) {
			return;
		}
		activity.findViewById(R.id.lay_hop_pics).setVisibility(View.VISIBLE);
		((TextView) activity.findViewById(R.id.lay_hop_pics).findViewById(R.id.pic_count)).setText(String.format(activity.getString(R.string.shop_pics_with_num), "" + pics.size()));

		if (pics.size() > 4) {
			activity.findViewById(R.id.btn_more).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.btn_more).setOnClickListener(new ShopImagesClickListener(this, pics, phone));
		}

		int count = Math.min(pics.size(), 4);

		// Slot 1 is always filled because the list is non-empty at this point; slots 2 to 4 depend
		// on count.
		View v = activity.findViewById(R.id.shop_pics_inc1);
		showPic(v, 0, pics.get(0), pics, phone);

		if (count > 1) {
			v = activity.findViewById(R.id.shop_pics_inc2);
			showPic(v, 1, pics.get(1), pics, phone);
		}

		if (count > 2) {
			v = activity.findViewById(R.id.shop_pics_inc3);
			showPic(v, 2, pics.get(2), pics, phone);
		}

		if (count > 3) {
			v = activity.findViewById(R.id.shop_pics_inc4);
			showPic(v, 3, pics.get(3), pics, phone);
		}
	}

	/**
	 * Each slot's click listener gets the whole list and this slot's index, so the tapped picture
	 * can be found in the full set.
	 */
	private void showPic(View v, int index, ImageDraftImpl imageDraft, final List<ImageDraftImpl> pics, final String phone) {
		int widthPixels = ((ZhiyueApplication) activity.getApplication()).getDisplayMetrics().widthPixels;
		SystemManagers systemFacility = ((ZhiyueApplication) activity.getApplication()).getDownloadManager();
		// Integer math multiplies, then divides, then subtracts padding. With width 1080 and
		// padding 10: 2160/9 = 240, so itemSize is 230. With width 1000, 2000/9 truncates to 222.
		int itemSize = widthPixels * 2 / 9 - systemFacility.getDimensionPixelSize(R.dimen.nav_split_padding_y);
		// Only the height is set on the slot; the same itemSize is also the requested decode width
		// and height below.
		v.getLayoutParams().height = itemSize;
		v.setVisibility(View.VISIBLE);

		v.setOnClickListener(new ShopImageIndexClickListener(this, pics, index, phone));
		// Every slot include has its own shop_pics1 child, so the lookup is scoped to v rather
		// than the activity.
		ImageView imageView = (ImageView) v.findViewById(R.id.shop_pics1);
		if (imageDraft.isLocal()) {
			imageLoader.loadLocalImage(imageDraft.getPath(), itemSize, itemSize, imageView, new ShopPicLoadCallback(this, v));
		} else {
			imageLoader.loadImage(imageDraft.getPath(), itemSize, itemSize, imageView, new ShopPicLoadCallback(this, v));
		}
	}

	/**
	 * A true like is taken as given and the liked button is shown at once. Otherwise a signed-in
	 * user's state is fetched through LikeStatusCallback, and an anonymous user sees the like
	 * button. like is unboxed, so null throws. The fetch reads shopInfo, so showShop must come
	 * first.
	 */
	public void setupLike(Boolean like, final ProgressBar progressBar, int likeRequestCode, int unlikeRequestCode) {
		this.progressBar = progressBar;
		this.likeRequestCode = likeRequestCode;
		this.unlikeRequestCode = unlikeRequestCode;
		// Set before branching, so like and unlike login results are acted on even while the
		// remote state is still loading.
		likeStateReady = true;
		User user = ((ZhiyueApplication) activity.getApplication()).getModel().getUser();
		if (like) {
			this.liked = true;
			bindLikeButtons();
		} else {
			if (user != null && !user.isAnonymous()) {
				AccountInfoLoader loader = new AccountInfoLoader(((ZhiyueApplication) activity.getApplicationContext()).getModel());

				loader.loadLikeState(shopInfo.getOrderId(), new LikeStatusCallback(this, progressBar));
			} else {
				liked = false;
				bindLikeButtons();
			}
		}
	}

	/**
	 * Attaches both listeners on every call and shows exactly one of the two buttons, chosen by
	 * liked.
	 */
	final void bindLikeButtons() {
		((LinearLayout) activity.findViewById(R.id.lay_like)).setOnClickListener(new LikeClickListener(this));
		((LinearLayout) activity.findViewById(R.id.lay_liked)).setOnClickListener(new UnlikeClickListener(this));
		if (liked) {
			((LinearLayout) activity.findViewById(R.id.lay_like)).setVisibility(View.GONE);
			((LinearLayout) activity.findViewById(R.id.lay_liked)).setVisibility(View.VISIBLE);
		} else {
			((LinearLayout) activity.findViewById(R.id.lay_liked)).setVisibility(View.GONE);
			((LinearLayout) activity.findViewById(R.id.lay_like)).setVisibility(View.VISIBLE);
		}
	}

	final void likeShop() {
		// With no shop or a blank order id this does nothing, with no toast or callback.
		if (shopInfo != null && !StringUtils.isBlank(shopInfo.getOrderId())) {
			AccountInfoLoader loader = new AccountInfoLoader(((ZhiyueApplication) activity.getApplicationContext()).getModel());

			loader.like(shopInfo.getOrderId(), new LikeCallback(this));
		}
	}

	final void unlikeShop() {
		// Same guard as likeShop: no shop or a blank order id means no request.
		if (shopInfo != null && !StringUtils.isBlank(shopInfo.getOrderId())) {
			AccountInfoLoader loader = new AccountInfoLoader(((ZhiyueApplication) activity.getApplicationContext()).getModel());

			loader.unlike(shopInfo.getOrderId(), new UnlikeCallback(this));
		}
	}

	public void recycleImages() {
		// Recycles bitmaps under the icon view and under the whole pictures container, which
		// covers all four slots.
		BitmapRecycler.recycleViewBitmaps(activity.findViewById(R.id.image_shop_icon));
		BitmapRecycler.recycleViewBitmaps(activity.findViewById(R.id.lay_hop_pics));
	}

	public void loadShopIcon(String iconUrl) {
		if (StringUtils.isBlank(iconUrl)) {
			return;
		}
		SystemManagers systemFacility = ((ZhiyueApplication) activity.getApplication()).getDownloadManager();
		// The icon is square, with both sides taken from the avatar size dimension.
		int height = systemFacility.getDimensionPixelSize(R.dimen.article_user_avatar_size);
		int width = height;

		ImageView view = ((ImageView) activity.findViewById(R.id.image_shop_icon));
		imageLoader.loadImage(iconUrl, width, height, view, new ShopIconCallback(this, view));
	}

	public void loadLocalShopIcon(ImageDraftImpl imageDraft) {
		if (imageDraft == null || StringUtils.isBlank(imageDraft.getPath())) {
			return;
		}
		SystemManagers systemFacility = ((ZhiyueApplication) activity.getApplication()).getDownloadManager();
		int height = systemFacility.getDimensionPixelSize(R.dimen.article_user_avatar_size);
		int width = height;


		// isLocal is checked again, so a non-local draft passed here loads nothing.
		if (imageDraft.isLocal()) {
			ImageView view = ((ImageView) activity.findViewById(R.id.image_shop_icon));
			imageLoader.loadLocalImage(imageDraft.getPath(), width, height, view, new LocalShopIconCallback(this, view));
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The message code is checked first, so if it equals a like code, the chat wins. Only
		// result code 1 continues a flow; any other result does nothing.
		if (requestCode == messageRequestCode && resultCode == 1) {
			startChat(shopInfo.getOwnerId(), shopInfo.getOwnerNickName());
		} else if (likeStateReady) {
			if (requestCode == likeRequestCode && resultCode == 1) {
				likeShop();
			} else if (requestCode == unlikeRequestCode && resultCode == 1) {
				unlikeShop();
			}
		}
	}

	public boolean isLiked() {
		return liked;
	}

	final void startChat(String ownerId, String ownerNickName) {
		// A chat with oneself is refused with a toast; a blank id or nickname ends silently with
		// no chat and no message.
		if (StringUtils.equals(((ZhiyueApplication) activity.getApplication()).getModel().getUserId(), ownerId)) {
			ToastUtils.showToast(activity, R.string.error_dont_send_to_self);
		} else if (!StringUtils.isBlank(ownerId) && !StringUtils.isBlank(ownerNickName)) {
			ChattingLauncher.startPrivateChatting(activity, ownerNickName, ownerId);
		}
	}


	// Menu entry that dials the shop's phone and records the call for the shop.
	class ShopPhoneMenuItem implements ImagePreviewDialog.PreviewDialogListener {
		final ShopInfoView shopInfoView = ShopInfoView.this;
		String phone;

		ShopPhoneMenuItem(String phone) {
			this.phone = phone;
		}

		@Override
		public String getText() {
			return activity.getString(R.string.shop_phone_call);
		}

		@Override
		public void onClick() {
			// Dialing happens before the checks below, so the call is placed even when no record
			// is sent.
			CallHelper.call(ZhiyueApplication.getInstance().getModel(), activity, phone);

			// A record is sent only when the shop has meta and a non-blank order id.
			if (shopInfo.getMeta() == null) {
				return;
			}
			if (StringUtils.isBlank(shopInfo.getOrderId())) {
				return;
			}
			new CallRecordApi((ZhiyueApplication) activity.getApplication()).recordCall(phone, shopInfo.getOrderId(), new PhoneCallRecordHandler(this));
		}
	}
}
