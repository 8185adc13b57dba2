/*
 * Keeps share-channel settings in the ShareConfig preferences through AppConfigUtil. There are two
 * kinds: image-sharing flags and image URLs stored per channel, keyed by a prefix plus the channel
 * string, and a fixed set of on/off switches. fetchChannelSwitcher asks the server for the
 * switches, ShareChannelSwitcherCallback passes them to saveChannelSwitches, and the getters read
 * them back. Until the first successful save, each getter returns its own hard-coded default, and
 * the defaults differ between channels.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ShareChannelSwitcherInfo;
import com.jalvorix.mobao.android305.entity.ShareChannelsSwitcher;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;

public class ShareChannelConfig {

    /**
     * Preferences file name shared by every read and write in this class.
     */
    private static String prefsName = "ShareConfig";

    /**
     * These key strings are stored in preferences, so changing one makes previously saved values
     * unreachable and the getters fall back to their defaults.
     */
    private static String wxFriendKey = "WX_FIREND";
    private static String wxCircleKey = "WX_CICLE_KEY";
    private static String qqKey = "QQ";

    /**
     * The key is SHARE_IMAGE followed by the channel string, so channel "1" gives SHARE_IMAGE1. An
     * unset key reads as true, so image sharing stays on until ShareTextCallback stores a value.
     */
    public static boolean isShareImageEnabled(String shareChannel) {

        final String key = "SHARE_IMAGE" + shareChannel;
        boolean result = AppConfigUtil
                .getBoolean(BaseApplication.getContext(), prefsName, key, true);
        LogUtil.debug("shareChannelTest", "isShareImage===" + result
                + "::shareChannelId==" + shareChannel);
        return result;
    }

    /**
     * Reads the SHAR_URL key exactly as saveShareUrl writes it; returns an empty string when
     * nothing has been saved.
     */
    public static String getShareUrl(String shareChannel) {
        final String key = "SHAR_URL" + shareChannel;
        String result = AppConfigUtil.getString(BaseApplication.getContext(),
                prefsName, key, "");
        LogUtil.debug("shareChannelTest", "getshareUrl===" + result
                + "::shareChannelId==" + shareChannel);
        return result;
    }

    /**
     * A null or empty URL is ignored, so a previously saved URL stays in place instead of being
     * cleared.
     */
    public static void saveShareUrl(String url, String shareChannel) {
        if (url == null || url.isEmpty()) {
            return;
        }
        final String key = "SHAR_URL" + shareChannel;
        AppConfigUtil.putString(BaseApplication.getContext(), prefsName, key, url);
    }

    /**
     * Always writes, false included, so the server can turn image sharing off for a channel.
     */
    public static void setShareImageEnabled(boolean enabled, String shareChannel) {
        final String key = "SHARE_IMAGE" + shareChannel;
        AppConfigUtil.putBoolean(BaseApplication.getContext(), prefsName, key, enabled);
    }

    /**
     * The result arrives later in ShareChannelSwitcherCallback. A failure changes nothing, so the
     * last saved switches, or the defaults, remain.
     */
    public static void fetchChannelSwitcher() {
        ResultCallback2 switcherCallback = new ShareChannelSwitcherCallback();
        InputBean input = new InputBean();
        input.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
        input.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        HttpClient.request(ApiUrls.Endpoints.getSharingChannelUrl(), input, ShareChannelSwitcherInfo.class,
                switcherCallback);
    }

    /**
     * Overwrites all fifteen switches at once. Each key written here must match the key its getter
     * reads. The switcher is dereferenced directly; the callback checks it for null before
     * calling.
     */
    public static void saveChannelSwitches(ShareChannelsSwitcher switcher) {
        AppConfigUtil.putBoolean(BaseApplication.getContext(), prefsName, wxFriendKey,
                switcher.isWxFriendsChannel());
        AppConfigUtil.putBoolean(BaseApplication.getContext(), prefsName, wxCircleKey,
                switcher.isWxFriendsCircleChannel());
        AppConfigUtil.putBoolean(BaseApplication.getContext(), prefsName, qqKey,
                switcher.isQqFriendsChannel());
        AppConfigUtil.putBoolean(BaseApplication.getContext(), prefsName, "QQ_ZONE",
                switcher.isQqZoneChannel());
        AppConfigUtil.putBoolean(BaseApplication.getContext(), prefsName, "WEIBO",
                switcher.isWeiboChannel());
        AppConfigUtil.putBoolean(BaseApplication.getContext(), prefsName, "QR_CODE",
                switcher.isQrCodeChannel());
        AppConfigUtil.putBoolean(BaseApplication.getContext(), prefsName, "COPY_LINK",
                switcher.isLinkChannel());
        AppConfigUtil.putBoolean(BaseApplication.getContext(), prefsName, "COPY_INVITATION_CODE",
                switcher.isInvitationCodeChannel());
        AppConfigUtil.putBoolean(BaseApplication.getContext(), prefsName, "SEND_SMS_KEY",
                switcher.isSendSms());
        AppConfigUtil.putBoolean(BaseApplication.getContext(), prefsName, "SHARE_CONTENT_QQ_KEY",
                switcher.isContentQqFriendsChannel());
        AppConfigUtil.putBoolean(BaseApplication.getContext(), prefsName, "SHARE_CONTENT_WX_CICLE_KEY",
                switcher.isContentWxFriendsCircleChannel());
        AppConfigUtil.putBoolean(BaseApplication.getContext(), prefsName, "SHARE_CONTENT_WX_FIREND_KEY",
                switcher.isContentWxFriendsChannel());
        AppConfigUtil.putBoolean(BaseApplication.getContext(), prefsName, "SHARE_CONTENT_QQ_ZONE_KEY",
                switcher.isContentQqZoneChannel());
        AppConfigUtil.putBoolean(BaseApplication.getContext(), prefsName, "SHARE_CONTENT_ZCHAT",
                switcher.isContentZChatChannel());
        AppConfigUtil.putBoolean(BaseApplication.getContext(), prefsName, "SHARE_CONTENT_WEIBO_KEY",
                switcher.isContentWeiboChannel());
    }

    /**
     * Defaults to false before any save. So do isWxCircleChannelEnabled, isQqZoneChannelEnabled,
     * isContentWxFriendsChannelEnabled, isContentWxCircleChannelEnabled and
     * isContentQqZoneChannelEnabled; every other getter defaults to true.
     */
    public static boolean isWxFriendsChannelEnabled() {
        return AppConfigUtil.getBoolean(BaseApplication.getContext(), prefsName, wxFriendKey, false);
    }

    public static boolean isWxCircleChannelEnabled() {
        return AppConfigUtil.getBoolean(BaseApplication.getContext(), prefsName, wxCircleKey, false);
    }

    public static boolean isQqFriendsChannelEnabled() {
        return AppConfigUtil.getBoolean(BaseApplication.getContext(), prefsName, qqKey, true);
    }

    public static boolean isQqZoneChannelEnabled() {
        return AppConfigUtil
                .getBoolean(BaseApplication.getContext(), prefsName, "QQ_ZONE", false);
    }


    public static boolean isWeiboChannelEnabled() {
        return AppConfigUtil
                .getBoolean(BaseApplication.getContext(), prefsName, "WEIBO", true);
    }

    public static boolean isQrCodeChannelEnabled() {
        return AppConfigUtil.getBoolean(BaseApplication.getContext(), prefsName, "QR_CODE", true);
    }

    public static boolean isCopyLinkChannelEnabled() {
        return AppConfigUtil.getBoolean(BaseApplication.getContext(), prefsName, "COPY_LINK", true);
    }

    public static boolean isCopyInvitationCodeChannelEnabled() {
        return AppConfigUtil
                .getBoolean(BaseApplication.getContext(), prefsName, "COPY_INVITATION_CODE",
                        true);
    }

    public static boolean isSendSmsChannelEnabled() {
        return AppConfigUtil
                .getBoolean(BaseApplication.getContext(), prefsName, "SEND_SMS_KEY", true);
    }

    /**
     * The SHARE_CONTENT_ keys form a second set of switches, separate from the plain channel keys,
     * and saveChannelSwitches writes both sets together.
     */
    public static boolean isContentWxFriendsChannelEnabled() {
        return AppConfigUtil
                .getBoolean(BaseApplication.getContext(), prefsName, "SHARE_CONTENT_WX_FIREND_KEY",
                        false);
    }

    public static boolean isContentWxCircleChannelEnabled() {
        return AppConfigUtil
                .getBoolean(BaseApplication.getContext(), prefsName, "SHARE_CONTENT_WX_CICLE_KEY",
                        false);
    }

    public static boolean isContentQqFriendsChannelEnabled() {
        return AppConfigUtil
                .getBoolean(BaseApplication.getContext(), prefsName, "SHARE_CONTENT_QQ_KEY", true);
    }

    public static boolean isContentQqZoneChannelEnabled() {
        return AppConfigUtil
                .getBoolean(BaseApplication.getContext(), prefsName, "SHARE_CONTENT_QQ_ZONE_KEY",
                        false);
    }

    public static boolean isContentWeiboChannelEnabled() {
        return AppConfigUtil
                .getBoolean(BaseApplication.getContext(), prefsName, "SHARE_CONTENT_WEIBO_KEY", true);
    }

    /**
     * ZCHAT has only this content switch; no plain channel key exists for it.
     */
    public static boolean isContentZChatChannelEnabled() {
        return AppConfigUtil
                .getBoolean(BaseApplication.getContext(), prefsName, "SHARE_CONTENT_ZCHAT", true);
    }
}
