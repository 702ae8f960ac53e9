package com.dormevio.zhiyue.android.ad.tt;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * The feed row of a Toutiao feed ad (layout item_toutiao_ad_item). The row shows only while its item
 * holds a loaded ad; the ad SDK is a stand-in that loads none, so such rows stay hidden.
 */
public class TtAdHolder extends GenericListController.ViewHolder {
    final View rootView;
    final Activity activity;

    public TtAdHolder(View rootView, Activity activity) {
        this.rootView = rootView;
        this.activity = activity;
    }

    public void setData(MixFeedItemBvo item) {
        boolean loaded = item != null && item.getTtFeedAd() != null;
        rootView.setVisibility(loaded ? View.VISIBLE : View.GONE);
    }
}
