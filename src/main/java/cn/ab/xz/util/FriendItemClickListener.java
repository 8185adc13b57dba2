/*
 * Item-click handler for the friend list. It reads the friend at the clicked position from the
 * fragment's adapter and opens that friend's homepage.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.zchat.entity.ZChatFriend;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
  final FriendListFragment fragment;

  FriendItemClickListener(FriendListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    ZChatFriend friend = (ZChatFriend) fragment.adapter.getItemAt(position);
    fragment.openFriendHomepage(friend);
  }
}
