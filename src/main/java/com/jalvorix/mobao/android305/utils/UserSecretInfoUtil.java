/*
 * Keeps the signed-in session (access token, expiry, time tag and user id) in preferences through
 * AppConfigUtil, along with the rongyun token and a per-user invitation code. Token fields live in
 * one preferences file and the user id in the "configure" file, so writeAccessToken and
 * writeUserId must both run to store a full session, as readOtherAppLoginInfo does. Readers use
 * the local copy first; when the token or user id is empty, readOtherAppLoginInfo queries the
 * linked apps' content providers, copies the first complete session into local storage, and the
 * reader reads again.
 */
package com.jalvorix.mobao.android305.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import cn.ab.xz.util.LinkedApp;
import cn.ab.xz.util.LinkedAppFinder;
import cn.ab.xz.util.LogoutHelper;
import cn.ab.xz.util.FileCacheUtil;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.AppConfigUtil;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.user.bean.Token;

import java.util.List;

public class UserSecretInfoUtil {

    private static final String KEY_EXPIRES_IN = "expires_in";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String PREFERENCES_NAME = "com.lantavo.token";
    private static final String TIME_TAG = "time_tag";
    private static final String TAG = "UserSecretInfoUtilTag";
    public static final String RONGYUN_TOKEN = "rongyun_token";

    private static final String ASSOCIATED_PREFERENCES_NAME = "associated_preferences_name";
    private static final String ASSOCIATED_LANDING = "associated_landing";// 关联登陆
    /**
     * Column positions in the first row of each linked app's cursor: token, expiry, time tag, user
     * id.
     */
    public static int CURSOR_COLUMN_NAME_TOKEN_NAME = 0;
    public static int CURSOR_COLUMN_NAME_TOKEN_EXPIRE = 1;
    public static int CURSOR_COLUMN_NAME_TOKEN_TIME_TAG = 2;
    public static int CURSOR_COLUMN_NAME_TOKEN_USER_ID = 3;

    /**
     * Taken from LinkedAppFinder when this class loads; readOtherAppLoginInfo walks it in list
     * order.
     */
    private static List<LinkedApp> linkedApps = LinkedAppFinder.linkedApps;

    /**
     * Defaults to true, so linked-app lookup is on until setAssociatedLanding turns it off.
     */
    public static boolean associatedLanding(Context context) {
        return AppConfigUtil.getBoolean(context, ASSOCIATED_PREFERENCES_NAME, ASSOCIATED_LANDING,
                true);
    }

    /**
     * token验证，无效时登出
     *
     * @param token
     */
    public static boolean checkToken(BaseActivity context, Token token) {
        // Logs the user out when the token or user id is null or empty, passing the current time
        // to LogoutHelper.
        if (token == null || token.getToken() == null || TextUtils.isEmpty(token.getToken()) || token.getUserId() == null || TextUtils.isEmpty(token.getUserId())) {
            LogoutHelper.logoutUser(context, false, System.currentTimeMillis());
            return true;
        }
        return true;
    }

    /**
     * Blanks the user id in "configure" separately, because clearing the token file does not touch
     * that file; the rongyun token goes with the token file. A null context does nothing. With
     * linked-app lookup on, a later getUserId or readAccessToken can import a session again.
     */
    public static void clear(Context context) {

        if (context != null) {
            // 去缓存用户id
            AppConfigUtil.putString(context, "configure", "user_id", "");
            // 去缓存token
            AppConfigUtil.putString(context, PREFERENCES_NAME, KEY_ACCESS_TOKEN, "");
            // 清空保存的数据
            AppConfigUtil.clearPreferences(context, PREFERENCES_NAME);
            AppConfigUtil.putBoolean(context, "WITH_MONEY_CONFIG", "GET_INCOME_SUCCESS",
                    false);
            AppConfigUtil.putBoolean(context, "WITH_MONEY_CONFIG",
                    "GET_TRANSFEROUT_SUCCESS", false);
            AppConfigUtil.clearPreferences(context, "WITH_MONEY_CONFIG");
            // 清空缓存文件
            FileCacheUtil.deleteDirectory(FileCacheUtil
                    .getCacheFolder(context));
        }


    }

    /**
     * Reads the stored id only, without getUserId's linked-app fallback, so it can return an empty
     * string.
     */
    public static String directGetUserId(Context context) {
        return AppConfigUtil.getString(context, "configure", "user_id", "");
    }

