/*
 * Receives the user's account funds for the give-gifts screen, stores them on the activity and
 * shows the balance text through Misc.scale with two decimals. A null result, a relogin request
 * and a failure all leave the screen unchanged.
 */
package cn.ab.xz.util;

import com.jalvorix.user.bean.AmountFinancialInfo;
import com.jalvorix.zchat.presenter.activity.ZChatGiveGiftsActivity;
import com.jalvorix.mobao.android305.utils.Misc;

public class GiveGiftsBalanceCallback implements AccountFundsApi.AmountFinancialCallback {


    final ZChatGiveGiftsActivity activity;

    public GiveGiftsBalanceCallback(ZChatGiveGiftsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAmountInfo(AmountFinancialInfo info) {
        if (info == null) {
            return;
        }

        ZChatGiveGiftsActivity.setCoinFinancialInfo(activity, info);

        // For example, a balance of 12.345 is passed to Misc.scale with 2 decimals.
        double balance = info.getBalance().doubleValue();
        ZChatGiveGiftsActivity.getCoinBalanceView(activity).setText(Misc.scale(balance, 2));

    }

    @Override
    public void onRelogin() {
    }

    @Override
    public void onFailure() {
    }
}
