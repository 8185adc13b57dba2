/*
 * Requests for the account's money figures: the balance buckets, a cash-out (transfer out) and the
 * running total of cash-outs. Each method wraps the caller's callback in its adapter, puts an
 * Accept-Version and a Token header on an InputBean and calls HttpClient; the two reads use GET
 * and the transfer uses PUT. The callbacks differ in how much failure detail they get:
 * AmountFinancialCallback and TotalTransferOutCallback get onFailure without the exception, while
 * TransferOutCallback receives it in onError.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.AmountFinancialInfo;
import com.jalvorix.user.bean.TotalTransferOutInfo;
import com.jalvorix.user.bean.TransferOutInfo;

/**
 * 金额与收益提现接口
 */
public class AccountFundsApi {
    public interface AmountFinancialCallback {
        public void onFailure();
        public void onRelogin();
        public void onAmountInfo(AmountFinancialInfo amountInfo);
    }

    public interface TransferOutCallback {
        void onError(ResponseException e);
        void onTransferOutInfo(TransferOutInfo transferOutInfo);
        void onRelogin();
    }


    /**
     * Client errors for the total are handed to AccountErrorDispatcher with this callback, which
     * is why it extends FullErrorListener.
     */
    public interface TotalTransferOutCallback extends FullErrorListener {
        void onFailure();
        void onTotalTransferOutInfo(TotalTransferOutInfo infoBean);
    }

    /****
     * 获取金额财务信息
     */
    public static void fetchAmountFinancialInfo(final Context context, final String token,
                                                final AmountFinancialCallback callback) {
        final AmountCallbackAdapter cb = new AmountCallbackAdapter(callback);
        final InputBean in = new InputBean();
        // Uses the billing MIME type, as transferOut does; fetchTotalTransferOutInfo uses the
        // market type instead.
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getBillingMimeType());
        in.addHeader("Token", token);

        final String url = ApiUrls.Endpoints.getIncomeBalanceBucketUrl();

        HttpClient.get(url, in, AmountFinancialInfo.class, cb);
    }

    /**
     * 提现
     */
    public static void transferOut(String token,
                                   String amount,
                                   String accountType,
                                   String accountId,
                                   String fullName,
                                   String message,
                                   TransferOutCallback callback) {
        final TransferOutCallbackAdapter cb = new TransferOutCallbackAdapter(callback);
        final InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getBillingMimeType());
        in.addHeader("Token", token);
        // All five transfer fields are strings sent as query parameters; amount is not parsed or
        // range-checked here.
        in.putQueryParam("amount", amount);
        in.putQueryParam("accountType", accountType);
        in.putQueryParam("accountId", accountId);
        in.putQueryParam("fullName", fullName);
        in.putQueryParam("message", message);

        final String url = ApiUrls.Endpoints.getTransferOutUrl();

        HttpClient.put(url, in, TransferOutInfo.class, cb);
    }

    /***
     * 获取累计提现信息
     */
    public static void fetchTotalTransferOutInfo(final Context context, final String token,
                                                 final TotalTransferOutCallback callback) {
        final TotalTransferOutCallbackAdapter cb = new TotalTransferOutCallbackAdapter(callback);
        final InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getMarketMimeType());
        in.addHeader("Token", token);
        // No other request in these classes sets a priority on its InputBean.
        in.setPriority(3);

        final String url = ApiUrls.Endpoints.getTotalCashOutUrl();

        HttpClient.get(url, in, TotalTransferOutInfo.class, cb);
    }
}
