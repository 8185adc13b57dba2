/*
 * Settings row that builds its own children in code and positions them by hand: an optional left
 * icon, a title, a right arrow, and then, depending on the mode, a right-hand text, a hidden red
 * dot or nothing. The two-argument constructor reads attributes before init, because init relies
 * on hasIcon, mode and the texts. onLayout finds each child by its insertion index, so init's add
 * order and onLayout's index math must change together. Subclasses override init to resize the
 * icon after the base children exist.
 */
package com.jalvorix.mobao.android305.view.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;

public class PersonalSetting extends ViewGroup {

    /**
     * Values of attribute index 3: 0 adds nothing beyond the arrow, 1 adds a right text, and 2
     * adds a red dot.
     */
    private final static int MODE_NORMAL = 0;
    private final static int MODE_TEXT = 1;
    private final static int MODE_DOT = 2;

    private boolean hasIcon;

    private int mode;
    private int iconId;
    private int iconSize;

    private int rightIconWidth;
    private int rightIconHeight;

    private ImageView iconView;
    private ImageView rightArrowView;

    private TextView title;
    private TextView rightTextView;

    private RedDotView redDotView;

    /**
     * Field initialisers run after the super constructor returns and before the constructor body,
     * so this value is ready when init and onLayout use it.
     */
    private int horizontalPadding = getResources().getDimensionPixelOffset(R.dimen.cm_padding1);

    private String titleText;
    private String rightText;

    /**
     * Here and in the three-argument constructor, hasIcon stays false, mode stays normal and the
     * title text stays null, so the row shows only an empty title and the arrow.
     */
    public PersonalSetting(Context context) {
        super(context);
        init(context);
    }

