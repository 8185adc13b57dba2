/*
 * Saves an edited introduction when its save control is tapped. The trimmed text is submitted on a
 * copy of the friend only if it differs from the current introduction and has at most 40
 * characters.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ZChatInfoEditActivity;

public class InfoEditSaveClickListener implements View.OnClickListener {

    final ZChatInfoEditActivity activity;

    public InfoEditSaveClickListener(ZChatInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String editText = ZChatInfoEditActivity.getEditText(activity).getText().toString()
                .trim();
        if (!(editText.equals(ZChatInfoEditActivity
                .getFriend(activity).getIntroduction()))) {
            // Length counts chars after trimming, so 41 is rejected with an alert and nothing is
            // submitted; unchanged text skips both the check and the submit.
            if (editText.length() > 40) {
                DialogUtil.alert(ZChatGlobals.context, "不能超过40个字符");
                return;
            }
            ZChatFriend friend = ZChatInfoEditActivity.getFriendCopy(activity);
            friend.setIntroduction(editText);
            ZChatInfoEditActivity.submitFriendOf(activity, friend);
        }

    }
}
