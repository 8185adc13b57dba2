/*
 * Measures each visible child unconstrained, then walks the children left to right with a cursor x
 * and y and the height of the tallest child in the current row. A child that would cross the right
 * padding edge starts a new row. onLayout repeats the same walk with the final width, so both
 * passes must wrap alike, and GONE children take no space.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when the next child does not fit.
 * Each child gets horizontalPadding / verticalPadding as its own inner padding; children in a row
 * are horizontalSpacing apart and rows verticalSpacing apart.
 */
public class WordWrapView extends ViewGroup {

    protected int horizontalPadding;
    protected int verticalPadding;
    protected int horizontalSpacing;
    protected int verticalSpacing;

    public WordWrapView(Context context) {
        super(context);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordWrapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int right = widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int widest = 0;
        // Children are measured with no size limit, so each takes its natural size.
        int childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Padding is written onto every child on each measure, replacing any padding the child
            // already had.
            child.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            child.measure(childSpec, childSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // There is no wrapping when the width is unspecified. The x > paddingLeft check keeps
            // at least one child per row, even one wider than the row. For example, with width
            // 300, no padding, spacing 10 and children 120 wide, the first two start at 0 and 130;
            // the third would end at 380, so it wraps.
            if (!unbounded && x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            x += w;
            // widest is taken before the spacing is added, so trailing spacing does not count
            // toward the width.
            widest = Math.max(widest, x);
            x += horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        int height = y + rowHeight + getPaddingBottom();
        // With an unspecified width, the view is as wide as its widest row plus the right padding.
        int width = unbounded ? widest + getPaddingRight() : widthSize;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This is the same wrap test as in onMeasure, using the width the layout was actually
            // given.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
