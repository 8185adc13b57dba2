/*
 * Visitor-related helpers: they store the last visitors time in app config and set the visitors
 * red dot through RefreshFriendHallRedDotHelper. They also request either one user's visit info or
 * the visitors history.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.ZChatVisitInfo;
import com.jalvorix.zchat.entity.ZChatVisitorsInfo;
import com.jalvorix.mobao.android305.manager.interval.RefreshFriendHallRedDotHelper;

public class VisitorsModel {

    static void setVisitorsNotified(boolean notified) {
        RefreshFriendHallRedDotHelper.refreshVisitorsRedDotStatus(notified);
    }

    public static void saveLastVisitorsTime(long time) {
        // VisitorsCallback writes this with the server time from the latest history reply.
        AppConfigUtil.putLong(ZChatGlobals.context, "VISITORS_CONFIG",
                "LAST_VISITORS_TIME_KEY", time);
    }

    public static void getVisitInfo(String guestUserid, SuccessCallback<ZChatVisitInfo> callback) {
        // Plain forwarding, so no shared state is updated for visit info.
        DelegatingCallback delegatingCallback = new DelegatingCallback<>(callback);
        ParamBuilder builder = new ParamBuilder(ZChatGlobals.context);
        builder.addParam("guestUserid", guestUserid);
        HttpClient.request(ApiUrls.Endpoints.getVisitPrintUrl(), builder.getBean(),
                ZChatVisitInfo.class, delegatingCallback);
    }

    public static void getVisitors(SuccessCallback<ZChatVisitorsInfo> callback) {
        // VisitorsCallback updates the stored time and the red dot before the caller gets the
        // reply.
        VisitorsCallback delegatingCallback = new VisitorsCallback(callback);
        ParamBuilder builder = new ParamBuilder(ZChatGlobals.context);
        // Sent through requestWithHeaders, with no params added here.
        HttpClient.requestWithHeaders(ApiUrls.Endpoints.getVisitorsHistoryUrl(),
                builder.getBean(), ZChatVisitorsInfo.class, delegatingCallback);
    }
}
