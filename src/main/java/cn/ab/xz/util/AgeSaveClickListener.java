package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ZChatInfoEditActivity;

/**
 * Turns the entered age (0 - 150) into a birthday and saves it when it differs from the current
 * one.
 */
public class AgeSaveClickListener implements View.OnClickListener {

    final ZChatInfoEditActivity activity;

    public AgeSaveClickListener(ZChatInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String age = ZChatInfoEditActivity.getEditText(activity).getText().toString().trim();
        // birthdayFromAge needs digits, so an empty or out-of-range age is refused here.
        if (!age.matches("\\d{1,3}") || Integer.parseInt(age) > 150) {
            DialogUtil.alert(ZChatGlobals.context, "请输入0 - 150之间的年龄");
            return;
        }
        String birthday = ZChatInfoEditActivity.birthdayFromAgeOf(activity, age);
        if (!birthday.equals(ZChatInfoEditActivity.getFriend(activity).getBirthday())) {
            ZChatFriend friend = ZChatInfoEditActivity.getFriendCopy(activity);
            friend.setBirthday(birthday);
            ZChatInfoEditActivity.submitFriendOf(activity, friend);
        }
    }
}
