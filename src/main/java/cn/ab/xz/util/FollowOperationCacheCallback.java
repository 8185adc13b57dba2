/*
 * Completes a FriendApi.followUser request. Every outcome, whether success or any of the four
 * failure kinds, first clears the target's entry in FriendApi.pendingFollowUsers, so a new follow
 * or unfollow for that user is accepted again. After a successful operation it rewrites the cached
 * follow status, adjusts the current user's cached follow count and calls
 * DiamondBalanceLoader.loadDiamondBalance. Client codes 40106 and 40108 also rewrite the cached
 * status.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.zchat.entity.ZChatFollowOperationsInfo;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatUserInfo;

/**
 * Handles the result of a follow operation: clears the pending flag for the user
 * and updates the cached follow status.
 */
final class FollowOperationCacheCallback extends TokenAwareDelegatingCallback {

    /**
     * Holds the target user id, not an encoded key: it is both the pendingFollowUsers key and the
     * id passed to cacheFollowStatus.
     */
    final String cacheKey;

    final int opType;

    final Context context;

    /**
     * The same caller object also goes to the superclass; this field keeps its follow-specific
     * type so onAlreadyFollowed and onNotFollowed can be called.
     */
    final FriendApi.FollowOperationCallback callback;

    FollowOperationCacheCallback(TokenAwareCallback callback, String cacheKey, int opType, Context context, FriendApi.FollowOperationCallback followCallback) {
        super(callback);
        this.cacheKey = cacheKey;
        this.opType = opType;
        this.context = context;
        this.callback = followCallback;
    }

    @Override
    public void onSuccess(Object object) {
        ZChatFollowOperationsInfo info = (ZChatFollowOperationsInfo) object;
        handleOperationResult(info);
    }

    public void handleOperationResult(ZChatFollowOperationsInfo info) {
        FriendApi.pendingFollowUsers.put(cacheKey, false);
        if (info.isOperSuccess()) {
            // Only OP_FOLLOW is cached as followed; any other opType, such as OP_UNFOLLOW, is
            // cached as not followed.
            if (opType == FriendApi.OP_FOLLOW) {
                FriendApi.cacheFollowStatus(context, cacheKey, true);
            } else {
                FriendApi.cacheFollowStatus(context, cacheKey, false);
            }

            // 成功后更新缓存中当前用户的信息
            ZChatUserInfo currentUserInfo = FriendApi.getCachedUserInfo(ZChatGlobals.context, UserSession.getUserId(ZChatGlobals.context));
            if (currentUserInfo != null) {
                ZChatFriend friendInfo = currentUserInfo.getFriendInfo();
                if (friendInfo != null) {
                    // Example: a focus count of 10 becomes 11 after a follow and 9 after an
                    // unfollow. The updated object is then saved both to the file cache and
                    // through UserInfoLoader.
                    friendInfo.setFocuscount(friendInfo.getFocuscount() + (opType == FriendApi.OP_FOLLOW ? 1 : -1));
                    FriendApi.cacheUserInfo(ZChatGlobals.context, UserSession.getUserId(ZChatGlobals.context), currentUserInfo);
                    UserInfoLoader.saveUserInfo(currentUserInfo);
                }
            }

            DiamondBalanceLoader.loadDiamondBalance();
        }

        super.onSuccess(info);
    }

    @Override
    public void onClientException(ClientException e) {
        FriendApi.pendingFollowUsers.put(cacheKey, false);
        // 40106 calls onAlreadyFollowed and marks the user followed in the cache; 40108 calls
        // onNotFollowed and marks the user not followed. Neither reaches the superclass, while
        // every other client code does.
        if (e.getErrorCode() == 40106) {
            callback.onAlreadyFollowed(e);
            FriendApi.cacheFollowStatus(context, cacheKey, true);
        } else if (e.getErrorCode() == 40108) {
            callback.onNotFollowed(e);
            FriendApi.cacheFollowStatus(context, cacheKey, false);
        } else {
            super.onClientException(e);
        }
    }

    @Override
    public void onServerException(ServerException e) {
        FriendApi.pendingFollowUsers.put(cacheKey, false);
        super.onServerException(e);
    }

    @Override
    public void onConnectionException(ConnectionException e) {
        FriendApi.pendingFollowUsers.put(cacheKey, false);
        super.onConnectionException(e);
    }

    @Override
    public void onOtherException(OtherException e) {
        FriendApi.pendingFollowUsers.put(cacheKey, false);
        super.onOtherException(e);
    }

}
