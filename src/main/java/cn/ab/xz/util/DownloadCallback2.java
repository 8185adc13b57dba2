/*
 * Reports the progress and the outcome of one file download started by
 * VersionUpdater.startDownload. Progress becomes a byte count, a whole-number percent and a
 * megabyte label for the listener. Success and failure both take the URL out of the shared
 * downloading list, so the same URL can be started again. Success and one exact failure message
 * lead to onUrlLoaded, and any other failure leads to onFinished.
 */
package cn.ab.xz.util;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.text.DecimalFormat;

class DownloadCallback2 extends RequestCallBack<File> {
  final VersionUpdater updater;
  final String url;
  final ResultCallback listener;

  DownloadCallback2(VersionUpdater updater, String url, ResultCallback listener) {
    this.updater = updater;
    this.url = url;
    this.listener = listener;
  }

  @Override
  public void onFailure(HttpException e, String msg) {
    // The URL is removed before the listener is called, so a listener that restarts the same
    // download from inside this callback is not refused as a duplicate.
    VersionUpdater.downloading.remove(url);
    // the file may already be complete on disk
    if (msg.equals("maybe the file has downloaded completely")) {
      listener.onUrlLoaded(url);
    } else {
      listener.onFinished();
    }
  }

  @Override
  public void onLoading(long total, long current, boolean isUploading) {
    super.onLoading(total, current, isUploading);
    DecimalFormat df = new DecimalFormat("#.#");
    StringBuilder progressText = new StringBuilder();
    // Doubles avoid integer truncation. Example: current 1572864 and total 6291456 bytes give 1.5
    // and 6 MB, so the label is "1.5/6MB" and the percent is 25.
    double nowInMb = current / 1024d / 1024d;
    double totalInMb = total / 1024d / 1024d;
    progressText.append("").append(df.format(nowInMb)).append("/").append(df.format(totalInMb)).append("MB");
    listener.onStatusChanged((int) total, (int) current, (int) (current * 1d / total * 100d), progressText.toString());
  }

  @Override
  public void onSuccess(ResponseInfo<File> responseInfo) {
    VersionUpdater.downloading.remove(url);
    listener.onUrlLoaded(url);
  }
}
