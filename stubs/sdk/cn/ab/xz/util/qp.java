// Stand-in for the Alipay payment SDK's pay task: no payment is made, the answer is unpaid unless a test's own call (payNext) sets it.
package cn.ab.xz.util;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class qp {
    private static volatile boolean payNext;

    public qp(Activity activity) {
    }

    /**
     * For tests only: the next payment is made. Alipay then tells the merchant's notify_url that
     * the trade (out_trade_no) was paid, and answers 9000.
     */
    public static void payNext() {
        payNext = true;
    }

    /** Blocks like the real call; answers that the user left the payment unpaid unless payNext was called. */
    public String b(String orderInfo, boolean showLoading) {
        if (!payNext) {
            return "resultStatus={6001};memo={not paid};result={}";
        }
        payNext = false;
        String trade = field(orderInfo, "out_trade_no");
        String notifyUrl = field(orderInfo, "notify_url");
        if (trade == null || notifyUrl == null) {
            return "resultStatus={4001};memo={order info incomplete};result={}";
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("out_trade_no=" + trade + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                return "resultStatus={4000};memo={pay failed};result={}";
            }
        } catch (Exception e) {
            return "resultStatus={6002};memo={network error};result={}";
        }
        return "resultStatus={9000};memo={};result={out_trade_no=\"" + trade + "\"&success=\"true\"}";
    }

    private static String field(String orderInfo, String name) {
        Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(orderInfo == null ? "" : orderInfo);
        return m.find() ? m.group(1) : null;
    }
}
