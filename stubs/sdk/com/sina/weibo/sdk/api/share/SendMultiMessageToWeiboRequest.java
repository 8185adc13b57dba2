// Stand-in for the Weibo SDK's share request.
package com.sina.weibo.sdk.api.share;

import cn.ab.xz.util.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {

    public String transaction;
    public WeiboMultiMessage multiMessage;
}
