/*
 * Group-click handler for the friend-circle list. It returns true, which consumes every group
 * click, so ExpandableListView never collapses or expands a group.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.ExpandableListView;

class NoGroupClickListener implements ExpandableListView.OnGroupClickListener {
  final FriendCircleFragment fragment;

  NoGroupClickListener(FriendCircleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
    return true;
  }
}
