/*
 * Receives the status of a page-view report and writes an info line on success or an error line on
 * failure.
 */
package cn.ab.xz.util;

import com.jalvorix.BehaviorStatistic.ReportHander;
import com.jalvorix.BehaviorStatistic.ReportStatus;

class PageViewReportHandler implements ReportHander {
    final LogUploadTask task;
    PageViewReportHandler(LogUploadTask task) {
        this.task = task;
    }

    @Override
    public void response(ReportStatus reportStatus) {
        // Statuses other than SUCCEED and FAILED fall through both branches and log nothing.
        if (ReportStatus.SUCCEED == reportStatus) {
            LogUtil.info("LogSenderTest", "成功上传pageView log");
        } else if (ReportStatus.FAILED == reportStatus) {
            LogUtil.error("LogSenderTest", "失败上传pageView log");
        }
    }
}