    public PersonalSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonalSetting);
        iconId = typedArray.getResourceId(0, R.drawable.ic_launcher);
        if (iconId != R.drawable.ic_launcher) {
            hasIcon = true;
        }
        // getResourceId also returns the default for literal strings, so the default branch reads
        // the raw string instead, which is null when the attribute is missing.
        int titleId = typedArray.getResourceId(1, R.string.app_name);
        if (titleId == R.string.app_name) {
            titleText = typedArray.getString(1);
        } else {
            titleText = getResources().getString(titleId);
        }
        int rightTextId = typedArray.getResourceId(2, R.string.app_name);
        if (rightTextId == R.string.app_name) {
            rightText = typedArray.getString(2);
        } else {
            rightText = getResources().getString(rightTextId);
        }
        mode = typedArray.getInt(3, MODE_NORMAL);
        typedArray.recycle();

        init(context);
    }

    public PersonalSetting(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RedDotView getRedDotView() {
        return redDotView;
    }

    /**
     * Returns an empty string unless the row is in text mode.
     */
    public String getRightText() {
        return rightTextView == null ? "" : rightTextView.getText().toString().trim();
    }

    /**
     * Child order is icon (if any), title, arrow, then the mode's extra view, with indices
     * contiguous from 0.
     */
    protected void init(Context context) {

        int initChildIndex = -1;

        if (hasIcon) {
            iconView = new ImageView(context);
            iconSize = getResources().getDimensionPixelSize(R.dimen.home_account_item_icon_wh);
            iconView.setLayoutParams(new LayoutParams(iconSize, iconSize));
            iconView.setBackgroundResource(iconId);
            addView(iconView, ++initChildIndex);
        }
        title = new TextView(context);
        title.setTextColor(getResources().getColor(R.color.cm_black_text3));
        title.setText(titleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_medium2));
        addView(title, ++initChildIndex);

        rightArrowView = new ImageView(context);
        rightIconWidth = getResources().getDimensionPixelOffset(R.dimen.home_account_item_right_icon_width);
        rightIconHeight = getResources().getDimensionPixelOffset(R.dimen.home_account_item_right_icon_height);
        rightArrowView.setBackgroundResource(R.drawable.h_arrow_right);
        rightArrowView.setLayoutParams(new LayoutParams(rightIconWidth, rightIconHeight));
        addView(rightArrowView, ++initChildIndex);

        switch (mode) {
            case MODE_NORMAL:
                break;
            case MODE_TEXT:
                rightTextView = new TextView(context);
                rightTextView.setText(rightText);
                rightTextView.setTextColor(getResources().getColor(R.color.cm_black_text));
                rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.font_size_medium2));
                addView(rightTextView, ++initChildIndex);
                break;
            case MODE_DOT:

                redDotView = new RedDotView(context);
                redDotView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                redDotView.setVisibility(View.GONE);
                addView(redDotView, ++initChildIndex);
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // diffTop is -1 without an icon, so the later indices shift down by one: with an icon,
        // title, arrow and extra are children 1, 2 and 3; without it, they are 0, 1 and 2.
        int diffTop = 0;
        int left = 0;
        int right = 0;
        int top = 0;
        int padding = getResources().getDimensionPixelOffset(R.dimen.home_account_item_padding);
        if (hasIcon) {
            View icon = getChildAt(0);
            left += horizontalPadding;
            right = left + icon.getMeasuredWidth();
            top = (getMeasuredHeight() - icon.getMeasuredHeight()) / 2;
            icon.layout(left, top, right, top + icon.getMeasuredHeight());
            left = right + padding;
        } else {
            left += horizontalPadding;
            diffTop--;
        }

        View txt = getChildAt(0 + diffTop + 1);
        top = (getMeasuredHeight() - txt.getMeasuredHeight()) / 2;
        right = left + txt.getMeasuredWidth();
        txt.layout(left, top, right, top + txt.getMeasuredHeight());

        View rightImg = getChildAt(0 + diffTop + 2);
        left = getMeasuredWidth() - horizontalPadding - rightImg.getMeasuredWidth();
        right = getMeasuredWidth() - horizontalPadding;
        top = (getMeasuredHeight() - rightImg.getMeasuredHeight()) / 2;
        rightImg.layout(left, top, right, top + rightImg.getMeasuredHeight());

        switch (mode) {
            case MODE_NORMAL:
                break;
            case MODE_TEXT:
                // The extra view ends padding short of the arrow, and the variables right and left
                // hold its left and right edges. For width 400, horizontal padding 16, padding 8,
                // arrow 10 and text 50, the arrow spans 374 to 384 and the text spans 316 to 366.
                View txtRight = getChildAt(0 + diffTop + 3);
                right = getMeasuredWidth() - txtRight.getMeasuredWidth() - rightImg.getMeasuredWidth() - horizontalPadding
                        - padding;
                left = right + txtRight.getMeasuredWidth();
                top = (getMeasuredHeight() - txtRight.getMeasuredHeight()) / 2;
                txtRight.layout(right, top, left, top + txtRight.getMeasuredHeight());
                break;
            case MODE_DOT:
                View dotView = getChildAt(0 + diffTop + 3);
                right = getMeasuredWidth() - dotView.getMeasuredWidth() - rightImg.getMeasuredWidth() - horizontalPadding - padding;
                left = right + dotView.getMeasuredWidth();
                top = (getMeasuredHeight() - dotView.getMeasuredHeight()) / 2;
                dotView.layout(right, top, left, top + dotView.getMeasuredHeight());
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured from their layout params, while the row takes its own size from
        // View's default rule, which uses the spec size for exact and at-most specs, so the row
        // does not wrap its children.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A new string changes the right text's width, and its left edge is computed from that width,
     * so layout is requested.
     */
    public void setInfoStr(int infoId){
        if (null != rightTextView) {
            rightTextView.setText(infoId);
        }
        requestLayout();
    }

    public void setInfoStr(String info) {
        if (null != rightTextView) {
            rightTextView.setText(info);
        }
        requestLayout();
    }

    public void setRedDotViewType(int infoId) {
        if (null != redDotView) {
            redDotView.setType(getResources().getString(infoId));
        }
    }

    /**
     * Precondition: the row was built with an icon, since iconView is created only then.
     */
    public void setResourceId(int resId) {
        iconView.setBackgroundResource(resId);
    }
    
    public void setRightIconVisible(int Visible) {
        rightArrowView.setVisibility(Visible);
    }

    public void setRightText(String info) {
        if (null != rightTextView) {
            rightTextView.setText(info);
        }
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
    }
}
