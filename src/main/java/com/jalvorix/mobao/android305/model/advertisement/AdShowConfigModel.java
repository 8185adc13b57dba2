/*
 * Keeps the app's advertising settings in local preferences through AppConfigUtil. Most values
 * live in the "AdSpConfig" group: on/off switches, proportions and counts. Each getter falls back
 * to a default when its key has never been written. The decision methods combine these values.
 * canShowThirdScreenAd rolls a random chance based on the stored user label, then checks the ad
 * policy, whether a user id is available, and whether any screen-on switch is on. The user label
 * and the ad policy are stored under keys that end in the current user id, so they follow
 * whichever user is active. fetchThirdAdConfig only sends the request; ThirdAdConfigCallback
 * handles the reply.
 */
package com.jalvorix.mobao.android305.model.advertisement;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.AppConfigUtil;
import cn.ab.xz.util.CompetitionUpdateTask;
import cn.ab.xz.util.DayOperationUtils;
import cn.ab.xz.util.HttpClient;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.ThirdAdConfigCallback;

import com.jalvorix.mobao.android305.entity.ad.newad.ThirdAdConfigInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;

import java.util.Random;

public class AdShowConfigModel {
    private static final String TAG = "AdShowConfigModelTag";
    private static final String AD_SP_CONFIG = "AdSpConfig";
    /**
     * The Z-style labels are compared case-sensitively in canShowThirdScreenAd and isZUserLabel.
     * showVipCoin compares the A-style and VIP labels ignoring case.
     */
    private static final String ZZZ_USER = "ZZZ";
    private static final String ZZ_USER = "ZZ";
    private static final String Z_USER = "Z";
    private static final String AAA_USER = "AAA";
    private static final String AA_USER = "AA";
    private static final String A_USER = "A";
    private static final String VIP_USER = "VIP";

    private static final String Z_USER_LABEL = "ZUserLabel";

    /**
     * These are probabilities checked against Random.nextDouble(), which returns a value in [0,
     * 1). A ZZ user passes about half the time and a Z user about a quarter of the time.
     */
    private static final double ZZ_PLAY_THIRD_SCREEN_AD_PROBABILITY = 0.5D;
    private static final double Z_PLAY_THIRD_SCREEN_AD_PROBABILITY = 0.25D;
    private static final boolean LOGOUT_CAN_PLAY_SCREEN_AD = true;

    /**
     * Preference keys for the proportion values, all stored in the AD_SP_CONFIG group as doubles.
     */
    private static final String SCREEN_ON_SPLASH_AD_PROPORTION = "SCREEN_ON_SPLASH_AD_PROPORTION";
    private static final String SCREEN_ON_BAIDU_SPLASH_AD_PROPORTION = "SCREEN_ON_BAIDU_SPLASH_AD_PROPORTION";
    private static final String SCREEN_ON_WINA_SPLASH_AD_PROPORTION = "SCREEN_ON_WINA_SPLASH_AD_PROPORTION";
    private static final String SCREEN_ON_BAIDU_INTERSTITIAL_AD_PROPORTION = "SCREEN_ON_BAIDU_INTERSTITIAL_AD_PROPORTION";
    private static final String LAUNCHER_BAIDU_SPLASH_AD_PROPORTION = "LAUNCHER_BAIDU_SPLASH_AD_PROPORTION";
    private static final String LAUNCHER_WINA_SPLASH_AD_PROPORTION = "LAUNCHER_WINA_SPLASH_AD_PROPORTION";
    /**
     * These defaults are public and not final, so code elsewhere can change them at runtime. They
     * only matter while the matching key is still unset, and each getter reads the field at call
     * time.
     */
    public static double defaultScreenOnSplashAdProportion = 0.3D;
    public static double defaultScreenOnBaiduSplashAdProportion = 0.3D;
    public static double defaultScreenOnWinaSplashAdProportion = 0D;
    public static double defaultScreenOnBaiduInterstitialAdProportion = 0.5D;
    public static double defaultLauncherBaiduSplashAdProportion = 0.5D;
    public static double defaultLauncherWinaSplashAdProportion = 0;

