/*
 * Wraps AccountFundsApi.fetchAmountFinancialInfo in a three-call callback. Every outcome ends with
 * onFinish after the matching call. A request to sign in again reaches the caller as a plain
 * failure, so the caller cannot tell the two apart.
 */
package cn.ab.xz.zc;

import android.content.Context;

import cn.ab.xz.util.AccountFundsApi;

import com.jalvorix.user.bean.AmountFinancialInfo;

/**
 * The user's money (balance, total and yesterday's income, settling flag) through
 * AccountFundsApi, with onFinish after the result or the failure.
 */
public class FinanceService {

    /**
     * The context and token are passed straight to AccountFundsApi.
     */
    public static void requestAmountInfo(Context context, String token, final AmountInfoCallback callback) {
        AccountFundsApi.fetchAmountFinancialInfo(context, token, new AccountFundsApi.AmountFinancialCallback() {
            @Override
            public void onFailure() {
                callback.onFailure();
                callback.onFinish();
            }

            @Override
            public void onRelogin() {
                // Handled the same as onFailure, so no separate sign-in signal reaches the caller.
                callback.onFailure();
                callback.onFinish();
            }

            @Override
            public void onAmountInfo(AmountFinancialInfo amountInfo) {
                callback.onSuccess(amountInfo);
                callback.onFinish();
            }
        });
    }

    public interface AmountInfoCallback {
        void onSuccess(AmountFinancialInfo event);

        void onFailure();

        void onFinish();
    }
}
