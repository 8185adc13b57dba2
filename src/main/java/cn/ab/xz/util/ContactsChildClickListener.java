/*
 * Opens the homepage of the contact that was tapped in the expandable contacts list. It looks up
 * the friend by group and child position through the activity's adapter.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.ExpandableListView;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ZChatContactsActivity;

public class ContactsChildClickListener implements ExpandableListView.OnChildClickListener {

    final ZChatContactsActivity activity;

    public ContactsChildClickListener(ZChatContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        ZChatFriend friend = ZChatContactsActivity.getAdapter(activity)
                .getFriend(groupPosition, childPosition);
        activity.openHomepage(friend);
        // Returning true marks the click as handled, so the list does no default child-click
        // handling.
        return true;
    }
}
