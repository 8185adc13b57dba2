/*
 * Posted by UpgradeController.onFinished to the application handler; it shows a download-failed
 * alert and cancels the controller's download presenter.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.utils.Misc;

class DownloadFailureTask implements Runnable{
  final UpgradeController controller;
  
  DownloadFailureTask(UpgradeController controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    Misc.alert("下载失败");
    controller.downloadTask.cancel();
  }
  

}
