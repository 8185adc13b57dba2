/*
 * Serializable share text for five share channels, each with its own title, description and image
 * URL string. All fields are public and start null.
 */
package com.jalvorix.mobao.android305.entity.newmall;

import java.io.Serializable;

public class ShareMessage implements Serializable {

    public String qqTitle;
    public String qqDescription;
    public String qqImgUrl;
    public String wechatTitle;
    public String wechatDescription;
    public String wechatImgUrl;
    public String weiboTitle;
    public String weiboDescription;
    public String weiboImgUrl;
    public String qzoneTitle;
    public String qzoneDescription;
    public String qzoneImgUrl;
    public String circleTitle;
    public String circleDescription;
    public String circleImgUrl;
}
