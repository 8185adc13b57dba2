/*
 * Forwards the user-info response from AppStoreClient.fetchUserInfo to its callback. Only
 * OtherException is reported through onUserInfoFailed; client, connection and server errors
 * produce no callback at all.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.SomeOneInfo;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

final class UserInfoResponseHandler implements ResultCallback2<SomeOneInfo> {

	final AppStoreClient.UserInfoCallback callback;

	UserInfoResponseHandler(AppStoreClient.UserInfoCallback callback) {
		this.callback = callback;
	}
	
	public void handleUserInfo(SomeOneInfo someOneInfo) {

		// The result is passed on as received, with no null check and no caching.
		callback.onUserInfoLoaded(someOneInfo);
	}
	
	@Override
	public void onClientException(ClientException exception) {
		
	}

	@Override
	public void onConnectionException(ConnectionException exception) {
		
	}

	@Override
	public void onOtherException(OtherException exception) {
		callback.onUserInfoFailed(exception);
	}

	@Override
	public void onServerException(ServerException exception) {
		
	}

	@Override
	public void onSuccess(SomeOneInfo result) throws IOException {
		handleUserInfo(result);
		
	}

}
