package com.jalvorix.BehaviorStatistic;

/**
 * Level of a log entry; toString gives the name written into the log header.
 */
public enum LogLevel {
	ERROR, WARN, INFO, DEBUG
}
