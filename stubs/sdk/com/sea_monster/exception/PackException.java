// Stand-in for the IM SDK's helper library: a request body could not be packed.
package com.sea_monster.exception;

public class PackException extends BaseException {

	public PackException(Throwable cause) {
		super(cause);
	}
}
