/*
 * Passes a file name and data straight to LogSender.manualSend, which reports progress through the
 * handler.
 */
package com.jalvorix.BehaviorStatistic;

import com.jalvorix.BehaviorStatistic.sender.LogSender;
import com.jalvorix.BehaviorStatistic.sender.LogSenderHandler2;

public class ManualLog {

	public static void upload(String fileName, String data, LogSenderHandler2 lsh){
		LogSender.manualSend(fileName, data, lsh);
	}
	
}
