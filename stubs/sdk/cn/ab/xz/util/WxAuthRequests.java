// Stand-in for the WeChat SDK's sign-in request and response (named here as their callers name them).
package cn.ab.xz.util;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class WxAuthRequests {

    public static class WxAuthRequest extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }

    /** Carries the authorization code that WeChat hands back. */
    public static class AuthResp extends BaseResp {
        public String code;

        @Override
        public int getType() {
            return 1;
        }
    }

    private WxAuthRequests() {
    }
}
