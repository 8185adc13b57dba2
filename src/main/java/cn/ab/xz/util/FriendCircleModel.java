/*
 * Static helpers for the friend-circle feature. They cover per-user counters and flags in app
 * config, file caches for the first page and the newest replies, and network calls for likes,
 * comments, flowers, newest replies and page loads. Each request builds its params with
 * ParamBuilder and sends them through HttpClient. It passes a feature callback that updates shared
 * state or posts events before handing the reply to the caller's SuccessCallback. Cache file names
 * join the endpoint URL, a marker and the user id, then pass through StringCodec2.encode, so
 * writers and readers must build the same string. Every method reads ZChatGlobals.context, so it
 * must be set before any call.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleInfo;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleSendCommentInfo;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleSendFlowerInfo;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleZanInfo;
import com.jalvorix.zchat.entity.friendcircle.ZChatNewestReplyInfo;

import java.io.File;

public class FriendCircleModel {

    /**
     * Stored per user under NEWS_COUNT plus the user id, and 0 when nothing was saved.
     * NewestReplyCallback2 adds its new replies to this value.
     */
    public static int getFriendCircleNewsCount() {
        int count = AppConfigUtil.getInt(ZChatGlobals.context,
                "FIREND_CIRCLE_CONFIG_NAME",
                "NEWS_COUNT" + UserSession.getUserId(ZChatGlobals.context), 0);
        LogUtil.debug("ZChatFriendCircleModelTag",
                "getFriendCircleLastestNewsCount===" + count);
        return count;
    }

    /**
     * Overwrites the stored count, so callers pass a running total, not a delta.
     */
    public static void saveFriendCircleNewsCount(int count) {
        LogUtil.debug("ZChatFriendCircleModelTag", "COUNT==" + count);
        AppConfigUtil.putInt(ZChatGlobals.context,
                "FIREND_CIRCLE_CONFIG_NAME",
                "NEWS_COUNT" + UserSession.getUserId(ZChatGlobals.context), count);
    }

    /**
     * Writes the info as JSON under the same key that getFriendCircleInfo reads for page 1, so a
     * later cached load shows this data. Write errors are printed and ignored.
     */
    public static void cacheFriendCircleInfo(ZChatFriendCircleInfo friendCircleInfo) {
        String cacheKey = ApiUrls.Endpoints.getFriendCircleUrl() + "indexPage=1"
                + UserSession.getUserId(ZChatGlobals.context);
        cacheKey = StringCodec2.encode(cacheKey);
        try {
            FileCacheUtil
                    .writeToCacheFolder(cacheKey, JsonUtil.toJson(friendCircleInfo), ZChatGlobals.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception while reading or parsing yields null, as does a null parse result, so callers
     * must null-check the return value.
     */
    public static ZChatNewestReplyInfo loadNewestReplyCache() {
        String cacheKey = ApiUrls.Endpoints.getFetchNewMsgUrl() + "userId=="
                + UserSession.getUserId(ZChatGlobals.context);
        cacheKey = StringCodec2.encode(cacheKey);
        ZChatNewestReplyInfo info = null;
        try {
            info = JsonUtil.fromJson(
                    FileCacheUtil.readFromCacheFolder(cacheKey, ZChatGlobals.context),
                    ZChatNewestReplyInfo.class);

        } catch (Exception e) {
            e.printStackTrace();
            info = null;
        }
        return info;
    }

    /**
     * Uses the same key as loadNewestReplyCache and clearFriendCircleCache. NewestReplyCallback2
     * calls it with the merged list, replacing the previous file.
     */
    public static void cacheNewestReply(ZChatNewestReplyInfo newestReplyInfo) {
        String cacheKey = ApiUrls.Endpoints.getFetchNewMsgUrl() + "userId=="
                + UserSession.getUserId(ZChatGlobals.context);
        cacheKey = StringCodec2.encode(cacheKey);
        try {
            FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(newestReplyInfo),
                    ZChatGlobals.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to true, so a user who has never confirmed the prompt sees the dialog before a
     * flower is sent.
     */
    public static boolean isGiveGiftEnabled() {
        return AppConfigUtil.getBoolean(ZChatGlobals.context,
                "FIREND_CIRCLE_CONFIG_NAME",
                KeyUtil.getKey("IS_GIVE_GIFT"), true);
    }

    /**
     * FlowerDialogConfirmListener stores the inverse of the dialog checkbox here.
     */
    public static void setGiveGiftEnabled(boolean checked) {
        AppConfigUtil.putBoolean(ZChatGlobals.context,
                "FIREND_CIRCLE_CONFIG_NAME",
                KeyUtil.getKey("IS_GIVE_GIFT"), checked);
    }

    /**
     * Removes the file stored under the newest-reply key, the same key used by
     * loadNewestReplyCache and cacheNewestReply.
     */
    public static void clearFriendCircleCache() {
        String cacheKey = ApiUrls.Endpoints.getFetchNewMsgUrl() + "userId=="
                + UserSession.getUserId(ZChatGlobals.context);
        cacheKey = StringCodec2.encode(cacheKey);
        try {
            File file = new File(FileCacheUtil.getSubDir(FileCacheUtil.cacheFolder,
                    ZChatGlobals.context), cacheKey);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
            // If building or deleting the file throws, the same key is written with empty content
            // instead.
            FileCacheUtil.writeToCacheFolder(cacheKey, "", ZChatGlobals.context);
        }
    }

    /**
     * Posts a like or unlike for one news item. ZanCallback forwards the reply and then posts a
     * LikeEvent whose liked flag is derived from operType.
     */
    public static void sendZan(int guestType, int operType,
                               String authorId, String uploaderId, String newsId,
                               SuccessCallback<ZChatFriendCircleZanInfo> uiCallback) {
        String url = ApiUrls.Endpoints.getLikeOperUrl();
        ParamBuilder builder = new ParamBuilder(ZChatGlobals.context);
        builder.addParam("fromuserid", authorId);
        builder.addParam("guestUserid", uploaderId);
        builder.addParam("newsid", newsId);
        // The sender nickname comes from the nickname FriendApi stored for the current user, which
        // FriendCircleInfoCallback saves on each page load.
        builder.addParam("nickname", FriendApi.getNickName(UserSession.getUserId(ZChatGlobals.context)));
        builder.addParam("operType", operType);
        builder.addParam("guestType", guestType);
        ZanCallback callback = new ZanCallback(uiCallback, newsId, operType);
        HttpClient.request(url, builder.getBean(), ZChatFriendCircleZanInfo.class, callback);
    }

    /**
     * Posts a comment; photoid carries the news id and uploadtime carries the item's creation
     * time. SendCommentCallback only forwards the reply.
     */
    public static void sendComment(final String toNickName, final String authorId,
                                   String uploaderId, String newsId, String createTime, String content,
                                   SuccessCallback<ZChatFriendCircleSendCommentInfo> uiCallback) {
        String url = ApiUrls.Endpoints.getSubmitCommentUrl();
        ParamBuilder builder = new ParamBuilder(ZChatGlobals.context);
        builder.addParam("fromuserid", authorId);
        builder.addParam("guestUserid", uploaderId);
        builder.addParam("photoid", newsId);
        builder.addParam("uploadtime", createTime);
        builder.addParam("content", content);
        builder.addParam("visitornickname", FriendApi.getNickName(UserSession.getUserId(ZChatGlobals.context)));
        builder.addParam("guestnickname", toNickName);
        LogUtil.debug("ZChatFriendCircleModelTag", "fromuserid==" + authorId + "::touserid==" + uploaderId + "::fromNickname==" + FriendApi.getNickName(UserSession.getUserId(ZChatGlobals.context)) + "::tonickname==" + toNickName);
        SendCommentCallback callback = new SendCommentCallback(uiCallback);
        HttpClient.request(url, builder.getBean(), ZChatFriendCircleSendCommentInfo.class, callback);
    }

    /**
     * Sends a flower either at once or after a confirm dialog, depending on isGiveGiftEnabled. The
     * params and callback are built first, so both paths send the same request.
     */
    public static void sendFlower(FragmentActivity activity,
                                  int guestType, String authorId, String uploaderId, String newsId,
                                  SuccessCallback<ZChatFriendCircleSendFlowerInfo> uiCallback) {
        String url = ApiUrls.Endpoints.getSendFlowerUrl();
        ParamBuilder builder = new ParamBuilder(ZChatGlobals.context);
        builder.addParam("fromuserid", authorId);
        builder.addParam("guestUserid", uploaderId);
        builder.addParam("newsid", newsId);
        builder.addParam("guestType", guestType);
        builder.addParam("nickname",
                FriendApi.getNickName(UserSession.getUserId(ZChatGlobals.context)));

        SendFlowerCallback callback = new SendFlowerCallback(uiCallback, newsId);
        // With the prompt disabled, the request is posted right away without a dialog.
        if (!FriendCircleModel.isGiveGiftEnabled()) {
            HttpClient.request(url, builder.getBean(), ZChatFriendCircleSendFlowerInfo.class,
                    callback);
        } else {
            // From here the dialog listeners take over: confirm posts the request and cancel
            // reports failure to uiCallback. This method returns before the user answers.
            PromptDialogFragment dialog = PromptDialogFragment.newInstance(activity);
            // The checkbox starts checked, so confirming without touching it turns the prompt off
            // for later sends. The content text tells the user that a flower costs 2 coins.
            dialog.setCancelText(ZChatGlobals.context.getString(R.string.zchat_cancel))
                    .setCheckboxLayoutVisibility(View.VISIBLE)
                    .setConfirmText(ZChatGlobals.context.getString(R.string.zchat_confirm))
                    .setCheckboxChecked(true)
                    .setConfirmListener(new FlowerDialogConfirmListener(dialog, url, builder, callback))
                    .setCancelListener(new FlowerDialogCancelListener(dialog, uiCallback))
                    .setTitle(activity.getString(R.string.zchat_send_flower_hint_title))
                    .showContentViews().setContent("送花给他人会扣2个金币");
            dialog.setInputText("");
            // If the fragment is already attached, its dialog is only re-shown when hidden;
            // otherwise the fragment is added under the tag sendFlowerHint.
            if (dialog.isAdded()) {
                if (!dialog.getDialog().isShowing())
                    dialog.getDialog().show();
            } else {
                dialog.show(activity.getSupportFragmentManager(), "sendFlowerHint");
            }

        }
    }

    /**
     * Asks for replies newer than timeStr. NewestReplyCallback2 counts them and updates the red
     * dot, the stored count and the cache before the caller sees the reply.
     */
    public static void getNewestReply(int guestType, String timeStr,
                                      SuccessCallback<ZChatNewestReplyInfo> uiCallback) {
        String url = ApiUrls.Endpoints.getFetchNewMsgUrl();
        NewestReplyCallback2 callback = new NewestReplyCallback2(uiCallback);
        ParamBuilder builder = new ParamBuilder(ZChatGlobals.context);
        builder.addParam("lastfetchtime", timeStr).addParam("guestType", guestType);
        HttpClient.request(url, builder.getBean(), ZChatNewestReplyInfo.class, callback);
    }

    /**
     * With useCache and page 1, cached data is delivered to uiCallback synchronously and the
     * network request still runs. So uiCallback can fire twice, cached data first and the fresh
     * reply later. Other pages only use the network.
     */
    public static void getFriendCircleInfo(Context context, boolean useCache, int page,
                                           SuccessCallback<ZChatFriendCircleInfo> uiCallback) {
        String url = ApiUrls.Endpoints.getFriendCircleUrl();
        // Must match the key built in cacheFriendCircleInfo, which also always uses indexPage=1
        // whatever page is requested.
        String cacheKey = url + "indexPage=1" + UserSession.getUserId(ZChatGlobals.context);
        cacheKey = StringCodec2.encode(cacheKey);
        if (useCache && page == 1) {
            ZChatFriendCircleInfo info;
            try {
                info = JsonUtil.fromJson(FileCacheUtil.readFromCacheFolder(cacheKey, context),
                        ZChatFriendCircleInfo.class);
                // A null parse result skips the cached delivery, and exceptions are only printed,
                // so the network call goes ahead in both cases.
                if (info != null)
                    uiCallback.onSuccess(info);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ParamBuilder builder = new ParamBuilder(ZChatGlobals.context);
        builder.addParam("userid", UserSession.getUserId(ZChatGlobals.context));
        // index carries the requested page number, and it is sent whether or not the cache was
        // used.
        builder.addParam("index", page);
        FriendCircleInfoCallback callback = new FriendCircleInfoCallback(uiCallback);
        LogUtil.debug("ZChatFriendCircleModelTag", "getFriendCircleInfo__page==" + page);
        HttpClient.request(url, builder.getBean(), ZChatFriendCircleInfo.class, callback);
    }

}
