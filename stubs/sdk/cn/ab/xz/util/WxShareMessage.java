// Stand-in for the WeChat SDK's share-message request (named here as its callers name it).
package cn.ab.xz.util;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

public final class WxShareMessage {

    /** Scene 0 sends to a friend, 1 to the friends' timeline. */
    public static class WxSendRequest extends BaseReq {
        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return 2;
        }
    }

    private WxShareMessage() {
    }
}
