package cn.ab.xz.util;

import android.view.MotionEvent;
import android.view.View;

import com.jalvorix.mobao.android305.view.user.SettingRelativeLayout;

/**
 * Keeps a scrolling parent from taking a touch that starts on the switch icon, so the tap reaches
 * the click listener. The touch itself is not consumed.
 */
public class SettingSwitchTouchListener implements View.OnTouchListener {
    final SettingRelativeLayout layout;

    public SettingSwitchTouchListener(SettingRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
