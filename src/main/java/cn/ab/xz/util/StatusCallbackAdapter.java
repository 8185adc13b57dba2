/*
 * Turns the StatusInfo reply to a profile update into StatusCallback calls. Because it implements
 * the typed ResultCallback2<StatusInfo>, onSuccess needs no cast. Client error codes 40001, 40002
 * and 40005 go to onRelogin, and every other failure is passed to onError with its exception.
 */
package cn.ab.xz.util;

import com.jalvorix.network.bean.StatusInfo;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

final class StatusCallbackAdapter implements ResultCallback2<StatusInfo> {

	final AccountApi.StatusCallback callback;

	StatusCallbackAdapter(AccountApi.StatusCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(StatusInfo result) {
		callback.onStatusInfo(result);
	}

	@Override
	public void onClientException(ClientException exception) {
		switch (exception.getErrorCode()) {
		case 40001:
		case 40002:
		case 40005:
			callback.onRelogin();
			break;
		default:
			callback.onError(exception);
		}
	}

	@Override
	public void onConnectionException(ConnectionException exception) {
		callback.onError(exception);
	}

	@Override
	public void onServerException(ServerException exception) {
		callback.onError(exception);
	}

	@Override
	public void onOtherException(OtherException exception) {
		callback.onError(exception);
	}
}
