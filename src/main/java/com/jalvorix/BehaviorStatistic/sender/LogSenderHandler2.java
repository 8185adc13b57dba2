package com.jalvorix.BehaviorStatistic.sender;

/**
 * Told when LogSender starts an upload and whether it ended well.
 */
public interface LogSenderHandler2 {
	void onReportStart();

	void onReportEnd(boolean success);
}
