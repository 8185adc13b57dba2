/*
 * Extends the message row with the sender's avatar. bind first fills the date through the parent
 * class. It then resolves the sender through UserInfoEngine and loads that user's head image,
 * falling back to a bundled drawable.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.ImageView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.rong.UserInfoEngine;

import io.rong.imlib.model.Message;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AvatarMessageViewHolder extends MessageViewHolder {

    public final ImageView mVAvatar;

    public AvatarMessageViewHolder(View itemView) {
        super(itemView);
        this.mVAvatar = (ImageView) itemView.findViewById(R.id.zchat_avatar);
    }

    @Override
    public void bind(Message message) {
        super.bind(message);
        // The sender id is normalized with AccountIdentifier.toBaseId before the lookup in
        // UserInfoEngine.
        String userId = AccountIdentifier.toBaseId(message.getSenderUserId());
        ZChatFriend user = UserInfoEngine.INSTANCE.getUserInfo(userId);
        if (user != null && user.getHeadimageurl()!=null) {
            ImageLoader.getInstance().displayImage(
                    user.getHeadimageurl(), mVAvatar);
        } else {
            ImageLoader.getInstance().displayImage("drawable://"+R.drawable.zchat_default_header_icon, mVAvatar);
        }

        // The holder registers itself as the avatar's click listener again on each bind, so a
        // reused row still routes avatar clicks here.
        ClickBinder.setOnClickListener(this, new View[]{mVAvatar});
    }

    @Override
    public void onClick(View v) {
        if (v == this.mVAvatar) {
        }
    }
}
