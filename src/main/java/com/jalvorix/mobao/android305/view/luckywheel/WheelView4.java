/*
 * Draws a three-row column of ten slot items, each SlotItem holding the WheelItemView that renders
 * it. onMeasure makes each row a third of the view height. drawItems lays out the first rows of
 * itemList from the bottom up, shifted down by currentOffset, with a fourth row above when the
 * offset is nonzero. It also works out a tilt in 30-degree steps from the centre row: with offsets
 * under one row, indices 0 to 3 get -30, 0, 30 and 60.
 */
package com.jalvorix.mobao.android305.view.luckywheel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import cn.ab.xz.zc.SlotItem;

import com.jalvorix.mobao.android305.R;

import java.util.ArrayList;

public class WheelView4 extends View {
    private SlotOrientation orientation;
    private static int visibleRows = 3;//可显示的行数

    private int itemHeight;
    private int measuredHeight;
    private int measuredWidth;
    private int drawCount = visibleRows == 1 ? 1 : visibleRows + 1;
    private int currentOffset;//目前显示的偏移

    private boolean decelerating;//表示减速

    private double acceleration;//加速度
    private double speed;//转动速度

    private int[] itemDrawableIds = new int[]{
            R.drawable.lucky_wheel_0, R.drawable.lucky_wheel_1, R.drawable.lucky_wheel_2, R.drawable.lucky_wheel_3,
            R.drawable.lucky_wheel_4, R.drawable.lucky_wheel_5, R.drawable.lucky_wheel_6, R.drawable.lucky_wheel_7,
            R.drawable.lucky_wheel_8, R.drawable.lucky_wheel_9};

    private ArrayList<SlotItem> itemList = new ArrayList<SlotItem>();//项目链表
    private int frameInterval = 20;

    /**
     * Chains to the two-argument constructor, which already sets these defaults and builds the
     * items.
     */
    public WheelView4(Context context) {
        this(context, null);
        this.acceleration = 3d;
        this.speed = 10d;
        decelerating = false;
        orientation = SlotOrientation.UpOrientation;
    }

    /**
     * Builds one SlotItem per drawable, numbered 0 to 9 in order, each with a new WheelItemView
     * that drawItems later casts back to that type.
     */
    public WheelView4(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.acceleration = 3d;
        this.speed = 10d;
        decelerating = false;
        orientation = SlotOrientation.UpOrientation;
        for (int i = 0; i < itemDrawableIds.length; i++) {
            WheelItemView slotItemView = new WheelItemView(context);
            SlotItem item = new SlotItem();
            item.setPosition(i);
            item.setView(slotItemView);
            itemList.add(item);
        }
    }


    /**
     * 位置朝向枚举
     */
    public enum SlotOrientation {
        UpOrientation, DownOrientaton
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec内包含了尺寸和布局要求
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division: a 450 px view gives 150 px rows.
        itemHeight = measuredHeight / visibleRows;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    //绘图
    @Override
    protected void onDraw(Canvas canvas) {
        drawItems(canvas);
    }

    private void drawItems(Canvas canvas) {
        WheelItemView wheelItemView = null;
        // Three rows at rest; a fourth when scrolling leaves a gap at the top.
        if (currentOffset == 0) {
            drawCount = visibleRows;//可见的绘制数
        } else {
            drawCount = visibleRows + 1;
        }

        for (int i = 0; i < drawCount; i++) {
            // The cast holds for the views the constructor stores, which are all WheelItemView
            // instances.
            wheelItemView = (WheelItemView) itemList.get(i).getView();
            wheelItemView.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));

            // Bottom-up stacking: 150 px rows and offset 0 give tops 300, 150 and 0.
            int top = currentOffset + this.getMeasuredHeight() - i * itemHeight - itemHeight;
            wheelItemView.layout(0, top, measuredWidth, top + itemHeight);

            // 每行对应的旋转角度
            int degree = (i - visibleRows / 2 > 0) ? (i - visibleRows / 2 + currentOffset / itemHeight) * 30 : (i - visibleRows / 2 - currentOffset / itemHeight) * 30;

            // Translation places the drawing at the row's top, and restore resets it for the next
            // row.
            canvas.save();
            canvas.translate(0, top);
            wheelItemView.draw(canvas);
            canvas.restore();
        }
    }
}
