/*
 * Styles a rich-content row as an incoming bubble. It shows the avatar and share views, sets the
 * left bubble background and reserves 55 dp of right padding, converted to pixels for the device.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.R;
import com.jalvorix.mobao.android305.utils.Misc;

public class LeftBubbleStyler {

    public void applyStyle(RichContentLeftHolder viewHolder) {
        int paddingRight = Misc.dip2px(viewHolder.itemView.getContext(), 55.0F);
        ClickBinder.setVisibility(View.VISIBLE, new View[]{viewHolder.mVAvatar, viewHolder.shareRootView});
        viewHolder.container.setBackgroundResource(R.drawable.zchat_bg_msg_container_left);
        viewHolder.containerView.setPadding(0, 0, paddingRight, 0);
    }

}
