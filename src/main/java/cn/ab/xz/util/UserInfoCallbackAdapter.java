/*
 * Handles the user-info reply for AccountApi.fetchUserInfoCached. On success it caches the
 * UserInfo as JSON under AccountApi.userInfoCacheKey, so later cached reads return this copy. It
 * stores the user's token list in UserSession when present, then calls onUserInfo. Client error
 * codes 40001, 40002 and 40005 become onRelogin, and other failures go to onError with their
 * exception.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.UserInfo;

import java.io.IOException;

final class UserInfoCallbackAdapter implements ResultCallback2 {

    final Context context;
    final AccountApi.UserInfoCallback callback;

    UserInfoCallbackAdapter(Context context, AccountApi.UserInfoCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        final UserInfo info = (UserInfo) result;
        deliverUserInfo(info);
    }

    public void deliverUserInfo(UserInfo userInfo){
        // A serialisation or write error is only printed; the token step and the callback still
        // run.
        try {
            final String jsonStr = JsonUtil.toJson(userInfo);
            FileCacheUtil.writeToCacheFolder(AccountApi.userInfoCacheKey, jsonStr, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The token list is stored only when it is non-null, serialised with JsonHelper into the
        // text that UserSession keeps; a null list leaves the value already stored in place.
        if(userInfo.getUser().getRytokenlist() != null) { //存储融云Token
            UserSession.setRongyunToken(context, JsonHelper.toJSONString(userInfo.getUser().getRytokenlist()));
        }

        callback.onUserInfo(userInfo);
    }

    @Override
    public void onClientException(ClientException exception) {
        switch(exception.getErrorCode()) {
	        case 40001:
	        case 40002:
	        case 40005:
	            callback.onRelogin();
	            break;
	        default:
	            callback.onError(exception);
    	}
    }

    @Override
    public void onConnectionException(ConnectionException exception) {
        callback.onError(exception);
    }

    @Override
    public void onServerException(ServerException exception) {
        callback.onError(exception);
    }

    @Override
    public void onOtherException(OtherException exception) {
        callback.onError(exception);
    }
}
