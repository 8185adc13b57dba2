/*
 * Scrolls a list of lucky-wheel results upward as a ticker of single-line TextViews.
 * setLuckyWheelList builds at most visibleCount + 1 children. When the list has at least that many
 * entries, it starts a Timer whose task hops to the Handler's thread, advances currentDistance and
 * calls requestLayout; onLayout then shifts every child up by that distance. Each time the
 * distance wraps past one row, the first entry of the caller's list is moved to its end in place,
 * and the top TextView is reused at the bottom with the next entry's text. stopTimer ends the
 * scrolling.
 */
package com.jalvorix.mobao.android305.view.luckywheel;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.lucky_wheel.LuckyWheelList;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 摇奖结果滚动信息列表
 */
public class WheelListView extends ViewGroup {

    /**
     * Kept to build the TextViews in setLuckyWheelList.
     */
    private Context context;

    /**
     * Pixel height of one row, set in onMeasure as view height divided by visibleCount (a 300 px
     * view gives 100); the scroll task turns elapsed time into pixels with it.
     */
    private int itemHeight;
    /**
     * 可显示的列表记录数
     */
    private int visibleCount = 3;
    /**
     * 列表的数据集，可显示3条
     */
    private List<LuckyWheelList> luckyWheelList;

    /**
     * Pixels the rows are shifted up, kept in [0, itemHeight) by the modulo in the scroll task;
     * previousDistance holds the prior tick's value, so a drop between the two marks a wrap into
     * the next row.
     */
    private double currentDistance;
    private double previousDistance;
    /**
     * Created in init on the constructing thread; the timer task posts through it so that view
     * changes run on that thread, not on the Timer's background thread.
     */
    private Handler handler;
    //用于加亮显示的奖品类型类型
    private int highlightRewardId1 = 1;
    private int highlightRewardId2 = 2;
    /**
     * 转动周期
     */
    private int scrollInterval = 50;
    // 转动的速度因子，每秒滚动的条目数
    private double speedFactor = .30d;
    /**
     * 滚动相关
     */
    private Timer timer;
    private TimerTask task;

    // 日期格式化
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public WheelListView(Context context) {
        super(context);
        init(context);
    }

    public WheelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        handler = new Handler();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call only records this group's own size; the loop below is still needed
        // because it is what measures the children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Integer division: a 301 px height with three visible rows still gives 100 px rows.
        itemHeight = MeasureSpec.getSize(heightMeasureSpec) / visibleCount;
        int wholeWidth = MeasureSpec.getSize(widthMeasureSpec);

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child gets exactly the full width and one row height, so onLayout can place it
            // by row index alone.
            child.measure(MeasureSpec.makeMeasureSpec(wholeWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // 按当前滚动距离向上偏移各列表项
            int top = (int) (itemHeight * i - currentDistance);
            // With itemHeight 100 and currentDistance 20, the children get tops -20, 80, 180 and
            // 280, so the fourth slides in from the bottom while the first leaves at the top.
            getChildAt(i).layout(0, top, getMeasuredWidth(), top + itemHeight);
            Log.d("WheelListTag", "top==" + top);
        }
    }

    public List<LuckyWheelList> getLuckyWheelList() {
        return luckyWheelList;
    }

    /**
     * wheelList must not be null, since its size is read directly; it is kept and reordered in
     * place by the scroll task, so its order changes while the ticker runs.
     */
    public void setLuckyWheelList(final List<LuckyWheelList> wheelList) {

        this.luckyWheelList = wheelList;

        // A cancelled Timer cannot schedule again, so the old one is only cancelled here and a
        // fresh one is made below; otherwise two tasks would move the same distance.
        if (timer != null) {
            timer.cancel();
        }

        removeAllViews();
        currentDistance = 0;
        previousDistance = 0;
        // 最多显示visibleCount+1行的数据
        int count = visibleCount + 1;
        // With fewer than visibleCount + 1 entries, all are shown and no timer starts, so a list
        // of 3 stays still and an empty list shows nothing.
        if (wheelList.size() < visibleCount + 1) {
            count = wheelList.size();
        }
        for (int i = 0; i < count; i++) {

            LuckyWheelList luckyWheelList = wheelList.get(i);

            String text = luckyWheelList.getRewardDisplayMessage();
            TextView textView = new TextView(context);
            textView.setText(text);
            // Reward ids 1 and 2 get the highlight color; the same test is repeated when a row is
            // recycled.
            if (luckyWheelList.getRewardid() == highlightRewardId1 || luckyWheelList.getRewardid() == highlightRewardId2) {
                textView.setTextColor(getResources().getColor(R.color.lucky_wheel_list_highlight_color));
            }else {
                textView.setTextColor(getResources().getColor(R.color.lucky_wheel_list_cm_color));
            }
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_special_small2));
            addView(textView);
        }
        requestLayout();

        // Scrolling needs one spare row beyond the visible ones to slide in from the bottom.
        if (wheelList.size() >= visibleCount + 1) {
            timer = new Timer();
            task = new TimerTask() {
                // Milliseconds of scrolling so far, grown by scrollInterval on each handled tick.
                int scrollTicks = 0;

                @Override
                public void run() {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            scrollTicks += scrollInterval;
                            // Elapsed time times speedFactor rows per second, reduced to within
                            // one row: with 100 px rows, 3300 ms gives 0.3 × 3.3 × 100 = 99 px and
                            // 3350 ms gives 100.5 mod 100 = 0.5 px.
                            currentDistance = speedFactor / 1000 * scrollTicks * itemHeight % itemHeight;
                            Log.d("WheelListTag", "currentAbsoluteDistance==" + currentDistance);

                            // 进入了下一个item，把第一个item放到最后
                            if (currentDistance < previousDistance) {
                                // A drop such as 99 to 0.5 means the top row has scrolled fully
                                // out, so its entry moves to the end of the data list.
                                LuckyWheelList luckyWheelList = wheelList.get(0);
                                wheelList.remove(luckyWheelList);
                                wheelList.add(luckyWheelList);

                                // The top TextView is reused rather than a new one built, so the
                                // child count stays visibleCount + 1.
                                TextView tvItem = (TextView) getChildAt(0);
                                removeView(tvItem);
                                //下一条要显示的数据，原列表的第0个已被移到最后
                                LuckyWheelList nextLuckyWheelListItem = wheelList.get(visibleCount);
                                String nextListItemText = nextLuckyWheelListItem.getRewardDisplayMessage();
                                Log.d("WheelListViewTag", nextLuckyWheelListItem.toString());

                                if (nextLuckyWheelListItem.getRewardid() == highlightRewardId1 || nextLuckyWheelListItem.getRewardid() == highlightRewardId2) {
                                    tvItem.setTextColor(getResources().getColor(R.color.lucky_wheel_list_highlight_color));
                                }else {
                                    tvItem.setTextColor(getResources().getColor(R.color.lucky_wheel_list_cm_color));
                                }
                                tvItem.setText(nextListItemText);
                                // Appending puts it last, so onLayout places it at index
                                // visibleCount, the row entering from the bottom.
                                addView(tvItem);
                            }
                            // 重设View的位置，更新界面
                            requestLayout();
                            // Stored after the comparison so the next tick can detect the
                            // following wrap.
                            previousDistance = currentDistance;
                        }
                    });
                }
            };

            // First run after one interval, then every scrollInterval ms, on the Timer's own
            // thread.
            timer.schedule(task, scrollInterval, scrollInterval);
        }
    }

    /**
     * Rows keep their last positions; only a later setLuckyWheelList starts a new timer.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

}
