package cn.ab.xz.util;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ZChatInfoEditActivity;

/**
 * Saves the checked gender, "0" for male and "1" for female, when it differs from the current
 * one. The initial check made while setting up the screen matches the friend and submits nothing.
 */
public class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final ZChatInfoEditActivity activity;
    final RadioButton maleButton;

    public GenderCheckedListener(ZChatInfoEditActivity activity, RadioButton maleButton) {
        this.activity = activity;
        this.maleButton = maleButton;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String sex = checkedId == maleButton.getId() ? ZChatFriend.MALE : ZChatFriend.FEMALE;
        String current = ZChatInfoEditActivity.getFriend(activity).getSex();
        if (!sex.equals("1".equals(current) ? ZChatFriend.FEMALE : ZChatFriend.MALE)) {
            ZChatFriend friend = ZChatInfoEditActivity.getFriendCopy(activity);
            friend.setSex(sex);
            ZChatInfoEditActivity.submitFriendOf(activity, friend);
        }
    }
}
