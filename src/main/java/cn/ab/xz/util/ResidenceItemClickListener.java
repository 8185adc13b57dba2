/*
 * Reacts to a click in the residence list: the region at that position is compared with the
 * friend's area, a different one is submitted on a copy of the friend, and picking the current
 * area just finishes the screen.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatResidence;
import com.jalvorix.zchat.presenter.activity.ZChatInfoEditActivity;

/**
 * Saves the clicked region as the friend's area when it differs from the current one.
 */
public class ResidenceItemClickListener implements AdapterView.OnItemClickListener {

    final ZChatInfoEditActivity activity;
    final ResidenceListAdapter adapter;

    public ResidenceItemClickListener(ZChatInfoEditActivity activity, ResidenceListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter directly, unlike the reply list, which reads through
        // the list view because of its header row; a header here would shift every pick by one.
        ZChatResidence residence = adapter.getItemAt(position);
        if (!residence.getResidence().equals(ZChatInfoEditActivity.getFriend(activity).getArea())) {
            ZChatFriend friend = ZChatInfoEditActivity.getFriendCopy(activity);
            friend.setArea(residence.getResidence());
            ZChatInfoEditActivity.submitFriendOf(activity, friend);
        } else {
            activity.finish();
        }
    }
}
