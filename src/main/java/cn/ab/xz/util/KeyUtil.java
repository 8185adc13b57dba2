package cn.ab.xz.util;

/**
 * Preference keys kept per user: the name followed by the signed-in user's id.
 */
public class KeyUtil {

    public static String getKey(String name) {
        return name + UserSession.getUserId(ZChatGlobals.context);
    }
}
