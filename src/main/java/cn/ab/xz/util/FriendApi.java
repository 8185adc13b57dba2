/*
 * Sends the friend and follow requests and keeps a file cache whose keys are an encoded request
 * URL joined with a user id, page or type. Several methods share keys: fetchUserInfo, getUserInfo,
 * getCachedUserInfo and cacheUserInfo all use the friend-info URL plus the user id, and
 * fetchFollowStatus reads the key that cacheFollowStatus writes. followUser marks a user in
 * pendingFollowUsers before sending, and FollowOperationCacheCallback clears the mark, so a repeat
 * call for the same user is dropped while the first is in flight. The code that handles each reply
 * lives in a separate callback class chosen here.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.bean.Status;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatFollowOperationsInfo;
import com.jalvorix.zchat.entity.ZChatSearchFriends;
import com.jalvorix.zchat.entity.ZChatUserInfo;
import com.jalvorix.zchat.entity.ZChatUserIsFollowedInfo;
import com.jalvorix.zchat.entity.ZchatFriendInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FriendApi {

    /**
     * Null until followUser first runs and creates it. A true value marks a follow request in
     * flight for that user id; false or absent means none is pending.
     */
    static Map<String, Boolean> pendingFollowUsers;
    /**
     * FollowOperationCacheCallback treats only this value as a follow and handles every other
     * opType as an unfollow.
     */
    public static int OP_FOLLOW = 1;
    public static int OP_UNFOLLOW = -1;

    /**
     * These SuccessCallback subinterfaces only fix the result type; FriendInfoCallback and
     * FriendListCallback share ZchatFriendInfo but are distinct types and cannot be swapped.
     */
    public static interface FriendInfoCallback extends SuccessCallback<ZchatFriendInfo> {}

    public static interface UserInfoCallback extends SuccessCallback<ZChatUserInfo> {}

    /**
     * Adds follow-specific outcomes to TokenAwareCallback and maps that interface's onTokenExpired
     * and onStart onto them by default, so an implementer writes only the follow-named methods.
     */
    public static interface FollowOperationCallback extends TokenAwareCallback<ZChatFollowOperationsInfo> {

        void onAlreadyFollowed(ResponseException e);

        void onNotFollowed(ResponseException e);

        /** 40105 refuses a follow the balance can't pay; the follow callback names it so. */
        void onInsufficientBalance();

        /** The session-error call (40001, 40002, 40005), under the follow callback's name. */
        void onFinished();

        @Override
        default void onTokenExpired() {
            onInsufficientBalance();
        }

        @Override
        default void onStart() {
            onFinished();
        }
    }

    public static interface SearchFriendsCallback extends SuccessCallback<ZChatSearchFriends> {}

    public static interface FollowStatusCallback extends SuccessCallback<ZChatUserIsFollowedInfo> {}

    public static interface FriendListCallback extends SuccessCallback<ZchatFriendInfo> {}

    /**
     * 按条件筛选好友列表
     */
    public static void searchFriendList(Context context, String condition, FriendListCallback callback) {
        // No cache is involved, and unlike searchFriends, condition is added without a null check.
        DelegatingCallback delegatingCallback = new DelegatingCallback<ZchatFriendInfo>(callback);
        ParamBuilder bean = new ParamBuilder(context);
        bean.addParam("condition", condition);
        HttpClient.requestWithParams(ApiUrls.endpoints.getFilterMsgFriendsUrl(), bean.getBean(), ZchatFriendInfo.class, delegatingCallback);
    }

    /**
     * 获取好友列表(去除自己)
     */
    public static void getFriendList(Context context, FriendInfoCallback callback) {
        String userTokenStr = UserSession.getTokenStr(context);
        // FriendListFilterCallback drops the current user from the list before delivering it; this
        // request is never cached.
        ResultCallback2 resultCallback = new FriendListFilterCallback(callback);
        InputBean inputBean = new InputBean();
        inputBean.addHeader("Accept-Version", ApiUrls.endpoints.getZchatMimeType());
        inputBean.addHeader("Token", userTokenStr);
        HttpClient.request(ApiUrls.endpoints.getShakeUrl(), inputBean, ZchatFriendInfo.class, resultCallback);
    }

    /**
     * 获取指定用户的关注状态
     *
     * @param guestUserId 被关注用户id
     */
    public static void fetchFollowStatus(boolean useCache, Context context, final String guestUserId, FollowStatusCallback callback) {
        String userTokenStr = UserSession.getTokenStr(context);
        // cacheFollowStatus writes this same key after a follow operation, so a cached read here
        // reflects the latest follow or unfollow made through followUser.
        String cacheKey = StringCodec2.encode(ApiUrls.endpoints.getIsFollowedUrl() + guestUserId);
        if (useCache) {
            try {
                ZChatUserIsFollowedInfo cachedInfo = JsonUtil.fromJson(FileCacheUtil.readFromCacheFolder(cacheKey, context), ZChatUserIsFollowedInfo.class);
                if (cachedInfo != null) {
                    callback.onSuccess(cachedInfo);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        ResultCallback2 resultCallback = new FollowedStatusCallback(cacheKey, context, callback);
        InputBean inputBean = new InputBean();
        inputBean.addHeader("Accept-Version", ApiUrls.endpoints.getZchatMimeType());
        inputBean.addHeader("Token", userTokenStr);
        LogUtil.debug("FriendModelTag", "guestUserId==" + guestUserId);
        inputBean.putQueryParam("guestUserId", guestUserId);
        HttpClient.requestWithParams(ApiUrls.endpoints.getIsFollowedUrl(), inputBean, ZChatUserIsFollowedInfo.class, resultCallback);
    }

    /**
     * fetchFollowStatus, under the name the homepage calls it by.
     */
    public static void fetchUserInfo(boolean useCache, Context context, String guestUserId, FollowStatusCallback callback) {
        // Only the callback type separates this overload from the UserInfoCallback one below;
        // passing a FollowStatusCallback yields follow status, not a user profile.
        fetchFollowStatus(useCache, context, guestUserId, callback);
    }

    /**
     * 获取用户信息，该方法总会进行网络请求
     *
     * @param updateRelationShip 是否先返回缓存中的用户信息
     * @param context            the context
     * @param forceRefreshUserId the user id
     * @param callback           the relevant callback
     */
    public static void fetchUserInfo(boolean updateRelationShip, Context context, final String forceRefreshUserId, UserInfoCallback callback) {
        String userTokenStr = UserSession.getTokenStr(context);
        String cacheKey = StringCodec2.encode(ApiUrls.endpoints.getFriendInfoUrl() + forceRefreshUserId);
        // The flag only decides whether the cached profile is delivered first; the network request
        // below is sent either way.
        if (updateRelationShip) {
            try {
                ZChatUserInfo cachedInfo = JsonUtil.fromJson(FileCacheUtil.readFromCacheFolder(cacheKey, context), ZChatUserInfo.class);
                if (cachedInfo != null) {
                    callback.onSuccess(cachedInfo);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        ResultCallback2 resultCallback = new FetchUserInfoCallback(cacheKey, context, forceRefreshUserId, callback);
        InputBean inputBean = new InputBean();
        inputBean.addHeader("Accept-Version", ApiUrls.endpoints.getZchatMimeType());
        inputBean.addHeader("Token", userTokenStr);
        inputBean.putQueryParam("userId", forceRefreshUserId);
        HttpClient.requestWithParams(ApiUrls.endpoints.getFriendInfoUrl(), inputBean, ZChatUserInfo.class, resultCallback);

    }

    /**
     * 获取用户信息，缓存仍有效时直接返回缓存，否则进行网络请求
     */
    public static void getUserInfo(Context context, String userId, UserInfoCallback callback) {
        String cacheKey = StringCodec2.encode(ApiUrls.endpoints.getFriendInfoUrl() + userId);
        try {
            ZChatUserInfo cachedInfo = JsonUtil.fromJson(FileCacheUtil.readFromCacheFolder(cacheKey, context), ZChatUserInfo.class);
            // The cache counts as fresh only on the same calendar day as the dateTime stored in
            // its status. Example: a profile cached earlier today returns here without a request,
            // while one from yesterday falls through to fetchUserInfo. Any exception while reading
            // or checking the entry is caught and also falls through.
            if (cachedInfo != null && DateUtil.isSameDay(DateUtil.parseDateTime(cachedInfo.getStatus().getDateTime()), new Date())) {
                callback.onSuccess(cachedInfo);
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // false is passed because the cached copy was already judged stale or absent, so it is not
        // delivered again.
        fetchUserInfo(false, context, userId, callback);
    }

    /**
     * 关注或取消关注某个用户
     */
    public static void followUser(Context context, final String userId, final int opType, final FollowOperationCallback callback) {
        if (pendingFollowUsers == null) {
            pendingFollowUsers = new HashMap<String, Boolean>();
        }
        Boolean pendingOperation = pendingFollowUsers.get(userId);
        // Null or false lets the request go ahead and marks the user busy. True means a request is
        // still pending, and this call returns without sending anything or calling back.
        if (pendingOperation == null || !pendingOperation) {
            pendingFollowUsers.put(userId, true);
        } else {
            return;
        }

        String userTokenStr = UserSession.getTokenStr(context);


        // The caller's callback is passed twice: once as the TokenAwareCallback the superclass
        // forwards to, and once as the FollowOperationCallback for the follow-specific outcomes.
        // userId fills the cacheKey argument.
        ResultCallback2 resultCallback = new FollowOperationCacheCallback(callback, userId, opType, context, callback);
        InputBean inputBean = new InputBean();
        inputBean.addHeader("Accept-Version", ApiUrls.endpoints.getZchatMimeType());
        inputBean.addHeader("Token", userTokenStr);
        inputBean.putQueryParam("starUserid", userId);
        inputBean.putQueryParam("opType", opType);
        HttpClient.requestWithParams(ApiUrls.endpoints.getFollowOperationsUrl(), inputBean, ZChatFollowOperationsInfo.class, resultCallback);
    }

    /**
     * 搜索用户
     */
    public static void searchFriends(Context context, String userName, String nickName, String sex, Integer minAge, Integer maxAge, String area, final SearchFriendsCallback callback) {
        // The package-qualified name selects the top-level class, because inside FriendApi the
        // simple name SearchFriendsCallback means the nested interface.
        cn.ab.xz.util.SearchFriendsCallback filterCallback = new cn.ab.xz.util.SearchFriendsCallback(callback);
        ParamBuilder bean = new ParamBuilder(context);
        // Each filter is sent only when non-null, so a null argument places no constraint on that
        // field.
        if (userName != null) {
            bean.addParam("userName", userName);
        }
        if (nickName != null) {
            bean.addParam("nickName", nickName);
        }
        if (sex != null) {
            bean.addParam("sex", sex);
        }
        if (minAge != null) {
            bean.addParam("minAge", minAge);
        }
        if (maxAge != null) {
            bean.addParam("maxAge", maxAge);
        }
        if (area != null) {
            bean.addParam("area", area);
        }
        HttpClient.requestWithParams(ApiUrls.endpoints.getSearchFriendsUrl(), bean.getBean(), ZChatSearchFriends.class, filterCallback);
    }

    /**
     * 获取各分类的好友列表
     */
    public static void getFriendsByType(Context context, boolean useCache, final int type, final int indexPage, FriendInfoCallback callback) {
        String userTokenStr = UserSession.getTokenStr(context);
        // Example: type 2 and page 3 give the ranking URL followed by "?type=2&indexPage=3", then
        // encoded, so each type and page pair has its own entry; PageCacheCallback rewrites it on
        // success.
        String cacheKey = StringCodec2.encode(ApiUrls.endpoints.getFriendRankingUrl() + "?type=" + type + "&indexPage=" + indexPage);
        if (useCache) {
            try {
                ZchatFriendInfo cachedInfo = JsonUtil.fromJson(FileCacheUtil.readFromCacheFolder(cacheKey, context), ZchatFriendInfo.class);
                if (cachedInfo != null) {
                    callback.onSuccess(cachedInfo);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        ResultCallback2 resultCallback = new PageCacheCallback(cacheKey, context, callback);
        InputBean inputBean = new InputBean();
        inputBean.addHeader("Accept-Version", ApiUrls.endpoints.getZchatMimeType());
        inputBean.addHeader("Token", userTokenStr);
        inputBean.putQueryParam("type", type);
        HttpClient.requestWithParams(ApiUrls.endpoints.getFriendRankingUrl(), inputBean, ZchatFriendInfo.class, resultCallback);
    }

    /**
     * 获取推荐好友列表
     */
    public static void getFriendsPage(Context context, boolean useCache, final int indexPage, FriendInfoCallback callback) {
        String userTokenStr = UserSession.getTokenStr(context);
        // The key format differs from getFriendsByType: "indexPage=" and the number are appended
        // with no question mark. SelfFilteredFriendCallback removes the current user before
        // caching, so the cached and delivered lists match.
        String cacheKey = StringCodec2.encode(ApiUrls.endpoints.getRecommendedFriendsUrl() + "indexPage=" + indexPage);
        if (useCache) {
            try {
                ZchatFriendInfo cachedInfo = JsonUtil.fromJson(FileCacheUtil.readFromCacheFolder(cacheKey, context), ZchatFriendInfo.class);
                if (cachedInfo != null) {
                    callback.onSuccess(cachedInfo);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        ResultCallback2 resultCallback = new SelfFilteredFriendCallback(cacheKey, context, callback);
        InputBean inputBean = new InputBean();
        inputBean.addHeader("Accept-Version", ApiUrls.endpoints.getZchatMimeType());
        inputBean.addHeader("Token", userTokenStr);
        HttpClient.request(ApiUrls.endpoints.getRecommendedFriendsUrl(), inputBean, ZchatFriendInfo.class, resultCallback);
    }

    public static String getNickName(String userId) {
        // Example: user id "42" is stored under "USER_NICK_NAME_KEY42" in the ZCHAT_USER_CONFIG
        // store; saveNickName writes to the same key.
        String key = "USER_NICK_NAME_KEY" + userId;
        String result = AppConfigUtil.getString(ZChatGlobals.context, "ZCHAT_USER_CONFIG",
                key, "");
        return result;
    }

    public static void saveNickName(String userId, String changedNickName) {
        String key = "USER_NICK_NAME_KEY" + userId;
        AppConfigUtil.putString(ZChatGlobals.context, "ZCHAT_USER_CONFIG",
                key, changedNickName);
    }

    /**
     * 获取缓存中的用户信息
     *
     * @param context the context
     * @param userId  the user id
     */
    public static ZChatUserInfo getCachedUserInfo(Context context, String userId) {
        // Returns null if reading or parsing throws, since the exception is caught here; callers
        // such as FollowOperationCacheCallback check for null.
        String userInfoCacheKey = StringCodec2.encode(ApiUrls.endpoints.getFriendInfoUrl() + userId);
        ZChatUserInfo cachedUserInfo = null;
        try {
            cachedUserInfo = JsonUtil.fromJson(FileCacheUtil.readFromCacheFolder(userInfoCacheKey, context), ZChatUserInfo.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cachedUserInfo;
    }

    /**
     * 将该用户关注状态缓存本地
     *
     * @param context      the context
     * @param userId       the user id
     * @param followStatus whether the user is followed
     */
    public static void cacheFollowStatus(Context context, String userId, boolean followStatus) {

        // Writes a constructed follow record, with status 20000 and the given flag, under the key
        // fetchFollowStatus reads, so later cached reads show this state without a server round
        // trip.
        String cacheKey = StringCodec2.encode(ApiUrls.endpoints.getIsFollowedUrl() + userId);
        ZChatUserIsFollowedInfo info = new ZChatUserIsFollowedInfo();
        info.setStatus(new Status(20000));
        info.setFollowStatus(followStatus);
        try {
            FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(info), context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 将该用户信息缓存本地
     */
    public static void cacheUserInfo(Context context, String userId, ZChatUserInfo info) {
        // Overwrites the entry that fetchUserInfo, getUserInfo and getCachedUserInfo read; a
        // failed write is only printed, so the caller is not told.
        String userInfoCacheKey = StringCodec2.encode(ApiUrls.endpoints.getFriendInfoUrl() + userId);
        try {
            FileCacheUtil.writeToCacheFolder(userInfoCacheKey, JsonUtil.toJson(info), context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
