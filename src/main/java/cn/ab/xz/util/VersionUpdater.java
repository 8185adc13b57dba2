/*
 * Checks the server for a newer app release and downloads its file. checkVersion reads the stored
 * access token and asks VersionChecker, whose reply is handled by VersionCheckCallback. That
 * callback may call startDownload, which DownloadCallback2 then reports on. The static downloading
 * list holds the URLs in flight across all instances, so a URL cannot be started again until its
 * download ends.
 */
package cn.ab.xz.util;

import com.lidroid.xutils.HttpUtils;
import com.jalvorix.mobao.android305.entity.ReleaseVersionInfo;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class VersionUpdater {
  static List<String> downloading = new ArrayList<>();
  ReleaseVersionInfo releaseInfo;
  UpdateListener listener;
  private VersionChecker versionService = new VersionChecker();

  public VersionUpdater(UpdateListener listener) {
    this.listener = listener;
  }

  public static boolean isDownloading(String url) {
    return downloading.contains(url);
  }

  /**
   * A null url is ignored. A URL that is already listed shows an alert and returns.
   */
  public synchronized void startDownload(String url, ResultCallback listener) {
    if (url != null) {
      if (downloading.contains(url)) {
        Misc.alert("正在下载中，请勿重复下载!");
        return;
      }

      // The URL is listed before the asynchronous download begins, so a second call made in the
      // meantime is refused.
      downloading.add(url);
      HttpUtils httpUtils = new HttpUtils();
      String downloadPath = DownloadFileUtils.getFilePath(url);
      httpUtils.download(url, downloadPath, true, true, new DownloadCallback2(this, url, listener));
    }
  }

  public void checkVersion(boolean autoDownload, boolean downloadAllowed, ResultCallback downloadListener) {
    String token = UserSecretInfoUtil.readAccessToken().getToken();
    versionService.checkVersion(token, new VersionCheckCallback(this, downloadAllowed, autoDownload, downloadListener));
  }

  public interface UpdateListener {
    void onUpdateAvailable(ReleaseVersionInfo info, boolean force);

    void onUpToDate();

    void onCheckFailed();
  }
}
