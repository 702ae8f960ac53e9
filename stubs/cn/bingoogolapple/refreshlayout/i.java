/*
 * Stand-in for the BGARefreshLayout library (cn.bingoogolapple.refreshlayout; BGARefreshViewHolder,
 * obfuscated as i): makes the refresh header view of a BGARefreshLayout and is told each state change.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.View;

public abstract class i {
    protected Context mContext;
    /** The header view, once lH() has made it. */
    protected View PB;
    /** Background resource of the header, or -1. */
    protected int Qt = -1;
    /** Background colour resource of the header, or -1. */
    protected int Qu = -1;
    protected boolean mIsLoadingMoreEnabled;

    public i(Context context, boolean isLoadingMoreEnabled) {
        this.mContext = context;
        this.mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    /** Makes (once) and gives the header view. */
    public abstract View lH();

    /** The pull has reached fraction (0..1) of maxDragHeight. */
    public abstract void d(float fraction, int maxDragHeight);

    /** Idle. */
    public abstract void lI();

    /** Pulled, not far enough to refresh. */
    public abstract void lJ();

    /** Pulled far enough: letting go refreshes. */
    public abstract void lK();

    /** Refreshing. */
    public abstract void lL();

    /** The refresh has ended. */
    public abstract void lM();
}
