/*
 * Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh): a vertical layout
 * with a header (LoadingLayout) above the refreshable view. Pulling down while the view is at its top shows
 * the header; letting go past the threshold starts a refresh and calls the OnRefreshListener, and
 * onRefreshComplete() hides the header again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    static final String LABEL_PULL = "下拉刷新";
    static final String LABEL_RELEASE = "松开刷新";
    static final String LABEL_REFRESHING = "正在刷新…";

    private Mode mode = Mode.PULL_FROM_START;
    private AnimationStyle animationStyle = AnimationStyle.ROTATE;
    private LoadingLayout header;
    private T refreshableView;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int touchSlop;
    private int threshold;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context);
        this.mode = mode;
        this.animationStyle = animStyle;
        init(context, null);
    }

    /** Makes the view that is pulled, e.g. a ListView. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its very top, so that a pull can start. */
    protected abstract boolean isReadyForPullStart();

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new LoadingLayout(context);
        header.setState(LABEL_PULL, false);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** The pull header. */
    public LoadingLayout getLoadingLayout() {
        return header;
    }

    /** The spinner picture of the pull header, a drawable resource. */
    public void setLoadingDraw(int drawableRes) {
        header.setProgressDrawable(getResources().getDrawable(drawableRes));
    }

    /** The arrow picture of the pull header. */
    public void setLoadingDrawable(Drawable drawable) {
        header.setLoadingDrawable(drawable);
    }

    public void setLoadingTextColor(int color) {
        header.setTextColor(color);
    }

    /** The colour behind the pull header. */
    public void setHeaderBackground(int color) {
        header.setBackgroundColor(color);
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    /** false: no pull refresh (Mode.DISABLED); true: pull from the top. */
    public void setPullToRefreshEnabled(boolean enabled) {
        mode = enabled ? Mode.PULL_FROM_START : Mode.DISABLED;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the refreshing header and calls the refresh listener, as a pull would. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        header.setState(LABEL_REFRESHING, true);
        header.setVisibility(VISIBLE);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        if (refreshing) {
            onReset();
        }
    }

    /** Back to the resting state: not refreshing, header hidden. */
    protected void onReset() {
        refreshing = false;
        dragging = false;
        header.setState(LABEL_PULL, false);
        header.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mode.permitsPullFromStart() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && isReadyForPullStart()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float pulled = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                header.setVisibility(pulled > 0 ? VISIBLE : GONE);
                header.setState(pulled >= threshold ? LABEL_RELEASE : LABEL_PULL, false);
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (pulled >= threshold) {
                    setRefreshing(true);
                } else {
                    onReset();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onReset();
                return true;
            default:
                return true;
        }
    }
}
