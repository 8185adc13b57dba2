/*
 * Sends invitation links and images to WeChat, Weibo, QQ, QQ Zone, the system share sheet and the
 * clipboard, and logs every attempt. Each instance fixes its analytics transaction names once, in
 * the constructor, from a page type. Web shares fill any missing URL, title or description from a
 * share-text entity for the channel, read from a lazily loaded cache. Thumbnails come from the
 * caller's bitmap, then the image loader's memory and disk caches, then a bundled drawable. Every
 * public share method ends in reportShare, which sends the event to two loggers.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.ShareTextEntity;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.disc.DiskCache;

/**
 * One instance per share context: the transaction names chosen at construction tag every WeChat
 * and Weibo request and most report events, while the entity cache, the WeChat API and the QR
 * dialog are created on first use and then reused by that instance.
 */
public class ShareManager {
    /**
     * Log tag shared by the debug lines in the WeChat and Weibo image senders.
     */
    public static String TAG = "ShareCallBackTest";
    /**
     * Static, so it holds the transaction of whichever instance last began a QQ, QQ Zone or QQ
     * image share; the three QQ methods set it before calling the SDK.
     */
    public static String currentShareChannel;

    /** Told which target a tapped share cell is ("wechat", "qq", ...) before it shares; false stops it. */
    public interface OnShareClickListener {
        boolean onShareClick(String shareTarget);
    }

    /**
     * Built on the first showQrCodeDialog call and shown again on later calls, so its code and
     * invitation text are fixed for this instance.
     */
    private BaseDialog qrDialog;
    /**
     * Stays null until getEntityCache loads it; after that it is not reloaded for this instance.
     */
    private Hashtable<Integer, ShareTextEntity> entityCache;
    private IWXAPI wxApi;
    /**
     * The seven transaction names are set only in the constructor and are never changed
     * afterwards.
     */
    private String wxFriendTransaction;
    private String wxQuanTransaction;
    private String wxFriendImageTransaction;
    private String wxQuanImageTransaction;
    private String weiboTransaction;
    private String weiboImageTransaction;
    /**
     * Starts as an empty string, but every constructor branch replaces it.
     */
    private String qqShareTransaction = "";


    /**
     * Uses the default page type, so requests are tagged with plain names such as "WxFriendShare".
     */
    public ShareManager() {
        this("DEFAULT_TRANSACTION_ID");
    }

    /**
     * shareType must not be null, because the first comparison calls equals on it. Four known page
     * ids map to fixed name sets; any other value becomes a prefix. For example, "Mall" gives
     * "Mall_WxFriendShare" and "Mall_QQShare".
     */
    public ShareManager(String shareType) {

        if (shareType.equals("DEFAULT_TRANSACTION_ID")) {
            wxFriendTransaction = "WxFriendShare";
            wxQuanTransaction = "WxQuanShare";
            weiboTransaction = "WeiboShare";
            wxFriendImageTransaction = "WxFriendImageShare";
            wxQuanImageTransaction = "WxQuanImageShare";
            weiboImageTransaction = "WeiboImageShare";
            LogUtil.debug(TAG,false+"::");
            qqShareTransaction="QQShare";
        } else if ("TRANSFER_OUT_PAGE_TRANSACTION_ID".equals(shareType)) {
            wxFriendTransaction = "WxFriendShareOnTransferOutPage";
            wxQuanTransaction = "WxQuanShareOnTransferOutPage";
            weiboTransaction = "WeiboShareOnTransferOutPage";
            wxFriendImageTransaction = "WxFriendImageShareOnTransferOutPage";
            wxQuanImageTransaction = "WxQuanImageShareOnTransferOutPage";
            weiboImageTransaction = "WeiboImageShareOnTransferOutPage";
            qqShareTransaction="QQShareOnTransferOutPage";
        } else if ("WEBVIEW_TRANSACTION_ID".equals(shareType)) {
            wxFriendTransaction = "WxFriendShareOnWebView";
            wxQuanTransaction = "WxQuanShareOnWebView";
            weiboTransaction = "WeiboShareOnWebView";
            wxFriendImageTransaction = "WxFriendImageShareOnWebView";
            wxQuanImageTransaction = "WxQuanImageShareOnWebView";
            weiboImageTransaction = "WeiboImageShareOnWebView";
            qqShareTransaction="QQShareOnWebView";
        } else if ("SIGN_RECEIVE_LUCKY_MONEY_TRANSACTION_ID".equals(shareType)) {
            wxFriendTransaction = "WxFriendShareOnReceiveLuckyMoneyPage";
            wxQuanTransaction = "WxQuanShareOnReceiveLuckyMoneyPage";
            weiboTransaction = "WeiboShareOnReceiveLuckyMoneyPage";
            wxFriendImageTransaction = "WxFriendImageShareOnReceiveLuckyMoneyPage";
            wxQuanImageTransaction = "WxQuanImageShareOnReceiveLuckyMoneyPage";
            weiboImageTransaction = "WeiboImageShareOnReceiveLuckyMoneyPage";
            qqShareTransaction="QQShareOnReceiveLuckyMoneyPage";
        } else {
            // Fallback branch: the caller's own type plus an underscore is put in front of each
            // default name, so different pages still get different transactions.
            wxFriendTransaction = shareType + "_WxFriendShare";
            wxQuanTransaction = shareType + "_WxQuanShare";
            weiboTransaction = shareType + "_WeiboShare";
            wxFriendImageTransaction = shareType + "_WxFriendImageShare";
            wxQuanImageTransaction = shareType + "_WxQuanImageShare";
            weiboImageTransaction = shareType + "_WeiboImageShare";
            qqShareTransaction=shareType+"_QQShare";
        }

    }


