/*
 * Couples a vertical LinearLayout's own scroll offset with touch handling so the top view slides
 * out before a nested ViewPager page scrolls. onMeasure makes the layout taller than its viewport
 * by the top view's height, and scrollTo clamps every offset to 0..topViewHeight and reports stick
 * state and percent to the listener. onInterceptTouchEvent decides when a vertical drag belongs to
 * this layout rather than the page. onTouchEvent then moves the offset and starts an OverScroller
 * fling on release, and computeScroll replays that fling through scrollTo. topViewHeight, lastY
 * and dragging are shared by these paths.
 */
package com.jalvorix.library;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.jalvorix.mobao.android305.R;

/**
 * Vertical layout of a top view, a tab indicator and a ViewPager. Dragging up first scrolls the
 * top view away until the indicator sticks at the top; only then does the page content scroll.
 * Dragging down with the page content at its start brings the top view back. The listener hears
 * when the indicator sticks or unsticks and how far (0 to 1) the top view is scrolled away.
 */
public class StickyNavLayout extends LinearLayout {

    /**
     * Called from scrollTo: onStickStateChanged only when the stuck state flips,
     * onScrollPercentChanged on every scrollTo call, even when the offset did not move.
     */
    public interface OnStickStateChangeListener {
        void onStickStateChanged(boolean isSticky);

        /**
         * percent is scrollY divided by topViewHeight: 0 with the top view fully shown, 1 when
         * stuck, and 0 whenever topViewHeight is 0.
         */
        void onScrollPercentChanged(float percent);
    }

