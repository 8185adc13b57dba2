// Stand-in for the IM SDK's helper library: a request could not be carried out inside the client.
package com.sea_monster.exception;

public class InternalException extends BaseException {

	public InternalException(Throwable cause) {
		super(cause);
	}
}
