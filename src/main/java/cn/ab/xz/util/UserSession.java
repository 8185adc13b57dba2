package cn.ab.xz.util;

import android.content.Context;
import android.text.TextUtils;

import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.user.bean.Token;

/**
 * The signed-in user's session as the chat and account screens read it: the stored token, user id
 * and IM tokens of UserSecretInfoUtil.
 */
public class UserSession extends UserSecretInfoUtil {

    public static String getUserId(Context context) {
        String userId = directGetUserId(context);
        return TextUtils.isEmpty(userId) ? getUserId() : userId;
    }

    public static Token getToken() {
        return readAccessToken();
    }

    public static boolean isLoggedIn() {
        return LoginHelper.isLoggedIn();
    }
}
