/*
 * Handles the result of AppStoreClient.reportAppStatus. On success nothing is done. On each of the
 * four failure kinds, the same user, app and status are passed to the client's saveDownloadStatus,
 * so the report is stored locally instead.
 */
package cn.ab.xz.util;

import com.jalvorix.network.bean.StatusInfo;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

class StatusReportResponseHandler implements ResultCallback2<StatusInfo> {

	final AppStoreClient appClient;
	final String userId;
	final String appId;
	final String status;

	StatusReportResponseHandler(AppStoreClient appClient, String userId,
			String appId, String status) {
		this.appClient = appClient;
		this.userId = userId;
		this.appId = appId;
		this.status = status;
	}

	@Override
	public void onClientException(ClientException exception) {
		appClient.saveDownloadStatus(userId, appId, status);
	}

	@Override
	public void onConnectionException(ConnectionException exception) {
		appClient.saveDownloadStatus(userId, appId, status);

	}

	@Override
	public void onOtherException(OtherException exception) {
		appClient.saveDownloadStatus(userId, appId, status);

	}

	@Override
	public void onServerException(ServerException exception) {
		appClient.saveDownloadStatus(userId, appId, status);

	}

	@Override
	public void onSuccess(StatusInfo statusInfo) {

	}

}
