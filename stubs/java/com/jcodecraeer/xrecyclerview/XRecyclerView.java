/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), which no registry serves. Written
 * from this project's callers only: a plain RecyclerView (no header or footer rows, so adapter
 * positions are the app's own) whose pull-down at the top calls LoadingListener.onRefresh and
 * whose scroll to the end calls LoadingListener.onLoadMore, each only while enabled and not
 * already running; refreshComplete and loadMoreComplete end them. Both are enabled by default
 * (the DP and status lists never enable them, the search list only disables the refresh).
 *
 * Entry points that do exactly what the gestures do, for code that cannot drag a finger:
 * refresh() (a pull-down released at the top) and loadMore() (reaching the last item).
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** How far (in dp) a finger must drag down from the top before release counts as a pull. */
    private static final float PULL_DISTANCE_DP = 50f;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    /** Y of the touch-down while the list was at its top, or NaN when no pull can be under way. */
    private float pullStartY = Float.NaN;
    private boolean pulled;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A drag or fling that comes to rest on the last item.
                if (newState == SCROLL_STATE_IDLE && lastItemVisible()) {
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A programmatic scroll (scrollBy, scrollToPosition) runs while the state stays
                // idle, so no state change follows it. canScrollVertically(-1) keeps the first
                // layout of a page that fits on the screen from counting as a scroll to the end.
                if (getScrollState() == SCROLL_STATE_IDLE && canScrollVertically(-1)
                        && lastItemVisible()) {
                    loadMore();
                }
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
    }

    /** Ends a running refresh, so the next pull-down can start another. */
    public void refreshComplete() {
        refreshing = false;
    }

    /** Ends a running load-more, so the next scroll to the end can start another. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * What a released pull-down does: calls onRefresh when refresh is enabled, a listener is set
     * and no refresh is running. Returns whether onRefresh was called.
     */
    public boolean refresh() {
        if (!pullRefreshEnabled || refreshing || loadingListener == null) {
            return false;
        }
        refreshing = true;
        loadingListener.onRefresh();
        return true;
    }

    /**
     * What reaching the last item does: calls onLoadMore when load-more is enabled, a listener is
     * set and no load-more is running. Returns whether onLoadMore was called.
     */
    public boolean loadMore() {
        if (!loadingMoreEnabled || loadingMore || loadingListener == null) {
            return false;
        }
        loadingMore = true;
        loadingListener.onLoadMore();
        return true;
    }

    /**
     * Watches every touch (children such as clickable cards take the touch-down, so onTouchEvent
     * alone would miss it): a drag downwards by PULL_DISTANCE_DP that starts while the list is at
     * its top, released, runs refresh().
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pulled = false;
                pullStartY = canScrollVertically(-1) ? Float.NaN : ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!Float.isNaN(pullStartY)) {
                    if (canScrollVertically(-1)) {
                        // The list moved away from the top: this is a scroll, not a pull.
                        pullStartY = Float.NaN;
                        pulled = false;
                    } else {
                        float distance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                        pulled = ev.getY() - pullStartY >= distance;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean release = pulled;
                pullStartY = Float.NaN;
                pulled = false;
                boolean handled = super.dispatchTouchEvent(ev);
                if (release) {
                    refresh();
                }
                return handled;
            case MotionEvent.ACTION_CANCEL:
                pullStartY = Float.NaN;
                pulled = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Whether the last adapter item is on screen (Linear, Grid or StaggeredGrid layouts). */
    private boolean lastItemVisible() {
        LayoutManager manager = getLayoutManager();
        if (manager == null || getAdapter() == null) {
            return false;
        }
        int itemCount = manager.getItemCount();
        if (itemCount == 0) {
            return false;
        }
        int last;
        if (manager instanceof LinearLayoutManager) { // GridLayoutManager extends it
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            last = NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        } else {
            int children = getChildCount();
            last = children == 0 ? NO_POSITION : getChildAdapterPosition(getChildAt(children - 1));
        }
        return last != NO_POSITION && last >= itemCount - 1;
    }
}
