package com.jalvorix.BehaviorStatistic.exception;

/**
 * The log file to report does not exist.
 */
public class LogNotFoundException extends Exception {
}