    private static final String SHOW_LAUNCHER_GDT_AD = "ShowLauncherGdtAd";
    private static final String SHOW_LAUNCHER_BAIDU_AD = "ShowLauncherBaiduAd";
    private static final String SHOW_LAUNCHER_WINA_AD = "ShowLauncherWiNaAd";
    private static final String SHOW_SCREEN_ON_GDT_AD = "ShowScreenGdtOnAd";
    private static final String SHOW_SCREEN_ON_BAIDU_AD = "ShowScreenOnBaiduAd";
    private static final String SHOW_SCREEN_ON_WINA_AD = "ShowScreenOnWinaAd";
    private static final String SHOW_APP_WALL_BAIDU_AD = "ShowAppWallBaiduAd";
    private static final String SHOW_APP_WALL_BAIDU_AD_NUMBER = "ShowAppWallBaiduAdNumber";
    private static final String SHOW_APP_WALL_GDT_AD = "ShowAppWallGdtAd";
    private static final String SHOW_APP_WALL_GDT_AD_NUMBER = "ShowAppWallGdtAdNumber";
    private static final String SHOW_FRIREND_CIRCLE_BAIDU_AD = "ShowFriendCircleBaiduAd";
    /**
     * Fallback counts for the app-wall native ad slots. Like the proportion defaults, they are
     * mutable, and they are used only when no count has been stored.
     */
    public static int defaultAppWallBaiduNativeAdNumber = 2;
    public static int defaultAppWallGdtNativeAdNumber = 3;

    private static final String SHOW_NEW_MARKET_BAIDU_NATIVE_AD = "SHOW_NEW_MARKET_BAIDU_NATIVE_AD";
    private static final String SHOW_IM_HALL_BAIDU_BANNER = "SHOW_IM_HALL_BAIDU_BANNER";
    private static final String SHOW_LANTAVO_TV_BAIDU_BANNER = "SHOW_LANTAVO_TV_BAIDU_BANNER";


    /**
     * @Effect 获取开屏广告显示的flag，"mi"渠道默认不显示，出错时返回true
     **/
    public static boolean isShowLantavoAd() {
        try {
            // The "mi" channel defaults to false and every other channel to true. This default
            // applies only until SHOW_SCREEN_ON_AD has been written to the "configure" group,
            // which is a different group from AD_SP_CONFIG.
            boolean isShowAd = !Misc.getChannelValue().equals("mi");
            return AppConfigUtil.getBoolean(BaseApplication.getContext(), "configure", "SHOW_SCREEN_ON_AD", isShowAd);
        } catch (Exception e) {
        }
        // If the channel lookup or the read throws, for example when getChannelValue returns null
        // and equals fails, the flag is treated as on.
        return true;
    }

    /**
     * @Effect 设置开屏广告显示的flag
     **/
    public static void setShowLantavoAd(boolean isLantavoScreenOnAd) {
        // Writes the same key that isShowLantavoAd reads. After this call the channel-based
        // default no longer has any effect.
        AppConfigUtil.putBoolean(BaseApplication.getContext(), "configure", "SHOW_SCREEN_ON_AD", isLantavoScreenOnAd);
    }

    /**
     * @Effect 从服务器获取第三方广告配置，由 ThirdAdConfigCallback 保存到本地
     **/
    public static void fetchThirdAdConfig() {
        // Builds a GET request with a version header and the stored access token. This method
        // stores nothing itself; saving the result is left to ThirdAdConfigCallback.
        InputBean inputBean = new InputBean();
        inputBean.addHeader("Accept-Version", ApiUrls.Endpoints.getAdshowMimeType());
        inputBean.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        HttpClient.get(ApiUrls.Endpoints.getThirdAdConfigUrl(), inputBean, ThirdAdConfigInfo.class, new ThirdAdConfigCallback());
    }

    /**
     * @Effect 增加锁屏广告的播放次数计数
     **/
    public static void addLauncherAdPlayTimes() {
        // The counter itself is kept in DayOperationUtils; this method only forwards to it.
        DayOperationUtils.addLauncherAdPlayTimes();
    }

