/*
 * Fetches the latest service notice over HTTP and keeps per-id read flags in the "NOTICE_CONFIG"
 * preference group. ServiceNoticeCallback checks and sets these flags so that each notice reaches
 * the caller only once.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ServiceHandNoticeInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

/**
 * Function: 客服公告管理器
 */
public class ServiceNoticeManager {

    /**
     * 请求服务端接口获取最新客服通知
     */
    public void fetchNotices(SuccessCallback<ServiceHandNoticeInfo> callback) {
        String url = ApiUrls.Endpoints.getAnnouncementUrl();
        RequestBuilder requestBuilder = new RequestBuilder(BaseApplication.getContext());
        HttpClient.get(url, requestBuilder.getInputBean(), ServiceHandNoticeInfo.class, new ServiceNoticeCallback(this, callback));
    }

    /**
     * 将指定id的公告标记为已读
     *
     * @param id 公告id
     */
    public void markNoticeRead(String id){
        // The key is "NOTICE_ID_KEY" plus the id; for example id "17" gives "NOTICE_ID_KEY17", and
        // a null id gives "NOTICE_ID_KEYnull".
        AppConfigUtil.putBoolean(BaseApplication.getContext(), "NOTICE_CONFIG", "NOTICE_ID_KEY" + id, true);
    }

    /**
     * 判断指定ID的公告是否已读
     * @param id 公告id
     * @return 是否已读
     */
    public boolean isNoticeRead(String id){
        // An id that was never marked defaults to false and counts as unread.
        return AppConfigUtil.getBoolean(BaseApplication.getContext(), "NOTICE_CONFIG", "NOTICE_ID_KEY" + id, false);
    }
}
