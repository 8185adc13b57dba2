// Stand-in for the IM SDK's helper library: base of its request exceptions.
package com.sea_monster.exception;

public class BaseException extends Exception {

	public BaseException(Throwable cause) {
		super(cause);
	}
}
