/*
 * When an item action fires, records the bottom edge of the item's view, in window coordinates,
 * into the fragment's scrollOffset and logs it.
 */
package cn.ab.xz.util;

import android.view.View;

class FriendCircleItemPositionListener extends
        FriendCircleAdapter.ActionListener {

    final FriendCircleCallback parent;

    FriendCircleItemPositionListener(
            FriendCircleCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemAction(int groupPosition,
            View itemView) {
        int[] location = new int[2];
        itemView.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
        // Example: a view at window y 300 with height 120 stores 420.
        int y = location[1] + itemView.getHeight();
        parent.fragment.scrollOffset = y;

        LogUtil
                .debug("ZChatFriendCircleFragmentTag", "Y====" + y);
    }
}
