package com.jalvorix.mobao.android305.entity;

/**
 * The newest release the server offers: versionCode is compared with the installed one, url is the
 * APK; policy 1 is a forced update (declining it exits), 0 an optional one.
 */
public class ReleaseVersionInfo {
    private int versionCode;
    private String versionName;
    private String url;
    private int policy;
    private String releaseNotes;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPolicy() {
        return policy;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }
}
