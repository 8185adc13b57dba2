/*
 * Adds the channel id and user id to the caller's map, replacing any earlier values under those
 * keys. It then sends the event through StatsAgent with the application context, so the map passed
 * in must accept puts.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.Map;

public class StatisticsHelper {

    /**
     * 记录统计事件，附带渠道和用户 id
     *
     * @param event  事件名称
     * @param values 日志参数
     */
    public static void logEvent(String event, Map values) {

        values.put("ChannelId", Misc.getChannelValue());
        values.put("userId", UserSecretInfoUtil.getUserId());
        StatsAgent.onEvent(BaseApplication.getContext(), event, values);
    }
}
