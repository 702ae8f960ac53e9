/*
 * Shows four social sync icons and keeps a comma-terminated string of checked vendor ids in step
 * with them. bindVendorIcons reads the model's vendors and gives each icon an image plus one of
 * three click listeners, chosen by whether the vendor is checked, bound but unchecked, or unbound.
 * Those listeners call back into updateIcon and setTargetChecked, and every change to the targets
 * string is reported to the optional TargetListener. addTarget checks an id at once, then reloads
 * vendors and rebinds all icons when the load finishes.
 */
package com.dormevio.zhiyue.android.view.activity.sub;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.view.task.LoginChecker;

/**
 * 新浪微博、腾讯微博、QQ、人人的同步图标及其选中、绑定状态
 *
 */
public class SnsVendorBinder {
	/**
	 * Returns this so that it can be chained with bindVendorIcons.
	 */
	public SnsVendorBinder setListener(TargetListener listener) {
		this.listener = listener;
		return this;
	}

	private class VendorsLoadTask extends LoginChecker {

		public VendorsLoadTask(final ApiClient.CacheStrategy cacheStrategy) {
			// The cache and offline flags come from the application, so the activity's application
			// must be a ZhiyueApplication.
			super(zhiyueModel, cacheStrategy, ((ZhiyueApplication) activity.getApplication()).isCacheEnabled(), ((ZhiyueApplication) activity
					.getApplication()).isOfflineMode());
		}

		@Override
		protected void onVendorsLoaded(Vendors vendors) {
			// Runs the base handling first, then redraws the icons from the model's vendors.
			super.onVendorsLoaded(vendors);
			SnsVendorBinder.this.bindVendorIcons();
		}

		@Override
		protected void onPostExecute(Object o) {
			// The task result is cast to Vendors, so it must be a Vendors instance or null.
			onVendorsLoaded((Vendors) o);
		}

	}

	/**
	 * Implemented by the host screen. It receives the new targets string after each change and
	 * supplies the request code to use when binding a given vendor id.
	 */
	public interface TargetListener {
		void onTargetsChanged(String targets);

		int getRequestCode(String targetId);
	}

	/**
	 * May be null; changes are then not reported, and taps on unbound icons do nothing.
	 */
	TargetListener listener;

	/**
	 * Package-visible so that BindVendorClickListener can launch the binding page from this
	 * activity.
	 */
	Activity activity;

	private final ImageView sinaIcon;

	private final ImageView tengxunIcon;

	private final ImageView qqIcon;

	private final ImageView renrenIcon;

	private final ZhiyueModel zhiyueModel;

	/**
	 * Must not be null, because bindVendorIcon and setTargetChecked call contains on it.
	 */
	String targets;

	public SnsVendorBinder(final Activity activity, final ImageView sinaIcon, final ImageView tengxunIcon,
			final ImageView qqIcon, final ImageView renrenIcon, final ZhiyueModel zhiyueModel, String targets) {
		this.activity = activity;
		this.sinaIcon = sinaIcon;
		this.tengxunIcon = tengxunIcon;
		this.qqIcon = qqIcon;
		this.renrenIcon = renrenIcon;
		this.zhiyueModel = zhiyueModel;
		this.targets = targets;
	}

	public SnsVendorBinder bindVendorIcons() {
		Vendors vendors = zhiyueModel.getVendors();
		// Without loaded vendors, the icons keep their current image, visibility and listener.
		if (vendors == null) return this;
		bindVendorIcon(vendors.getVendor(Vender.SINA_WEIBO_TAG), sinaIcon);
		bindVendorIcon(vendors.getVendor(Vender.TENGXUN_WEIBO_TAG), tengxunIcon);
		bindVendorIcon(vendors.getVendor(Vender.QQ_TAG), qqIcon);
		bindVendorIcon(vendors.getVendor(Vender.RENREN_TAG), renrenIcon);

		return this;

	}

	public void addTarget(String targetId) {
		// The id is checked before the reload, so bindVendorIcon keeps it only if the refreshed
		// vendor is bound; otherwise it is dropped again.
		setTargetChecked(targetId, true);
		loadVendors();
	}

	private void loadVendors() {
		VendorsLoadTask task = new VendorsLoadTask(ApiClient.CacheStrategy.REMOTE);
		task.execute();
	}

	private void bindVendorIcon(final Vender vender, final ImageView icon) {
		if (icon == null) return;

		// A missing or space-forbidden vendor hides its icon and leaves the targets string
		// untouched.
		if (vender == null || vender.isSnsSpaceForbade()) {
			icon.setVisibility(View.GONE);
		} else {
			boolean isChecked = false;
			boolean isBinded = vender.isBinded();
			String vendorId = vender.getId();

			String vendorToken = vendorId + ",";
			// An id counts as checked only if its token is in targets and the vendor is bound, so
			// a listed but unbound vendor starts out unchecked.
			if (targets.contains(vendorToken) && isBinded) {
				isChecked = true;
			}

			this.updateIcon(icon, vender, isChecked, isBinded);
			// Writes the computed state back, which removes tokens of unbound vendors and reports
			// the change to the listener.
			setTargetChecked(vendorId, isChecked);
		}
	}

	void updateIcon(ImageView icon, Vender vender, Boolean isChecked, Boolean isBinded) {
		// Also called by the click listeners after a tap, so the image and the listener change
		// together.
		icon.setImageResource(getIconResource(vender.getId(), isChecked));
		setClickAction(icon, vender, isChecked, isBinded);
	}

	// targets 为以逗号结尾的渠道 id 列表
	final void setTargetChecked(final String targetId, Boolean checked) {
		String targetToken = targetId + ",";
		// Returns early when the id is already in the requested state; for example, checking "a"
		// with targets "a," changes nothing and notifies no one.
		if (checked == targets.contains(targetToken)) return;

		if (checked) {
			targets += targetId + ",";
		} else {
			// Removes every occurrence of the token from the string.
			targets = targets.replaceAll(targetToken, "");
		}
		// Because of the early return above, the listener hears only real changes.
		if (this.listener != null) {
			this.listener.onTargetsChanged(targets);
		}
	}

	private void setClickAction(final ImageView icon, final Vender vender, boolean isChecked, boolean isBinded) {
		if (isChecked) { // 去选择
			icon.setOnClickListener(new DeselectVendorClickListener(this, vender));
		} else if (isBinded) {
			icon.setOnClickListener(new SelectVendorClickListener(this, vender));
		} else { // 去绑定
			icon.setOnClickListener(new BindVendorClickListener(this, vender));
		}
	}

	private int getIconResource(String venderId, boolean checked) {
		// Picks the active image when checked; an id outside the four tags gives -1.
		if (Vender.SINA_WEIBO_TAG.equals(venderId)) {
			return checked ? R.drawable.sns_sina_active__ios7 : R.drawable.sns_sina__ios7;
		} else if (Vender.TENGXUN_WEIBO_TAG.equals(venderId)) {
			return checked ? R.drawable.sns_tengxun_active__ios7 : R.drawable.sns_tengxun__ios7;
		} else if (Vender.QQ_TAG.equals(venderId)) {
			return checked ? R.drawable.sns_qq_active__ios7 : R.drawable.sns_qq__ios7;
		} else if (Vender.RENREN_TAG.equals(venderId)) {
			return checked ? R.drawable.sns_renren_active__ios7 : R.drawable.sns_renren__ios7;
		} else {
			return -1;
		}
	}

}
