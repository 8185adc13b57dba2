package com.jalvorix.mobao.android305;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.SurfaceView;
import android.widget.EditText;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.DownloadTaskInfo;
import com.jalvorix.mobao.android305.presenter.activity.BrowserActivity;
import com.jalvorix.mobao.android305.presenter.activity.DuoBaoWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.MipcaActivityCapture;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.ScreenPageWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.SettingActivity;
import com.jalvorix.mobao.android305.presenter.activity.WebViewShareContentActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.RegistActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.SelectActivity;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.mobao.android305.wxapi.WXEntryActivity;
import com.jalvorix.stub.BackendServer;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.CameraManager;
import cn.ab.xz.util.DownloadDatabase;
import cn.ab.xz.util.DownloadFileUtils;
import cn.ab.xz.util.ShareChannelConfig;
import cn.ab.xz.util.ShareManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages, sharing, app downloads, QR scan and the update check. */
@RunWith(RobolectricTestRunner.class)
public class WebShareDownloadTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own AppRunner and
     * so its own started activities and intent queue.
     */
    private final AppRunner runner = new AppRunner();

    /**
     * Runs once, before the first test, so whatever StandIn.up() sets up is shared by every test
     * in the class.
     */
    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.up();
    }

    @Before
    public void fresh() {
        BackendServer.reset();
        // The download store outlives a test in this process.
        DownloadDatabase.getInstance(runner.app()).deleteById("7001");
    }

    /** A newer release set here must not reach the tests that follow. */
    @After
    public void restore() {
        BackendServer.reset();
    }

    /**
     * The download tests depend on this: noDownloadStartsForAnUnknownAppOrWithoutSignIn expects no
     * download before it is called.
     */
    private static void signIn() throws Exception {
        // The invitation code comes with the user's details (getUser's invitatecode).
        UserSecretInfoUtil.setInvitationCode(HomeTest.logIn("13800000009").getUserId());
    }

    /**
     * Fetches the page body with a plain GET and decodes it as UTF-8, so tests can check that a
     * loaded URL serves the expected text; a failing response throws from getInputStream and fails
     * the test.
     */
    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // InputStream.transferTo copies the whole body in one call; it needs Java 9 or later.
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /**
     * Robolectric keeps only the most recent URL, and that includes javascript: calls, which is
     * why the download test samples it repeatedly and can check showOpenOnWebview.
     */
    private static String loaded(RefreshWebViewActivity web) {
        return shadowOf(web.webView).getLastLoadedUrl();
    }

    private static RefreshWebViewActivity.JsBridge bridge(RefreshWebViewActivity web) {
        // The page's interface is registered under the name "Callback"; if nothing is registered
        // under it, this returns null and the tests fail on their first bridge call.
        return (RefreshWebViewActivity.JsBridge) shadowOf(web.webView).getJavascriptInterface("Callback");
    }

    /** The texts of the latest toast, whether a plain or a custom one. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            // An empty string, rather than null, lets callers use contains() directly, which is
            // false when no toast has been shown.
            return "";
        }
        String text = ShadowToast.getTextOfLatestToast();
        List<String> texts = new ArrayList<>();
        if (text != null) {
            texts.add(text);
        }
        // Custom toasts carry their text in their own view rather than in setText, so TextViews
        // found in that view are added after the plain text.
        collect(toast.getView(), texts);
        return String.join(" ", texts);
    }

    /**
     * Walks the tree depth first, parent before children; TextView subclasses such as buttons and
     * edit fields count too, and a null view adds nothing.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private String string(int id) {
        return runner.app().getString(id);
    }

    /**
     * Polls the condition, idling the runner 100 ms between checks, until it holds or the
     * wall-clock deadline passes; the final assert checks once more, so a condition that turns
     * true at the deadline still passes.
     */
    private void awaitTrue(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            runner.idle(100);
        }
        assertTrue("waited " + millis + " ms", condition.getAsBoolean());
    }

    // Job 1: web screens.

    @Test
    public void agreementLinkOpensTheWebPageTheStandInServes() throws Exception {
        Activity regist = runner.start(new Intent(runner.app(), RegistActivity.class));
        regist.findViewById(R.id.register_user_agreement2).performClick();
        // nextStarted gives the intent the click started; starting it makes the web screen whose
        // loaded URL the test inspects.
        RefreshWebViewActivity web = (RefreshWebViewActivity) runner.start(runner.nextStarted());

        String url = loaded(web);
        // The trailing "?" shows the screen appended query parameters to the protocol URL rather
        // than loading it bare.
        assertTrue(url, url.startsWith(ApiUrls.Endpoints.getProtocolUrl() + "?"));
        assertTrue(fetch(url).contains("用户协议"));
        // This test never signs in, so the page is expected to carry "000000" as its userId.
        assertEquals("000000", Uri.parse(url).getQueryParameter("userId"));

        // The page's bridge: copy a link.
        bridge(web).copyToClipboardOnAndroid("http://test-c.example:8310/v1/webview/mobaoAboutUs");
        // Gives the main looper time to run the bridge's clipboard write and post the confirmation
        // toast.
        runner.idle(200);
        ClipboardManager clipboard = (ClipboardManager) runner.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://test-c.example:8310/v1/webview/mobaoAboutUs", clipboard.getText().toString());
        assertTrue(toast().contains(string(R.string.copy_success)));
    }

    @Test
    public void marketAndBrowserScreensLoadWithUserAndDevice() throws Exception {
        signIn();
        Activity web = runner.start(RefreshWebViewActivity.newIntent(runner.app(),
            ApiUrls.Endpoints.getAboutUsUrl(), "关于我们"));
        // A commodity tap opens the market page with the user and the device in the query.
        MarketWebViewActivity.startWebViewActivityInsertOtherBasicInfo(web,
            "http://test-c.example:8310/v1/webview/getcommoditydetail?commodityId=2001", "充电宝", "2001");
        // The market page is started from the about-us screen, so the URL the test inspects is the
        // one the helper built, not the one passed in.
        RefreshWebViewActivity market = (RefreshWebViewActivity) runner.start(runner.nextStarted());
        Uri url = Uri.parse(loaded(market));
        assertEquals(UserSecretInfoUtil.getUserId(), url.getQueryParameter("userId"));
        assertNotNull(url.getQueryParameter("deviceId"));
        assertTrue(fetch(url.toString()).contains("充电宝"));

        BrowserActivity browser = (BrowserActivity) runner.start(BrowserActivity.newIntent(runner.app(),
            ApiUrls.Endpoints.getAboutUsUrl(), "浏览器"));
        // The address is typed with spaces on both sides; the load that follows must use the
        // trimmed URL.
        String typed = ApiUrls.Endpoints.getProtocolUrl();
        ((EditText) browser.findViewById(R.id.url_edit)).setText("  " + typed + " ");
        browser.findViewById(R.id.go_to).performClick();
        assertEquals(typed, loaded(browser));
    }

    @Test
    public void webScreenRules() throws Exception {
        // A userId already in the url is replaced, not added twice.
        RefreshWebViewActivity web = (RefreshWebViewActivity) runner.start(
            RefreshWebViewActivity.newIntent(runner.app(), ApiUrls.Endpoints.getAboutUsUrl(), "关于我们"));
        String url = loaded(web);
        // Equal first and last positions mean at most one userId= in the URL (both are -1 if there
        // is none at all).
        assertEquals(url.indexOf("userId="), url.lastIndexOf("userId="));
        // injectIsParams appends xxx=1 when the parameter is missing; the next line shows that an
        // existing xxx=2 is left as it is.
        assertEquals("http://h/p?a=1&xxx=1", RefreshWebViewActivity.injectIsParams("http://h/p?a=1"));
        assertEquals("http://h/p?xxx=2", RefreshWebViewActivity.injectIsParams("http://h/p?xxx=2"));
        // Opened with neither a bundle nor a url, it still starts.
        assertFalse(runner.start(new Intent(runner.app(), RefreshWebViewActivity.class)).isFinishing());

        // The pay result screen hides its header when asked and finishes on back with no history.
        Bundle b = new Bundle();
        // These key strings, and the bundle name "WebviewBundelName" below, must match exactly
        // what the activity reads, spelling included.
        b.putString("WEB_VIEW_LOAD_URL", ApiUrls.Endpoints.getAboutUsUrl());
        b.putBoolean("ShowHeader", false);
        Intent intent = new Intent(runner.app(), DuoBaoWebViewActivity.class).putExtra("WebviewBundelName", b);
        DuoBaoWebViewActivity duoBao = (DuoBaoWebViewActivity) runner.start(intent);
        assertFalse(duoBao.findViewById(R.id.main_header).isShown());
        // The back button's handler is called directly; with no page history, it finishes the
        // screen.
        duoBao.onClick(duoBao.findViewById(R.id.main_header_iv_back));
        assertTrue(duoBao.isFinishing());

        // The lock-screen page shows above the lock screen.
        Activity locked = runner.start(RefreshWebViewActivity.newIntent(runner.app(),
            ApiUrls.Endpoints.getAboutUsUrl(), "", ScreenPageWebViewActivity.class));
        // FLAG_SHOW_WHEN_LOCKED is tested as a single bit in the window's flags, so any other
        // flags set alongside it do not matter.
        assertTrue((locked.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);

        // The browser ignores a blank address.
        BrowserActivity browser = (BrowserActivity) runner.start(BrowserActivity.newIntent(runner.app(),
            ApiUrls.Endpoints.getAboutUsUrl(), ""));
        // The URL loaded before the blank entry is kept, so the check below shows that the tap
        // loaded nothing new.
        String before = loaded(browser);
        ((EditText) browser.findViewById(R.id.url_edit)).setText("   ");
        browser.findViewById(R.id.go_to).performClick();
        assertEquals(before, loaded(browser));
    }

    // Job 2: sharing.

    @Test
    public void shareDialogSendsToStandInsThatAreNotInstalled() throws Exception {
        // Waits up to 3 s for the channel switch to report WeChat friends as on before the share
        // screen opens.
        ShareChannelConfig.fetchChannelSwitcher(); // as the home screen does at start
        awaitTrue(ShareChannelConfig::isContentWxFriendsChannelEnabled, 3000);
        Intent intent = RefreshWebViewActivity.newIntent(runner.app(), ApiUrls.Endpoints.getAboutUsUrl(),
            "关于我们", WebViewShareContentActivity.class);
        Activity web = runner.start(intent);
        View share = web.findViewById(R.id.main_header_share);
        assertTrue(share.isShown());
        share.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = (GridView) dialog.findViewById(R.id.share_gridView);
        // The first cell is WeChat friends: WeChat is not installed here.
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals(string(R.string.share_weixin), ((TextView) first.findViewById(R.id.item_share_pager_text)).getText());
        first.performClick();
        runner.idle(200);
        // Tapping a channel closes the dialog before the not-installed toast is checked.
        assertFalse(dialog.isShowing());
        assertTrue(toast(), toast().contains(string(R.string.wx_not_installed)));
    }

    @Test
    public void sharedImagesAreMadeFromTheAppsBitmaps() throws Exception {
        signIn();
        RefreshWebViewActivity web = (RefreshWebViewActivity) runner.start(
            RefreshWebViewActivity.newIntent(runner.app(), ApiUrls.Endpoints.getAboutUsUrl(), "关于我们"));
        // Channel 4 is QQ: the poster is written to a file, and the QQ stand-in answers it is not there.
        bridge(web).shareImageOnTransferOutPageOnAndroid(4, "tx");
        runner.idle(300);
        // The QQ poster is written as qqShareImage.jpg in the app's cache folder; length() is 0 if
        // the file is missing, so this also checks that it exists.
        File file = new File(cn.ab.xz.util.FileCacheUtil.getCacheFolder(runner.app()), "qqShareImage.jpg");
        assertTrue(file.length() > 0);
        assertTrue(toast(), toast().contains("QQ"));
        // Weibo is not installed either.
        bridge(web).shareImageOnTransferOutPageOnAndroid(3, "tx");
        runner.idle(300);
        assertTrue(toast(), toast().contains(string(R.string.weibo_not_installed_error)));
    }

    /** A share response as WeChat hands it back. */
    private static BaseResp response() {
        // An anonymous subclass whose getType returns the fixed value 2; each test then sets
        // errCode and transaction on its own instance.
        return new BaseResp() {
            @Override
            public int getType() {
                return 2;
            }
        };
    }

    @Test
    public void weChatCallbackReportsSuccessAndIgnoresCancel() throws Exception {
        WXEntryActivity entry = (WXEntryActivity) runner.start(new Intent(runner.app(), WXEntryActivity.class));
        BaseResp cancelled = response();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.transaction = "WxFriendShareOnWebView";
        // Clearing the toasts first means a null below shows that the cancel itself toasted
        // nothing.
        ShadowToast.reset();
        entry.onResp(cancelled);
        assertTrue(entry.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        // A second entry screen is needed because the first one has already finished.
        WXEntryActivity again = (WXEntryActivity) runner.start(new Intent(runner.app(), WXEntryActivity.class));
        BaseResp ok = response();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        ok.transaction = "WxFriendShareOnWebView";
        again.onResp(ok);
        assertTrue(toast().contains(string(R.string.wxFriendShareSuccess)));
    }

    // Job 3: downloads.

    @Test
    public void appDownloadFromThePageLandsOnDiskAndTheInstallIsRecorded() throws Exception {
        signIn();
        // App 7001 starts in state 0 with progress 0, as the page is opened before any download.
        String page = ApiUrls.Endpoints.getDownloadInfoPageUrl() + "?appId=7001&appState=0&progress=0";
        RefreshWebViewActivity web = (RefreshWebViewActivity) runner.start(
            RefreshWebViewActivity.newIntent(runner.app(), page, ""));
        assertTrue(fetch(loaded(web)).contains("应用下载"));

        // Filled inside the wait loop, this samples the loaded URL at every poll, so the progress
        // call for 100 can still be seen after a later call replaces it.
        final List<String> calls = new ArrayList<>();
        bridge(web).downloadOnAndroid("7001");
        String apkUrl = "http://test-a.example:8080/download/app7001.apk";
        final File file = new File(DownloadFileUtils.getFilePath(apkUrl));
        awaitTrue(() -> {
            calls.add(loaded(web));
            DownloadTaskInfo task = DownloadDatabase.getInstance(runner.app()).findTaskInfo("7001");
            // Waits up to 5 s for the stored task of app 7001 to reach state 3; a missing row
            // keeps the wait going.
            return task != null && task.state == 3;
        }, 5000);
        assertArrayEquals(BackendServer.file("/download/app7001.apk"), Files.readAllBytes(file.toPath()));
        assertTrue(calls.toString(), String.join(" ", calls).contains("progressingOnWebview('100','7001')"));
        // Once the download finishes, the next started intent must be the install, carrying the
        // APK MIME type.
        Intent install = runner.nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // App records are written as userId:appId:value strings, so this expects the signed-in
        // user, app 7001 and 0.
        assertTrue(BackendServer.appRecords().toString(), BackendServer.appRecords().contains(
            UserSecretInfoUtil.getUserId() + ":7001:0"));

        // The system tells the receivers the manifest names for it (the host drops their data scheme, so
        // they are handed the broadcast here).
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notebook"));
        // Each receiver is created by reflection from its class name, which needs a public
        // no-argument constructor, and is handed the broadcast directly.
        for (ResolveInfo receiver : runner.app().getPackageManager().queryBroadcastReceivers(added, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(runner.app(), added);
        }
        // After the package-added broadcast the task moves from state 3 to state 4, and the page
        // is told to show its open button.
        assertEquals(4, DownloadDatabase.getInstance(runner.app()).findTaskInfo("7001").state);
        assertEquals("javascript:showOpenOnWebview('7001')", loaded(web));
    }

    @Test
    public void noDownloadStartsForAnUnknownAppOrWithoutSignIn() throws Exception {
        RefreshWebViewActivity web = (RefreshWebViewActivity) runner.start(
            RefreshWebViewActivity.newIntent(runner.app(), ApiUrls.Endpoints.getDownloadInfoPageUrl(), ""));
        // The first call is made before sign-in and the second for app 9999, which the server does
        // not know; neither may start a download.
        bridge(web).downloadOnAndroid("7001");
        signIn();
        bridge(web).downloadOnAndroid("9999");
        // The 1.5 s idle gives any background work time to run before the checks for no task row
        // and no app record.
        runner.idle(1500);
        assertNull(DownloadDatabase.getInstance(runner.app()).findTaskInfo("7001"));
        assertNull(DownloadDatabase.getInstance(runner.app()).findTaskInfo("9999"));
        assertTrue(BackendServer.appRecords().isEmpty());
    }

    @Test
    public void theRecommendedAppsScreenListsThreePagesUnderABannerWhoseDotsFollowIt() throws Exception {
        // Adds apps 7002 to 7061, named 应用2 to 应用61; with app 7001 that makes the 61 apps the page
        // count below relies on.
        for (int i = 2; i <= 61; i++) {
            BackendServer.app(String.valueOf(7000 + i), "应用" + i);
        }
        SelectActivity select = (SelectActivity) runner.start(new Intent(runner.app(), SelectActivity.class));
        ListView list = (ListView) select.findViewById(R.id.lv_select_activity);
        // Page 1: 30 of the store's 61 apps, under the banner (the list's header).
        awaitTrue(() -> list.getCount() == 31, 3000);
        assertEquals("记账本", ((AppstoreAppInfo) list.getItemAtPosition(1)).getAppname());
        ViewGroup dots = (ViewGroup) select.findViewById(R.id.dotLayout);
        ViewPager banner = (ViewPager) select.findViewById(R.id.viewpager_banner);
        assertEquals(3, dots.getChildCount());
        // The banner turns by itself every 2 s; the shown page's dot is the one off.
        awaitTrue(() -> banner.getCurrentItem() > 0, 3000);
        for (int i = 0; i < 3; i++) {
            // The banner may have more items than dots, so the current item is taken modulo 3; for
            // example, item 4 maps to dot 1, which must be the only disabled one.
            assertEquals(i != banner.getCurrentItem() % 3, dots.getChildAt(i).isEnabled());
        }
        // At the list's end, page 2 comes: from the 31st app; at its end again, page 3: the 61st.
        list.setSelection(30);
        CartTest.layOut(select);
        awaitTrue(() -> "应用31".equals(((AppstoreAppInfo) list.getItemAtPosition(1)).getAppname()), 3000);
        list.setSelection(30);
        CartTest.layOut(select);
        awaitTrue(() -> "应用61".equals(((AppstoreAppInfo) list.getItemAtPosition(1)).getAppname()), 3000);
    }

    // Job 4: QR scan.

    /** The camera stand-in's frame: the image's luminance as an NV21 preview frame of the camera's size. */
    private static byte[] frameOf(BitMatrix image, int width, int height) {
        // An NV21 frame is a width×height luminance plane followed by a half-size chroma plane;
        // for 640×480 that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Every byte starts at 0xff, so the background is white and only the luminance plane is
        // written after this.
        Arrays.fill(frame, (byte) 0xff);
        // Centres the code: a 240-wide code in a 640-wide frame starts at column (640 − 240) / 2 =
        // 200.
        int left = (width - image.getWidth()) / 2;
        int top = (height - image.getHeight()) / 2;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (image.get(x, y)) {
                    // Dark modules are set to luminance 0 at row (top + y), column (left + x) of
                    // the luminance plane.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    private MipcaActivityCapture scanner() throws Exception {
        // The phone is on silent, so no beep is prepared.
        ((AudioManager) runner.app().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        MipcaActivityCapture capture = (MipcaActivityCapture) runner.start(
            new Intent(runner.app(), MipcaActivityCapture.class));
        // The preview surface comes up, as the device would create it.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
        runner.idle(300);
        return capture;
    }

    private void show(MipcaActivityCapture capture, String text) throws Exception {
        // Reads the private field "camera" from the CameraManager singleton by reflection;
        // renaming that field breaks every scan test.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.getInstance());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code takes half the preview's shorter side, so a 640×480 preview gets a 240×240 code
        // that fits inside the frame.
        int side = Math.min(size.width, size.height) / 2;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // Hands the frame to whatever preview callback the scan screen registered on the shadow
        // camera, as the device would deliver it.
        shadowOf(camera).invokePreviewCallback(frameOf(qr, size.width, size.height));
    }

    @Test
    public void scannedQrCodeOpensItsPageWithUserAndDevice() throws Exception {
        signIn();
        MipcaActivityCapture capture = scanner();
        show(capture, "http://promo.service.example/event?id=3");
        awaitTrue(capture::isFinishing, 3000);
        Intent next = runner.nextStarted();
        assertEquals(RefreshWebViewActivity.class.getName(), next.getComponent().getClassName());
        Uri url = Uri.parse(next.getBundleExtra("WebviewBundelName").getString("WEB_VIEW_LOAD_URL"));
        // Only the path is checked because the screen adds query parameters; userId and deviceId
        // are checked separately.
        assertEquals("/event", url.getPath());
        assertEquals(UserSecretInfoUtil.getUserId(), url.getQueryParameter("userId"));
        assertNotNull(url.getQueryParameter("deviceId"));
    }

    @Test
    public void foreignQrCodesGetNoUserAndEmptyOnesOpenNothing() throws Exception {
        signIn();
        MipcaActivityCapture capture = scanner();
        show(capture, "http://elsewhere.example/x");
        awaitTrue(capture::isFinishing, 3000);
        Intent next = runner.nextStarted();
        // A code from another host is passed through exactly as scanned, with no userId or
        // deviceId added.
        assertEquals("http://elsewhere.example/x",
            next.getBundleExtra("WebviewBundelName").getString("WEB_VIEW_LOAD_URL"));

        MipcaActivityCapture empty = scanner();
        // The empty result is handed to handleDecode directly, skipping the camera; the screen
        // must finish without starting anything and toast "扫描失败".
        empty.handleDecode(new com.google.zxing.Result("", null, null, BarcodeFormat.QR_CODE), null);
        assertTrue(empty.isFinishing());
        assertNull(runner.nextStarted());
        assertEquals("扫描失败", ShadowToast.getTextOfLatestToast());
    }

    // Job 5: update check.

    @Test
    public void startAndSettingsOfferANewerRelease() throws Exception {
        signIn();
        // Registers release 306 named "3.0.6", with the APK URL, the value 1 and release notes;
        // the dialogs below must show its name and notes.
        BackendServer.release(306, "3.0.6", "http://test-a.example:8080/download/app7001.apk", 1, "修复问题");
        runner.start(new Intent(runner.app(), HomeActivity.class));
        runner.idle(1500);
        // The home screen checks by itself at start, so the dialog text must contain upgrade_4
        // formatted with the version name "3.0.6".
        awaitTrue(() -> ShadowDialog.getLatestDialog() != null
            && texts(ShadowDialog.getLatestDialog()).contains(String.format(string(R.string.upgrade_4), "3.0.6")), 3000);

        SettingActivity settings = (SettingActivity) runner.start(new Intent(runner.app(), SettingActivity.class));
        settings.findViewById(R.id.setting_upgrade).performClick();
        // From settings, the dialog must show the release notes, which proves it comes from the
        // same registered release.
        awaitTrue(() -> texts(ShadowDialog.getLatestDialog()).contains("修复问题"), 3000);
    }

    @Test
    public void settingsSayUpToDateWhenTheReleaseIsNotNewer() throws Exception {
        // The reset before this test registers no release, so the check must end in the up-to-date
        // text, upgrade_2.
        SettingActivity settings = (SettingActivity) runner.start(new Intent(runner.app(), SettingActivity.class));
        settings.findViewById(R.id.setting_upgrade).performClick();
        awaitTrue(() -> ShadowDialog.getLatestDialog() != null
            && texts(ShadowDialog.getLatestDialog()).contains(string(R.string.upgrade_2)), 3000);
    }

    private static String texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        // Starting from the decor view takes in every TextView in the dialog's window, title and
        // buttons included.
        collect(dialog.getWindow().getDecorView(), texts);
        return String.join(" ", texts);
    }
}
