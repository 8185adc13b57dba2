/*
 * Acts as an uncaught-exception handler that forwards each uncaught throwable and its thread to a
 * listener. A null listener drops it, and no other handler is chained.
 */
package cn.ab.xz.util;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
	private CrashListener listener;

	public static interface CrashListener {
		void onUncaughtError(Thread thread, Throwable ex);
	}

	public CrashReporter(CrashListener listener) {
		this.listener = listener;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (listener != null) {
			listener.onUncaughtError(thread, ex);
		}
	}

}
