/*
 * Reads and writes one boolean flag per user for the attention hint in app config. The key is the
 * current user id followed by a fixed suffix, so each account keeps its own setting.
 */
package cn.ab.xz.util;

public class AttentionHintModel {

    public static boolean isAttentionHintShown() {
        String key = UserSession.getUserId(ZChatGlobals.context)
                + "attentionHintConfigName";
        // When nothing is stored yet for this user, the result is true.
        return AppConfigUtil.getBoolean(ZChatGlobals.context, "ATTENTION_HINT_CHECKBOX_KEY_NAME",
                key, true);
    }

    public static void setAttentionHintShown(boolean shown) {
        String key = UserSession.getUserId(ZChatGlobals.context)
                + "attentionHintConfigName";
        AppConfigUtil.putBoolean(ZChatGlobals.context,
                "ATTENTION_HINT_CHECKBOX_KEY_NAME", key, shown);
    }

}
