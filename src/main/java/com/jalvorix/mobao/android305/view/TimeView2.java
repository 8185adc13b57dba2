/*
 * A countdown row for a timed sale, driven by calls to updateRushTime with start and end time
 * strings. Each call compares them with the server time from DateUtil and shows one of three
 * states. A future start shows a weekday-time text followed by 开抢, and a running sale shows a day,
 * hour, minute and second countdown. An ended sale hides this row and shows the view given to
 * setTagOver if there is one; otherwise it shows 抢购结束 in place of the countdown. Visibility
 * changes go through setVisibilityIfChanged, which leaves a view that is already in the requested
 * state untouched.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ab.xz.util.DateUtil;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

import java.util.Date;

/**
 * 秒抢活动动态时间
 */
public class TimeView2 extends LinearLayout {

    private ViewGroup timeContainer;
    private TextView dayView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;

    private View colon1View;
    private View colon2View;
    private View colon3View;
    private View colon4View;

    private TextView beforeAfterText;

    private View tagOverView;

    public TimeView2(Context context) {
        super(context);
        init();
    }

    public TimeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);

        LayoutInflater.from(getContext()).inflate(R.layout.view_time_2, this, true);

        timeContainer = (ViewGroup) findViewById(R.id.time_container);
        dayView = (TextView) findViewById(R.id.day);
        hourView = (TextView) findViewById(R.id.hour);
        minuteView = (TextView) findViewById(R.id.minute);
        secondView = (TextView) findViewById(R.id.second);

        colon1View = findViewById(R.id.colon1);
        colon2View = findViewById(R.id.colon2);
        colon3View = findViewById(R.id.colon3);
        colon4View = findViewById(R.id.colon4);

        beforeAfterText = (TextView) findViewById(R.id.before_after);
    }

    /**
     * view must be non-null. Every caller passes this row, an inflated child, or tagOverView after
     * checking it for null.
     */
    private void setVisibilityIfChanged(View view, int visibility) {
        if (visibility != view.getVisibility()) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 更新秒抢活动时间
     * 
     * @param startTimeStr
     *            开始时间
     * @param endTimeStr
     *            结束时间
     * @param needDay
     *            是否需要显示“天”单位
     */
    public void updateRushTime(String startTimeStr, String endTimeStr, boolean needDay) {
        // Each call first shows the row and hides the end tag, undoing any earlier ended state,
        // before deciding which state applies now.
        setVisibilityIfChanged(this, VISIBLE);
        if (null!=tagOverView) {
            setVisibilityIfChanged(tagOverView, GONE);
        }
        Date nowDate = DateUtil.getServerTime(BaseApplication.getContext());
        // An empty or unparseable start time, or one not later than now, falls through to the
        // end-time check.
        if (!TextUtils.isEmpty(startTimeStr)) {
            Date startDate = DateUtil.parseDateTimeSecond(startTimeStr);
            if (null != startDate && startDate.getTime() > nowDate.getTime()) {
                beforeAfterText.setText(DateUtil.formatDate(startDate, DateUtil.weekTimeFormat()) + " 开抢");
                setVisibilityIfChanged(timeContainer, GONE);
                setVisibilityIfChanged(beforeAfterText, VISIBLE);
                return;
            }
        }

        // Stays true when the end time is empty, unparseable or not later than now; all three
        // count as ended.
        boolean isUnkown = true;
        if (!TextUtils.isEmpty(endTimeStr)) {
            Date endDate = DateUtil.parseDateTimeSecond(endTimeStr);
            if (null != endDate && endDate.getTime() > nowDate.getTime()) {
                isUnkown = false;
                long leftTime = (endDate.getTime() - nowDate.getTime()) / 1000;// 大于当前，一定为非负数

                int leftDay = 0;
                if (needDay) {
                    // With 90061 s left, this gives 1 day and leaves 3661 s, shown as 01 and
                    // 01:01:01. Without needDay the day view hides and the hours keep counting, so
                    // the same span shows 25:01:01.
                    leftDay = (int) leftTime / 3600 / 24;
                    leftTime -= leftDay * 3600 * 24;
                }

                int leftHour = (int) (leftTime / 3600);
                // Minutes and seconds come from the remainder after whole hours, so each stays
                // between 0 and 59.
                int leftMin = (int) (leftTime - leftHour * 3600) / 60;
                int leftSec = (int) (leftTime - leftHour * 3600) % 60;

                if (leftHour < 0) {
                    leftHour = 0;
                }
                if (leftMin < 0) {
                    leftMin = 0;
                }
                if (leftSec < 0) {
                    leftSec = 0;
                }

                if (leftDay > 0) {
                    setVisibilityIfChanged(dayView, VISIBLE);
                    setVisibilityIfChanged(colon1View, VISIBLE);
                    // Values under 10 get a leading zero and larger ones print as they are, so 120
                    // hours shows as 120.
                    String leftDayStr = leftDay < 10 ? ("0" + leftDay) : ("" + leftDay);
                    dayView.setText(leftDayStr);
                } else {
                    setVisibilityIfChanged(dayView, GONE);
                    setVisibilityIfChanged(colon1View, GONE);
                }

                String leftHourStr = leftHour < 10 ? ("0" + leftHour) : ("" + leftHour);
                hourView.setText(leftHourStr);

                String leftMinStr = leftMin < 10 ? ("0" + leftMin) : ("" + leftMin);
                minuteView.setText(leftMinStr);
                String leftSecStr = leftSec < 10 ? ("0" + leftSec) : ("" + leftSec);
                secondView.setText(leftSecStr);

                setVisibilityIfChanged(timeContainer, VISIBLE);
                setVisibilityIfChanged(beforeAfterText, GONE);
            }
        }
        if (isUnkown) {
            if (null != tagOverView) {
                // With a tag view, the whole row hides and the tag takes its place. Without one,
                // the row stays and its text switches to the ended message.
                setVisibilityIfChanged(this, GONE);
                setVisibilityIfChanged(tagOverView, VISIBLE);
            } else {
                beforeAfterText.setText("抢购结束");
                setVisibilityIfChanged(timeContainer, GONE);
                setVisibilityIfChanged(beforeAfterText, VISIBLE);
            }
        }
    }

    /**
     * 设置活动抢购完时的标签
     * 
     * @param tagOverView
     */
    public void setTagOver(View tagOverView){
        // Passing null makes an ended sale show the ended text inside the row instead.
        this.tagOverView = tagOverView;
    }
}
