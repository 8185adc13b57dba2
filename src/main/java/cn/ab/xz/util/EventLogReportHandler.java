/*
 * Logs the result of the event-log upload started by LogUploadTask, writing success as info and
 * failure as error under two tags each. Statuses other than these two produce no log.
 */
package cn.ab.xz.util;

import com.jalvorix.BehaviorStatistic.ReportHander;
import com.jalvorix.BehaviorStatistic.ReportStatus;

class EventLogReportHandler implements ReportHander {
    final LogUploadTask task;
    EventLogReportHandler(LogUploadTask task) {
        this.task = task;
    }

    @Override
    public void response(ReportStatus reportStatus) {
        if (ReportStatus.SUCCEED == reportStatus) {
            LogUtil.info("TimerTaskMangerReceiver", "成功上传event log");
            LogUtil.info("LogSenderTest", "上传缓存的日志，结果：成功");
        } else if (ReportStatus.FAILED == reportStatus) {
            LogUtil.error("TimerTaskMangerReceiver", "失败上传event log");
            LogUtil.error("LogSenderTest", "上传缓存的日志，结果：失败");
        }
    }
}
