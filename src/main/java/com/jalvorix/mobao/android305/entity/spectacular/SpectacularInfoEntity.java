/*
 * Holds one article's title, description, account id, two publish-time strings, id, content link
 * and image, plus public flower and like counts. Instances sort by publishtime, oldest first,
 * through compareTo; the other methods are plain accessors. Fields can be filled by the
 * eight-argument constructor or one by one through setters.
 */
package com.jalvorix.mobao.android305.entity.spectacular;

import cn.ab.xz.util.DateUtil;

/**
 * 描述：激励文章实体。
 */

public class SpectacularInfoEntity implements Comparable<SpectacularInfoEntity> {

    private String articletitle;
    private String articledescription;
    private String publicnumberid;
    /**
     * Sort key for compareTo, so it must be in a format DateUtil.parseDateTimeMillis can read.
     */
    private String publishtime;
    private String articleid;
    private String articlecontenturl;
    private String publishtime2;
    private String articleimage;
    /**
     * Public, and set by neither constructor nor any accessor, so these counts stay 0 until code
     * assigns them directly.
     */
    public int flowersCount;
    public int zanCount;

    public SpectacularInfoEntity() {
    }

    /**
     * Argument order differs from field order: publishtime2 comes second and publishtime fifth.
     * Both are Strings, so swapped arguments compile without error and silently change the sort
     * key.
     */
    public SpectacularInfoEntity(String articletitle, String publishtime2, String articledescription,String
            publicnumberid,
                                 String publishtime, String articleid, String articlecontenturl,
                                 String articleimage) {
        this.articletitle = articletitle;
        this.publishtime2 = publishtime2;
        this.articledescription = articledescription;
        this.publicnumberid = publicnumberid;
        this.publishtime = publishtime;
        this.articleid = articleid;
        this.articlecontenturl = articlecontenturl;
        this.articleimage = articleimage;

    }

    /**
     * Compares this time against o's in natural order. With this at 10:00 and o at 11:00,
     * Long.compare gives a negative value, so a sorted list runs oldest first.
     */
    @Override
    public int compareTo(SpectacularInfoEntity o) {
        // Only publishtime is compared, never publishtime2. Equal times return 0.
        return Long.compare(DateUtil.parseDateTimeMillis(this.publishtime).getTime(),
                DateUtil.parseDateTimeMillis(o.getPublishtime()).getTime());
    }

    public String getArticlecontenturl() {
        return articlecontenturl;
    }

    public String getArticledescription() {
        return articledescription;
    }

    public String getArticleid() {
        return articleid;
    }

    public String getArticleimage() {
        return articleimage;
    }

    public String getArticletitle() {
        return articletitle;
    }

    public String getPublicnumberid() {
        return publicnumberid;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public String getPublishtime2() {
        return publishtime2;
    }

    public void setArticlecontenturl(String articlecontenturl) {
        this.articlecontenturl = articlecontenturl;
    }

    public void setArticledescription(String articledescription) {
        this.articledescription = articledescription;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public void setArticleimage(String articleimage) {
        this.articleimage = articleimage;
    }

    public void setArticletitle(String articletitle) {
        this.articletitle = articletitle;
    }

    public void setPublicnumberid(String publicnumberid) {
        this.publicnumberid = publicnumberid;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public void setPublishtime2(String publishtime2) {
        this.publishtime2 = publishtime2;
    }
}
