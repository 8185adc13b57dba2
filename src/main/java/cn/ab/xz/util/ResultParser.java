package cn.ab.xz.util;

import com.sea_monster.exception.BaseException;

/**
 * Receives the outcome of an ApiRequest; a failure arrives as the exception that stopped it.
 */
public interface ResultParser<T> {
	void onError(BaseException e);
}
