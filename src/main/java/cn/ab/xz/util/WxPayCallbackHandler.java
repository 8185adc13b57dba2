/*
 * Connects the chat module's WeChat prepay events to WxPayUtil: both callbacks forward the prepay
 * info to WxPayUtil.pay, the result callback together with its message, and availability is
 * checked through ShareManager.isWxReady.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.zchat.entity.ZChatWXinPrePay;

public class WxPayCallbackHandler implements ZChatGlobals.WXPrePayListener {

    final BaseApplication application;

    public WxPayCallbackHandler(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onPrePaySuccess(ZChatWXinPrePay reqInfo) {
        WxPayUtil.pay(reqInfo);
    }

    @Override
    public void onPrePayResult(ZChatWXinPrePay reqInfo, String message) {
        WxPayUtil.pay(reqInfo, message);
    }

    @Override
    public boolean isAvailable() {
        return new ShareManager("").isWxReady();
    }
}
