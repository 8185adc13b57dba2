/*
 * Holds one account's summary: article count, article title, logo, ids, name, type and its update
 * time as a string. Sorting instances through compareTo puts the most recently updated account
 * first, and updatetime is parsed with DateUtil at each comparison. Every other member is a plain
 * getter or setter with no checks.
 */
package com.jalvorix.mobao.android305.entity.spectacular;

import cn.ab.xz.util.DateUtil;

/**
 * 描述：最近更新激励账号。
 */

public class RecentlyUpdateSpectacularAccount implements Comparable<RecentlyUpdateSpectacularAccount> {


    private int articlecount;
    private String articletitle;
    private String logourl;
    private String pnid;
    private String publicnumberdescription;
    private String publicnumberid;
    private String publicnumbername;
    private int publicnumbertype;
    /**
     * Kept as text and turned into a time only inside compareTo, so its format must be one that
     * DateUtil.parseDateTimeMillis accepts.
     */
    private String updatetime;

    /**
     * Compares o's time against this one's, which reverses natural order. If this is 10:00 and o
     * is 11:00, Long.compare gives a positive value, so this sorts after o and a sorted list runs
     * newest first.
     */
    @Override
    public int compareTo(RecentlyUpdateSpectacularAccount o) {

        // Both strings are parsed again on every comparison. Equal times return 0.
        return Long.compare(DateUtil.parseDateTimeMillis(o.updatetime).getTime(),
                DateUtil.parseDateTimeMillis(this.updatetime).getTime());
    }

    public int getArticlecount() {
        return articlecount;
    }

    public String getArticletitle() {
        return articletitle;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getPnid() {
        return pnid;
    }

    public String getPublicnumberdescription() {
        return publicnumberdescription;
    }

    public String getPublicnumberid() {
        return publicnumberid;
    }

    public String getPublicnumbername() {
        return publicnumbername;
    }

    public int getPublicnumbertype() {
        return publicnumbertype;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setArticlecount(int articlecount) {
        this.articlecount = articlecount;
    }

    public void setArticletitle(String articletitle) {
        this.articletitle = articletitle;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public void setPnid(String pnid) {
        this.pnid = pnid;
    }

    public void setPublicnumberdescription(String publicnumberdescription) {
        this.publicnumberdescription = publicnumberdescription;
    }

    public void setPublicnumberid(String publicnumberid) {
        this.publicnumberid = publicnumberid;
    }

    public void setPublicnumbername(String publicnumbername) {
        this.publicnumbername = publicnumbername;
    }

    public void setPublicnumbertype(int publicnumbertype) {
        this.publicnumbertype = publicnumbertype;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