    private View topView;
    private View indicatorView;
    private ViewPager viewPager;
    /**
     * Largest allowed scroll offset; scrollTo clamps to it and the fling uses it as its upper
     * bound. It is refreshed in onSizeChanged and remeasureTopView and is zero before the first
     * size change.
     */
    private int topViewHeight;
    /**
     * Last stuck state seen by scrollTo, kept even without a listener, so a listener set later
     * hears flips relative to the real state.
     */
    private boolean sticky;
    private OnStickStateChangeListener listener;

    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    /**
     * Y of the last touch point consumed. In onInterceptTouchEvent it stays at the DOWN position
     * until the drag is taken, so dy there is the total travel.
     */
    private float lastY;
    /**
     * Set once a drag passes the slop or is intercepted; cleared on DOWN in the intercept path and
     * on UP or CANCEL.
     */
    private boolean dragging;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical stacking is what lets a vertical scroll offset move the top view out of sight.
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Slop and fling velocities come scaled for screen density, in pixels and pixels per
        // second.
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnStickStateChangeListener(OnStickStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Measures the top view again after its content changed, keeping the scroll within range.
     */
    public void remeasureTopView() {
        // Posted to the view's message queue, so the work runs later on the UI thread rather than
        // inside the caller.
        post(new Runnable() {
            @Override
            public void run() {
                if (topView != null) {
                    topViewHeight = topView.getMeasuredHeight();
                }
                // Re-clamps the offset to the new height: scrolled to 300 with a new height of 200
                // gives 200, and the listener hears the new percent and stick state.
                scrollTo(0, getScrollY());
                requestLayout();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are found by fixed ids. A missing top view or pager makes onMeasure skip the
        // pager sizing, and a missing indicator counts as height 0.
        topView = findViewById(R.id.id_stickynavlayout_topview);
        indicatorView = findViewById(R.id.id_stickynavlayout_indicator);
        View pager = findViewById(R.id.id_stickynavlayout_viewpager);
        // A view with the pager id that is not a ViewPager is ignored, leaving viewPager null.
        if (pager instanceof ViewPager) {
            viewPager = (ViewPager) pager;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (viewPager == null || topView == null) {
            return;
        }
        // The pager fills the height under the indicator, so the layout is one top view taller
        // than itself and the top view can scroll out.
        int indicatorHeight = indicatorView == null ? 0 : indicatorView.getMeasuredHeight();
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // Example: a layout measured at 1000 high with a 100 indicator gives the pager 900. With a
        // 300 top view the layout then reports 1300, and offsets 0..300 cover the extra.
        params.height = getMeasuredHeight() - indicatorHeight;
        viewPager.setLayoutParams(params);
        // Measures the pager again at exactly that height, since super.onMeasure sized it from its
        // earlier params.
        measureChild(viewPager, widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(),
                topView.getMeasuredHeight() + indicatorHeight + viewPager.getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The scroll range follows the top view's measured height whenever this layout's size
        // changes.
        if (topView != null) {
            topViewHeight = topView.getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh gesture starts undragged, so children get the events until the slop test
                // says otherwise.
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // dy is measured from the DOWN point, since lastY is not updated here before
                // interception. With a slop of 16, a 10 px move stays with the children and a 20
                // px move is tested.
                if (Math.abs(dy) > touchSlop) {
                    // True exactly when the offset is at its maximum, which is the stuck state.
                    boolean topHidden = getScrollY() >= topViewHeight;
                    // Take the drag while the top view can still move: up while it shows, down
                    // once the page content is back at its start.
                    if (!topHidden || (dy > 0 && !pageCanScrollUp())) {
                        dragging = true;
                        // Restarting from this point keeps onTouchEvent from applying the slop
                        // distance as an instant jump.
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is obtained lazily for each gesture and released on UP or CANCEL.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a fling stops it, so the finger takes over from the current
                // offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastY = event.getY();
                // Returning true keeps the following MOVE and UP events coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                // Covers gestures that reach this view without interception; the slop still
                // applies before any scrolling.
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving up gives a negative dy and a larger offset, hiding more of
                    // the top view; scrollBy goes through the clamping scrollTo.
                    scrollBy(0, (int) -dy);
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Units of 1000 give pixels per second, capped at maximumVelocity in either
                // direction.
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minimumVelocity) {
                    // Negated like dy above: an upward flick reports negative velocity and must
                    // raise the offset. Min and max Y of 0 and topViewHeight stop the fling at
                    // fully shown or stuck.
                    scroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, topViewHeight);
                    // Schedules the next frame, whose computeScroll advances the fling.
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                recycleVelocityTracker();
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Whether the current page holds content that can still scroll toward its start.
     */
    private boolean pageCanScrollUp() {
        // With no pager this returns false, so once stuck, downward drags are always taken by the
        // layout.
        if (viewPager == null) {
            return false;
        }
        // Treats the child whose left edge equals the pager's scrollX as the shown page; other
        // pages are not checked.
        int pageLeft = viewPager.getScrollX();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            // If no child matches, for example mid-swipe between pages, the result is false.
            if (page.getLeft() == pageLeft && canScrollUp(page)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScrollUp(View view) {
        // GONE and INVISIBLE subtrees are skipped, so hidden lists do not keep the top view from
        // returning.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Direction -1 asks whether the content can still move toward its start.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        // Recurses depth first and stops at the first scrollable descendant, so a list nested
        // inside a wrapper still counts.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        // With topViewHeight 300: y of -20 gives 0, 450 gives 300, and 150 stays 150 and reports
        // percent 0.5.
        if (y < 0) {
            y = 0;
        }
        if (y > topViewHeight) {
            y = topViewHeight;
        }
        // Skips the base call when the offset is unchanged, but the listener below is still
        // notified.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        // A zero height never counts as stuck, even at offset 0.
        boolean nowSticky = topViewHeight > 0 && y == topViewHeight;
        if (listener != null) {
            if (nowSticky != sticky) {
                listener.onStickStateChanged(nowSticky);
            }
            listener.onScrollPercentChanged(topViewHeight == 0 ? 0f : y / (float) topViewHeight);
        }
        sticky = nowSticky;
    }

    @Override
    public void computeScroll() {
        // True while the fling runs; each frame applies the current Y through the clamping
        // scrollTo and asks for another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
