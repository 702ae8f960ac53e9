package com.dormevio.zhiyue.android.view.activity.footer;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.i;

import com.dormevio.zhiyue.android.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Gif 刷新头部
 */
public class GifRefreshFooter extends i {
    ImageView imageView;
    GifImageView gifView;
    public GifRefreshFooter(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View lH() {
        // The footer view is inflated only on the first call and reused afterwards, so imageView
        // and gifView are looked up once and stay null until this method has run.
        if (PB == null) {
            PB = View.inflate(mContext, R.layout.ll, null);
            PB.setBackgroundColor(Color.TRANSPARENT);
            if (Qt != -1) {
                PB.setBackgroundResource(Qt);
            }
            // When both values are set, this call replaces the background set just above it.
            if (Qu != -1) {
                PB.setBackgroundResource(Qu);
            }
            imageView = (ImageView) PB.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);
            gifView= (GifImageView) PB.findViewById(R.id.giv_ll);
        }
        return PB;
    }

    @Override
    public void d(float fraction, int maxDragHeight) {
        // Maps fraction 0..1 to a scale of 0.2..1.0; for example, a fraction of 0.5 gives 0.6.
        // imageView comes from lH, so lH must run before this.
        float progress = 0.8f * fraction + 0.2f;
        ViewCompat.setScaleX(imageView, progress);
        ViewCompat.setScaleY(imageView, progress);
        Log.d("GifViewHolder", "handleScale");
    }

    @Override
    public void lI() {
        imageView.setVisibility(View.GONE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToIdle");
    }

    @Override
    public void lJ() {
        imageView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToPullDown");
    }

    @Override
    public void lK() {
        imageView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToReleaseRefresh");
    }

    @Override
    public void lL() {
        // Only the refreshing state shows the gif; every other state hides it.
        imageView.setVisibility(View.GONE);
        gifView.setVisibility(View.VISIBLE);
        Log.d("GifViewHolder", "changeToRefreshing");
    }

    @Override
    public void lM() {
        imageView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "onEndRefreshing");
    }
}
