/*
 * Pairs an account id with an article count for a red-dot badge. The count is a String here,
 * unlike the int articlecount in RecentlyUpdateSpectacularAccount, so it needs parsing before any
 * arithmetic.
 */
package com.jalvorix.mobao.android305.entity.spectacular;

/**
 * 公众号红点
 */
public class SpectacularPublicAccountRedDot {

    String publicnumberid;
    String articlecount;

    public String getArticlecount() {
        return articlecount;
    }

    public String getPublicnumberid() {
        return publicnumberid;
    }

    public void setArticlecount(String articlecount) {
        this.articlecount = articlecount;
    }

    public void setPublicnumberid(String publicnumberid) {
        this.publicnumberid = publicnumberid;
    }
}
