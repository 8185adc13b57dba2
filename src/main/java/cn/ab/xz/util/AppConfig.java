/*
 * Process-wide mutable static settings and counters; only requestInFlight is atomic, and the other
 * fields are plain statics with no synchronization.
 */
package cn.ab.xz.util;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppConfig {

	public static boolean enabled = true;

	public static boolean verbose = false;

	public static int maxRetries = 4;

	public static int retryDelay = 2;

	public static AtomicBoolean requestInFlight = new AtomicBoolean(true);

	public static boolean forceUpdate = false;

	public static int launchCount = 0;
}
