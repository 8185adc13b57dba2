/*
 * Builds app-store requests and serves cached results. Each loader turns the endpoint URL into a
 * cache key; the list loader also adds the page index and category. A loader may first hand the
 * cached JSON to the callback, then issue an HTTP call whose response handler rewrites the cache
 * and calls back again. Every request carries the Accept-Version and Token headers. A status
 * report is sent by POST, and if it fails it is stored locally through saveDownloadStatus. The app
 * database is created on first use and reused after that.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.download.entities.AppCategoryInfo;
import com.jalvorix.download.entities.AppDownloadStatus;
import com.jalvorix.download.entities.AppStoreList;
import com.jalvorix.download.entities.AppStoreRandomNotGameAppInfo;
import com.jalvorix.download.entities.AppStoreStatusInfo;
import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.SomeOneInfo;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.bean.StatusInfo;
import com.jalvorix.network.exception.ResponseException;

import java.util.List;

public class AppStoreClient {

	static String ACCEPT_VERSION = "Accept-Version";
	static String TOKEN = "Token";

	public static String CATEGORY_ID_KEY = "categoryid";
	public static String PAGE_INDEX_KEY = "pageindex";
	public static String PAGE_SIZE_KEY = "pagesize";
	public static String IS_SUBJECT_KEY = "issubject";

	public static String APP_ID_KEY = "appid";
	public static String STATUS_KEY = "status";
	/**
	 * Read this through getAppDatabase, which creates it when it is still null.
	 */
	private AppInfoDatabase appDatabase;
	Context context;

	public AppStoreClient(Context context) {
		this.context = context;
	}

	/**
	 * Without a token, this only calls onMissingToken and sends no request. Otherwise a non-empty
	 * cached list is delivered first and the request still follows, so onSuccess can fire twice:
	 * once from the cache and once from the server.
	 */
	public static void loadRandomApps(final Context context, final String token,
			final RandomAppsCallback callback) {

		if (token == null || token.isEmpty()) {
			callback.onMissingToken();
			return;
		}

		// The key depends only on the endpoint URL, so every token shares one cached list.
		final String cacheKey = StringCodec2.encode(ApiUrls.Endpoints
				.getNonGameAppUrl());

		// Read or parse failures are caught and printed, and the request below runs either way.
		try {
			AppStoreRandomNotGameAppInfo item = JsonUtil.fromJson(
					FileCacheUtil.readFromCacheFolder(cacheKey, context),
					AppStoreRandomNotGameAppInfo.class);
			if (item != null && item.getRandomApps() != null
					&& !item.getRandomApps().isEmpty()) {
				callback.onSuccess(item.getRandomApps());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		InputBean bean = new InputBean();
		bean.addHeader(ACCEPT_VERSION, ApiUrls.Endpoints.getAppstoreMimeType());
		bean.addHeader(TOKEN, token);

		ResultCallback2<AppStoreRandomNotGameAppInfo> handler = new RandomAppsResponseHandler(
				cacheKey, context, callback);
		HttpClient.get(ApiUrls.Endpoints.getNonGameAppUrl(), bean,
				AppStoreRandomNotGameAppInfo.class, handler);
	}

	public static interface RandomAppsCallback {
		void onMissingToken();

		void onSuccess(List<AppstoreAppInfo> apps);

		void onFailure();
	}

	/**
	 * Reads and writes no cache; the result reaches the callback only through
	 * UserInfoResponseHandler.
	 */
	public static void fetchUserInfo(final String token, final String appId,
			final UserInfoCallback callback) {
		InputBean bean = new InputBean();
		bean.addHeader(ACCEPT_VERSION, ApiUrls.Endpoints.getAppstoreMimeType());
		bean.addHeader(TOKEN, token);
		bean.putQueryParam(APP_ID_KEY, appId);

		HttpClient.get(ApiUrls.Endpoints.getAppInfoUrl(), bean, SomeOneInfo.class,
				new UserInfoResponseHandler(callback));
	}

	/**
	 * Called by StatusReportResponseHandler after a failed report. It keeps the user, app and
	 * status by passing them to DownloadStatusDao.create.
	 */
	final void saveDownloadStatus(String userId, String appId, String status) {

		AppDownloadStatus downloadStatus = new AppDownloadStatus();
		downloadStatus.setAppid(appId);
		downloadStatus.setStatus(status);
		downloadStatus.setUserId(userId);

		DownloadStatusDao db = new DownloadStatusDao(context);
		db.create(downloadStatus);
	}

	public static interface UserInfoCallback {

		public void onUserInfoLoaded(SomeOneInfo someOneInfo);

		public void onUserInfoFailed(ResponseException exception);
	}

	/**
	 * With forceReload true, the cached page goes to the callback before the request; with false,
	 * only the network result is delivered. Example: pageIndex 2 and categoryId 7 encode the
	 * category URL followed by pageindex=2categoryid=7. pageSize and isSubject are not part of the
	 * key.
	 */
	public void loadAppList(final String token, final boolean forceReload,
			final String categoryId, final String isSubject,
			final String pageIndex, final String pageSize,
			final AppListCallback callback) {

		final String cacheKey = StringCodec2.encode(ApiUrls.Endpoints
				.getAppListByCategoryUrl()
				+ "pageindex="
				+ pageIndex
				+ "categoryid=" + categoryId);

		if (forceReload) {
			try {
				AppStoreStatusInfo item = JsonUtil.fromJson(
						FileCacheUtil.readFromCacheFolder(cacheKey, context),
						AppStoreStatusInfo.class);
				if (item != null) {
					callback.onAppListLoaded(item.getListsInfo());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		InputBean bean = new InputBean();
		bean.addHeader(ACCEPT_VERSION, ApiUrls.Endpoints.getAppstoreMimeType());
		bean.addHeader(TOKEN, token);
		bean.putQueryParam(CATEGORY_ID_KEY, categoryId);
		bean.putQueryParam(PAGE_INDEX_KEY, pageIndex);
		bean.putQueryParam(PAGE_SIZE_KEY, pageSize);
		bean.putQueryParam(IS_SUBJECT_KEY, isSubject);
		HttpClient.get(ApiUrls.Endpoints.getAppListByCategoryUrl(), bean,
				AppStoreStatusInfo.class, new AppListResponseHandler(this,
						cacheKey, callback));
	}

	public static interface AppListCallback {
		public void onAppListLoaded(AppStoreList appList);
	}

	/**
	 * Follows the same order as loadAppList: optional cached delivery first, then a request whose
	 * handler caches and delivers the fresh categories. Here forceReload comes before token in the
	 * parameter list.
	 */
	public void loadCategories(boolean forceReload, final String token,
			final CategoryCallback callback) {

		String url = ApiUrls.Endpoints.getAppCategoryListUrl();
		// The "" + prefix turns a null URL into the text null instead of passing null to the
		// encoder.
		final String cacheKey = StringCodec2.encode("" + url);

		if (forceReload) {
			try {
				AppCategoryInfo item = JsonUtil.fromJson(
						FileCacheUtil.readFromCacheFolder(cacheKey, context),
						AppCategoryInfo.class);
				if (item != null) {
					callback.onCategoriesLoaded(item);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		InputBean bean = new InputBean();
		bean.addHeader(ACCEPT_VERSION, ApiUrls.Endpoints.getAppstoreMimeType());
		bean.addHeader(TOKEN, token);

		HttpClient.get(url, bean, AppCategoryInfo.class, new CategoryResponseHandler(this, cacheKey, callback));
	}

	public static interface CategoryCallback {
		public void onCategoriesLoaded(AppCategoryInfo categoryInfo);
	}

	/**
	 * Success is ignored, and any failure saves the status locally through saveDownloadStatus.
	 */
	public void reportAppStatus(final String userId, final String token,
			final String appId, final String status) {

		String url = ApiUrls.Endpoints.getAppDownloadRecordUrl();
		InputBean bean = new InputBean();
		bean.addHeader(ACCEPT_VERSION, ApiUrls.Endpoints.getAppstoreMimeType());
		bean.addHeader(TOKEN, token);
		bean.putQueryParam(APP_ID_KEY, appId);
		bean.putQueryParam(STATUS_KEY, status);

		HttpClient.post(url, bean, StatusInfo.class,
				new StatusReportResponseHandler(this, userId, appId, status));

	}


	public AppstoreAppInfo getAppById(String id) {
		return getAppDatabase().getById(id);
	}

	/**
	 * Returns the first row matching the packagename column, or null when the query gives null or
	 * nothing.
	 */
	public AppstoreAppInfo getAppByPackageName(String packageName) {
		List<AppstoreAppInfo> apps = getAppDatabase().queryByField("packagename",
				packageName);
		return (apps != null && !apps.isEmpty()) ? apps.get(0) : null;
	}
	
	public AppInfoDatabase getAppDatabase() {
		if (appDatabase == null) {
			appDatabase = new AppInfoDatabase(context);
		}

		return appDatabase;
	}
}
