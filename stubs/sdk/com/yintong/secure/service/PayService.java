// Stand-in for the LianLian pay SDK's pay service: no payment can be made here, so every payment answers unpaid.
package com.yintong.secure.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONException;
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
                result.put("ret_code", "1006");
                result.put("ret_msg", "未支付");
            } catch (JSONException e) {
                return "{}";
            }
            return result.toString();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
