/*
 * Row holder for face messages that binds the date and avatar through its parent classes; the cast
 * to FaceMessage relies on FaceMessageType.matches having chosen this holder.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.rong.msg.FaceMessage;

import io.rong.imlib.model.Message;

public class FaceMessageViewHolder extends AvatarMessageViewHolder {

    public FaceMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Message message) {
        super.bind(message);
        FaceMessage content = (FaceMessage) message.getContent();
    }
}
