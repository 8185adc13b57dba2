package cn.ab.xz.util;

import android.text.TextUtils;

import com.jalvorix.user.bean.RongyunToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A user has one IM identity per app the IM tokens were issued for: the base id (the user id) in
 * this app, and "baseId_appid" in each other app. The apps are those of the stored IM token list;
 * this app's id is its package name.
 */
public class AccountIdentifier {
    private static final String SEPARATOR = "_";

    public static boolean isHostApp(String appId) {
        return ZChatGlobals.context != null && ZChatGlobals.context.getPackageName().equals(appId);
    }

    /**
     * The ids of the other apps, from the stored IM tokens.
     */
    private static List<String> otherAppIds() {
        List<String> appIds = new ArrayList<String>();
        if (ZChatGlobals.context == null) {
            return appIds;
        }
        String tokens = UserSession.getRongyunToken(ZChatGlobals.context);
        if (TextUtils.isEmpty(tokens)) {
            return appIds;
        }
        try {
            for (RongyunToken token : JsonHelper.parseArray(tokens, RongyunToken.class)) {
                if (!TextUtils.isEmpty(token.getAppid()) && !isHostApp(token.getAppid())
                        && !appIds.contains(token.getAppid())) {
                    appIds.add(token.getAppid());
                }
            }
        } catch (Exception e) {
            LogUtil.error("AccountIdentifier", "IM token list unreadable");
        }
        return appIds;
    }

    public static String toBaseId(String identifier) {
        if (identifier == null) {
            return null;
        }
        for (String appId : otherAppIds()) {
            String suffix = SEPARATOR + appId;
            if (identifier.endsWith(suffix)) {
                return identifier.substring(0, identifier.length() - suffix.length());
            }
        }
        return identifier;
    }

    public static boolean isBaseId(String identifier) {
        return identifier != null && identifier.equals(toBaseId(identifier));
    }

    public static boolean isSameAccount(String identifier1, String identifier2) {
        return identifier1 != null && identifier2 != null && toBaseId(identifier1).equals(toBaseId(identifier2));
    }

    /**
     * The identities of the user in the other apps.
     */
    public static List<String> getOtherIdentifiers(String baseId) {
        List<String> ids = new ArrayList<String>();
        for (String appId : otherAppIds()) {
            ids.add(baseId + SEPARATOR + appId);
        }
        return ids;
    }

    /**
     * The identity in this app followed by those in the other apps.
     */
    public static List<String> getAllIdentifiers(String baseId) {
        List<String> ids = new ArrayList<String>();
        ids.add(baseId);
        ids.addAll(getOtherIdentifiers(baseId));
        return ids;
    }
}
