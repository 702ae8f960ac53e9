/*
 * Pull-to-refresh view holder for BGARefreshLayout that shows a static image while the user drags
 * and a GIF view while refreshing. getRefreshHeaderView inflates the layout once and caches both
 * child views. The state callbacks then switch which of the two is visible and log each
 * transition. Every callback dereferences imageView or gifView, so getRefreshHeaderView must run
 * before any of them.
 */
package com.dormevio.zhiyue.android.view.activity.footer;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.dormevio.zhiyue.android.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Gif 刷新头部
 */
public class GifRefreshFooter extends BGARefreshViewHolder {
    ImageView imageView;
    GifImageView gifView;
    /**
     * isLoadingMoreEnabled is handed straight to the base holder.
     */
    public GifRefreshFooter(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        // The layout is inflated only on the first call, and later calls return the cached view.
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = View.inflate(mContext, R.layout.ll, null);
            mRefreshHeaderView.setBackgroundColor(Color.TRANSPARENT);
            if (mRefreshViewBackgroundResId != -1) {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundResId);
            }
            // The color resource is applied after the background resource and also through
            // setBackgroundResource, so it wins when both are set; -1 means unset.
            if (mRefreshViewBackgroundColorRes != -1) {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundColorRes);
            }
            imageView = (ImageView) mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);
            gifView= (GifImageView) mRefreshHeaderView.findViewById(R.id.giv_ll);
        }
        return mRefreshHeaderView;
    }

    @Override
    public void handleScale(float fraction, int maxDragHeight) {
        // Maps fraction 0..1 to a scale of 0.2..1.0; for example, a fraction of 0.5 gives 0.6.
        // imageView comes from getRefreshHeaderView, so it must run before this.
        float progress = 0.8f * fraction + 0.2f;
        ViewCompat.setScaleX(imageView, progress);
        ViewCompat.setScaleY(imageView, progress);
        Log.d("GifViewHolder", "handleScale");
    }

    @Override
    public void changeToIdle() {
        // Idle hides both views.
        imageView.setVisibility(View.GONE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToIdle");
    }

    @Override
    public void changeToPullDown() {
        // Pull-down and release-to-refresh look the same: the image is shown and the GIF is
        // hidden.
        imageView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToPullDown");
    }

    @Override
    public void changeToReleaseRefresh() {
        imageView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToReleaseRefresh");
    }

    @Override
    public void changeToRefreshing() {
        imageView.setVisibility(View.GONE);
        // Refreshing is the only state that shows the GIF.
        gifView.setVisibility(View.VISIBLE);
        Log.d("GifViewHolder", "changeToRefreshing");
    }

    @Override
    public void onEndRefreshing() {
        // Unlike idle, ending a refresh shows the static image again.
        imageView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "onEndRefreshing");
    }
}
