/*
 * Handles the popup menu of the standalone friend hall screen with the same three actions as
 * FriendHallClickListener. Position 0 opens add friend, 1 asks the hall fragment to show someone,
 * and 2 opens the ranking list; 1 and 2 are also logged.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.view.View;

import com.jalvorix.zchat.presenter.activity.AddFriendActivity;
import com.jalvorix.zchat.presenter.activity.ZChatFriendHallOnlyActivity;
import com.jalvorix.zchat.presenter.activity.ZChatRankingActivity;

public class FriendHallOnlyClickListener implements AddPopupMenu.MenuItemListener {

    final ZChatFriendHallOnlyActivity activity;


    public FriendHallOnlyClickListener(ZChatFriendHallOnlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, View v) {
        // Other positions match no case and are ignored.
        switch (position) {
            case 0:
                Intent addIntent = new Intent(activity, AddFriendActivity.class);
                activity.startActivity(addIntent);
                break;
            case 1:
                // The fragment comes from this activity's own static accessor, not the one the
                // other hall screen uses.
                ZChatFriendHallOnlyActivity.getHallFragment(activity).showSomeOne();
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
