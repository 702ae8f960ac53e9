/*
 * Stand-in for the BGARefreshLayout library (cn.bingoogolapple.refreshlayout): a vertical layout
 * around a RecyclerView (its child in the layout file). Pulling down at the top shows the header of
 * the refresh view holder (BGARefreshViewHolder) and, past its height, refreshes through the
 * delegate; scrolling to the bottom asks the delegate to load more, with a "loading" footer while it
 * does.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** True when more is being loaded, so the footer shows until the load ends. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private BGARefreshViewHolder viewHolder;
    private View headerView;
    private TextView loadingFooter;
    private boolean pullDownRefreshEnable = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean dragging;
    private float downY;
    private final int touchSlop;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The footer is a plain text view with fixed text made here. The library takes its
        // load-more footer and loading text from the refresh view holder, so a holder's own footer
        // never shows in this stub.
        loadingFooter = new TextView(getContext());
        loadingFooter.setGravity(Gravity.CENTER);
        int pad = touchSlop * 2;
        loadingFooter.setPadding(pad, pad, pad, pad);
        loadingFooter.setText("加载中…");
        loadingFooter.setVisibility(GONE);
        addView(loadingFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View content = contentView();
        // Load-more is wired only when the content is a RecyclerView. The library also watches
        // list, grid, scroll and web views, which here never ask the delegate for more.
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setPullDownRefreshEnable(boolean enable) {
        this.pullDownRefreshEnable = enable;
    }

    /** Puts the holder's header view above the content, hidden until a pull. */
    public void setRefreshViewHolder(BGARefreshViewHolder holder) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.viewHolder = holder;
        this.headerView = holder.getRefreshHeaderView();
        headerView.setVisibility(GONE);
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        holder.changeToIdle();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends a refresh or a load-more. */
    public void onRefreshComplete() {
        if (refreshing && viewHolder != null) {
            viewHolder.onEndRefreshing();
            viewHolder.changeToIdle();
        }
        refreshing = false;
        loadingMore = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
        if (loadingFooter != null) {
            loadingFooter.setVisibility(GONE);
        }
    }

    private View contentView() {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child != headerView && child != loadingFooter) {
                return child;
            }
        }
        return null;
    }

    private void beginLoadingMore() {
        if (loadingMore || refreshing || delegate == null) {
            return;
        }
        loadingMore = delegate.onBGARefreshLayoutBeginLoadingMore(this);
        loadingFooter.setVisibility(loadingMore ? VISIBLE : GONE);
    }

    private int maxDragHeight() {
        int height = headerView == null ? 0 : headerView.getMeasuredHeight();
        return height > 0 ? height : touchSlop * 10;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullDownRefreshEnable || refreshing || loadingMore || viewHolder == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = contentView();
                boolean atTop = content == null || !content.canScrollVertically(-1);
                if (atTop && ev.getY() - downY > touchSlop) {
                    dragging = true;
                    headerView.setVisibility(VISIBLE);
                    viewHolder.changeToPullDown();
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
        int max = maxDragHeight();
        float pulled = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                viewHolder.handleScale(Math.max(0f, Math.min(1f, pulled / max)), max);
                if (pulled >= max) {
                    viewHolder.changeToReleaseRefresh();
                } else {
                    viewHolder.changeToPullDown();
                }
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (pulled >= max) {
                    refreshing = true;
                    viewHolder.changeToRefreshing();
                    if (delegate != null) {
                        delegate.onBGARefreshLayoutBeginRefreshing(this);
                    }
                } else {
                    headerView.setVisibility(GONE);
                    viewHolder.changeToIdle();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                headerView.setVisibility(GONE);
                viewHolder.changeToIdle();
                return true;
            default:
                return true;
        }
    }
}
