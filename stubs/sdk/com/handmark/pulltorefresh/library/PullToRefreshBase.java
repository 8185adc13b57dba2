// Stand-in for the Android-PullToRefresh library's base view: holds a scrollable view, shows a loading row at the pulled edge and calls the refresh listeners.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** A pull moves the row half as far as the finger. */
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private final int releaseDistance;
    private Mode mode;
    private Mode currentMode;
    private boolean refreshing;
    private boolean overScrollEnabled = true;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private float initialY;
    private boolean beingDragged;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        releaseDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context);
        footerLayout = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setMode(readMode(attrs));
    }

    /** Makes the wrapped view; the layout's attributes are handed on to it. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view shows its first row at the top, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the wrapped view shows its last row at the bottom, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    /** Reads an optional "ptrMode" attribute of the layout (by name or number). */
    private static Mode readMode(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("ptrMode".equals(attrs.getAttributeName(i))) {
                    String value = attrs.getAttributeValue(i);
                    if ("disabled".equals(value) || "0".equals(value) || "0x0".equals(value)) {
                        return Mode.DISABLED;
                    } else if ("pullFromEnd".equals(value) || "pullUpFromBottom".equals(value)
                            || "2".equals(value) || "0x2".equals(value)) {
                        return Mode.PULL_FROM_END;
                    } else if ("both".equals(value) || "3".equals(value) || "0x3".equals(value)) {
                        return Mode.BOTH;
                    }
                }
            }
        }
        // Any other value, including the library's manualOnly, ends here as PULL_FROM_START, since
        // this Mode has no MANUAL_REFRESH_ONLY, unlike the library's Mode.
        return Mode.PULL_FROM_START;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
        if (!refreshing) {
            resetLayouts();
        }
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** Label settings reach the top row, the bottom row, or both. */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final List<LoadingLayout> rows = new ArrayList<LoadingLayout>();
        if (includeStart) {
            rows.add(headerLayout);
        }
        if (includeEnd) {
            rows.add(footerLayout);
        }
        return new ILoadingLayout() {
            @Override
            public void setLoadingDrawable(android.graphics.drawable.Drawable drawable) {
                for (LoadingLayout row : rows) {
                    row.setLoadingDrawable(drawable);
                }
            }

            @Override
            public void setPullLabel(CharSequence label) {
                for (LoadingLayout row : rows) {
                    row.setPullLabel(label);
                }
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                for (LoadingLayout row : rows) {
                    row.setRefreshingLabel(label);
                }
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                for (LoadingLayout row : rows) {
                    row.setReleaseLabel(label);
                }
            }
        };
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
        // This stub only stores the flag and nothing here reads it; in the library it lets an
        // overscroll at the view's edge start a pull.
        overScrollEnabled = enabled;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the refreshing row at the current edge and calls the listener, as a finished pull does. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        // This stub ignores doScroll and always shows the refreshing row at once, whereas the
        // library scrolls the row into view only when doScroll is true.
        if (!refreshing) {
            startRefreshing();
        }
    }

    /** Hides the loading row again; the view can then be pulled anew. */
    public final void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            resetLayouts();
        }
    }

    private void startRefreshing() {
        refreshing = true;
        LoadingLayout row = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        row.showRefreshing();
        showRow(row, LayoutParams.WRAP_CONTENT);
        // The listener runs on a later pass of the main loop here, not when a scroll animation
        // ends as in the library.
        post(new Runnable() {
            @Override
            public void run() {
                callRefreshListener();
            }
        });
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * The rows vanish at once here, with no animated scroll back as in the library.
     */
    private void resetLayouts() {
        headerLayout.showPull();
        footerLayout.showPull();
        headerLayout.setVisibility(GONE);
        footerLayout.setVisibility(GONE);
    }

    private void showRow(LoadingLayout row, int height) {
        LayoutParams params = (LayoutParams) row.getLayoutParams();
        params.height = height;
        row.setLayoutParams(params);
        row.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    startDrag(event.getY() - initialY);
                }
                break;
            default:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    pullTo(event.getY() - initialY);
                    return true;
                }
                startDrag(event.getY() - initialY);
                return beingDragged;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    float distance = Math.abs(event.getY() - initialY) / FRICTION;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && distance >= releaseDistance) {
                        startRefreshing();
                    } else {
                        resetLayouts();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** A move past the slop toward an edge that may be pulled starts a drag from that edge. */
    private void startDrag(float dy) {
        if (Math.abs(dy) > touchSlop) {
            if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                beingDragged = true;
                currentMode = Mode.PULL_FROM_START;
            } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                beingDragged = true;
                currentMode = Mode.PULL_FROM_END;
            }
        }
    }

    private void pullTo(float dy) {
        boolean fromStart = currentMode == Mode.PULL_FROM_START;
        if (fromStart ? dy < 0 : dy > 0) {
            dy = 0;
        }
        int distance = (int) (Math.abs(dy) / FRICTION);
        LoadingLayout row = fromStart ? headerLayout : footerLayout;
        if (distance >= releaseDistance) {
            row.showRelease();
        } else {
            row.showPull();
        }
        // The row grows by changing its height, not by scrolling the whole view as in the library,
        // and this stub offers only vertical pulls.
        showRow(row, distance);
    }
}
