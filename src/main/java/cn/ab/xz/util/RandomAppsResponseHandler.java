/*
 * Handles the random non-game app response for AppStoreClient.loadRandomApps. A non-empty list is
 * cached as JSON and passed to onSuccess, and every error callback reports onFailure. An empty or
 * missing list produces no callback at all, so the caller keeps whatever the cache delivered
 * earlier.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.download.entities.AppStoreRandomNotGameAppInfo;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

final class RandomAppsResponseHandler implements
		ResultCallback2<AppStoreRandomNotGameAppInfo> {

	final String cacheKey;
	final Context context;
	final AppStoreClient.RandomAppsCallback callback;

	RandomAppsResponseHandler(String cacheKey, Context context,
			AppStoreClient.RandomAppsCallback callback) {
		this.cacheKey = cacheKey;
		this.context = context;
		this.callback = callback;
	}

	public void handleRandomApps(AppStoreRandomNotGameAppInfo item) {

		// Returning here also keeps an empty result from overwriting a good cached list.
		if (item == null || item.getRandomApps() == null
				|| item.getRandomApps().isEmpty()) {
			return;
		}

		// A failed cache write is only printed, and the list is still delivered.
		try {
			String json = JsonUtil.toJson(item);
			FileCacheUtil.writeToCacheFolder(cacheKey, json, context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		callback.onSuccess(item.getRandomApps());

	}

	@Override
	public void onClientException(ClientException exception) {
		callback.onFailure();
	}

	@Override
	public void onConnectionException(ConnectionException exception) {
		callback.onFailure();

	}

	@Override
	public void onOtherException(OtherException exception) {
		callback.onFailure();

	}

	@Override
	public void onServerException(ServerException exception) {
		callback.onFailure();

	}

	@Override
	public void onSuccess(AppStoreRandomNotGameAppInfo result)
			throws IOException {
		handleRandomApps(result);

	}

}