    /**
     * @Effect 获取今天是否可以播放第三方锁屏广告，如果没有第三方的开关，则false
     **/
    public static boolean todayCanShowThirdLauncherAd() {
        boolean todayCanShowThirdLauncherAd;
        // The switches are read with short-circuit OR, so once one is true the rest are not read
        // or logged. The day counter is consulted only when at least one launcher switch is on.
        if (showThirdLauncherGdtAd() || showThirdLauncherBaiduAd() || showThirdLauncherWiNaAd()) {
            // 如果有第三方开关，则由计数器决定
            todayCanShowThirdLauncherAd = DayOperationUtils.shouldPlayLauncherAd();
        } else {
            // 如果没有第三方的开关，则false
            todayCanShowThirdLauncherAd = false;
        }
        LogUtil.debug(TAG, "todayCanShowThirdLauncherAd==" + todayCanShowThirdLauncherAd);
        return todayCanShowThirdLauncherAd;
    }


    /**
     * @Effect 获取此用户是否能读取第三方广告
     **/
    public static boolean showThirdScreenOnGdtAd() {
        // Screen-on and launcher switches default to false, so these ads stay off until a setter
        // has stored true.
        boolean showThirdScreenOnAd = AppConfigUtil.getBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_SCREEN_ON_GDT_AD, false);
        LogUtil.debug(TAG, "showThirdScreenOnGdtAd＝＝" + showThirdScreenOnAd);
        return showThirdScreenOnAd;
    }

    /**
     * @Effect 设置用户是否能读取第三方广告
     **/
    public static void setShowThirdScreenOnGdtAd(boolean show) {
        // Writes the key that showThirdScreenOnGdtAd reads. The other setters below follow the
        // same pattern for their own keys.
        AppConfigUtil.putBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_SCREEN_ON_GDT_AD, show);
    }

    /**
     * @Effect 获取此用户是否能读取第三方广告
     **/
    public static boolean showThirdScreenOnBaiduAd() {
        boolean showThirdScreenOnBaiduAd = AppConfigUtil.getBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_SCREEN_ON_BAIDU_AD, false);
        LogUtil.debug(TAG, "showThirdScreenOnBaiduAd1＝＝" + showThirdScreenOnBaiduAd);
        return showThirdScreenOnBaiduAd;
    }

    /**
     * @Effect 设置用户是否能读取第三方广告
     **/
    public static void setShowThirdScreenOnBaiduAd(boolean show) {
        AppConfigUtil.putBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_SCREEN_ON_BAIDU_AD, show);
    }


    /**
     * @Effect 获取此用户是否能读取第三方广告
     **/
    public static boolean showThirdScreenOnWinaAd() {
        boolean showThirdScreenOnWinaAd = AppConfigUtil.getBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_SCREEN_ON_WINA_AD, false);
        LogUtil.debug(TAG, "showThirdScreenOnWinaAd1＝＝" + showThirdScreenOnWinaAd);
        return showThirdScreenOnWinaAd;
    }

    /**
     * @Effect 设置用户是否能读取第三方广告
     **/
    public static void setShowThirdScreenOnWinaAd(boolean show) {
        AppConfigUtil.putBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_SCREEN_ON_WINA_AD, show);
    }

    /**
     * @Effect 获取此用户是否能读取第三方广告
     **/
    public static boolean showThirdLauncherGdtAd() {
        // Launcher switches are read by todayCanShowThirdLauncherAd to decide whether the day
        // counter is consulted at all.
        boolean showThirdLauncherGdtAd = AppConfigUtil.getBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_LAUNCHER_GDT_AD, false);
        LogUtil.debug(TAG, "showThirdLauncherGdtAd1");
        return showThirdLauncherGdtAd;
    }

    /**
     * @Effect 设置用户是否能读取第三方广告
     **/
    public static void setShowThirdLauncherGdtAd(boolean show) {
        AppConfigUtil.putBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_LAUNCHER_GDT_AD, show);

    }

    /**
     * @Effect 获取此用户是否能读取第三方广告
     **/
    public static boolean showThirdLauncherBaiduAd() {
        boolean showThirdLauncherBaiduAd = AppConfigUtil.getBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_LAUNCHER_BAIDU_AD, false);
        LogUtil.debug(TAG, "showThirdLauncherBaiduAd1");
        return showThirdLauncherBaiduAd;
    }

    /**
     * @Effect 设置用户是否能读取第三方广告
     **/
    public static void setShowThirdLauncherBaiduAd(boolean show) {
        AppConfigUtil.putBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_LAUNCHER_BAIDU_AD, show);
    }


    /**
     * @Effect 获取此用户是否能读取第三方广告
     **/
    public static boolean showThirdLauncherWiNaAd() {
        boolean showThirdLauncherWiNaAd = AppConfigUtil.getBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_LAUNCHER_WINA_AD, false);
        LogUtil.debug(TAG, "showThirdLauncherWiNaAd1");
        return showThirdLauncherWiNaAd;
    }

    /**
     * @Effect 设置用户是否能读取第三方广告
     **/
    public static void setShowThirdLauncherWiNaAd(boolean show) {
        AppConfigUtil.putBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_LAUNCHER_WINA_AD, show);
    }

    /**
     * @Effect 根据用户的ZUserLabel、广告策略以及用户是否已经登录来确定用户是否能读取第三方广告
     **/
    public static boolean canShowThirdScreenAd() {
        // Set to 1 when the label-based random roll succeeds, and left at 0 otherwise.
        int canOrNoShowThirdScreenAd = 0;
        String label = getZUserLabelTag();
        // The label comes from getZUserLabelTag and returns empty when none is stored. An empty
        // label matches no branch here and falls through to the final else.
        if (label.equals(ZZZ_USER)) {
            canOrNoShowThirdScreenAd = 1;
        } else if (label.equals(ZZ_USER)) {
            // A new Random is created on each call, so repeated calls for the same ZZ user can
            // give different answers. For example, a draw of 0.37 sets the flag to 1, while a draw
            // of 0.62 leaves it at 0.
            if (new Random().nextDouble() < ZZ_PLAY_THIRD_SCREEN_AD_PROBABILITY) {
                canOrNoShowThirdScreenAd = 1;
            }

        } else if (label.equals(Z_USER)) {
            if (new Random().nextDouble() < Z_PLAY_THIRD_SCREEN_AD_PROBABILITY) {
                canOrNoShowThirdScreenAd = 1;
            }
        } else {
            // Users without a Z label only get a chance when the static
            // CompetitionUpdateTask.enabled flag is true. In that case the chance is a fixed 0.25,
            // written here as a literal rather than a named constant.
            if (CompetitionUpdateTask.enabled) {
                if (new Random().nextDouble() < 0.25) {
                    canOrNoShowThirdScreenAd = 1;
                }
            }
        }

        // The result becomes false when the policy still allows house ads and the roll failed.
        // Otherwise it depends only on a user id being available. Trace: policy stored as
        // "NO_DISPLAY" with flag 0 leads to the id check. Default policy with flag 1 also leads to
        // the id check. Default policy with flag 0 gives false.
        boolean canShowThirdScreenAd = true;
        if (!(userCanShowLantavoAdFromAdPolicy() && canOrNoShowThirdScreenAd == 0)) {
            if (!UserSecretInfoUtil.userIdIsAvailable()) {
                canShowThirdScreenAd = false;
            }
        } else {
            canShowThirdScreenAd = false;
        }
        LogUtil.debug(TAG, "startScreenOnAdActivity==" + canShowThirdScreenAd);
        // The && short-circuits, so the screen-on switches are only read when the earlier checks
        // passed. At least one of the three switches must be on for the method to return true.
        return canShowThirdScreenAd && thirdAdCanSwitch();
    }

    /**
     * @Effect Gdt、Baidu、Wina的开关中是否有一个为true
     **/
    public static boolean thirdAdCanSwitch() {
        // Covers only the three screen-on switches, not the launcher ones. Each switch defaults to
        // false when unset.
        return showThirdScreenOnGdtAd() || showThirdScreenOnBaiduAd() || showThirdScreenOnWinaAd();
    }

    /**
     * @Effect 判断用户的ZUserLabel是否为ZZZ、ZZ或Z
     **/
    public static boolean isZUserLabel() {
        String label = getZUserLabelTag();
        // Uses exact, case-sensitive matching, so a stored "zz" does not count as a Z label here.
        return label.equals(ZZZ_USER) || label.equals(ZZ_USER) || label.equals(Z_USER);

    }

    /**
     * @Effect 根据用户的UserLabel判断用户是否可以播放第三方锁屏
     **/
    public static boolean pullAdIsNullCanPlayThirdAd() {
        // Only the Gdt and Baidu screen-on switches count here, so a setup where only Wina is
        // enabled returns false. thirdAdCanSwitch would return true for that same setup.
        return (showThirdScreenOnGdtAd() || showThirdScreenOnBaiduAd()) && isZUserLabel();
    }

    /**
     * @Effect 设置锁屏开屏广告的比例
     **/
    public static void setScreenOnSplashAdProportion(double proportion) {
        // The proportion is stored exactly as given; no check keeps it within 0 to 1.
        AppConfigUtil.putDouble(BaseApplication.getContext(), AD_SP_CONFIG, SCREEN_ON_SPLASH_AD_PROPORTION, proportion);
    }

    /**
     * @Effect 获取锁屏开屏广告的比例
     **/
    public static double getScreenOnSplashAdProportion() {
        // If nothing has been stored, this returns the current value of
        // defaultScreenOnSplashAdProportion, which starts at 0.3.
        double proportion = AppConfigUtil.getDouble(BaseApplication.getContext(), AD_SP_CONFIG, SCREEN_ON_SPLASH_AD_PROPORTION, defaultScreenOnSplashAdProportion);
        LogUtil.debug(TAG, "ScreenOnSplashAdProportion==" + proportion);
        return proportion;
    }

    /**
     * @Effect 设置百度锁屏开屏广告的比例
     **/
    public static void setScreenOnBaiduSplashAdProportion(double proportion) {
        AppConfigUtil.putDouble(BaseApplication.getContext(), AD_SP_CONFIG, SCREEN_ON_BAIDU_SPLASH_AD_PROPORTION, proportion);
    }

    /**
     * @Effect 获取百度锁屏开屏广告的比例
     **/
    public static double getScreenOnBaiduSplashAdProportion() {
        // The fallback is defaultScreenOnBaiduSplashAdProportion, which starts at 0.3.
        double proportion = AppConfigUtil
                .getDouble(BaseApplication.getContext(), AD_SP_CONFIG, SCREEN_ON_BAIDU_SPLASH_AD_PROPORTION,
                        defaultScreenOnBaiduSplashAdProportion);
        LogUtil.debug(TAG, "ScreenOnBaiduSplashAdProportion==" + proportion);
        return proportion;
    }

    /**
     * @Effect 设置Wina锁屏开屏广告的比例
     **/
    public static void setScreenOnWinaSplashAdProportion(double proportion) {
        AppConfigUtil.putDouble(BaseApplication.getContext(), AD_SP_CONFIG, SCREEN_ON_WINA_SPLASH_AD_PROPORTION, proportion);
    }

    /**
     * @Effect 获取Wina锁屏开屏广告的比例
     **/
    public static double getScreenOnWinaSplashAdProportion() {
        // The fallback is defaultScreenOnWinaSplashAdProportion, which starts at 0, so Wina
        // screen-on splash gets no share until a value is stored.
        double proportion = AppConfigUtil
                .getDouble(BaseApplication.getContext(), AD_SP_CONFIG, SCREEN_ON_WINA_SPLASH_AD_PROPORTION, defaultScreenOnWinaSplashAdProportion);
        LogUtil.debug(TAG, "ScreenOnWinaSplashAdProportion==" + proportion);
        return proportion;
    }

    /**
     * @Effect 设置百度锁屏插屏广告的比例
     **/
    public static void setScreenOnBaiduInterstitialAdProportion(double proportion) {
        AppConfigUtil.putDouble(BaseApplication.getContext(), AD_SP_CONFIG, SCREEN_ON_BAIDU_INTERSTITIAL_AD_PROPORTION, proportion);
    }

    /**
     * @Effect 获取百度锁屏插屏广告的比例
     **/
    public static double getScreenOnBaiduInterstitialAdProportion() {
        // The fallback is defaultScreenOnBaiduInterstitialAdProportion, which starts at 0.5.
        double proportion = AppConfigUtil.getDouble(BaseApplication.getContext(), AD_SP_CONFIG, SCREEN_ON_BAIDU_INTERSTITIAL_AD_PROPORTION,
                defaultScreenOnBaiduInterstitialAdProportion);
        LogUtil.debug(TAG, "ScreenOnBaiduInterstitialAdProportion==" + proportion);
        return proportion;
    }

    /**
     * @Effect 设置百度主界面开屏广告的比例
     **/
    public static void setLauncherBaiduSplashAdProportion(double proportion) {
        AppConfigUtil.putDouble(BaseApplication.getContext(), AD_SP_CONFIG, LAUNCHER_BAIDU_SPLASH_AD_PROPORTION, proportion);
    }

    /**
     * @Effect 获取百度主界面开屏广告的比例
     **/
    public static double getLauncherBaiduSplashAdProportion() {
        // The fallback is defaultLauncherBaiduSplashAdProportion, which starts at 0.5.
        double proportion = AppConfigUtil
                .getDouble(BaseApplication.getContext(), AD_SP_CONFIG, LAUNCHER_BAIDU_SPLASH_AD_PROPORTION, defaultLauncherBaiduSplashAdProportion);
        LogUtil.debug(TAG, "LauncherBaiduInterstitialAdProportion==" + proportion);
        return proportion;
    }

    /**
     * @Effect 设置Wina主界面开屏广告的比例
     **/
    public static void setLauncherWinaSplashAdProportion(double proportion) {
        AppConfigUtil.putDouble(BaseApplication.getContext(), AD_SP_CONFIG, LAUNCHER_WINA_SPLASH_AD_PROPORTION, proportion);
    }

    /**
     * @Effect 获取Wina主界面开屏广告的比例
     **/
    public static double getLauncherWinaSplashAdProportion() {
        // The fallback is defaultLauncherWinaSplashAdProportion, which starts at 0.
        double proportion = AppConfigUtil
                .getDouble(BaseApplication.getContext(), AD_SP_CONFIG, LAUNCHER_WINA_SPLASH_AD_PROPORTION, defaultLauncherWinaSplashAdProportion);
        LogUtil.debug(TAG, "LauncherWinaInterstitialAdProportion==" + proportion);
        return proportion;
    }

    /**
     * 本地判断是否显示市场baidu的原生广告位
     *
     * @return 本地缓存
     */
    public static boolean isShowNewMarketBaiduNativeAd() {
        // The market, TV, IM hall, app wall and friend circle flags all default to true. They show
        // their ad until a setter stores false, which is the opposite of the screen-on and
        // launcher switches.
        boolean markerIsShowBaiduNativeAd = AppConfigUtil.getBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_NEW_MARKET_BAIDU_NATIVE_AD, true);
        LogUtil.debug(TAG, "isShowLantavoTVBaiduAd" + markerIsShowBaiduNativeAd);
        return markerIsShowBaiduNativeAd;
    }

    /**
     * 本地保存是否显示市场baidu的原生广告位
     *
     * @param markerIsShowBaiduNativeAd
     */
    public static void setShowNewMarketBaiduNativeAd(boolean markerIsShowBaiduNativeAd) {
        // Overwrites the cached market flag; later reads return this value instead of the true
        // default.
        AppConfigUtil.putBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_NEW_MARKET_BAIDU_NATIVE_AD, markerIsShowBaiduNativeAd);
    }

    /**
     * 本地判断是否显示TV界面百度的banner广告
     *
     * @return 本地缓存
     */
    public static boolean isShowLantavoTVBaiduBannerAd() {
        // Reads the TV banner flag, which defaults to true.
        boolean isShowLantavoTVBaiduAd = AppConfigUtil.getBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_LANTAVO_TV_BAIDU_BANNER, true);
        LogUtil.debug(TAG, "isShowLantavoTVBaiduAd" + isShowLantavoTVBaiduAd);
        return isShowLantavoTVBaiduAd;
    }

    /**
     * 本地保存是否显示TV界面百度的banner广告
     *
     * @param show
     */
    public static void setShowLantavoTVBaiduBannerAd(boolean show) {
        // Stores the TV banner flag that isShowLantavoTVBaiduBannerAd reads.
        AppConfigUtil.putBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_LANTAVO_TV_BAIDU_BANNER, show);
    }

    /**
     * 本地判断是否显示IM大厅的百度的banner广告
     *
     * @return 本地缓存
     */
    public static boolean isShowIMHallBaiduBannerAd() {
        // Reads the IM hall banner flag, which defaults to true.
        boolean isShowIMHallBaiduAd = AppConfigUtil.getBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_IM_HALL_BAIDU_BANNER, true);
        LogUtil.debug(TAG, "isShowIMHallBaiduAd==" + isShowIMHallBaiduAd);
        return isShowIMHallBaiduAd;
    }

    /**
     * 本地保存是否显示IM大厅的百度的banner广告
     *
     * @param show
     */
    public static void setShowIMHallBaiduBannerAd(boolean show) {
        // Stores the IM hall banner flag that isShowIMHallBaiduBannerAd reads.
        AppConfigUtil.putBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_IM_HALL_BAIDU_BANNER, show);
    }

    /**
     * Reads whether the app wall shows Baidu ads, defaulting to true when unset.
     */
    public static boolean getShowThirdAppWallBaiduAd() {
        boolean showThirdAppWallBaiduAd = AppConfigUtil.getBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_APP_WALL_BAIDU_AD, true);
        LogUtil.debug(TAG, "ShowThirdAppWallAd==" + showThirdAppWallBaiduAd);
        return showThirdAppWallBaiduAd;
    }

    /**
     * 设置应用墙是否显示百度广告
     *
     * @param isShowWall
     */
    public static void setShowThirdAppWallBaiduAd(boolean isShowWall) {
        // Stores the app wall Baidu flag that getShowThirdAppWallBaiduAd reads.
        AppConfigUtil.putBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_APP_WALL_BAIDU_AD, isShowWall);
    }

    /**
     * 应用墙是否显示广点通广告
     */
    public static boolean getShowThirdAppWallGdtAd() {
        // Reads whether the app wall shows Gdt ads, defaulting to true when unset.
        boolean showThirdAppWallGdtAd = AppConfigUtil.getBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_APP_WALL_GDT_AD, true);
        LogUtil.debug(TAG, "ShowThirdAppWallGdtAd==" + showThirdAppWallGdtAd);
        return showThirdAppWallGdtAd;
    }

    /**
     * 设置应用墙是否显示广点通广告
     *
     * @param isShowWall
     */
    public static void setShowThirdAppWallGdtAd(boolean isShowWall) {
        // Stores the app wall Gdt flag that getShowThirdAppWallGdtAd reads.
        AppConfigUtil.putBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_APP_WALL_GDT_AD, isShowWall);
    }

    /**
     * 应用墙显示百度广告的个数
     */
    public static int getShowThirdAppWallBaiduAdNumber() {
        // Returns the stored count, or defaultAppWallBaiduNativeAdNumber (starting at 2) when
        // unset. No bounds are applied, so a stored zero or negative value is returned unchanged.
        int showThirdAppWallBaiduAdNumber = AppConfigUtil.getInt(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_APP_WALL_BAIDU_AD_NUMBER,
                defaultAppWallBaiduNativeAdNumber);
        LogUtil.debug(TAG, "showThirdAppWallBaiduAdNumber==" + showThirdAppWallBaiduAdNumber);
        return showThirdAppWallBaiduAdNumber;
    }

    /**
     * 设置应用墙显示百度广告的个数
     *
     * @param number
     */
    public static void setShowThirdAppWallBaiduAdNumber(int number) {
        // Stores the count as given; no bounds check is applied.
        AppConfigUtil.putInt(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_APP_WALL_BAIDU_AD_NUMBER, number);
    }

    /**
     * 应用墙显示广点通广告的个数
     */
    public static int getShowThirdAppWallGdtAdNumber() {
        // Falls back to defaultAppWallGdtNativeAdNumber, which starts at 3, and applies no bounds.
        int showThirdAppWallGdtAdNumber = AppConfigUtil.getInt(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_APP_WALL_GDT_AD_NUMBER,
                defaultAppWallGdtNativeAdNumber);
        LogUtil.debug(TAG, "showThirdAppWallGdtAdNumber==" + showThirdAppWallGdtAdNumber);
        return showThirdAppWallGdtAdNumber;
    }

    /**
     * 设置应用墙显示广点通广告的个数
     *
     * @param number
     */
    public static void setShowThirdAppWallGdtAdNumber(int number) {
        // Stores the Gdt slot count exactly as given.
        AppConfigUtil.putInt(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_APP_WALL_GDT_AD_NUMBER, number);
    }

    /**
     * 是否需显示朋友圈Baidu广告
     */
    public static boolean isShowFirendCircleBaiduNativeAd() {
        // Reads the friend circle flag, which defaults to true.
        boolean isShowFirendCircleBaiduAd = AppConfigUtil.getBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_FRIREND_CIRCLE_BAIDU_AD, true);
        LogUtil.debug(TAG, "isShowFirendCircleBaiduAd==" + isShowFirendCircleBaiduAd);
        return isShowFirendCircleBaiduAd;
    }

    public static void setShowFirendCircleBaiduNativeAd(boolean isShowFirendCircleBaiduAd) {
        // Stores the friend circle flag read by isShowFirendCircleBaiduNativeAd.
        AppConfigUtil.putBoolean(BaseApplication.getContext(), AD_SP_CONFIG, SHOW_FRIREND_CIRCLE_BAIDU_AD, isShowFirendCircleBaiduAd);
    }

    /********
     * 标签为AAA、AA、A或VIP的用户显示VIP金币
     ********/
    public static boolean showVipCoin() {
        String label = getZUserLabelTag();
        boolean islabel = false;
        // equalsIgnoreCase is used here, so a stored "aa" or "vip" counts. An empty or Z-style
        // label gives false.
        if (AAA_USER.equalsIgnoreCase(label) || AA_USER.equalsIgnoreCase(label) || A_USER.equalsIgnoreCase(label) ||
                VIP_USER.equalsIgnoreCase(label)) {
            islabel = true;
        }
        LogUtil.debug(TAG, "showVipCoin==" + islabel);
        return islabel;
    }

    public static void setZUserLabel(String userLabel) {
        // The key is the label prefix plus the current user id, so each user has their own label.
        // A label saved under one user id is not visible after the id changes.
        String zUserLabelKey = Z_USER_LABEL + UserSecretInfoUtil.getUserId();
        AppConfigUtil.putString(BaseApplication.getContext(), AD_SP_CONFIG, zUserLabelKey, userLabel);
    }


    public static String getZUserLabelTag() {
        // Reads with the same per-user key scheme as setZUserLabel. When nothing is stored it
        // returns empty, which matches none of the label constants.
        String zUserLabelKey = Z_USER_LABEL + UserSecretInfoUtil.getUserId();
        return AppConfigUtil.getString(BaseApplication.getContext(), AD_SP_CONFIG, zUserLabelKey, "");
    }

    public static boolean userCanShowLantavoAd() {
        // Same result as userCanShowLantavoAdFromAdPolicy, with an extra debug log line.
        boolean canShowLantavoAd = userCanShowLantavoAdFromAdPolicy();
        LogUtil.debug(TAG, "userCanShowLantavoAd==" + canShowLantavoAd);
        return canShowLantavoAd;
    }

    public static void setUserCanShowLantavoAdFromAdPolicy(String canShowLantavoAd) {
        // Stored in the separate "AdDisplayConfig" group under a per-user key. The reader only
        // reacts to the exact string "NO_DISPLAY".
        String zUserCanShowLantavoAdKey = "AdDisplayKey" + UserSecretInfoUtil.getUserId();
        AppConfigUtil.putString(BaseApplication.getContext(), "AdDisplayConfig", zUserCanShowLantavoAdKey, canShowLantavoAd);
    }

    public static boolean userCanShowLantavoAdFromAdPolicy() {
        String zUserCanShowLantavoAdKey = "AdDisplayKey" + UserSecretInfoUtil.getUserId();
        // Any stored value other than exactly "NO_DISPLAY" means house ads are allowed, and so
        // does the unset default. The comparison is case-sensitive, so "no_display" still returns
        // true.
        boolean canShowLantavoAdFromAdPolicy = !AppConfigUtil.getString(BaseApplication.getContext(), "AdDisplayConfig", zUserCanShowLantavoAdKey,
                "DEFAULT_SHOW_DISPLAY").equals("NO_DISPLAY");
        LogUtil.debug(TAG, "userCanShowLantavoAdFromAdPolicy==" + canShowLantavoAdFromAdPolicy);
        return canShowLantavoAdFromAdPolicy;
    }

}
