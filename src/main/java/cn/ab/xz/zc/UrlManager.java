package cn.ab.xz.zc;

import cn.ab.xz.util.ApiUrls;

/**
 * Web pages of the income bill screen, on the web host of the current debug setting.
 */
public class UrlManager {

    public static final UrlManager config = new UrlManager();

    /** 账单详情 */
    public String getBillDetailUrl() {
        return ApiUrls.getWebHost() + "/billing/billDetail.html";
    }

    /** 赚钱 */
    public String getEarnMoneyUrl() {
        return ApiUrls.getWebHost() + "/billing/earnMoney.html";
    }

    /** 收益规则 */
    public String getIncomeRuleUrl() {
        return ApiUrls.getWebHost() + "/billing/incomeRules.html";
    }
}
