/*
 * Writes a log line through the slf4j Logger method that matches its LogLevel. log encrypts the
 * line with CryptoHelper first, while logOrig writes it as given.
 */
package com.jalvorix.BehaviorStatistic.logger;

import cn.ab.xz.util.CryptoHelper;

import com.jalvorix.BehaviorStatistic.LogLevel;

import org.slf4j.Logger;

public class Log {

    /**
     * 加密后按照对应的级别记录到log中。
	 */
	public static void log(final Logger logger, final LogLevel logLevel, final String log) {
			// A null argument or a blank line writes nothing, and so does a level that matches
			// none of the four branches. No error is raised.
			if (logger == null || logLevel == null || log == null || log.trim().isEmpty()) {
                return;
            }
			// Encryption runs before the level checks, so ciphertext is produced even for a level
			// that ends up unwritten.
			String encryptLog = CryptoHelper.getInstance().encrypt(log);
			if (LogLevel.ERROR.equals(logLevel)) {
				logger.error(encryptLog);
				return;
			}

			if (LogLevel.WARN.equals(logLevel)) {
				logger.warn(encryptLog);
				return;
			}

			if (LogLevel.INFO.equals(logLevel)) {
				logger.info(encryptLog);
				return;
			}

			if (LogLevel.DEBUG.equals(logLevel)) {
				logger.debug(encryptLog);
				return;
			}
	}

	public static void logOrig(final Logger logger, final LogLevel logLevel, final String log) {
		if (logger == null || logLevel == null || log == null || log.trim().isEmpty()) {
			return;
		}
		if (LogLevel.ERROR.equals(logLevel)) {
				logger.error(log);
				return;
		}
		if (LogLevel.WARN.equals(logLevel)) {
				logger.warn(log);
				return;
		}
		if (LogLevel.INFO.equals(logLevel)) {
				logger.info(log);
				return;
		}
		if (LogLevel.DEBUG.equals(logLevel)) {
				logger.debug(log);
				return;
		}
	}


}
