package com.jalvorix.download.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One app download kept in the download table, keyed by app id. state: 0 not started, 1 loading,
 * 2 paused, 3 downloaded, 4 installed, 5 failed, 6 waiting in the queue.
 */
@DatabaseTable(tableName = "download_task")
public class DownloadTaskInfo {

    @DatabaseField(id = true)
    public String appId;
    @DatabaseField
    public String packagename;
    @DatabaseField
    public String url;
    @DatabaseField
    public int state;
    @DatabaseField
    public int progress;
    @DatabaseField
    public String point;
    @DatabaseField
    public String speed;

    public DownloadTaskInfo() {
    }

    public DownloadTaskInfo(String appId, String packagename, String url) {
        this.appId = appId;
        this.packagename = packagename;
        this.url = url;
    }
}
