package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * Result of a head icon upload: the address of the stored image.
 */
public class UploadEntityInfo extends StatusInfo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
