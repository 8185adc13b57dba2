package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatPostReply;
import com.jalvorix.zchat.entity.ZChatPostReplyInfo;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleComment;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;
import com.jalvorix.zchat.presenter.activity.ZChatFriendCircleItemActivity;

import java.util.ArrayList;

/**
 * Fills the circle item that was opened from a bare photo with the post's details (counts, like
 * flag, author and comments) and redraws it.
 */
public class DetailCallback implements SuccessCallback<ZChatPostReplyInfo> {
    final ZChatFriendCircleItemActivity activity;
    final ZChatBaseActivity baseActivity;

    public DetailCallback(ZChatFriendCircleItemActivity activity, ZChatBaseActivity baseActivity) {
        this.activity = activity;
        this.baseActivity = baseActivity;
    }

    @Override
    public void onSuccess(ZChatPostReplyInfo info) {
        baseActivity.showProgress(false);
        ZChatPostReply reply = info == null ? null : info.getPostReply();
        ZChatFriendCircle circle = ZChatFriendCircleItemActivity.getFriendCircle(activity);
        if (reply == null || circle == null) {
            return;
        }
        circle.setPhotodescription(reply.getPhotodescription());
        circle.setFlowercount(reply.getFlowercount());
        circle.setZancount(reply.getZancount());
        circle.setIszan(reply.isIszan());
        circle.setNickname(reply.getNickname());
        circle.setHeadimageurl(reply.getHeadimageurl());
        circle.setComments(reply.getComments() != null ? reply.getComments()
                : new ArrayList<ZChatFriendCircleComment>());
        if (ZChatFriendCircleItemActivity.getAdapter(activity) != null) {
            ZChatFriendCircleItemActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(ResponseException e) {
        baseActivity.showProgress(false);
        DialogUtil.alert(ZChatGlobals.context, e.getDesc());
    }

    @Override
    public void onStart() {
        baseActivity.showProgress(false);
    }
}
