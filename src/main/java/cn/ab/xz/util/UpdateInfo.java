package cn.ab.xz.util;

/**
 * What the update download notification shows: the app's name and the version being fetched.
 */
public class UpdateInfo {
    public final String appName;
    public final String versionName;

    public UpdateInfo(String appName, String versionName) {
        this.appName = appName;
        this.versionName = versionName;
    }
}
