package com.jalvorix.download.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A download status of an app that could not be reported to the server yet, kept until it is sent
 * again.
 */
@DatabaseTable(tableName = "app_download_status")
public class AppDownloadStatus {

    @DatabaseField
    private String appid;
    @DatabaseField
    private String status;
    @DatabaseField
    private String userId;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
