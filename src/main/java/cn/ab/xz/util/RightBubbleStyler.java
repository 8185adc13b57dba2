/*
 * Styles a rich-content row as an outgoing bubble, the reverse of LeftBubbleStyler. It hides the
 * avatar and share views, uses the rectangular container background and pads 13 dp on both sides.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.R;
import com.jalvorix.mobao.android305.utils.Misc;

public class RightBubbleStyler {

    public void applyStyle(RichContentLeftHolder viewHolder) {
        int paddingRight = Misc.dip2px(viewHolder.itemView.getContext(), 13.0F);
        ClickBinder.setVisibility(View.GONE, new View[]{viewHolder.mVAvatar, viewHolder.shareRootView});
        viewHolder.container.setBackgroundResource(R.drawable.zchat_bg_msg_container_rect);
        viewHolder.containerView.setPadding(paddingRight, 0, paddingRight, 0);
    }

}
