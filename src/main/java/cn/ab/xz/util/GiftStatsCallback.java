/*
 * Receives the result of the exchange balance request: onSuccess casts it and calls showBalance,
 * which stores it on the activity and then writes the coin and diamond balances into two text
 * views, each through Misc.scale with 2.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatExchangeBalanceInfo;
import com.jalvorix.zchat.presenter.activity.ZChatExChangeActivity;

/**
 * Stores the exchange balance on the activity, which enables its exchange buttons, and shows how
 * much can be exchanged into coins and into money.
 */
public class GiftStatsCallback implements SuccessCallback {
    final ZChatExChangeActivity activity;

    public GiftStatsCallback(ZChatExChangeActivity activity) {
        this.activity = activity;
    }

    public void showBalance(ZChatExchangeBalanceInfo info) {
        // Stored before the null check, so a null result also replaces any balance stored earlier.
        ZChatExChangeActivity.setBalanceInfo(activity, info);
        if (info == null) {
            return;
        }
        // Each part is optional; a missing coins or diamond part leaves its text view as it was.
        if (info.getCoins() != null) {
            ZChatExChangeActivity.getLantaVoText(activity).setText(
                    Misc.scale(info.getCoins().getBalance(), 2));
        }
        if (info.getDiamond() != null) {
            ZChatExChangeActivity.getRmbText(activity).setText(
                    Misc.scale(info.getDiamond().getBalance(), 2));
        }
    }

    @Override
    public void onSuccess(Object data) {
        showBalance((ZChatExchangeBalanceInfo) data);
    }

    @Override
    public void onFailure(ResponseException e) {
        // No dialog is shown once the activity has stopped running.
        if (activity.isActivityRunning()) {
            DialogUtil.alert(ZChatGlobals.context, e.getDesc());
        }
    }

    @Override
    public void onStart() {
    }
}