    /**
     * The key is the user id followed by "invitationCode", so user "42" reads "42invitationCode";
     * getUserId may run a linked-app import first.
     */
    public static String getInvitationCode() {
        String invitationCode = "";

        String keyName = getUserId() + "invitationCode";
        invitationCode = AppConfigUtil.getString(BaseApplication.getContext(), "configure", keyName, invitationCode);

        return invitationCode;
    }

    /**
     * 获取融云token
     *
     * @param context
     * @return
     */
    public static String getRongyunToken(Context context) {
        // Kept in the token preferences file, so clear removes it too.
        String result = AppConfigUtil.getString(context, PREFERENCES_NAME,
                RONGYUN_TOKEN, "");
        return result;
    }

    public static String getTokenExpire() {
        String result = AppConfigUtil.getString(BaseApplication.getContext(), PREFERENCES_NAME,
                KEY_EXPIRES_IN, "");
        return result;
    }

    public static String getTokenName() {
        String result = AppConfigUtil.getString(BaseApplication.getContext(), PREFERENCES_NAME,
                KEY_ACCESS_TOKEN, "");
        return result;
    }

    /**
     * The context is not used; this goes through readAccessToken and so can import from linked
     * apps.
     */
    public static String getTokenStr(Context context) {
        Token token = readAccessToken();
        return token.getToken();
    }

    public static String getTokenTimeTag() {
        String result = AppConfigUtil.getString(BaseApplication.getContext(), PREFERENCES_NAME,
                TIME_TAG, "");
        return result;
    }

    /**
     * Tries the linked apps only when the stored id is empty, then reads the stored id again;
     * elapsed time goes to LogUtil.debug.
     */
    public static String getUserId() {
        long startTime = System.currentTimeMillis();
        String result = directGetUserId(BaseApplication.getContext());
        //  如果为空则尝试读取other app数据。
        if (result.isEmpty()) {
            readOtherAppLoginInfo();
            result = directGetUserId(BaseApplication.getContext());
        }
        LogUtil.debug(TAG, "getUserIdTime==" + (System.currentTimeMillis() - startTime));
        return result;
    }

    /**
     * Returns null only for a null context, and reads all values through the application context
     * whatever the argument. If either number fails to parse, both expiry and time tag become 0:
     * expiry "7200" with an empty time tag ends with expiry 0 as well.
     */
    private static Token insideReadAccessToken(Context context) {
        Token result = null;
        if (null != context) {
            result = new Token();

            String accessToken = getTokenName();
            String expiresIn = getTokenExpire();
            String timeTag = getTokenTimeTag();
            String userId = directGetUserId(BaseApplication.getContext());

            result.setUserId(userId);
            result.setToken(accessToken);
            try {
                result.setExpireIn(Long.parseLong(expiresIn));
                result.setTimeTag(Long.parseLong(timeTag));
            } catch (NumberFormatException e) {
                result.setExpireIn(0);
                result.setTimeTag(0);
            }
        }
        return result;
    }

    /**
     * 读取本地保存的token，为空时尝试读取其他应用的登录信息
     *
     * @return
     */
    public static Token readAccessToken() {
        // When the local token is missing or empty, imports from linked apps and returns a fresh
        // read; if that path throws, the first read is returned instead.
        long startTime = System.currentTimeMillis();
        Token result = insideReadAccessToken(BaseApplication.getContext());
        LogUtil.debug(TAG, "readAccessToken1==" + (System.currentTimeMillis() - startTime));
        // 当token为空时，再读取其他应用。
        if ((null == result || null == result.getToken() || result.getToken().isEmpty())
                ) {
            try {
                readOtherAppLoginInfo();
                LogUtil.debug(TAG, "readAccessToken2==" + (System.currentTimeMillis() - startTime));
                result = insideReadAccessToken(BaseApplication.getContext());
                LogUtil.debug(TAG, "readAccessToken3==" + (System.currentTimeMillis() - startTime));
                return result;
            } catch (Exception e) {

                e.printStackTrace();
            }

        }

        LogUtil.debug(TAG, "readAccessToken==" + (System.currentTimeMillis() - startTime));
        return result;
    }

