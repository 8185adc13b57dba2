package com.jalvorix.BehaviorStatistic.exception;

/**
 * The log files could not be packed into the zip to report.
 */
public class PackLogException extends Exception {
}
