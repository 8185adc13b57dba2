/*
 * Draws a pill-shaped badge that shows a count or, when no count applies, a plain dot of fixed
 * size. onMeasure builds the text paint and text bounds from the current number and sizes the
 * view. onDraw then fills and strokes a rounded rectangle over the measured size and centres the
 * number in it, so a measure pass must come before any drawing. setNumber stores the count and
 * requests a layout, which reruns this measure-then-draw sequence. Colours come from XML
 * attributes or the defaults set in initAttributes, and are read through overridable getters so
 * subclasses can replace them.
 */
package com.jalvorix.mobao.android305.view.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.ab.xz.util.LogUtil;

import com.jalvorix.mobao.android305.R;

public class RedDotView extends View
{

    private TextPaint textPaint;
    private Paint strokePaint;
    private int mBackgroundColor;
    private int txtColor;
    private float mStrokeWidth;
    private float textWidth;
    private float textHeight;
    private float iconWidth;
    private Rect textRect;
    /**
     * Tag string, taken from styleable index 0 or from a constructor argument; the drawing code
     * never reads it.
     */
    private String type;
    // 1 表示显示数字
    public int displayMode = 1;
    /**
     * Counts above this value show no text and fall back to the icon-sized dot.
     */
    private int maxNumber = 1000;
    private int number;
    /**
     * Counts above this value display as this number followed by "+", so 150 shows "99+".
     */
    private int overflowThreshold = 99;
    /**
     * When true, onMeasure grows the shorter side so the badge is square, which makes the rounded
     * rectangle a circle.
     */
    private boolean forceSquare;
    /**
     * Space around the text, used by onMeasure to size the badge.
     */
    private float padding;

    public RedDotView(Context context)
    {
        super(context);
        // Side length of the badge when no number is shown.
        iconWidth = getResources().getDimension(R.dimen.personal_setting_icon_width);
        padding = getResources().getDimension(R.dimen.common_padding17);
        type = "";
        forceSquare = false;
        initAttributes(context, null);
    }

