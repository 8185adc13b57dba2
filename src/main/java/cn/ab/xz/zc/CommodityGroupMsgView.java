/*
 * Builds, in code, a vertical list of a commodity's open groups. Each row shows the owner, the
 * people still needed, a countdown and a join button. setData drops the old rows and the pending
 * tick, rebuilds the rows, and keeps timeViews in step with groups by index. showTimes then fills
 * every countdown from the server time. While there are groups, a Runnable on the main looper
 * refreshes the countdowns each second until finish or the next setData removes it, and the
 * listener is told after every rebuild.
 */
package cn.ab.xz.zc;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ab.xz.util.DateUtil;

import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailGroupMsgItem;
import com.jalvorix.mobao.android305.presenter.activity.mall.CommodityGroupDetailActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The open groups of a commodity: who opened each, how many people it still needs and the time
 * left, counted down every second, with a button to join. Each change of content is reported so
 * the page can remeasure; finish stops the countdown.
 */
public class CommodityGroupMsgView {
    private final Activity activity;
    private final OnContentChangedListener listener;
    private final LinearLayout rootView;
    /**
     * Bound to the main looper, so the tick updates views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CommodityDetailGroupMsgItem> groups = new ArrayList<CommodityDetailGroupMsgItem>();
    /**
     * Entry i is the time view of groups.get(i); both lists are filled in the same loop.
     */
    private final List<TextView> timeViews = new ArrayList<TextView>();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Reposts itself, so it runs once a second until removeCallbacks stops it.
            showTimes();
            handler.postDelayed(this, 1000);
        }
    };

    public CommodityGroupMsgView(Activity activity, OnContentChangedListener listener) {
        this.activity = activity;
        this.listener = listener;
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
    }

    public View getView() {
        return rootView;
    }

    public void setData(List<CommodityDetailGroupMsgItem> items) {
        // Removing the pending tick first keeps a single tick chain. Without it, each setData
        // would start another chain and the countdown would refresh several times a second.
        handler.removeCallbacks(tick);
        groups.clear();
        timeViews.clear();
        rootView.removeAllViews();
        if (items != null) {
            groups.addAll(items);
        }
        for (final CommodityDetailGroupMsgItem group : groups) {
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView ownerView = new TextView(activity);
            // Clamped at zero so an over-full group shows 0 rather than a negative number: need 5
            // and joined 6 gives 0.
            int left = group.getNeedPeopleNum() - group.getJoinPeopleNum();
            ownerView.setText(group.getOwnerName() + "  还差" + Math.max(left, 0) + "人成团");
            texts.addView(ownerView);
            TextView timeView = new TextView(activity);
            texts.addView(timeView);
            timeViews.add(timeView);
            // Zero width with weight 1 gives the text column all the width the button leaves.
            row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            Button joinButton = new Button(activity);
            joinButton.setText("去参团");
            joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row captures its own group, so each button opens that group's detail
                    // page.
                    activity.startActivity(CommodityGroupDetailActivity.getIntent(activity, group.getGroupId()));
                }
            });
            row.addView(joinButton);
            rootView.addView(row);
        }
        showTimes();
        if (!groups.isEmpty()) {
            // No tick is posted for an empty list, so nothing runs until new data arrives.
            handler.postDelayed(tick, 1000);
        }
        if (listener != null) {
            listener.onContentChanged();
        }
    }

    private void showTimes() {
        Date now = DateUtil.getServerTime(activity);
        for (int i = 0; i < groups.size() && i < timeViews.size(); i++) {
            Date end = DateUtil.parseDateTimeSecond(groups.get(i).getEndTime());
            // An end time that fails to parse, or that has passed, shows as zero. For 3725 seconds
            // left: 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5, so it shows 01:02:05. Hours
            // are not capped at 24: 90000 seconds shows 25:00:00.
            long seconds = end == null ? 0 : Math.max(0, (end.getTime() - now.getTime()) / 1000);
            timeViews.get(i).setText(String.format("剩余%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        }
    }

    public void finish() {
        handler.removeCallbacks(tick);
    }

    public interface OnContentChangedListener {
        void onContentChanged();
    }
}
