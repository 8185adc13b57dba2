/*
 * Holds process-wide state: the Context that PayApi and PayChannelCallback read for tokens and
 * caching, and an optional prepay listener; reset reloads the diamond balance.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.zchat.entity.ZChatWXinPrePay;

public class ZChatGlobals {
    public static void reset() {
        DiamondBalanceLoader.loadDiamondBalance();
    }

    public static Context context;

    public static WXPrePayListener listener;

    public static interface WXPrePayListener {
        void onPrePaySuccess(ZChatWXinPrePay prePayInfo);
        boolean isAvailable();
        void onPrePayResult(ZChatWXinPrePay prePayInfo, String payResult);
    }
}
