/*
 * Finds installed activities that can handle a share intent and wraps each one in a label, a
 * package name and an intent aimed at that exact activity. queryShareApps resolves the intent
 * through the PackageManager, keeps entries whose lowercased package name contains the filter, and
 * builds one ShareAppInfo per match with the ResolveInfo constructor.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareAppInfo {
	private String label;
	private Intent intent;
	private String pkgName;

	public static List<ShareAppInfo> queryShareApps(Context context, Intent mShareIntent, String filter) {
		PackageManager pm = context.getPackageManager();
		// MATCH_DEFAULT_ONLY limits results to activities that accept the default category, which
		// are the ones startActivity can launch for this intent.
		List<ResolveInfo> mResoluteInfos = pm.queryIntentActivities(mShareIntent, PackageManager.MATCH_DEFAULT_ONLY);
		if (mResoluteInfos == null) {
			return new ArrayList<ShareAppInfo>(0);
		}
		ArrayList<ShareAppInfo> result = new ArrayList<ShareAppInfo>(mResoluteInfos.size());
		for (ResolveInfo mResolutInfo : mResoluteInfos) {
			if (StringUtils.isNotBlank(mResolutInfo.activityInfo.packageName)) {
				// The filter is matched as a substring of the lowercased package name, so a filter
				// with uppercase letters matches nothing and an empty filter matches every
				// non-blank package.
				if (mResolutInfo.activityInfo.packageName.toLowerCase().contains(filter)) {
					ShareAppInfo shareApp = new ShareAppInfo(mResolutInfo, pm, mShareIntent);
					result.add(shareApp);
					Logger.d("ShareAppInfo", shareApp.getPkgName());
				}
			}
		}
		return result;
	}

	/**
	 * The label from loadLabel is converted to a String.
	 */
	public ShareAppInfo(ResolveInfo resolutInfo, PackageManager pm, Intent shareIntent) {
		String activityName = resolutInfo.activityInfo.name;
		String pkgName = resolutInfo.activityInfo.packageName;
		String appTitle = resolutInfo.loadLabel(pm).toString();
		
		// cloneFilter copies only the fields used for intent matching, such as action, data, type
		// and categories, so extras on the share intent are not carried over.
		Intent intent = shareIntent.cloneFilter();
		ComponentName componentName = new ComponentName(pkgName, activityName);
		intent.setComponent(componentName);

		// put the results
		setLabel(appTitle);
		setPkgName(pkgName);
		setIntent(intent);
	}

	public ShareAppInfo() {

	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}
}
