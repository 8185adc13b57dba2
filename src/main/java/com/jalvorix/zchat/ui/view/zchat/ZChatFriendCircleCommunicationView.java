/*
 * Lays out four equal-width text cells in a row and routes their clicks to one listener.
 * setCommunicationState, setInteractive, setFlowerCount and setZan each call refresh, so the
 * flower and zan labels and colours follow the last state given. A click sets a pending flag that
 * only finishFlower or finishZan clears, so callers must call these when their request ends, or
 * that cell ignores every later tap.
 */
package com.jalvorix.zchat.ui.view.zchat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The comment, share, flower and zan bar under a friend-circle item. A flower or zan click is
 * passed on only while no earlier one of the same kind is pending; finishFlower and finishZan end
 * the pending state. With interaction off, flower and zan clicks are ignored.
 */
public class ZChatFriendCircleCommunicationView extends LinearLayout implements View.OnClickListener {

    public interface OnCommunicationListener {
        void onCommentClick(View view);

        void onShareClick(View view);

        void onFlowerClick(View view);

        void onZanClick(View view);
    }

    private static final int COLOR_NORMAL = Color.rgb(0x66, 0x66, 0x66);
    private static final int COLOR_ACTIVE = Color.rgb(0xE8, 0x4C, 0x3D);
    private static final int COLOR_DISABLED = Color.rgb(0xBB, 0xBB, 0xBB);

    private TextView commentView;
    private TextView shareView;
    private TextView flowerView;
    private TextView zanView;

    private OnCommunicationListener listener;
    private boolean interactive = true;
    private boolean zanned;
    private boolean flowered;
    private int flowerCount;
    private int zanCount;
    /**
     * A flag is set when a flower or zan click is passed on, and while it is set, clicks of that
     * kind are dropped. The flags do not change what is drawn.
     */
    private boolean flowerPending;
    private boolean zanPending;

    public ZChatFriendCircleCommunicationView(Context context) {
        super(context);
        init();
    }

    public ZChatFriendCircleCommunicationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        commentView = addItem("评论");
        shareView = addItem("分享");
        // The flower and zan cells start blank. The refresh call at the end of init fills them, so
        // it must run after all four cells exist.
        flowerView = addItem("");
        zanView = addItem("");
        refresh();
    }

    private TextView addItem(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(COLOR_NORMAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(this);
        // With zero width and weight 1, the row's width is split evenly among the four cells.
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private void refresh() {
        flowerView.setText("鲜花 " + flowerCount);
        zanView.setText((zanned ? "已赞 " : "赞 ") + zanCount);
        // The disabled state wins: with interactive false, the cell uses COLOR_DISABLED even if it
        // is already flowered or zanned.
        flowerView.setTextColor(!interactive ? COLOR_DISABLED : flowered ? COLOR_ACTIVE : COLOR_NORMAL);
        zanView.setTextColor(!interactive ? COLOR_DISABLED : zanned ? COLOR_ACTIVE : COLOR_NORMAL);
    }

    public void setItemClickListener(OnCommunicationListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all four display values at once and leaves the pending flags as they are.
     */
    public void setCommunicationState(boolean zanned, boolean flowered, int flowerCount, int zanCount) {
        this.zanned = zanned;
        this.flowered = flowered;
        this.flowerCount = flowerCount;
        this.zanCount = zanCount;
        refresh();
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
        refresh();
    }

    /**
     * Called with the count the server returned after a flower was sent.
     */
    public void setFlowerCount(int flowerCount) {
        this.flowerCount = flowerCount;
        // Marks the flower as sent whatever its previous value was; the count is used as given,
        // not incremented.
        this.flowered = true;
        refresh();
    }

    public void setZan(boolean zanned, int zanCount) {
        this.zanned = zanned;
        this.zanCount = zanCount;
        refresh();
    }

    public void finishFlower() {
        flowerPending = false;
    }

    public void finishZan() {
        zanPending = false;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, no click is handled and the pending flags stay unchanged.
        if (listener == null) {
            return;
        }
        if (v == commentView) {
            listener.onCommentClick(v);
        } else if (v == shareView) {
            listener.onShareClick(v);
        } else if (v == flowerView) {
            // The flag is set before the callback, so a second tap during the request, or a click
            // raised from inside the listener, is dropped.
            if (interactive && !flowerPending) {
                flowerPending = true;
                listener.onFlowerClick(v);
            }
        } else if (v == zanView) {
            if (interactive && !zanPending) {
                zanPending = true;
                listener.onZanClick(v);
            }
        }
    }
}
