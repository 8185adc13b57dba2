// Stand-in for the WiNa ad SDK's single ad, as parsed from JSON: its image, click URL and impression URL.
package com.wina.sdk.bean;

public class AdItem {

    private String imgSrc;
    private String clcUrl;
    private String noticeUrl;

    public String getImgSrc() {
        return imgSrc;
    }

    public String getClcUrl() {
        return clcUrl;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }
}
