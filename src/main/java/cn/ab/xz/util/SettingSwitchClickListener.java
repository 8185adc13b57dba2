package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.view.user.SettingRelativeLayout;

/**
 * A tap on the switch icon flips the row's state, redraws the icon and tells the row's listener.
 */
public class SettingSwitchClickListener implements View.OnClickListener {
    final SettingRelativeLayout layout;

    public SettingSwitchClickListener(SettingRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.isOpen = !layout.isOpen;
        layout.setOpen(layout.isOpen);
        if (SettingRelativeLayout.getOpenListener(layout) != null) {
            SettingRelativeLayout.getOpenListener(layout).onSettingOpenChanged(layout.isOpen);
        }
    }
}
