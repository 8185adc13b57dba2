/*
 * Extends StatusInfo with articleNums, a private list of per-account red-dot counts. Its plain
 * getter and setter hold and return the list itself.
 */
package com.jalvorix.mobao.android305.entity.spectacular;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

/**
 * 公众号红点返回
 */
public class SpectacularPublicAccountRedDotInfo extends StatusInfo {

    private List<SpectacularPublicAccountRedDot> articleNums;

    public List<SpectacularPublicAccountRedDot> getArticleNums() {
        return articleNums;
    }

    public void setArticleNums(List<SpectacularPublicAccountRedDot> articleNums) {
        this.articleNums = articleNums;
    }
}
