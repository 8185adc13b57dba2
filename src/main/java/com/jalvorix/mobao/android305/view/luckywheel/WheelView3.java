/*
 * Draws a column of ten slot items three rows high, where each SlotItem carries its own
 * WheelItemView. onMeasure splits the height into three rows. drawItems takes the first rows of
 * itemList in order, lays out each item's view from the bottom row upward, and draws it at its
 * place on the canvas, shifting all rows down by currentOffset and adding a fourth row above when
 * that offset is nonzero.
 */
package com.jalvorix.mobao.android305.view.luckywheel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import cn.ab.xz.zc.SlotItem;

import com.jalvorix.mobao.android305.R;

import java.util.ArrayList;

public class WheelView3 extends View {
    private SlotOrientation orientation;
    private static int visibleRows = 3;//可显示的行数
    private int itemHeight;
    private int measuredHeight;
    private int measuredWidth;

    /**
     * Overwritten on each draw with 3 or 4.
     */
    private int drawCount = visibleRows == 1 ? 1 : visibleRows + 1;
    private int currentOffset;//目前显示的偏移

    private boolean decelerating;

    private double acceleration;//加速度
    private double speed;//转动速度


    private int[] itemDrawableIds = new int[]{
            R.drawable.lucky_wheel_0, R.drawable.lucky_wheel_1, R.drawable.lucky_wheel_2, R.drawable.lucky_wheel_3,
            R.drawable.lucky_wheel_4, R.drawable.lucky_wheel_5, R.drawable.lucky_wheel_6, R.drawable.lucky_wheel_7,
            R.drawable.lucky_wheel_8, R.drawable.lucky_wheel_9};

    private ArrayList<SlotItem> itemList = new ArrayList<SlotItem>();
    private int frameInterval = 5;


    /**
     * Chains to the two-argument constructor, which already sets these defaults and builds the
     * items.
     */
    public WheelView3(Context context) {
        this(context, null);
        this.acceleration = 5d;
        this.speed = 10d;
        decelerating = false;
        orientation = SlotOrientation.UpOrientation;
    }

    /**
     * Each of the ten items gets its own WheelItemView, which this constructor creates.
     */
    public WheelView3(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.acceleration = 5d;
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
        // A 300 px view gives 100 px rows; pixels left over from integer division stay empty.
        itemHeight = measuredHeight / visibleRows;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    //绘图
    @Override
    protected void onDraw(Canvas canvas) {
        drawItems(canvas);
    }

    private void drawItems(Canvas canvas) {
        View view = null;
        // With no offset, three rows exactly fill the view; any offset opens a gap at the top that
        // a fourth item fills.
        if (currentOffset == 0) {
            drawCount = visibleRows;
        } else {
            drawCount = visibleRows + 1;
        }

        for (int i = 0; i < drawCount; i++) {
            // Each item draws its own view, so the view moves with the item when itemList is
            // reordered.
            view = itemList.get(i).getView();
            view.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));

            // Rows stack upward from the bottom: with 100 px rows and offset 30, indices 0 to 3
            // get tops 230, 130, 30 and -70.
            int top = currentOffset + this.getMeasuredHeight() - i * itemHeight - itemHeight;
            view.layout(0, top, measuredWidth, top + itemHeight);

            // Layout alone does not move the drawing on this canvas; translate does, and
            // save/restore undoes it for the next row.
            canvas.save();
            canvas.translate(0, top);
            view.draw(canvas);
            canvas.restore();
        }
    }
}
