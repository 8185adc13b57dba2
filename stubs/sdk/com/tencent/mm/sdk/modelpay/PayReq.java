// Stand-in for the WeChat SDK pay request: the prepay parameters the app hands to the WeChat client.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    /** 5 is the pay command; WXPayEntryActivity tells pay results by it. */
    @Override
    public int getType() {
        return 5;
    }

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
