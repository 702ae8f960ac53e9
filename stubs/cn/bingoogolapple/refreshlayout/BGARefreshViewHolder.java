/*
 * Stand-in for the BGARefreshLayout library (cn.bingoogolapple.refreshlayout; BGARefreshViewHolder):
 * makes the refresh header view of a BGARefreshLayout and is told each state change.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.View;

public abstract class BGARefreshViewHolder {
    protected Context mContext;
    /** The header view, once getRefreshHeaderView() has made it. */
    protected View mRefreshHeaderView;
    /** Background resource of the header, or -1. */
    protected int mRefreshViewBackgroundResId = -1;
    /** Background colour resource of the header, or -1. */
    protected int mRefreshViewBackgroundColorRes = -1;
    protected boolean mIsLoadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.mContext = context;
        this.mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    /** Makes (once) and gives the header view. */
    public abstract View getRefreshHeaderView();

    /** The pull has reached fraction (0..1) of maxDragHeight. */
    public abstract void handleScale(float fraction, int maxDragHeight);

    /** Idle. */
    public abstract void changeToIdle();

    /** Pulled, not far enough to refresh. */
    public abstract void changeToPullDown();

    /** Pulled far enough: letting go refreshes. */
    public abstract void changeToReleaseRefresh();

    /** Refreshing. */
    public abstract void changeToRefreshing();

    /** The refresh has ended. */
    public abstract void onEndRefreshing();
}
