/*
 * Reads and trims the edit text and, if it differs from the friend's nickname, checks that it is
 * non-empty and at most 10 characters before submitting a copy of the friend with the new
 * nickname.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ZChatInfoEditActivity;

/**
 * Saves the trimmed name as the nickname when it differs from the current one.
 */
public class RealNameSaveClickListener implements View.OnClickListener {

    final ZChatInfoEditActivity activity;

    public RealNameSaveClickListener(ZChatInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String nickname = ZChatInfoEditActivity.getEditText(activity).getText().toString().trim();
        // The change test runs first, so an unchanged nickname is never validated; "   " trims to
        // "" and, when the current nickname is non-empty, hits the empty alert.
        if (!nickname.equals(ZChatInfoEditActivity.getFriend(activity).getNickname())) {
            if (nickname.length() == 0) {
                DialogUtil.alert(ZChatGlobals.context, "姓名不能为空");
                return;
            }
            if (nickname.length() > 10) {
                DialogUtil.alert(ZChatGlobals.context, "不能超过10个字符");
                return;
            }
            ZChatFriend friend = ZChatInfoEditActivity.getFriendCopy(activity);
            friend.setNickname(nickname);
            ZChatInfoEditActivity.submitFriendOf(activity, friend);
        }
    }
}
