/*
 * Handles the category response for AppStoreClient.loadCategories. It caches the result as JSON
 * under the request's key and then hands it to the caller's callback. The error callbacks are
 * empty, so a failed request produces no callback.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.AppCategoryInfo;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

class CategoryResponseHandler implements ResultCallback2<AppCategoryInfo> {

	final AppStoreClient appClient;
	final String cacheKey;
	final AppStoreClient.CategoryCallback callback;

	CategoryResponseHandler(AppStoreClient appClient, String cacheKey,
			AppStoreClient.CategoryCallback callback) {
		this.appClient = appClient;
		this.cacheKey = cacheKey;
		this.callback = callback;
	}

	public void handleCategories(AppCategoryInfo info) {

		// A failed cache write is only printed and does not stop the callback.
		try {
			String json = JsonUtil.toJson(info);
			FileCacheUtil.writeToCacheFolder(cacheKey, json, appClient.context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The result goes on without a null check, unlike in the app-list handler.
		callback.onCategoriesLoaded(info);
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
	public void onSuccess(AppCategoryInfo result) throws IOException {
		handleCategories(result);

	}

}
