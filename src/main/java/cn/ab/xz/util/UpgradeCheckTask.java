/*
 * Posted by UpgradeController.startUpdateCheck, it creates a fresh VersionUpdater on the
 * controller and starts its version check with the controller as listener.
 */
package cn.ab.xz.util;

class UpgradeCheckTask implements Runnable{
  final UpgradeController controller;
  
  UpgradeCheckTask(UpgradeController controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    controller.downloader = new VersionUpdater(controller);
    controller.downloader.checkVersion(false, false, controller);
  }
}