    /**
     * 读取其他应用的登录信息。
     */
    public static void readOtherAppLoginInfo() {
        // Runs only when the local token or user id is empty. Linked apps are queried in turn; one
        // with no row is skipped, and the finally block still closes its cursor. The first row
        // holding both a user id and a token is written locally and ends the loop; any exception
        // stops the search without being rethrown.
        Token token = insideReadAccessToken(BaseApplication.getContext());
        String userId = directGetUserId(BaseApplication.getContext());

        // 当token为空，并且配置了其他应用读取权限，再读取其他应用。
        if ((null == token.getToken() || token.getToken().isEmpty()
                || null == userId || userId.isEmpty())
                ) {
            try {
                if ( associatedLanding(BaseApplication.getContext()) && null != linkedApps && !linkedApps.isEmpty()) {
                    for (LinkedApp linkedApp : linkedApps) {
                        Uri uri = Uri.parse(linkedApp.contentUri);
                        Cursor cursor = BaseApplication.getContext()
                                .getContentResolver().query(uri, null, null, null, null);
                        if (null != cursor) {
                            try {
                                if (!cursor.moveToFirst()) {
                                    continue;
                                }

                                String accessToken = cursor
                                        .getString(CURSOR_COLUMN_NAME_TOKEN_NAME);
                                String expiresIn = cursor
                                        .getString(CURSOR_COLUMN_NAME_TOKEN_EXPIRE);

                                String timeTag = cursor
                                        .getString(CURSOR_COLUMN_NAME_TOKEN_TIME_TAG);

                                String readUserId = cursor
                                        .getString(CURSOR_COLUMN_NAME_TOKEN_USER_ID);

                                if ((!TextUtils.isEmpty(readUserId) && !TextUtils.isEmpty(accessToken))
                                        ) {
                                    Token linkedToken = new Token();
                                    linkedToken.setToken(accessToken);
                                    try {
                                        linkedToken.setExpireIn(Long.parseLong(expiresIn));
                                        linkedToken.setTimeTag(Long.parseLong(timeTag));
                                    } catch (NumberFormatException e) {
                                        linkedToken.setExpireIn(0);
                                        linkedToken.setTimeTag(0);
                                    }
                                    linkedToken.setUserId(readUserId);
                                    // writeAccessToken stores no user id, so writeUserId follows
                                    // to complete the session.
                                    writeAccessToken(BaseApplication.getContext(), linkedToken);
                                    writeUserId(readUserId);
                                    break;
                                }
                            } finally {
                                cursor.close();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    //开关
    public static void setAssociatedLanding(Context context, boolean associatedLanding) {
        // Stored in its own preferences file, which clear does not wipe, so the switch survives a
        // logout.
        AppConfigUtil.putBoolean(context,
                ASSOCIATED_PREFERENCES_NAME,
                ASSOCIATED_LANDING, associatedLanding);
    }

    // 添加用户 邀请码

    public static void setInvitationCode(String invitationCode) {

        // Uses the same user-id-prefixed key as getInvitationCode, so a code saved for one user
        // isn't found after the user id changes.
        String keyName = getUserId() + "invitationCode";

        AppConfigUtil.putString(BaseApplication.getContext(), "configure", keyName, invitationCode);
    }

    /**
     * 保存融云token
     *
     * @param context
     * @param rongyunToken
     */
    public static void setRongyunToken(Context context, String rongyunToken) {
        // Kept in the token preferences file, the same one getRongyunToken reads.
        AppConfigUtil.putString(context, PREFERENCES_NAME,
                RONGYUN_TOKEN, rongyunToken);
    }

    /**
     * Calls readAccessToken up to twice, and each call may query linked apps when the token is
     * empty.
     */
    public static boolean tokenIsAvailable() {
        return !(readAccessToken().getToken() == null ||
                readAccessToken().getToken().isEmpty());
    }


    /**
     * getUserId may run twice here, each time with the same linked-app fallback.
     */
    public static boolean userIdIsAvailable() {
        return !(getUserId() == null || getUserId().isEmpty());
    }

    /**
     * Writes token, expiry and time tag only; the numbers are stored as decimal strings that
     * insideReadAccessToken parses back. A null context or token writes nothing.
     */
    public static void writeAccessToken(Context context, Token token) {

        if (null != context && null != token) {

            AppConfigUtil.putString(context,
                    PREFERENCES_NAME, KEY_ACCESS_TOKEN,
                    token.getToken());
            AppConfigUtil.putString(context,
                    PREFERENCES_NAME, KEY_EXPIRES_IN,
                    token.getExpireIn() + "");
            AppConfigUtil.putString(context,
                    PREFERENCES_NAME, TIME_TAG,
                    token.getTimeTag() + "");
        }
    }

    /**
     * Writes to the "configure" file, the one directGetUserId reads.
     */
    public static void writeUserId(String userId) {
        AppConfigUtil.putString(BaseApplication.getContext(), "configure", "user_id", userId);
    }

}
