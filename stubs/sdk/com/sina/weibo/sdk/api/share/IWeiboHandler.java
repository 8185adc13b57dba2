// Stand-in for the Weibo SDK's callback interfaces for answers from the Weibo app.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
