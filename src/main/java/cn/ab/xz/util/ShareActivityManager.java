/*
 * Entry point for the share feature. It builds local fallback share texts for each channel code
 * and sends authenticated requests for activities, the latest activity id, user activities and
 * share texts. Each request is paired with a callback class that reports back through the listener
 * interfaces declared at the bottom of the class. Activities and user activities follow a
 * cache-then-network pattern, so a listener can be called twice: once with the cached copy and
 * once with the fresh one. Share texts come back through ShareTextCallback into the
 * configure/SHARE_TEXT setting, which loadShareTexts and getShareUrl read.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.ActivitiesEntityInfo;
import com.jalvorix.mobao.android305.entity.ActivityIdInfo;
import com.jalvorix.mobao.android305.entity.ShareTextEntity;
import com.jalvorix.mobao.android305.entity.ShareTextEntityInfo;
import com.jalvorix.mobao.android305.entity.UserActivitiesEntityInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;

import java.util.Hashtable;
import java.util.List;

public class ShareActivityManager {

    /**
     * Encoded from the user activities URL plus a fixed suffix. It does not depend on the user or
     * the invitation code, so one cached copy serves every fetchUserActivities call.
     * UserActivitiesCallback writes to it directly.
     */
    static String userActivitiesCacheKey = StringCodec2
            .encode(ApiUrls.Endpoints.getUserActivitiesUrl() + "UserActivities");

    /**
     * Builds a fallback entry from string resources. The id is negative and depends on the code
     * (CODE_0 gives -1, CODE_1 gives -2), and the group id is always -1. A code that matches none
     * of the listed constants takes the final branch, which uses qq_zone_text and id -6.
     */
    public static ShareTextEntity getShareTextEntity(Integer type) {

        int id;
        String text;

        if (type == ShareConstants.CODE_1) { //朋友圈
            text = BaseApplication.getContext().getString(R.string.wx_friend_share_circle_text);
            id = -2;
        } else if (type == ShareConstants.CODE_0) { //微信好友
            text = BaseApplication.getContext().getString(R.string.wx_friend_share_text);
            id = -1;
        } else if (type == ShareConstants.CODE_2) { //微博
            text = BaseApplication.getContext().getString(R.string.weibo_share_text);
            id = -3;
        } else if (type == ShareConstants.CODE_3) { //复制链接
            text = BaseApplication.getContext().getString(R.string.copy_url_content);
            id = -4;
        } else if (type == ShareConstants.CODE_5) { //qq分享
            text = BaseApplication.getContext().getString(R.string.qq_share_text);
            id = -5;
        } else if (type == ShareConstants.CODE_7) { //短信
            text = BaseApplication.getContext().getString(R.string.sms_share_text);
            id = -7;
        } else { //qq空间
            text = BaseApplication.getContext().getString(R.string.qq_zone_text);
            id = -6;
        }
        ShareTextEntity shareTextEntity = new ShareTextEntity();
        shareTextEntity.setText(text);
        shareTextEntity.setType(type);
        shareTextEntity.setId(id);
        shareTextEntity.setGroupId(-1);
        return shareTextEntity;
    }

    public static void fetchActivities(Context context, int tabId, ActivitiesListener listener) {

        // The tab id is part of the key, so each tab has its own cached copy;
        // ActivitiesResponseCallback writes back under this same key.
        String activitiesCacheKey = StringCodec2
                .encode(ApiUrls.Endpoints.getActivitiesUrl() + "tabid=" + tabId);
        try {
            // The cached copy is delivered synchronously, before the request is sent. A read or
            // parse that throws is printed and skipped, and a null parse result delivers nothing.
            ActivitiesEntityInfo cachedActivities = JsonUtil
                    .fromJson(FileCacheUtil.readFromCacheFolder(activitiesCacheKey, context),
                            ActivitiesEntityInfo.class);
            if (cachedActivities != null) {
                listener.onActivitiesLoaded(cachedActivities);
            }
        } catch (
                Exception e)

        {
            e.printStackTrace();
        }
        ResultCallback2 callback = new ActivitiesResponseCallback(activitiesCacheKey, context, listener);
        InputBean input = new InputBean();
        input.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        input.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        // The tab id is sent here and is also part of the cache key, so the two must stay in step.
        input.putQueryParam("tabid", tabId);
        HttpClient.request(ApiUrls.Endpoints.getActivitiesUrl(), input, ActivitiesEntityInfo.class, callback);

    }

    /**
     * Writes to the same slot that fetchUserActivities reads and UserActivitiesCallback
     * overwrites; any failure is only printed.
     */
    public static void cacheUserActivities(Context context, UserActivitiesEntityInfo info) {

        try {
            FileCacheUtil.writeToCacheFolder(userActivitiesCacheKey,
                    JsonUtil.toJson(info), context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No cache is involved: the listener hears only from the network, through ActivityIdCallback.
     */
    public static void fetchActivityId(ActivityIdListener listener) {
        ResultCallback2 callback = new ActivityIdCallback(listener);
        InputBean input = new InputBean();
        input.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        input.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        HttpClient.request(ApiUrls.Endpoints.getLatestActivityUrl(), input, ActivityIdInfo.class, callback);
    }

    /**
     * Unlike the other fetches, the token comes from the caller rather than from storage.
     * showCache only decides whether the cached copy is delivered first; the request is sent
     * either way.
     */
    public static void fetchUserActivities(boolean showCache, Context context, String token, String
            invitationCode, int userJoin, UserActivitiesListener listener) {

        if (showCache) {
            try {
                UserActivitiesEntityInfo cachedUserActivities = JsonUtil
                        .fromJson(FileCacheUtil.readFromCacheFolder(userActivitiesCacheKey, context),
                                UserActivitiesEntityInfo.class);
                if (cachedUserActivities != null) {
                    listener.onUserActivitiesLoaded(cachedUserActivities);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ResultCallback2 callback = new UserActivitiesCallback(context, listener);

        InputBean input = new InputBean();
        input.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        input.addHeader("Token", token);
        input.putQueryParam("invitationCode", invitationCode);
        input.putQueryParam("userJoin", userJoin);
        HttpClient.request(ApiUrls.Endpoints.getUserActivitiesUrl(), input, UserActivitiesEntityInfo.class, callback);
    }

    /**
     * Tops up a table already filled from server data. Each of the seven channel codes that has no
     * entry gets a fallback from getShareTextEntity, and existing entries are left alone. Example:
     * if the server sent only CODE_0 and CODE_2, the other five codes get fallbacks.
     */
    private static void fillMissingShareTexts(Hashtable texts) {

        Integer[] channelCodes = new Integer[]{ShareConstants.CODE_1, ShareConstants.CODE_0,
                ShareConstants.CODE_2, ShareConstants.CODE_3, ShareConstants.CODE_5,
                ShareConstants.CODE_6, ShareConstants.CODE_7};

        for (Integer code : channelCodes) {
            if (texts.get(code) == null) {
                texts.put(code, getShareTextEntity(code));
            }
        }
    }

    /**
     * Puts a fallback for each of the seven channel codes and overwrites any entries already
     * there.
     */
    public static void fillDefaultShareTexts(Hashtable shareTextHashtable) {


        shareTextHashtable
                .put(ShareConstants.CODE_1, getShareTextEntity(ShareConstants.CODE_1));
        shareTextHashtable
                .put(ShareConstants.CODE_0, getShareTextEntity(ShareConstants.CODE_0));
        shareTextHashtable
                .put(ShareConstants.CODE_2, getShareTextEntity(ShareConstants.CODE_2));
        shareTextHashtable
                .put(ShareConstants.CODE_3, getShareTextEntity(ShareConstants.CODE_3));
        shareTextHashtable
                .put(ShareConstants.CODE_5, getShareTextEntity(ShareConstants.CODE_5));
        shareTextHashtable
                .put(ShareConstants.CODE_6, getShareTextEntity(ShareConstants.CODE_6));
        shareTextHashtable
                .put(ShareConstants.CODE_7, getShareTextEntity(ShareConstants.CODE_7));
    }

    /**
     * The fixed default is used when the URL field is null or empty. It is also used when any
     * exception occurs, for example when the stored JSON is empty or cannot be parsed, or when the
     * parse result is null.
     */
    public static String getShareUrl() {

        String defaultValue = "http://share.example/landing.html";
        String shareUrl;
        try {
            String shareTextEntityStr = AppConfigUtil
                    .getString(BaseApplication.getContext(), "configure", "SHARE_TEXT", "");
            ShareTextEntityInfo shareTextEntityInfo = JsonUtil
                    .fromJson(shareTextEntityStr, ShareTextEntityInfo.class);
            shareUrl = shareTextEntityInfo.getShareUrl();
            if (shareUrl == null || shareUrl.isEmpty()) {
                shareUrl = defaultValue;
            }
        } catch (Exception e) {
            shareUrl = defaultValue;
            e.printStackTrace();
        }
        LogUtil.debug("ActivityModelTag", "shareUrl==" + shareUrl);
        return shareUrl;
    }

    /**
     * Returns nothing to the caller; ShareTextCallback stores the response, and later calls to
     * loadShareTexts and getShareUrl pick it up.
     */
    public static void fetchShareTexts() {

        ResultCallback2 callback = new ShareTextCallback();
        InputBean input = new InputBean();
        input.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        input.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        HttpClient
                .request(ApiUrls.Endpoints.getSharingTextRandomUrl(), input, ShareTextEntityInfo.class, callback);
    }

    /**
     * Entities are keyed by their type, so a later entity with the same type replaces an earlier
     * one. An empty result list, or any exception, gives the seven defaults. Otherwise any of the
     * seven codes still missing are filled in.
     */
    public static Hashtable<Integer, ShareTextEntity> loadShareTexts() {

        Hashtable<Integer, ShareTextEntity> shareTextHashtable = new Hashtable<Integer, ShareTextEntity>();

        String shareTextEntityStr = AppConfigUtil
                .getString(BaseApplication.getContext(), "configure", "SHARE_TEXT", "");
        try {
            ShareTextEntityInfo shareTextEntityInfo = JsonUtil
                    .fromJson(shareTextEntityStr, ShareTextEntityInfo.class);
            List<ShareTextEntity> shareTexts = shareTextEntityInfo.getResults();
            if (shareTexts == null || shareTexts.isEmpty()) {
                fillDefaultShareTexts(shareTextHashtable);
            } else {
                for (ShareTextEntity shareTextEntity : shareTexts) {
                    shareTextHashtable.put(shareTextEntity.getType(), shareTextEntity);
                }

                fillMissingShareTexts(shareTextHashtable);
            }

        } catch (Exception e) {
            fillDefaultShareTexts(shareTextHashtable);
            e.printStackTrace();
        }
        return shareTextHashtable;
    }

    public interface ActivityIdListener {

        void onFailure();

        void onActivityIdLoaded(ActivityIdInfo result);
    }

    /**
     * onActivitiesLoaded may fire twice for one fetch: once from the cache and once from the
     * network.
     */
    public interface ActivitiesListener {

        void onFailure();

        void onActivitiesLoaded(ActivitiesEntityInfo activitiesEntityInfo);
    }

    /**
     * Unlike the other two listeners, failures here carry the exception.
     */
    public interface UserActivitiesListener {

        void onError(Exception e);

        void onUserActivitiesLoaded(UserActivitiesEntityInfo info);
    }
}
