/*
 * Child-click handler for the friend-circle list. It performs no action and returns false, so the
 * click is left unconsumed and the list applies its normal handling.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.ExpandableListView;

class CircleChildClickListener implements ExpandableListView.OnChildClickListener {
  final FriendCircleFragment fragment;

  CircleChildClickListener(FriendCircleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
      int childPosition, long id) {
    return false;
  }
}
