// Stand-in for the LianLian pay SDK's pay service: no payment is made, every payment answers unpaid unless a test's own call (payNext) sets it.
package com.yintong.secure.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

import cn.ab.xz.util.atb;
import cn.ab.xz.util.atc;

public class PayService extends Service {

    private final atb.a binder = new atb.a() {
        private atc callback;

        @Override
        public void a(atc callback) {
            this.callback = callback;
        }

        @Override
        public void b(atc callback) {
            if (this.callback == callback) {
                this.callback = null;
            }
        }

        @Override
        public String de(String orderInfo) {
            JSONObject result = new JSONObject();
            try {
                if (payNext) {
                    payNext = false;
                    // The payment is made: LianLian tells the merchant's notify_url that the order
                    // (no_order) was paid.
                    JSONObject order = new JSONObject(orderInfo);
                    String notice = "no_order=" + order.getString("no_order") + "&result_pay=SUCCESS";
                    HttpURLConnection connection = (HttpURLConnection) new URL(order.getString("notify_url")).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(notice.getBytes(StandardCharsets.UTF_8));
                    }
                    boolean sent = connection.getResponseCode() == 200;
                    result.put("ret_code", sent ? "0000" : "1008");
                    result.put("ret_msg", sent ? "交易成功" : "支付失败");
                    result.put("result_pay", sent ? "SUCCESS" : "FAILURE");
                } else {
                    result.put("ret_code", "1006");
                    result.put("ret_msg", "未支付");
                }
            } catch (JSONException | IOException e) {
                return "{\"ret_code\":\"1008\",\"ret_msg\":\"支付失败\"}";
            }
            return result.toString();
        }
    };

    private static volatile boolean payNext;

    /** For tests only: the next payment is made instead of left unpaid. */
    public static void payNext() {
        payNext = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
