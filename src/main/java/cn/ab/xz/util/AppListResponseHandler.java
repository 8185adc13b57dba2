/*
 * Handles the app-list response for AppStoreClient.loadAppList. It caches the response as JSON
 * under the request's cache key, saves each listed app in the client's database, and then passes
 * the list section to the caller's callback. The error callbacks are empty, so a failed request
 * never reaches the callback.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.AppStoreStatusInfo;
import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

class AppListResponseHandler implements ResultCallback2<AppStoreStatusInfo> {

	final AppStoreClient appClient;
	final String cacheKey;
	final AppStoreClient.AppListCallback callback;

	AppListResponseHandler(AppStoreClient appClient, String cacheKey,
			AppStoreClient.AppListCallback callback) {
		this.appClient = appClient;
		this.cacheKey = cacheKey;
		this.callback = callback;
	}

	public void handleAppList(AppStoreStatusInfo appList) {

		// A failed cache write is only printed, so the database update and the callback still run.
		try {
			String json = JsonUtil.toJson(appList);
			FileCacheUtil.writeToCacheFolder(cacheKey, json, appClient.context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each nested level is checked before the loop, so a response with no app array saves
		// nothing.
		if (appList != null && appList.getListsInfo() != null
				&& appList.getListsInfo().getApplist() != null) {
			for (AppstoreAppInfo item : appList.getListsInfo().getApplist()) {
				appClient.getAppDatabase().saveOrUpdate(item);
			}
		}
		// Such a response still reaches the callback if it has a list section; a null response or
		// list section skips the callback.
		if (appList != null && appList.getListsInfo() != null) {
			callback.onAppListLoaded(appList.getListsInfo());
		}

	}

	@Override
	public void onClientException(ClientException exception) {

	}

	@Override
	public void onConnectionException(ConnectionException exception) {

	}

	@Override
	public void onOtherException(OtherException exception) {

	}

	@Override
	public void onServerException(ServerException exception) {

	}

	@Override
	public void onSuccess(AppStoreStatusInfo result) throws IOException {
		handleAppList(result);

	}

};
