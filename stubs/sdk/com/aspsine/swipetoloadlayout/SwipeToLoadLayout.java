// Stand-in for the SwipeToLoadLayout library: holds a header, a target and a footer view; a pull at the top refreshes and a pull at the bottom loads more, calling the listeners.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ab.xz.util.SwipeLoadMoreListener;
import cn.ab.xz.util.SwipeRefreshListener;

public class SwipeToLoadLayout extends LinearLayout {

    /** A pull moves the header half as far as the finger. */
    private static final float FRICTION = 2.0f;

    private final int touchSlop;
    private final int triggerDistance;
    private View headerView;
    private View targetView;
    private View footerView;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private SwipeRefreshListener refreshListener;
    private SwipeLoadMoreListener loadMoreListener;
    private float initialY;
    private int dragging; // 0 none, 1 header, -1 footer

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /** Finds the children by their ids swipe_refresh_header, swipe_target and swipe_load_more_footer. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Unlike the library, this layout never calls the trigger callbacks (prepare, move,
        // release, complete) on the header or footer; it only shows, hides and resizes them.
        headerView = findChild("swipe_refresh_header");
        targetView = findChild("swipe_target");
        footerView = findChild("swipe_load_more_footer");
        if (targetView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    targetView = child;
                    break;
                }
            }
        }
        if (headerView == null) {
            headerView = makeLabel("正在刷新…");
            addView(headerView, 0);
        }
        if (footerView == null) {
            footerView = makeLabel("正在加载…");
            addView(footerView);
        }
        if (targetView != null) {
            LayoutParams params = (LayoutParams) targetView.getLayoutParams();
            params.height = 0;
            params.weight = 1f;
            targetView.setLayoutParams(params);
        }
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        for (int i = 0; id != 0 && i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private TextView makeLabel(String text) {
        TextView label = new TextView(getContext());
        int padding = triggerDistance / 6;
        label.setPadding(padding, padding, padding, padding);
        label.setGravity(Gravity.CENTER);
        label.setText(text);
        return label;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(SwipeRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(SwipeLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** True shows the header and calls the refresh listener; false hides the header again. */
    public void setRefreshing(boolean refreshing) {
        if (headerView == null || (refreshing && (!refreshEnabled || this.refreshing || loadingMore))) {
            return;
        }
        this.refreshing = refreshing;
        // The header shows at once at its natural height, and false hides it at once. The
        // library's scroll animations and completion delay are not done here.
        showEdge(headerView, refreshing ? LayoutParams.WRAP_CONTENT : -1);
        if (refreshing) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            });
        }
    }

    /** True shows the footer and calls the load-more listener; false hides the footer again. */
    public void setLoadingMore(boolean loadingMore) {
        if (footerView == null || (loadingMore && (!loadMoreEnabled || this.loadingMore || refreshing))) {
            return;
        }
        this.loadingMore = loadingMore;
        // The footer behaves like the header above: it shows or hides at once, with no animation.
        showEdge(footerView, loadingMore ? LayoutParams.WRAP_CONTENT : -1);
        if (loadingMore) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    /** A negative height hides the edge view. */
    private void showEdge(View edge, int height) {
        if (height < 0) {
            edge.setVisibility(GONE);
            return;
        }
        LayoutParams params = (LayoutParams) edge.getLayoutParams();
        params.height = height;
        edge.setLayoutParams(params);
        edge.setVisibility(VISIBLE);
    }

    private int pullDirection(float dy) {
        if (targetView == null || refreshing || loadingMore || Math.abs(dy) <= touchSlop) {
            return 0;
        }
        if (dy > 0 && refreshEnabled && !targetView.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < 0 && loadMoreEnabled && !targetView.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    dragging = pullDirection(event.getY() - initialY);
                }
                break;
            default:
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - initialY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    dragging = pullDirection(dy);
                }
                if (dragging != 0) {
                    int distance = (int) (Math.max(0f, dy * dragging) / FRICTION);
                    showEdge(dragging > 0 ? headerView : footerView, distance);
                }
                return dragging != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulled = dragging;
                dragging = 0;
                if (pulled == 0) {
                    return false;
                }
                boolean trigger = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.max(0f, dy * pulled) / FRICTION >= triggerDistance;
                showEdge(pulled > 0 ? headerView : footerView, -1);
                if (trigger && pulled > 0) {
                    setRefreshing(true);
                } else if (trigger) {
                    setLoadingMore(true);
                }
                return true;
            default:
                return false;
        }
    }
}
