package com.jalvorix.BehaviorStatistic;

/**
 * Receives the progress of LantavoLog.report.
 */
public interface ReportHander {
	void response(ReportStatus reportStatus);
}
