/*
 * Picks which third-party ad channel to show, as an integer code, for the screen-on and launcher
 * splash slots. It draws uniform random numbers and compares them with proportions and on/off
 * switches read from AdShowConfigModel. Both methods weight channels the same way: gdt gets the
 * share that baidu and wina leave, and a channel that is switched off drops to zero weight. The
 * remaining weights are then rescaled to sum to one before one draw picks a bucket. Each call
 * draws fresh randoms, and the chosen code and the draws are logged under one tag.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.Random;

public class AdChannelStrategy {

    private static final String TAG = "ThirdAdStrategyTag";

    /**
     * 唤醒闪屏广告渠道(第三方)展示策略
     *
     * @return 广告渠道类型
     */
    public static int getScreenOnAdShowType() {

        // Only the interstitial branch can leave 11 in place; the splash branch always assigns 14,
        // 15 or 13.
        int adShowType = 11;

        // 三方广告种类的概率分配
        double adChannelRandom = new Random().nextDouble();
        // There are two independent draws: the first chooses splash versus interstitial, and the
        // second chooses the channel within that kind.
        double adChannelTypeRandom = new Random().nextDouble();

        if (adChannelRandom < AdShowConfigModel.getScreenOnSplashAdProportion()) {

            // gdt 占百度和窝纳之外的剩余比例
            double baiduProportion = AdShowConfigModel.getScreenOnBaiduSplashAdProportion();
            double wiNaProportion = AdShowConfigModel.getScreenOnWinaSplashAdProportion();
            // Example: baidu 0.3 and wina 0.2 give gdt 1 - 0.3 - 0.2 = 0.5.
            double gdtProportion = 1 - baiduProportion - wiNaProportion;

            // 通过配置对应的广告，设置权重
            baiduProportion = AdShowConfigModel.showThirdScreenOnBaiduAd() ? baiduProportion : 0;
            wiNaProportion = AdShowConfigModel.showThirdScreenOnWinaAd() ? wiNaProportion : 0;
            gdtProportion = AdShowConfigModel.showThirdScreenOnGdtAd() ? gdtProportion : 0;

            // 计算权重总和
            double totalPoint = baiduProportion + wiNaProportion + gdtProportion;
            // With every channel off the total is 0, so it is replaced by 1 to avoid dividing by
            // zero. All weights then stay 0, and any draw falls through to gdt (13).
            totalPoint = totalPoint > 0 ? totalPoint : 1;

            // 计算各自权重在总权重中的占比
            baiduProportion /= totalPoint;
            wiNaProportion /= totalPoint;
            // Example: baidu 0.3 and gdt 0.5 on, wina off, give a total of 0.8 and weights 0.375,
            // 0 and 0.625. A draw of 0.5 is not below 0.375 or 0.375 + 0, so gdt (13) is chosen.
            gdtProportion /= totalPoint;

            // 随机出对应权重的广告
            if (adChannelTypeRandom < baiduProportion) {
                // 随机到百度闪屏
                adShowType = 14;
            } else if (adChannelTypeRandom < baiduProportion + wiNaProportion) {
                // 随机到窝纳闪屏
                adShowType = 15;
            } else {
                // 随机到 gdt
                adShowType = 13;
            }

        } else {

            // 只在有百度配置开关的时候展示百度
            if(AdShowConfigModel.showThirdScreenOnBaiduAd()){
                // Baidu interstitial (12) needs its switch on. When gdt is also on, the configured
                // baidu interstitial proportion splits the draw; otherwise baidu is chosen
                // outright.
                if (AdShowConfigModel.showThirdScreenOnGdtAd()){
                    if (adChannelTypeRandom < AdShowConfigModel.getScreenOnBaiduInterstitialAdProportion()){
                        // 随机到百度插屏
                        adShowType = 12;
                    }else {
                        // 随机到 gdt 插屏
                        adShowType = 11;
                    }
                }else {
                    // 随机到百度插屏
                    adShowType = 12;
                }
            }else {
                // 随机到 gdt 插屏
                adShowType = 11;
            }
        }

        LogUtil.debug(TAG, "ScreenOnAdShowType==" + adShowType + "::adChannelRandom==" + adChannelRandom + "::adChannelTypeRandom==" + adChannelTypeRandom);

        return adShowType;
    }

    /**
     * 启动闪屏广告渠道(第三方)展示策略
     * @return 广告渠道类型
     */
    public static int getLauncherAdShowType() {

        // 23 is returned when the token is unavailable or today's launcher quota is used up. In
        // the quota case adChannelRandom stays 0 and is logged as 0.
        int adShowType = 23;
        double adChannelRandom = 0;

        // Without an available token nothing is drawn or logged.
        if (UserSecretInfoUtil.tokenIsAvailable()){

            // 判断展示次数是否达到上限
            if (AdShowConfigModel.todayCanShowThirdLauncherAd()){

                // 三方广告种类的概率分配
                double baiduProportion = AdShowConfigModel.getLauncherBaiduSplashAdProportion();
                double wiNaProportion = AdShowConfigModel.getLauncherWinaSplashAdProportion();
                double gdtProportion = 1.0f - baiduProportion - wiNaProportion;

                // 通过配置对应的广告，设置权重
                baiduProportion = AdShowConfigModel.showThirdLauncherBaiduAd() ? baiduProportion : 0;
                wiNaProportion = AdShowConfigModel.showThirdLauncherWiNaAd() ? wiNaProportion : 0;
                gdtProportion = AdShowConfigModel.showThirdLauncherGdtAd() ? gdtProportion : 0;

                // 计算权重总和
                double totalPoint = baiduProportion + wiNaProportion + gdtProportion;
                totalPoint = totalPoint > 0 ? totalPoint : 1;

                // 计算各自权重在总权重中的占比
                baiduProportion /= totalPoint;
                wiNaProportion /= totalPoint;
                gdtProportion /= totalPoint;

                // The screen-on splash/interstitial gate has no counterpart here: once the quota
                // allows it, one of 22, 24 or 21 is always chosen.
                adChannelRandom = new Random().nextDouble();

                // 随机出对应权重的广告
                if (adChannelRandom < baiduProportion) {
                    // 随机到百度闪屏
                    adShowType = 22;
                } else if (adChannelRandom < baiduProportion + wiNaProportion) {
                    // 随机到窝纳闪屏
                    adShowType = 24;
                } else {
                    // 随机到 gdt
                    adShowType = 21;
                }
            }

            LogUtil.debug(TAG, "LauncherAdShowType==" + adShowType + "::adChannelRandom==" + adChannelRandom);
        }

        return adShowType;
    }

}
