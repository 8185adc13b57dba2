/*
 * Extends StatusInfo with a list of ShareTextEntity results and one share URL; the getters return
 * the stored references directly, so changes to the returned list affect this object.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class ShareTextEntityInfo extends StatusInfo {

    private List<ShareTextEntity> results;
    private String                shareUrl;

    public List<ShareTextEntity> getResults() {
        return results;
    }

    public String getShareUrl() { return shareUrl; }

    public void setResults(List<ShareTextEntity> results) {
        this.results = results;
    }

    public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
}
