/*
 * Times one named page and sends a page-view record with its duration. beginPage stamps the start
 * time. endPage, given the same name, logs begin, end and duration with user id, token and
 * channel. It then clears the start, so another endPage is ignored until beginPage runs again.
 */
package cn.ab.xz.util;

import com.jalvorix.BehaviorStatistic.LogLevel;
import com.jalvorix.BehaviorStatistic.LantavoLogContext;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.Date;
import java.util.LinkedHashMap;

public class PageViewTracker {
    private Date pageBeginTime;
    private String pageName;
    private String USER_ID;
    private String TOKEN;

    public PageViewTracker(String uid, String token, String pageName) {
        this.USER_ID = uid;
        this.TOKEN = token;
        this.pageName = pageName;
    }

    /**
     * 结束某个页面的日志记录
     * @param pageName 页面名称
     */
    public void endPage(String pageName) {
        // Ignored when beginPage has not run or when the name differs, e.g. endPage("b") on a
        // tracker built for "a".
        if (this.pageBeginTime == null || this.pageName == null || !this.pageName.equals(pageName)) {
            return;
        }
        Date endTime = new Date();
        LinkedHashMap logProperty = new LinkedHashMap();
        logProperty.put("userId", UserSecretInfoUtil.getUserId());
        logProperty.put("token", UserSecretInfoUtil.readAccessToken().getToken());
        logProperty.put("beginShowDateTime", this.pageBeginTime);
        logProperty.put("endShowDateTime", endTime);
        // Milliseconds as a string; e.g. a begin at 1000 ms and an end at 4500 ms give "3500".
        logProperty.put("duration", endTime.getTime() - this.pageBeginTime.getTime() + "");

        //一些通用的字段，自动添加到exception和pageview日志中
        logProperty.put("ChannelId", Misc.getChannelValue());

        LantavoLogContext.getPageViewLogger().log(LogLevel.INFO, "", pageName, logProperty);
        LogUtil.error("pageview","pageView:"+pageName+":Duration=="+logProperty.get("duration"));
        this.pageBeginTime = null;
    }

    /**
     * 开始某个页面的记录
     */
    public void beginPage() {
        // A tracker built with a null name never starts, so endPage on it always returns early.
        if (this.pageName != null) {
            pageBeginTime = new Date();
        }
    }
}