    public RedDotView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        iconWidth = getResources().getDimension(R.dimen.personal_setting_icon_width);
        padding = getResources().getDimension(R.dimen.common_padding17);
        type = "";
        forceSquare = false;
        initAttributes(context, attrs);
    }

    public RedDotView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        iconWidth = getResources().getDimension(R.dimen.personal_setting_icon_width);
        padding = getResources().getDimension(R.dimen.common_padding17);
        type = "";
        forceSquare = false;
        initAttributes(context, attrs);
    }

    public RedDotView(Context context, String type)
    {
        super(context);
        iconWidth = getResources().getDimension(R.dimen.personal_setting_icon_width);
        padding = getResources().getDimension(R.dimen.common_padding17);
        this.type = "";
        forceSquare = false;
        initAttributes(context, null);
        this.type = type;
    }

    /**
     * Resets the view to white text on a red fill with no stroke, then overrides those values from
     * styleable indices 0 to 5 when attrs is given. strokePaint is rebuilt on every call.
     */
    private void initAttributes(Context context, AttributeSet attrs)
    {
        int backGroundColor = 0;
        mStrokeWidth = 0;
        txtColor = Color.WHITE;
        mBackgroundColor = Color.RED;
        forceSquare = false;
        if(attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RedDotView);

            // type changes only when a resource other than the default string is supplied, so an
            // unset attribute keeps the empty string.
            int tempRes = a.getResourceId(0, R.string.common_default);
            if (tempRes != R.string.common_default)
            {
                type = getResources().getString(tempRes);
            }

            //描边颜色
            backGroundColor = a.getColor(1, 0);
            mStrokeWidth = a.getDimension(2, 0);//描边宽度0
            //Color.WHITE 数字颜色
            txtColor = a.getColor(3, Color.WHITE);
            mBackgroundColor = a.getColor(4, Color.RED);
            forceSquare = a.getBoolean(5, false);

            // The TypedArray must be recycled after its values are read.
            a.recycle();
        }

        //创建一个现在创建一个Paint画笔
        strokePaint = new Paint();

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(backGroundColor);
        strokePaint.setStrokeWidth(mStrokeWidth);
    }

	protected int getBackgroundColor() {
		return mBackgroundColor;
	}

    public int getNumber()
    {
        return number;
    }

	protected int getTxtColor()
	{
	    return txtColor;
	}

    public String getType()
    {
        return type;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        Paint backGroundPaint = new Paint();
        backGroundPaint.setAntiAlias(true);
        backGroundPaint.setStyle(Paint.Style.FILL);
        backGroundPaint.setColor(getBackgroundColor());
        // The rectangle is inset by the stroke width on every side so that the outline is not
        // clipped at the view edges.
        RectF oval = new RectF(mStrokeWidth, mStrokeWidth, this.getMeasuredWidth() - mStrokeWidth,
            this.getMeasuredHeight() - mStrokeWidth);

        // A corner radius of half the height gives semicircular ends; when width equals height the
        // shape is a circle.
        canvas.drawRoundRect(oval, this.getMeasuredHeight() / 2, this.getMeasuredHeight() / 2, backGroundPaint);    ////背景 绘制矩形

        strokePaint.setStrokeWidth(mStrokeWidth);
        canvas.drawRoundRect(oval, this.getMeasuredHeight() / 2, this.getMeasuredHeight() / 2, strokePaint);        //// 绘制矩形

        // This uses the same test as onMeasure, so text is drawn exactly when the badge was sized
        // for text: a non-zero count not above maxNumber in display mode 1.
        if(number <= maxNumber && displayMode == 1 && number != 0)
        {

            textPaint.setTextAlign(Paint.Align.CENTER);
            String displayString = "" + number;
            if(number > overflowThreshold)
            {
                displayString = overflowThreshold + "+";
            }

            // The baseline sits half the spare height above the bottom. With height 21 and
            // textHeight 12, y = 21 - 4.5 = 16.5, which centres the text bounds vertically.
            canvas.drawText(displayString, this.getMeasuredWidth() / 2, this.getMeasuredHeight()
                - ((float)this.getMeasuredHeight() - textHeight) / 2, textPaint);      // 绘制文字
            LogUtil.debug("ReddotViewTag", "textRect.centerX()==" + textRect.centerX());

        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The paint and bounds are rebuilt on each measure so that the text size and the
        // getTxtColor value are current. onDraw depends on these objects existing.
        this.textRect = new Rect();
        this.textPaint = new TextPaint();
        textPaint.setTextSize(getResources().getDimension(R.dimen.font_size_very_small));
        textPaint.setColor(getTxtColor());
        textPaint.setAntiAlias(true);

        String displayString = "" + number;
        if(number > overflowThreshold)
        {
            displayString = (overflowThreshold) + "+";
        }

        textPaint.getTextBounds(displayString, 0, displayString.length(), textRect);

        textWidth = textRect.width();
        textHeight = textRect.height();

        // 测量宽度
        float width, height;

        if(number != 0 && number <= maxNumber && displayMode == 1)
        {
            // Example with textWidth 10, textHeight 12 and padding 4: width = max(22, 20) = 22 and
            // height = 20. A stroke of 1 then gives 23 by 21.
            width = Math.max(textWidth + 3 * padding, textHeight + 2 * padding);        //padding值 圆点大小设置
            height = textHeight + 2 * padding;
        }
        else
        {
            // With no text, the badge is a square of side iconWidth.
            width = Math.max(iconWidth, iconWidth);
            height = iconWidth;
        }
        // The stroke width is added once to each dimension.
        width = width + mStrokeWidth;
        height = height + mStrokeWidth;

        if(forceSquare)
        {
            width = Math.max(width, height);
            height = width;
        }
        Log.d("ReddotViewTag", "width==" + width + "::height==" + height + "strWidth==" + textWidth + "::strHeight==" + textHeight);

        setMeasuredDimension((int)width, (int)height);

    }

    public void setNumber(int number)
    {

        // requestLayout reruns onMeasure with the new count; the resulting size and text then feed
        // onDraw.
        this.number = number;
        requestLayout();
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
