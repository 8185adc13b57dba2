/*
 * Forwards the two actions of a group card to the activity. Invite/detail opens the group detail,
 * and view-order opens the order detail. Each passes the clicked item through unchanged.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.newmall.shopping.GroupCardItem;
import com.jalvorix.mobao.android305.presenter.activity.user.MyGroupActivity;

public class MyGroupCardCallback implements GroupCardHolder.GroupCardListener {

    final MyGroupActivity activity;

    public MyGroupCardCallback(MyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInviteOrDetail(GroupCardItem item) {
        MyGroupActivity.invokeOpenGroupDetail(activity, item);
    }

    @Override
    public void onViewOrder(GroupCardItem item) {
        MyGroupActivity.invokeOpenOrderDetail(activity, item);
    }
}
