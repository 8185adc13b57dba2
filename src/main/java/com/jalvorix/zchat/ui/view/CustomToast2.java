/*
 * Shows a short text message in a window added straight to the WindowManager, then fades it out.
 * One inflated view is held in a static field and shared by every instance: the constructor adds
 * it to the window only when none exists. show starts a timer through this Handler's own message
 * queue. When the timer fires, the text alpha drops one step every 50 ms until it reaches zero and
 * the view is removed. Typical use is to construct the toast, call setMessage and then call show.
 */
package com.jalvorix.zchat.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.TextView;

import cn.ab.xz.util.ZChatGlobals;

import com.jalvorix.zchat.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class CustomToast2 extends Handler {

    private static final float RATE = 0.05f;
    private static final int DELAY = 50;
    private final int duration = 1500;
    /**
     * Static, so one fade sequence runs at a time across all instances. A show during a running
     * fade extends that fade instead of posting a second chain of messages.
     */
    private static AtomicBoolean idle = new AtomicBoolean(true);
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private final int num = 20;
    private final int fadeIntervalMillis = 1000;
    private final int fadeMessageWhat = 2;
    private final int what = 100;
    private int mGravity;
    /**
     * Shared by every instance and reset to null in dismiss, so the next constructor inflates and
     * adds a fresh view.
     */
    private static View mView;
    private static float alpha = 1.0f;
    private Context context;

    @SuppressWarnings("deprecation")
    public CustomToast2(Context context) {
        this.context = context;
        mGravity = Gravity.CENTER;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // The window uses a toast type and is neither touchable nor focusable, so touches pass
        // through to the screen below.
        if (mView == null) {
            mView = View.inflate(ZChatGlobals.context, R.layout.zchat_toast, null);
            if(mView.getParent() != null){
                ViewGroup viewGroup = (ViewGroup)mView.getParent();
                viewGroup.removeView(mView);
            }
            mView.setBackgroundColor(Color.TRANSPARENT);
            WindowManager window = (WindowManager) ZChatGlobals.context.getSystemService(Context.WINDOW_SERVICE);
            window.addView(mView, layoutParams);
        }
    }

    private void dismiss() {
        try {
            if (mView != null) {
                WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                window.removeView(mView);
                mView = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resets the text to fully opaque. If no fade is running, it posts the first fade message
     * after 1500 ms. Messages go to this Handler, whose looper is the one current on the thread
     * that constructed it.
     */
    private void startFade() {
        if (mView != null) {
            mView.setBackgroundColor(Color.TRANSPARENT);
            mView.findViewById(R.id.toast_login_text).clearAnimation();
            mView.findViewById(R.id.toast_login_text).setAlpha(1.0f);
            alpha = 1.0f;
            if(idle.get()) {
                idle.set(false);
                this.sendEmptyMessageDelayed(fadeMessageWhat, duration);
            }else {
                // Adds to the reset alpha while a fade chain is running: 1.0 plus 1.5 gives 2.5,
                // which is 30 more ticks of 0.05 (about 1.5 s) before the running chain reaches
                // zero.
                alpha += 1.5f;
            }
        }
    }

    public void setWidthMode(ToastWidthMode mode){
        layoutParams.width = mode.valueOf();
        startFade();
    }

    /**
     * mView must be non-null, so call this after constructing and before a fade has dismissed the
     * view.
     */
    public CustomToast2 setMessage(String message) {
        TextView textView = (TextView)mView.findViewById(R.id.toast_login_text);
        textView.setText(message);
        return this;
    }

    public CustomToast2 setMessage(int id){
        TextView textView  = (TextView)mView.findViewById(R.id.toast_login_text);
        textView.setText(id);
        return this;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        alpha -= RATE;
        if (alpha <= 0.0) {
            idle.set(true);
            dismiss();
        } else {
            mView.findViewById(R.id.toast_login_text).setAlpha(alpha);
            this.sendEmptyMessageDelayed(fadeMessageWhat, DELAY);
        }
    }

    public void show() {
       setWidthMode(ToastWidthMode.WRAP_CONTENT);
    }

    public static enum ToastWidthMode{
        MATCH_PARENT(LayoutParams.MATCH_PARENT),
        WRAP_CONTENT(LayoutParams.WRAP_CONTENT);
        private int id;
        private ToastWidthMode(int id){
            this.id=id;
        }

        public int valueOf(){
            return this.id;
        }
    }

}
