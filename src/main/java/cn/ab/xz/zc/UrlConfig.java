package cn.ab.xz.zc;

import cn.ab.xz.util.ApiUrls;

/**
 * Web pages the app opens in its web view, on the web host of the current debug setting.
 */
public class UrlConfig {

    public static class WebPages {
        /** 幸运转盘规则 */
        public static String getLuckyWheelRulesUrl() {
            return ApiUrls.getWebHost() + "/luckywheel/rules.html";
        }
    }

    public static class Spokesman {
        /** 代言奖励规则 */
        public static String getRewardRulesUrl() {
            return ApiUrls.getWebHost() + "/spokesman/rewardRules.html";
        }

        /** 代言奖励 */
        public static String getSpokesmanRewardUrl() {
            return ApiUrls.getWebHost() + "/spokesman/reward.html";
        }

        /** 预计收益规则 */
        public static String getExceptedReturnRulesUrl() {
            return ApiUrls.getWebHost() + "/spokesman/exceptedReturnRules.html";
        }
    }
}
