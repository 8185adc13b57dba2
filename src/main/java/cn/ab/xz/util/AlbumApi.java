/*
 * Talks to the album endpoints and keeps a file cache of each user's first album page. fetchAlbum
 * can hand the cached first page to its callback at once and then sends the request.
 * AlbumFetchCallback writes a fresh first page of type 1 back through saveAlbumCache before
 * passing it on. deletePhoto and postReply send GET requests whose results go to
 * DeletePhotoCallback and DelegatingCallback. After a deletion, DeletePhotoCallback reads and
 * rewrites the cached album through loadCachedAlbum and saveAlbumCache.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.bean.InputBean;
import com.jalvorix.zchat.entity.ZChatAlbumInfo;
import com.jalvorix.zchat.entity.ZChatDeleteAlbumInfo;
import com.jalvorix.zchat.entity.ZChatPostReplyInfo;

public class AlbumApi {

    /**
     * 获取用户相册
     */
    public static void fetchAlbum(int type, Context context, boolean isUseCache, String guestUserid,
                                  int pageIndex, AlbumInfoCallback resultCallback) {
        final String tokenStr = UserSession.getTokenStr(context);

        // 读取缓存
        if (pageIndex == 1 && isUseCache) {
            // Only the first page is cached, so a cached result is delivered synchronously here
            // and the network result follows later. With page 1 and isUseCache true, the
            // callback's onSuccess can therefore run twice. A read failure is only printed, and
            // the request still goes out.
            try {
                ZChatAlbumInfo cachedInfo = loadCachedAlbum(guestUserid);
                if (cachedInfo != null) {
                    resultCallback.onSuccess(cachedInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 设置callback,传入保存缓存需要的 pageIndex/type/guestUserid 值
        ResultCallback2 rcb = new AlbumFetchCallback(pageIndex, type, guestUserid, resultCallback);

        // 预创建Bean并添加header
        InputBean ib = new InputBean();
        ib.addHeader("Accept-Version", ApiUrls.Endpoints.getZchatMimeType());
        ib.addHeader("Token", tokenStr);
        ib.putQueryParam("userId", guestUserid);
        ib.putQueryParam("pageIndex", pageIndex);
        ib.putQueryParam("type", type);

        // 请求网络数据
        HttpClient.get(ApiUrls.Endpoints.getAlbumUrl(), ib, ZChatAlbumInfo.class, rcb);
    }

    /**
     * Deletes one photo by id and upload time. DeletePhotoCallback reports the result, posts a
     * DeletePhotoEvent and drops the photo from the signed-in user's cached first page.
     */
    public static void deletePhoto(Context context, String photoId,
                                   String uploadtime, SuccessCallback<ZChatDeleteAlbumInfo> resultCallback) {
        final String tokenStr = UserSession.getTokenStr(context);
        LogUtil.debug("AlbumModelTag", "photoid==" + photoId);
        ResultCallback2 rcb = new DeletePhotoCallback(resultCallback, photoId);
        InputBean ib = new InputBean();
        ib.addHeader("Accept-Version", ApiUrls.Endpoints.getZchatMimeType());
        ib.addHeader("Token", tokenStr);
        ib.putQueryParam("photoid", photoId);
        ib.putQueryParam("uploadtime", uploadtime);
        HttpClient.get(ApiUrls.Endpoints.getDelPhotoUrl(), ib, ZChatDeleteAlbumInfo.class, rcb);
    }

    /***
     * 缓存相册首页的照片信息
     */
    public static void saveAlbumCache(ZChatAlbumInfo cacheInfo, String guestUserid) {
        // The key is the album URL plus the user id and a fixed first-page suffix, passed through
        // StringCodec2. loadCachedAlbum builds the identical string, so changing either form
        // breaks cache hits. Write failures are only printed.
        String cacheKey = StringCodec2.encode(ApiUrls.Endpoints.getAlbumUrl() + "userId==" + guestUserid + ":pageIndex==1");
        try {
            FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(cacheInfo), ZChatGlobals.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other calls, the request parameters here come from ParamBuilder with the
     * application context rather than from headers added in this method.
     */
    public static void postReply(String guestUserid, String photoId, String uploadtime,
                                 SuccessCallback<ZChatPostReplyInfo> resultCallback) {
        DelegatingCallback rcb = new DelegatingCallback<>(resultCallback);
        ParamBuilder params = new ParamBuilder(ZChatGlobals.context);
        params.addParam("guestUserid", guestUserid)
                .addParam("photoid", photoId)
                .addParam("uploadtime", uploadtime);
        HttpClient.get(ApiUrls.Endpoints.getSpecificPhotoUrl(), params.getBean(), ZChatPostReplyInfo.class,
                rcb);
    }

    /**
     * 读取相册首页照片的缓存信息
     */
    public static ZChatAlbumInfo loadCachedAlbum(String guestUserid) {
        String cacheKey = StringCodec2
                .encode(ApiUrls.Endpoints.getAlbumUrl() + "userId==" + guestUserid + ":pageIndex==1");
        try {
            String cacheJson = FileCacheUtil.readFromCacheFolder(cacheKey, ZChatGlobals.context);
            ZChatAlbumInfo cachedInfo = JsonUtil.fromJson(cacheJson, ZChatAlbumInfo.class);

            if (cachedInfo != null) {
                return cachedInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null means no usable cache: an unreadable file, a JSON parse failure and a null parse
        // result all end here.
        return null;
    }

    public static interface AlbumCallback extends SuccessCallback {

    }

    public static interface AlbumInfoCallback extends SuccessCallback<ZChatAlbumInfo> {

    }
}
