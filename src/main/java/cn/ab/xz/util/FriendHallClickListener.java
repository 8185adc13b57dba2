/*
 * Maps taps on the friend hall's popup menu to actions. Position 0 opens the add-friend screen, 1
 * makes the hall fragment show someone and logs it, and 2 opens the ranking screen and logs it.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.view.View;

import com.jalvorix.zchat.presenter.activity.AddFriendActivity;
import com.jalvorix.zchat.presenter.activity.ZChatFriendHallActivity;
import com.jalvorix.zchat.presenter.activity.ZChatRankingActivity;

public class FriendHallClickListener implements AddPopupMenu.MenuItemListener {

    final ZChatFriendHallActivity activity;


    public FriendHallClickListener(ZChatFriendHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, View v) {
        // A position other than 0, 1 or 2 matches no case, so the tap is ignored and nothing is
        // logged.
        switch (position) {
            case 0:
                // Adding a friend is the only branch that sends no log event.
                Intent addIntent = new Intent(activity, AddFriendActivity.class);
                activity.startActivity(addIntent);
                break;
            case 1:
                ZChatFriendHallActivity.getHallFragment(activity).showSomeOne();
                BasicLogReporter.logBasicInfo("ZChatSomeOne", null);
                break;

            case 2:
                Intent rankingIntent = new Intent(activity, ZChatRankingActivity.class);
                activity.startActivity(rankingIntent);
                BasicLogReporter.logBasicInfo("ZCahtRankingList", null);
                break;
        }


    }
}
