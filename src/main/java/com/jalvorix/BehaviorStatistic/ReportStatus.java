package com.jalvorix.BehaviorStatistic;

/**
 * Progress of a log report: started, then succeeded or failed.
 */
public enum ReportStatus {
	REPORTTING, SUCCEED, FAILED
}