    //========================共用的方法==========================


    public boolean isWxReady() {
        // Makes the same check as checkWxAvailable, that the app is installed and supports the
        // API, but shows no alert, so callers can use it to decide what to show.
        if (getWxApi().isWXAppInstalled()
                && getWxApi().isWXAppSupportAPI()) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * All three tests must pass: the package is present on the device, and the Weibo API reports
     * the app as installed and supporting the API.
     */
    public boolean isWeiboReady() {

        if (Misc.checkAPP(weiboPackageName)
                && BaseApplication.getWeiboApi().isWeiboAppInstalled() && BaseApplication.getWeiboApi().isWeiboAppSupportAPI()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Builds the invitation link from the user's code and type ShareConstants.CODE_4;
     * shareInvitationPage draws it onto the fallback poster.
     */
    public String getInvitationUrl() {
        return "http://share.example/mobanLand.html/" +
                "?" + "invitationcode" + "=" + getInvitationCode() +
                "&" + "type" + "=" + ShareConstants.CODE_4;
    }


    /**
     * Lazy load: the first call fetches all share texts, keyed by channel code, and later calls
     * return the same table.
     */
    public Hashtable<Integer, ShareTextEntity> getEntityCache() {
        if (entityCache == null) {
            entityCache = ShareActivityManager.loadShareTexts();
        }
        return entityCache;
    }

    /**
     * Reads the texts through ShareActivityManager directly, not the instance cache, because it is
     * static. It uses the CODE_7 entity, asking for it by code when the table lacks it. Because
     * url and text start empty, both are always filled from that entity, and the result is the
     * entity text followed by the invite URL.
     */
    public static String getShareText() {

        String url = "";
        Hashtable<Integer, ShareTextEntity> caches = ShareActivityManager.loadShareTexts();
        ShareTextEntity entity = caches.get(ShareConstants.CODE_7);
        if (entity == null) {
            entity = ShareActivityManager.getShareTextEntity(ShareConstants.CODE_7);
        }
        if (url == null || url.isEmpty()) {
            url = buildInviteUrl(entity);
        }
        String text = "";
        if (text == null || text.isEmpty()) {
            text = entity.getText();
        }
        return text + url;
    }


    /**
     * Creates the WeChat API and registers the app id on first use only, so later calls reuse one
     * registered instance.
     */
    private IWXAPI getWxApi() {
        if (wxApi == null) {
            Context context = BaseApplication.getContext();
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
            wxApi.registerApp("YOUR_WX_APP_ID");
        }
        return wxApi;
    }

    /**
     * Saves the bitmap to the device image store and returns its content Uri. The current time in
     * milliseconds is used as both title and description, and the two reads can differ by a
     * millisecond. Any exception is printed and gives a null result.
     */
    public static Uri insertBitmapToMediaStore(Context context, Bitmap bitmap) {
        Uri uri = null;
        try {
            String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, (System.currentTimeMillis() + ""), (System.currentTimeMillis() + ""));
            uri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    //=================================微信===========================
    private boolean checkWxAvailable(Context context, IWXAPI wxApi) {
        // Unlike isWxReady, this shows the "not installed" alert before it returns false.
        boolean available = wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
        if (!available) {
            Misc.alert(R.string.wx_not_installed);
        }
        return available;
    }


    /**
     * 分享网页到微信
     *  @param scene .0好朋友；1.朋友圈
     *
     */
    public void shareWxWebpage(int scene, String url, String title, String description, String imageUrl, Bitmap thumbImage) {
        //获得分享码的实体
        Integer sceneCode = scene == 0 ? ShareConstants.CODE_0 : ShareConstants.CODE_1;
        // Only scene 0 counts as a friend share. Any other value, not just 1, uses CODE_1 and the
        // timeline transaction.
        String transaction = scene == 0 ? wxFriendTransaction : wxQuanTransaction;
        // If the cached table has no entry for the code, the entity is fetched by code.
        ShareTextEntity entity = getEntityCache().get(sceneCode);
        if (entity == null) {
            entity = ShareActivityManager.getShareTextEntity(sceneCode);
        }

        //构造参数
        if (url == null || url.isEmpty()) {
            // A missing URL becomes the tracked share link built from the entity's type, id and
            // group id.
            url = buildShareUrl(entity);
        }
        if (title == null || title.isEmpty()) {
            // Friend shares get the fixed app title; timeline shares use the entity text as their
            // title, since that text is also the description.
            title = scene == 0 ? "墨宝妈妈团" : entity.getText();
        }
        if (description == null || description.isEmpty()) {
            description = entity.getText();
        }

        // The network check comes first, so when it fails the WeChat check and its alert never
        // run.
        if (NetworkUtil.checkNetworkAndAlert(BaseApplication.getContext(), false)
                && checkWxAvailable(BaseApplication.getContext(), getWxApi())) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = url;
            WXMediaMessage message = new WXMediaMessage(webpageObject);
            message.title = title;
            message.description = description;

            Bitmap bitmap = thumbImage;
            // Thumbnail lookup order: the caller's bitmap, then the image loader's memory cache
            // keyed by imageUrl, then a file decoded from its disk cache.
            if (bitmap == null && imageUrl != null && !imageUrl.isEmpty()) {
                MemoryCache memoryCache = ImageLoader.getInstance().getMemoryCache();
                bitmap = memoryCache.get(imageUrl);
                if (bitmap == null) {
                    DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
                    File file = diskCache.get(imageUrl);
                    if (file != null && file.exists()) {
                        String path = file.getAbsolutePath();
                        bitmap = BitmapFactory.decodeFile(path);
                    }
                }
            }
            if (bitmap != null) {
                // Scales to 250 px wide and keeps the aspect ratio. For example, a 1000×800 bitmap
                // gives 800/1000×250 = 200, so 250×200. It is then passed to compressToSize with a
                // 30720-byte limit.
                message.thumbData = ShareImageHelper.compressToSize(Bitmap.createScaledBitmap(bitmap, 250, (int) (bitmap.getHeight() / (double) (bitmap.getWidth()) * 250), true), 30 * 1024);
            } else {
                // When no thumbnail is found, the launcher icon is decoded with the helper's
                // screen options and set as the thumbnail.
                Bitmap b = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.icon_launcher, ShareImageHelper.getScreenDecodeOptions());
                message.setThumbImage(b);
            }
            // The transaction set here lets the WeChat response be matched to this page's share
            // type.
            WxShareMessage.WxSendRequest req = new WxShareMessage.WxSendRequest();
            req.message = message;
            req.scene = scene;
            req.transaction = transaction;
            getWxApi().sendReq(req);
        }
        // Runs outside the check block, so the attempt is reported even when the network or WeChat
        // check stops the send.
        reportShare(transaction, transaction);
    }

    /**
     * Sends the bitmap itself as the image and a scaled copy as its thumbnail. A null bitmap does
     * nothing, not even a report.
     */
    public void shareWxImage(int scene, Bitmap bitmap, String title) {
        if (bitmap != null) {
            String transaction = scene == 0 ? wxFriendImageTransaction : wxQuanImageTransaction;
            if (NetworkUtil.checkNetworkAndAlert(BaseApplication.getContext(), false)
                    && checkWxAvailable(BaseApplication.getContext(), getWxApi())) {
                WXImageObject imageObject = new WXImageObject(bitmap);
                final WXMediaMessage message = new WXMediaMessage();
                message.mediaObject = imageObject;
                message.title = title;
                // Same 250-px-wide aspect scaling as the webpage thumbnail, but without filtering,
                // and with a 32768-byte limit on compression.
                Bitmap b = Bitmap.createScaledBitmap(bitmap, 250, (int) (bitmap.getHeight() / (double) (bitmap.getWidth()) * 250), false);
                message.thumbData = ShareImageHelper.compressToSize(b, 32 * 1024);
                WxShareMessage.WxSendRequest req = new WxShareMessage.WxSendRequest();
                req.message = message;
                req.scene = scene;
                req.transaction = transaction;
                // Sent through the application-wide WeChat API field, not the instance's getWxApi;
                // the result is only logged.
                boolean b1 = BaseApplication.wxApi.sendReq(req);
               LogUtil.debug(TAG, "b==" + b1);
            }
            //统计分享埋点
            reportShare(transaction, transaction);
        }
    }

    //=================================微博===========================

    /**
     * 构造分享链接
     */
    public static String buildShareUrl(ShareTextEntity entity) {
        // LinkedHashMap passes the parameters to buildUrl in insertion order: invitation code,
        // type, share id, group id.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("invitationcode", UserSecretInfoUtil.getInvitationCode());
        params.put("type", "" + entity.getType());
        params.put("shareId", "" + entity.getId());
        params.put("shareGroupId", "" + entity.getGroupId());
        // The base address comes from ShareActivityManager, so every channel shares one landing
        // host with different parameters.
        return UrlUtil.buildUrl(ShareActivityManager.getShareUrl(), params);
    }


    /**
     * Like buildShareUrl but with only the invitation code and share id. getShareText uses it for
     * plain text shares.
     */
    public static String buildInviteUrl(ShareTextEntity entity) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("invitationcode", UserSecretInfoUtil.getInvitationCode());
        params.put("shareId", "" + entity.getId());
        return UrlUtil.buildUrl(ShareActivityManager.getShareUrl(), params);
    }

    //注册微博应用，只注册一次
    public void registerWeibo() {
        // The flag is both the guard and the stored result: registration runs only while it is
        // false, so once registerApp returns true, later calls skip it.
        if (!BaseApplication.debugMode) {
            BaseApplication.debugMode = BaseApplication.getWeiboApi().registerApp();
        }
    }

    /**
     * Package id that Misc.checkAPP looks for before any Weibo share is attempted.
     */
    public String weiboPackageName = "com.sina.weibo";


    /**
     * 构造多媒体消息体并发送到微博
     */
    private void sendWeiboMultiMessage(final Activity activity, final boolean text, final boolean image,
                                       final boolean web, final String url, final String title, final String description,
                                       final String imageUrl, final Bitmap bitmap) {
        // Each flag adds one part to the message. shareWeiboWebpage sets all three, so the post
        // carries the text, the image and the web card together.
        WeiboMultiMessage multiMessage = new WeiboMultiMessage();
        if (text) {
            multiMessage.textObject = buildTextObject(description);
        }
        if (image) {
            multiMessage.imageObject = buildImageObject(imageUrl, bitmap);
        }
        if (web) {
            multiMessage.webpageObject = buildWebpageObject(url, title, description, imageUrl, bitmap);
        }

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = multiMessage;
        // The transaction ends as this instance's weiboTransaction; the timestamp set above is
        // replaced.
        request.transaction = weiboTransaction;
        // Registration happens just before sending, so the first Weibo share works even if
        // registerWeibo was never called.
        this.registerWeibo();
        BaseApplication.getWeiboApi().sendRequest(activity, request);
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject buildTextObject(String text) {
        TextObject textObject = new TextObject();
        textObject.text = text;
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject buildImageObject(String imageUrl, Bitmap image) {
        // Looks up the image through the same chain as the thumbnails, but uses the full bitmap
        // without scaling.
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = image;
        if (bitmap == null && imageUrl != null && !imageUrl.isEmpty()) {
            MemoryCache memoryCache = ImageLoader.getInstance().getMemoryCache();
            bitmap = memoryCache.get(imageUrl);
            if (bitmap == null) {
                DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
                File file = diskCache.get(imageUrl);
                if (file != null && file.exists()) {
                    String path = file.getAbsolutePath();
                    bitmap = BitmapFactory.decodeFile(path);
                }
            }
        }

        if (bitmap != null) {
            imageObject.setImageObject(bitmap);
        } else {
            // The fallback here is the Weibo share drawable, not the launcher icon that the
            // thumbnails use.
            Bitmap b = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.weibo_share, ShareImageHelper.getScreenDecodeOptions());
            imageObject.setImageObject(b);
        }
        return imageObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject buildWebpageObject(String url, String title, String description, String imageUrl, Bitmap thumbImage) {
        WebpageObject webpageObject = new WebpageObject();
        // Each web card gets a fresh id from IdGenerator.
        webpageObject.identify = IdGenerator.nextId();
        webpageObject.title = title;
        webpageObject.description = description;

        Bitmap bitmap = thumbImage;
        if (bitmap == null && imageUrl != null && !imageUrl.isEmpty()) {
            MemoryCache memoryCache = ImageLoader.getInstance().getMemoryCache();
            bitmap = memoryCache.get(imageUrl);
            if (bitmap == null) {
                DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
                File file = diskCache.get(imageUrl);
                if (file != null && file.exists()) {
                    String path = file.getAbsolutePath();
                    bitmap = BitmapFactory.decodeFile(path);
                }
            }
        }
        if (bitmap != null) {
           // 250 px wide with aspect kept, then passed to compressToSize with a 30720-byte limit,
           // the same as the WeChat webpage thumbnail.
           bitmap =Bitmap.createScaledBitmap(bitmap, 250, (int) (bitmap.getHeight() / (double) (bitmap.getWidth()) * 250), true);
            webpageObject.thumbData=ShareImageHelper.compressToSize(bitmap,30*1024);
        } else {
            Bitmap b = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.icon_launcher, ShareImageHelper.getScreenDecodeOptions());
            webpageObject.setThumbImage(b);
        }
        // Tapping the card opens url, and the title doubles as the post's default text.
        webpageObject.actionUrl =  url;
        webpageObject.defaultText = title;
        return webpageObject;
    }


  /**
   * Shares a caller-supplied bitmap and text as a Weibo post. Checks run in order: package
   * present, app installed, API supported, network, API object present. A failed install or
   * version check alerts and returns without reporting. Every other path, including a caught
   * error, falls through to the report.
   */
  public void shareWeiboImage(final Activity activity, final Bitmap bitmap, final String text) {
        try {
            // If the package is missing, the user gets the same "not installed" alert as when the
            // API says the app is absent.
            if (Misc.checkAPP(weiboPackageName)) {
                if (!BaseApplication.getWeiboApi().isWeiboAppInstalled()) {
                    Misc.alert(R.string.weibo_not_installed_error);
                    return;
                }
                if (!BaseApplication.getWeiboApi().isWeiboAppSupportAPI()) {
                    Misc.alert(R.string.weibo_invalidate_version);
                    return;
                }
                // No alert is shown here when the network is down; the false argument passed to
                // checkNetworkAndAlert is the only setting this call makes.
                if (NetworkUtil.checkNetworkAndAlert(BaseApplication.getContext(), false)) {
                    if (BaseApplication.getWeiboApi() != null) {
                        WeiboMultiMessage multiMessage = new WeiboMultiMessage();
                        TextObject textObject= buildTextObject(text);
                        multiMessage.textObject= textObject;
                        ImageObject imageObject = new ImageObject();
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // JPEG at quality 70, placed into imageData as raw bytes instead of going
                        // through buildImageObject and its fallbacks. A null bitmap throws here
                        // and ends in the environment-error alert.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                        imageObject.imageData = stream.toByteArray();
                        multiMessage.imageObject=imageObject;
                        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                        request.transaction = String.valueOf(System.currentTimeMillis());
                        request.multiMessage = multiMessage;
                        // The send is tagged with the image transaction; the timestamp set above
                        // is replaced.
                        request.transaction = weiboImageTransaction;
                        registerWeibo();
                        boolean b = BaseApplication.getWeiboApi().sendRequest(activity, request);
                       LogUtil.debug(TAG,"B==="+b);
                    }
                }

            } else {
                Misc.alert(R.string.weibo_not_installed_error);
            }
        } catch (Throwable e) {
            // Catches Throwable, so SDK or bitmap failures become the environment-error alert
            // instead of crashing the caller.
            e.printStackTrace();
            Misc.alert(R.string.weibo_environment_error);
        }
        // Reached after a send, a missing package, a network failure or a caught error. The two
        // early returns above skip it.
        reportShare(weiboImageTransaction, weiboImageTransaction);
    }

    /**
     * Fills in defaults from the CODE_2 entity (URL, description, and the fixed app title), then
     * runs the same gate as shareWeiboImage before sending a text, image and web card together.
     */
    public void shareWeiboWebpage(Activity activity,
                                  String url, String title, String description, String imageUrl, Bitmap imageBitmap) {


        // Defaults are resolved before any app checks, so entity lookup happens even if Weibo
        // turns out to be unavailable.
        ShareTextEntity entity = getEntityCache().get(ShareConstants.CODE_2);
        if (entity == null) {
            entity = ShareActivityManager.getShareTextEntity(ShareConstants.CODE_2);
        }

        if (url == null || url.isEmpty()) {
            url = buildShareUrl(entity);
        }

        if (description == null || description.isEmpty()) {
            description = entity.getText();
        }

        if (title == null || title.isEmpty()) {
            title = "墨宝妈妈团";
        }


        try {
            if (Misc.checkAPP(weiboPackageName)) {
                if (!BaseApplication.getWeiboApi().isWeiboAppInstalled()) {
                    Misc.alert(R.string.weibo_not_installed_error);
                    return;
                }
                if (!BaseApplication.getWeiboApi().isWeiboAppSupportAPI()) {
                    Misc.alert(R.string.weibo_invalidate_version);
                    return;
                }
                if (NetworkUtil.checkNetworkAndAlert(BaseApplication.getContext(), false)) {
                    if (BaseApplication.getWeiboApi() != null) {
                        sendWeiboMultiMessage(activity, true, true, true, url, title, description, imageUrl, imageBitmap);
                    }
                }

            } else {
                Misc.alert(R.string.weibo_not_installed_error);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Misc.alert(R.string.weibo_environment_error);
        }
        // Reported unless one of the two early returns above was taken.
        reportShare(weiboTransaction, weiboTransaction);

    }

    /**
     * Shares directly when a stored Weibo token exists. Otherwise it runs the install and version
     * checks, then starts login with a callback that holds every share argument. Nothing is
     * reported on the login path itself.
     */
    public void shareWeiboWebpageWithAuth(final Activity activity, final String url, final String title, final String description,
                                          final String imageUrl, final Bitmap imageBitmap) {
        AccessInfo info = WeiboTokenStore.loadToken(BaseApplication.getContext());
        // A null or empty token counts as logged out.
        if (info.getToken() == null || info.getToken().isEmpty()) {
            if (Misc.checkAPP(weiboPackageName)) {
                if (!BaseApplication.getWeiboApi().isWeiboAppInstalled()) {
                    Misc.alert(R.string.weibo_not_installed_error);
                    return;
                }
                if (!BaseApplication.getWeiboApi().isWeiboAppSupportAPI()) {
                    Misc.alert(R.string.weibo_invalidate_version);
                    return;
                }
                // The callback gets this manager, so the share can continue after login with the
                // same transaction names.
                WeiboLogin.login(activity, new BitmapShareCallback(this, activity, url, title, description, imageUrl, imageBitmap));
            } else {
                Misc.alert(R.string.weibo_not_installed_error);
            }
        } else {
            // With a token, the direct path does its own checks and reporting.
            shareWeiboWebpage(activity, url, title, description, imageUrl, imageBitmap);
        }
    }

    /**
     * Image version of the auth flow. A null bitmap skips everything, including login.
     */
    public void shareWeiboImageWithAuth(final Activity activity, final Bitmap bitmap, final String text) {
        if (bitmap != null) {
            AccessInfo info = WeiboTokenStore.loadToken(BaseApplication.getContext());
            if (info.getToken() == null || info.getToken().isEmpty()) {
                if (Misc.checkAPP(weiboPackageName)) {
                    if (!BaseApplication.getWeiboApi().isWeiboAppInstalled()) {
                        Misc.alert(R.string.weibo_not_installed_error);
                        return;
                    }
                    if (!BaseApplication.getWeiboApi().isWeiboAppSupportAPI()) {
                        Misc.alert(R.string.weibo_invalidate_version);
                        return;
                    }

                    // The callback keeps the bitmap and text so the image share can run after
                    // login.
                    WeiboLogin.login(activity, new ShareCallback(this, activity, bitmap, text));
                } else {
                    Misc.alert(R.string.weibo_not_installed_error);
                }
            } else {
                shareWeiboImage(activity, bitmap, text);
            }
        }
    }

    /**
     * 分享文本到其他应用 TXET
     *
     * @param text
     */
    public void shareTextChooser(Activity activity, String title, String text) {
         // A null or empty title becomes the default subject. A missing text is filled from
         // getShareText, which reads the CODE_7 entity, not the instance cache.
         title = title == null || title.isEmpty() ? "分享" : title;
         text = text == null || text.isEmpty() ? getShareText() : text;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        // The flag is added to the inner intent, not to the chooser that is started.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser makes the user pick the target app each time and does not reuse a default;
        // no report is logged for text shares.
        Intent chooserIntent = Intent.createChooser(intent, "分享到");
        activity.startActivity(chooserIntent);
    }

    /**
     * 分享图片到其他应用 IMAGE
     */
    public void shareImageChooser(final Activity activity, Uri image, String title, String text) {
        // Same defaults as shareTextChooser. The caller must supply a readable content Uri,
        // because only the Uri is attached, not the bitmap.
        title = (title == null || title.isEmpty()) ? "分享" : title;
        text = (text == null || text.isEmpty()) ? getShareText() : text;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, image);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chooserIntent = Intent.createChooser(intent, "分享到");
        activity.startActivity(chooserIntent);
    }


    //分享图片文本的方式到朋友圈
    public void shareToWeixinTimeline(final Activity activity, final  Parcelable uri) {
        // Sends the Uri straight to WeChat's timeline screen with an explicit component, so no
        // chooser is shown.
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(cn);
        intent.setAction("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(intent);
        // Fixed event name, independent of this instance's transactions.
        String transaction = "SystemWeixinQuanImageShare";
        reportShare(transaction, transaction);
    }

    //系统分享Bitmap
    public void shareBitmapSystem(final Activity activity, Bitmap bitmap) {
        Context context = BaseApplication.getContext();
        // The bitmap must first be saved to the image store so that WeChat can read it through a
        // content Uri.
        Uri uri = insertBitmapToMediaStore(context, bitmap);
        LogUtil.error("systemShareToFriendsLine", uri + "");
        // A null Uri means saving failed; in that case nothing is shared or reported.
        if (uri != null) {
            shareToWeixinTimeline(activity, uri);
        }
    }

    //====================================QQ==================================

    public void shareToQq(Activity activity, String title, String description, String url, String imageUrl) {
        // Set before the SDK call so that the listener from BaseActivity, which is shared across
        // shares, can read which transaction is running.
        currentShareChannel = qqShareTransaction;
        Hashtable<Integer, ShareTextEntity> caches = getEntityCache();
        ShareTextEntity entity = caches.get(ShareConstants.CODE_5);
        if (entity == null) {
            entity = ShareActivityManager.getShareTextEntity(ShareConstants.CODE_5);
        }
        if (title == null || title.isEmpty()) {
            title = "墨宝妈妈团";
        }

        if (url == null || url.isEmpty()) {
            url = buildShareUrl(entity);
        }

        if (description == null || description.isEmpty()) {
            description = entity.getText();
        }

        // A missing image becomes the logo URL from ApiUrls, so the QQ card always has a picture.
        if (imageUrl == null || imageUrl.isEmpty()) {
            imageUrl = ApiUrls.Endpoints.getLogoUrl();
        }


        // Bundle keys and values are passed to the SDK as they are: req_type 1 for this link share
        // and cflag 2.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", url);
        params.putString("imageUrl",
                imageUrl);
        params.putString("appName", "墨宝妈妈团");

        params.putInt("cflag", 2);

        // A new SDK instance is created on each call, with the application context.
        TencentSdk tencentSdk = TencentSdk.createInstance("YOUR_QQ_APP_ID", BaseApplication.getContext());
        tencentSdk.shareToQQ(activity, params, BaseActivity.getBaseUiListener());
        // Logs the fixed "QQShare" event, not qqShareTransaction, so page-specific names reach
        // only currentShareChannel.
        reportShare("QQShare", "QQShare");
    }

    public void shareToQzone(Activity activity, String title, String description, String url, ArrayList<String> picList) {
        // Uses the same QQ transaction as shareToQq, so the two cannot be told apart through
        // currentShareChannel.
        currentShareChannel = qqShareTransaction;
        Hashtable<Integer, ShareTextEntity> caches = getEntityCache();
        ShareTextEntity entity = caches.get(ShareConstants.CODE_6);
        if (entity == null) {
            entity = ShareActivityManager.getShareTextEntity(ShareConstants.CODE_6);
        }

        if (title == null || title.isEmpty()) {
            title = "墨宝妈妈团";
        }
        if (url == null || url.isEmpty()) {
            url = buildShareUrl(entity);
        }
        if (description == null || description.isEmpty()) {
            description = entity.getText();
        }

        // A null or empty list is replaced with a new list holding just the logo URL; the caller's
        // list is never changed in that case.
        if (picList == null || picList.isEmpty()) {
            picList = new ArrayList<>();
            picList.add(ApiUrls.Endpoints.getLogoUrl());
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", url);
        // Zone takes a list of image URLs under the same "imageUrl" key that shareToQq fills with
        // a single string.
        params.putStringArrayList("imageUrl", picList);
        TencentSdk tencentSdk = TencentSdk.createInstance("YOUR_QQ_APP_ID", BaseApplication.getContext());
        tencentSdk.shareToQzone(activity, params, BaseActivity.getBaseUiListener());
        reportShare("QQZoneShare", "QQZoneShare");
    }

    public void shareQqImage(Activity activity, String title, String imageLocalUrl) {
            // Image-only QQ share with req_type 5. Unlike the link share, it fills in no defaults,
            // and the title parameter is never read.
            currentShareChannel = qqShareTransaction;
            Bundle params = new Bundle();
            // The local path is added only when it is non-empty; otherwise the bundle has no image
            // entry.
            if(imageLocalUrl!=null&&(!imageLocalUrl.isEmpty())){
                params.putString("imageLocalUrl",imageLocalUrl);
            }
            params.putString("appName", "墨宝妈妈团");
            params.putInt("req_type", 5);
            params.putInt("cflag", 2);
            TencentSdk tencentSdk = TencentSdk.createInstance("YOUR_QQ_APP_ID", BaseApplication.getContext());
            tencentSdk.shareToQQ(activity, params, BaseActivity.getBaseUiListener());
            reportShare("QQImageShare", "QQImageShare");
    }


    //==============================复制链接===========================

    /**
     * 复制分享链接
     */
    public void copyShareLink(String url) {
        Context context = BaseApplication.getContext();
        // Reads share texts straight from ShareActivityManager, not the instance cache, and uses
        // the CODE_3 entity.
        Hashtable<Integer, ShareTextEntity> cache = ShareActivityManager.loadShareTexts();
        ShareTextEntity entity = cache.get(ShareConstants.CODE_3);
        if (entity == null) {
            entity = ShareActivityManager.getShareTextEntity(ShareConstants.CODE_3);
        }
        if (url == null || url.isEmpty()) {
            // A default copy is the entity text followed by the tracked link. A caller's url is
            // copied as it is, with no text added.
            url = entity.getText() + buildShareUrl(entity);
        }
        // Because the test is strictly greater than Honeycomb, API 11 itself uses the older text
        // ClipboardManager.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(url);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(url);
        }

        // The success alert and the report follow every copy; no failure case is checked.
        Misc.alert(R.string.copy_url_success);
        reportShare("CopyLinkText", "CopyLinkText");
    }

    //=========================二维码分享===============================
    public String getInvitationCode() {
        // Single source for the code; the QR text, the invitation URL and the clipboard copy all
        // read it here.
        return UserSecretInfoUtil.getInvitationCode();
    }

    /**
     * 复制邀请码
     */
    public void copyInvitationCode(Activity context) {
        // The context argument is not used. The clipboard comes from the application context, and
        // no report is logged.
        String code = getInvitationCode();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) BaseApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(code);
        Misc.alert(R.string.copy_invitation_success);
    }


    public void showQrCodeDialog(Activity context) {
        // The dialog is built only on the first call, so later calls show the same QR code and
        // text even if the share data has changed.
        if (qrDialog == null) {
            View content = View.inflate(context, R.layout.dialog_tdcode, null);
            // Uses the CODE_3 entity straight from a fresh table load, without the by-code
            // fallback used elsewhere.
            String url = buildShareUrl(ShareActivityManager.loadShareTexts().get(ShareConstants.CODE_3));
            // The link is rendered as a 300×300 QR bitmap and shown in the dialog's image view.
            Bitmap qrCodeBitmap = ShareImageHelper.createQrCode(url, 300, 300);

            ImageView imageView = (ImageView) content.findViewById(R.id.share_tdcode_img);
            imageView.setImageBitmap(qrCodeBitmap);
            qrDialog = new BaseDialog(context, content);
            TextView textView = (TextView) content.findViewById(R.id.share_tdcodeText);
            // The invitation code is formatted into the share_invitationCode string resource.
            textView.setText(String.format(BaseApplication.getContext().getResources().getString(R.string.share_invitationCode), getInvitationCode()));
            // A tap outside the dialog dismisses it; the next call shows the same cached dialog
            // again.
            qrDialog.setCanceledOnTouchOutside(true);

        }
        // Shown, and then reported, on every call, not just the first.
        qrDialog.show();
        reportShare("ErWeiMaShare", "ErWeiMaShare");
    }

    //========分享邀请函===============

    //同步分享邀请函海报到微信
    public void shareInvitationPage(final Activity activity) {
        // A configured poster URL for CODE_1 decides the path: none means a poster drawn on the
        // device, and any URL means downloading the image.
        String url = ShareChannelConfig.getShareUrl(ShareConstants.CODE_1 + "");
        if (url == null || url.isEmpty()) {
            // Drawn poster path: the launcher icon and the invitation URL go into
            // drawInvitationPosterAlt, and the result goes to the WeChat timeline through the
            // image store.
            Bitmap b = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(),
                    R.drawable.icon_launcher, ShareImageHelper.getScreenDecodeOptions());
            b = ShareImageHelper.drawInvitationPosterAlt(BaseApplication.getContext(), b, getInvitationUrl());
            shareBitmapSystem(activity, b);
        } else {
            // The load is asynchronous; ShareImageLoadingListener gets this manager and the
            // activity, so the share continues after the download.
            ImageLoader.getInstance().
                    loadImage(url, new ShareImageLoadingListener(this,activity));
        }
    }

    public void reportShare(String eventId, String channel) {

        // LinkedHashMap keeps userId before token in the extras passed to StatLogger.
        LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
        extras.put("userId", UserSecretInfoUtil.getUserId());
        extras.put("token", UserSecretInfoUtil.readAccessToken().getToken());
        // Every caller passes the same value for eventId and channel, so both loggers record one
        // name.
        StatLogger.log("", eventId, extras);

        Map<String, String> paramsBook = new HashMap<>();
        paramsBook.put("userId", UserSecretInfoUtil.getUserId());
        paramsBook.put("token", UserSecretInfoUtil.readAccessToken().getToken());
        // Second logger with a plain string map; the token is read again here instead of reusing
        // the value above.
        StatisticsHelper.logEvent(channel, paramsBook);

    }


}
