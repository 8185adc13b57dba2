/*
 * Before forwarding the visitors reply, stores the server time as the last visitors time and
 * resets the visitors red-dot status.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.ZChatVisitorsInfo;

import java.util.Date;

final class VisitorsCallback extends DelegatingCallback {

    VisitorsCallback(SuccessCallback callback) {
        super(callback);
    }

    public void handleVisitors(ZChatVisitorsInfo info) {
        Date serverTime = DateUtil.parseDateTime(info.getStatus().getDateTime());
        // When the time cannot be parsed into a Date, the stored last visitors time stays
        // unchanged.
        if (serverTime != null) {
            VisitorsModel.saveLastVisitorsTime(serverTime.getTime());
        }
        // Reset on every reply, whether or not the time was saved.
        VisitorsModel.setVisitorsNotified(false);
        super.onSuccess(info);
    }

    @Override
    public void onSuccess(Object info) {
        handleVisitors((ZChatVisitorsInfo) info);
    }
};
