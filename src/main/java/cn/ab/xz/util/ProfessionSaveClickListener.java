/*
 * Reads and trims the edit text, compares it with the friend's current profession, and submits a
 * copy of the friend with any new value of at most 10 characters.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ZChatInfoEditActivity;

/**
 * Saves the trimmed profession when it differs from the current one.
 */
public class ProfessionSaveClickListener implements View.OnClickListener {

    final ZChatInfoEditActivity activity;

    public ProfessionSaveClickListener(ZChatInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String profession = ZChatInfoEditActivity.getEditText(activity).getText().toString().trim();
        // A null current profession never equals the text, so even empty text is then submitted.
        if (!profession.equals(ZChatInfoEditActivity.getFriend(activity).getProfession())) {
            // Length counts chars: 11 chars raise the alert and nothing is sent.
            if (profession.length() > 10) {
                DialogUtil.alert(ZChatGlobals.context, "不能超过10个字符");
                return;
            }
            ZChatFriend friend = ZChatInfoEditActivity.getFriendCopy(activity);
            friend.setProfession(profession);
            ZChatInfoEditActivity.submitFriendOf(activity, friend);
        }
    }
}
