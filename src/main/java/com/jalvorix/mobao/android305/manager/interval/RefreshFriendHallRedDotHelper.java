/*
 * Updates entries in the shared red-dot cache held by RedDotModel2: the unread-message count and
 * visibility, the two recent-visitor dots, and the view adapter of the entry matching a view's
 * type. Each method does nothing when the cache, its map or the looked-up entry is null. Only the
 * visitor update persists through saveCache; the message and icon updates change the in-memory
 * entries alone.
 */
package com.jalvorix.mobao.android305.manager.interval;

import cn.ab.xz.util.LogUtil;

import com.jalvorix.mobao.android305.entity.RedDotEntity;
import com.jalvorix.mobao.android305.model.RedDotModel2;
import com.jalvorix.mobao.android305.view.user.RedDotViewAdapter;
import com.jalvorix.zchat.ui.view.ZChatRedDotView;

public class RefreshFriendHallRedDotHelper {
    private static final String TAG = "RefreshFriendHallRedDotHelper";


    public static void refreshMsgRedDotStatus(Integer num) {
        if (null != RedDotModel2.redDotCache && null != RedDotModel2.redDotCache
                .getMap()) {
            RedDotEntity redDotEntity = RedDotModel2.redDotCache.getMap().get(RedDotModel2
                    .ZCHAT_MESSAGE_ROOT_TYPE);
            if (null != redDotEntity) {
                LogUtil.debug(TAG, "更新 未读消息 的红点状态");
                // A count of zero or less only hides the dot and leaves the stored number as it
                // was; a count of 3 stores 3 and shows the dot.
                if (num <= 0) {
                    redDotEntity.setShow(false);
                } else {
                    redDotEntity.setNumber(num);
                    redDotEntity.setShow(true);
                }
            }

        }
    }


    /**
     * 根据传入的状态刷新 最近访客 的红点显示
     */
    public static void refreshVisitorsRedDotStatus(Boolean isHaveReadVisitor) {
        if (null != RedDotModel2.redDotCache && null != RedDotModel2.redDotCache
                .getMap()) {
            LogUtil.debug(TAG, "更新 最近访客 的红点状态");
            // 主页 更多 最近访客
            RedDotEntity redDotEntity = RedDotModel2.redDotCache.getMap().get
                    (RedDotModel2.ZCHAT_VISITOR_TYPE);
            if (null != redDotEntity) {
                // True resets the count to 0 and then shows the dot; false only hides it and keeps
                // the old count.
                if (isHaveReadVisitor) {
                    redDotEntity.setNumber(0);
                }
                redDotEntity.setShow(isHaveReadVisitor);
                // saveCache writes the whole cache, so a call that finds both visitor entries
                // writes the file twice.
                RedDotModel2.saveCache();
            }
            // 抽屉 最近访客
            redDotEntity = RedDotModel2.redDotCache.getMap().get
                    (RedDotModel2.ZCHAT_DRAWER_VISITOR_TYPE);
            if (null != redDotEntity) {
                if (isHaveReadVisitor) {
                    redDotEntity.setNumber(0);
                }
                redDotEntity.setShow(isHaveReadVisitor);
                RedDotModel2.saveCache();
            }
        }
    }

    /***
     * 为缓存中对应类型的红点重新设置显示控件
     */
    public static void setRedDotIcon(ZChatRedDotView v) {
        if (null != RedDotModel2.redDotCache && null != RedDotModel2.redDotCache
                .getMap()) {
            // The view's own type is the map key, so a view whose type has no entry gets no
            // adapter.
            RedDotEntity redDotEntity = RedDotModel2.redDotCache.getMap().get(v
                    .getType());
            if (null != redDotEntity) {
                redDotEntity.setRedDotIcon(new RedDotViewAdapter(v));
            }

        }
    }
}
