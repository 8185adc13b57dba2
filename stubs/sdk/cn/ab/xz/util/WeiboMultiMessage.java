// Stand-in for the Weibo SDK's share message of text, image and web page parts (named here as its callers name it).
package cn.ab.xz.util;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;

public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject webpageObject;
}
