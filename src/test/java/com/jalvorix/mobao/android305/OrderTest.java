/*
 * Drives the app's order flows end to end under Robolectric against the local BackendServer.
 * Orders are placed by posting what the web pages would post, and payments go through the
 * JavaScript bridge object that the web activities register as "Callback". The helpers chain
 * together: orderFromTheCart fills and settles the cart, submitOrder answers the order page,
 * myOrders opens the order tabs, payPage opens the pay page, and payInfo fetches the parameters a
 * bridge pay call needs. The app answers the page by loading javascript: URLs, so lastScript reads
 * its newest answer, while status reads the server's own record of an order. Each test builds its
 * own AppRunner and uses its own phone number.
 */
package com.jalvorix.mobao.android305;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvorix.user.bean.LoginTVInfo;
import com.jalvorix.mobao.android305.entity.market.Order;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.OrderActivity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.mall.OrderActivity2;
import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.wxapi.WXPayEntryActivity;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.stub.BackendServer;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yintong.secure.service.PayService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import android.content.ComponentName;

import cn.ab.xz.util.AccountApi;
import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.CommonPromptDialogFragment;
import cn.ab.xz.util.ShoppingCartDao;
import cn.ab.xz.util.qp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders: the alert on Home, the order lists, and paying an order through each pay choice. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Runs once for the class, before any test starts the application, so the app's debug switches
     * already point it at the test hosts when it first reads them.
     */
    @BeforeClass
    public static void standIn() throws Exception {
        // Sets the debug and test-server switches, and starts BackendServer only if no earlier
        // class in this JVM has started it.
        StandIn.up();
    }

    /** A request of the app's web pages to the backend (the page's own script would send it). */
    static JsonObject pageRequest(String path, String token, String form) throws Exception {
        // The URL is the app's main API host plus the given path, so these requests reach the same
        // server the app itself talks to.
        HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.getMainApiHost() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The backend identifies the account by this Token header, so passing another session's
        // token places the order for that session's account.
        c.setRequestProperty("Token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException when the server answers with an error status, so a
        // failing request fails the test here instead of returning JSON.
        try (InputStream in = c.getInputStream()) {
            // getAsJsonObject throws if the body is a JSON array or a primitive, so every path
            // used here must answer with an object.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static String enc(String s) throws Exception {
        // Form values must be URL-encoded because the body is sent as
        // application/x-www-form-urlencoded; the JSON commodity lists contain braces, quotes and
        // commas.
        return URLEncoder.encode(s, "UTF-8");
    }

    static RefreshWebViewActivity.JsBridge bridge(RefreshWebViewActivity page) {
        // Fetches the object the activity registered on its WebView under the name "Callback",
        // which is the object the page's script would call.
        return (RefreshWebViewActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface("Callback");
    }

    static String lastScript(RefreshWebViewActivity page) {
        // The app talks back to the page by loading "javascript:..." URLs, so the last loaded URL
        // is the most recent script the app ran in the page.
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    /** The order page submits the goods the app hands it, then tells the app they were bought. */
    static String submitOrder(AppRunner runner, MarketWebViewActivity page) throws Exception {
        RefreshWebViewActivity.JsBridge bridge = bridge(page);
        // The app answers asynchronously by loading a script, so the looper must idle before that
        // script can be read.
        bridge.getShoppingCartDataOnAndroid();
        runner.idle(100);
        String script = lastScript(page);
        assertTrue(script, script.startsWith("javascript:web_shop_car("));
        // "javascript:web_shop_car(" is 24 characters (11 plus 13), so substring(24, length - 1)
        // keeps exactly the JSON argument, dropping the closing parenthesis.
        JsonObject data = JsonParser.parseString(script.substring(24, script.length() - 1)).getAsJsonObject();
        JsonObject answer = pageRequest("/api/market/marketMgr/market/addorder", bridge.getTokenOnAndroid(),
            "commodityList=" + enc(data.get("commodityList").toString()));
        // The server's answer carries the new id, which is then handed back to the app just as the
        // page would pass it.
        String orderId = answer.get("orderId").getAsString();
        bridge.setOrderIdOnAndroid(orderId);
        // This call is why the cart is empty afterwards; the idle gives the deletion time to
        // finish before callers inspect the cart.
        bridge.deleteShoppingCartCommodityOnAndroid();
        runner.idle(200);
        return orderId;
    }

    /** Home's cart, one commodity added from its recommendations, all chosen and settled. */
    static String orderFromTheCart(AppRunner runner, Activity home, String name, int count) throws Exception {
        ShoppingCartActivity cart = CartTest.openCart(runner, home);
        CartTest.addFromRecommendation(runner, cart, name, count);
        // The wait for exactly one commodity makes sure the addition landed before "check all" is
        // pressed, so the settle button covers that commodity.
        CartTest.await(runner, "in the cart", () -> CartTest.commodities(cart).size() == 1);
        cart.findViewById(R.id.check_all_container).performClick();
        cart.findViewById(R.id.bottom_button).performClick();
        MarketWebViewActivity page = (MarketWebViewActivity) CartTest.next(runner, MarketWebViewActivity.class);
        // The settle button must open the order-message page; any other web page would not answer
        // the cart bridge call in the way submitOrder expects.
        assertTrue(page.webView.getUrl().contains("/v1/webview/orderMessage"));
        String orderId = submitOrder(runner, page);
        // Both activities are finished so that the next navigation, such as myOrders, starts again
        // from Home.
        page.finish();
        cart.finish();
        return orderId;
    }

    static OrderActivity2 myOrders(AppRunner runner, Activity home) throws Exception {
        AccountsTest.tap(home, R.id.home_avatar);
        Activity me = CartTest.next(runner, com.jalvorix.mobao.android305.presenter.activity.MeActivity.class);
        // The "我的订单" text view is taken to be a direct child of the ListView, so its parent is the
        // list and its position is a row index.
        ListView list = (ListView) CartTest.withText(me.getWindow().getDecorView(), "我的订单").getParent();
        int position = list.getPositionForView(CartTest.withText(me.getWindow().getDecorView(), "我的订单"));
        // performItemClick receives the row position both as position and as id.
        list.performItemClick(list.getChildAt(position), position, position);
        return (OrderActivity2) CartTest.next(runner, OrderActivity2.class);
    }

    static List<Order> tab(OrderActivity2 orders, int index) {
        // Index 1 gives the orders awaiting payment and 2 those awaiting delivery; 0 and any other
        // index fall back to all orders.
        switch (index) {
            case 1: return OrderActivity2.getWaitPayOrders(orders);
            case 2: return OrderActivity2.getWaitDeliveryOrders(orders);
            default: return OrderActivity2.getAllOrders(orders);
        }
    }

    static int status(String phone, String orderId) {
        for (java.util.Map<String, Object> o : BackendServer.orders(phone)) {
            if (o.get("orderId").equals(orderId)) {
                // The cast requires the server to store orderStatus as an Integer. The tests read
                // 1 as unpaid and 2 as paid.
                return (Integer) o.get("orderStatus");
            }
        }
        // -1 means the order is not among this phone's orders, which no assertion ever expects.
        return -1;
    }

    /** The unpaid order's pay button opens the pay page. */
    static RefreshWebViewActivity payPage(AppRunner runner, OrderActivity2 orders) throws Exception {
        // Views are laid out first so that the button's text can be found among the drawn rows.
        CartTest.layOut(orders);
        View pay = CartTest.withText(orders.getWindow().getDecorView(), "去支付");
        // The failure message lists the screen's visible texts, so a missing "去支付" button shows
        // what was on screen instead.
        assertTrue(AppRunner.visibleTexts(orders).toString(), pay != null);
        pay.performClick();
        RefreshWebViewActivity page = (RefreshWebViewActivity) CartTest.next(runner, RefreshWebViewActivity.class);
        assertTrue(page.webView.getUrl().contains("/v1/webview/payWay"));
        return page;
    }

    static JsonObject payInfo(RefreshWebViewActivity page, String orderId, String payType) throws Exception {
        // Each call asks the server afresh for the pay parameters of the chosen pay type, using
        // the page's own token.
        return pageRequest("/api/mall/payOrder", bridge(page).getTokenOnAndroid(), "orderId=" + orderId + "&payType=" + payType);
    }

    @Test
    public void anOrderFoundAtLoginIsAlertedOnHomeAndOpensTheOrderList() throws Exception {
        AppRunner runner = new AppRunner();
        AccountsTest.registered(runner, "13900007001", "abc123");
        // The account orders on another device first.
        final List<LoginTVInfo> other = new ArrayList<>();
        // The password goes through the same Md5Utils hash the app uses, so this second login
        // matches the account registered just above.
        AccountApi.loginTv("13900007001", cn.ab.xz.util.Md5Utils.md5("abc123"), "other", "another-device", "", "9",
            new AccountApi.LoginTvCallback() {
                // An error is swallowed, which leaves the list empty, and the wait below then
                // cannot succeed.
                public void onError(ResponseException e) { }
                public void onLoginTVInfo(LoginTVInfo info) { other.add(info); }
            });
        CartTest.await(runner, "other device logged in", () -> !other.isEmpty());
        String orderId = pageRequest("/api/market/marketMgr/market/addorder", other.get(0).getLoginInfo().getToken(),
            "commodityList=" + enc("[{\"commodityId\":\"2002\",\"commodityInfoId\":\"200201\",\"num\":2}]"))
            .get("orderId").getAsString();

        AccountsTest.logInTo(runner, runner.start(LoginActivity.newIntent(runner.app())), "13900007001", "abc123");
        HomeActivity home = (HomeActivity) runner.start(new Intent(runner.app(), HomeActivity.class));
        // Both conditions must hold: something is drawn on Home, and a fragment tagged
        // "orderAlert" exists.
        CartTest.await(runner, "order alert", () -> AppRunner.visibleTexts(home).size() > 0
            && home.getSupportFragmentManager().findFragmentByTag("orderAlert") != null);
        CartTest.confirm(runner, home);
        OrderActivity list = (OrderActivity) CartTest.next(runner, OrderActivity.class);
        // Exactly one order, the one posted from the other device, proves the list came from the
        // server rather than from the cart.
        CartTest.await(runner, "orders listed", () -> OrderActivity.getOrders(list).size() == 1);
        CartTest.layOut(list);
        List<String> texts = AppRunner.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("待付款"));
        // A pull down fetches the orders again.
        String newer = pageRequest("/api/market/marketMgr/market/addorder", other.get(0).getLoginInfo().getToken(),
            "commodityList=" + enc("[{\"commodityId\":\"3001\",\"commodityInfoId\":\"300101\",\"num\":1}]"))
            .get("orderId").getAsString();
        // Starting a refresh programmatically does what a user's pull does, and the second order
        // is already on the server by then.
        OrderActivity.getRefreshListView(list).setRefreshing();
        CartTest.await(runner, "orders refreshed", () -> OrderActivity.getOrders(list).size() == 2);
        assertTrue(!OrderActivity.getRefreshListView(list).isRefreshing());

        ExpandableListView orders = (ExpandableListView) OrderActivity.getRefreshListView(list).getRefreshableView();
        // The packed position for group 0 becomes a flat list position, which is then used as the
        // child index of the clicked row.
        int group = orders.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0));
        orders.performItemClick(orders.getChildAt(group), group, 0);
        Intent detail = runner.nextStarted();
        // Tapping an order opens the web detail page, with the order id carried in the bundle's
        // load URL.
        assertEquals(RefreshWebViewActivity.class.getName(), detail.getComponent().getClassName());
        // The newest order comes first.
        assertTrue(detail.getBundleExtra("WebviewBundelName").getString("WEB_VIEW_LOAD_URL").contains("orderId=" + newer));
        assertTrue(!orderId.equals(newer));
    }

    @Test
    public void ordersFromTheCartFillTheFiveTabsAndAPaidOrderMovesOn() throws Exception {
        AppRunner runner = new AppRunner();
        Activity home = CartTest.loggedInHome(runner, "13900007002");
        // This first order exists only so that the unpaid tab holds two orders.
        orderFromTheCart(runner, home, "数据线", 1);
        // The newer of two unpaid orders, first in its tab, is the one paid below.
        String orderId = orderFromTheCart(runner, home, "充电宝", 2);
        // The bought goods left the cart.
        assertTrue(new ShoppingCartDao().queryByField("userId", com.jalvorix.mobao.android305.utils.UserSecretInfoUtil.getUserId()).isEmpty());

        OrderActivity2 orders = myOrders(runner, home);
        CartTest.await(runner, "orders", () -> tab(orders, 0) != null && tab(orders, 0).size() == 2);
        assertEquals(orderId, tab(orders, 1).get(0).orderId);
        assertEquals(0, tab(orders, 2).size());
        // The pager must have five pages, even though only three of them are read through tab.
        assertEquals(5, ((ViewPager) orders.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The unpaid tab is shown, so its list is the one a payment refreshes.
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The idle lets the page switch settle before payPage reads the screen.
        runner.idle(700);

        // Alipay: the SDK stand-in leaves it unpaid, and the page hears so.
        RefreshWebViewActivity page = payPage(runner, orders);
        JsonObject info = payInfo(page, orderId, "alipay");
        // Resetting means the next toast seen is the app's answer to this payment, not an earlier
        // one.
        ShadowToast.reset();
        bridge(page).aliPayOnAndroid(orderId, info.get("payInfo").getAsString());
        CartTest.await(runner, "pay answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:PaySuccessCallBack(false,'" + orderId + "')", lastScript(page));
        // The server still holds status 1, so a failed payment changed nothing there.
        assertEquals(1, status("13900007002", orderId));

        // Paid this time: Alipay tells the stand-in, and the page tells the order list.
        qp.payNext();
        ShadowToast.reset();
        // Fresh pay info is fetched for the second attempt, which after qp.payNext() is expected
        // to end as paid.
        bridge(page).aliPayOnAndroid(orderId, payInfo(page, orderId, "alipay").get("payInfo").getAsString());
        CartTest.await(runner, "pay answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:PaySuccessCallBack(true,'" + orderId + "')", lastScript(page));
        assertEquals(2, status("13900007002", orderId));
        // The page reports the change from 1 to 2, after which the order moves from the unpaid tab
        // to the delivery tab, as the counts below show.
        bridge(page).orderStatusChanged(orderId, 1, 2);
        runner.idle(200);
        assertEquals(1, tab(orders, 1).size());
        assertEquals(1, tab(orders, 2).size());
    }

    @Test
    public void lianlianAndWeChatAnswerUnpaidUntilAPaymentIsMade() throws Exception {
        AppRunner runner = new AppRunner();
        Activity home = CartTest.loggedInHome(runner, "13900007003");
        String orderId = orderFromTheCart(runner, home, "智能手环", 1);
        RefreshWebViewActivity page = payPage(runner, myOrders(runner, home));
        // LianLian's pay service, as the system binds it.
        shadowOf(runner.app()).setComponentNameAndServiceForBindService(
            new ComponentName(runner.app(), PayService.class), Robolectric.setupService(PayService.class).onBind(null));

        ShadowToast.reset();
        bridge(page).lianlianPayOnAndroid(orderId, payInfo(page, orderId, "lianlian").get("payInfo").getAsString());
        CartTest.await(runner, "pay answer", () -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries the state code the pay service reported.
        assertEquals("未支付，交易状态码:1006", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:PaySuccessCallBack(false,'" + orderId + "')", lastScript(page));

        // WeChat, installed: the user leaves it unpaid, then pays.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm makes the app see WeChat as present.
        shadowOf(runner.app().getPackageManager()).installPackage(wechat);
        JsonObject wx = payInfo(page, orderId, "weixin");
        bridge(page).wxPayOnAndroid(orderId, wx.get("appid").getAsString(), wx.get("partnerid").getAsString(),
            wx.get("prepayid").getAsString(), wx.get("noncestr").getAsString(), wx.get("timestamp").getAsString(), wx.get("sign").getAsString());
        runner.idle(100);
        Activity result = CartTest.next(runner, WXPayEntryActivity.class);
        // The result activity closes itself once it has handled the unpaid answer.
        assertTrue(result.isFinishing());
        assertEquals("javascript:PaySuccessCallBack(false,'" + orderId + "')", lastScript(page));
        assertEquals(1, status("13900007003", orderId));

        // The next WeChat payment is set to report to the server's payNotify path, which is what
        // moves the order to status 2.
        WXAPIFactory.payNext(ApiUrls.getMainApiHost() + "/api/mall/payNotify");
        wx = payInfo(page, orderId, "weixin");
        bridge(page).wxPayOnAndroid(orderId, wx.get("appid").getAsString(), wx.get("partnerid").getAsString(),
            wx.get("prepayid").getAsString(), wx.get("noncestr").getAsString(), wx.get("timestamp").getAsString(), wx.get("sign").getAsString());
        runner.idle(100);
        // The result activity is opened again, this time for the successful answer.
        CartTest.next(runner, WXPayEntryActivity.class);
        assertEquals("javascript:PaySuccessCallBack(true,'" + orderId + "')", lastScript(page));
        assertEquals(2, status("13900007003", orderId));
        // A paid order can't be paid again.
        assertEquals(40011, payInfo(page, orderId, "alipay").getAsJsonObject("status").get("code").getAsInt());
    }

    @Test
    public void balancePayAsksForTheLoginPasswordFirst() throws Exception {
        AppRunner runner = new AppRunner();
        Activity home = CartTest.loggedInHome(runner, "13900007004");
        String orderId = orderFromTheCart(runner, home, "数据线", 1);
        RefreshWebViewActivity page = payPage(runner, myOrders(runner, home));
        // The page's script calls the bridge on the WebView's own thread, which leaves the dialog
        // to the main thread.
        Thread script = new Thread(() -> bridge(page).skipToInputPasswordDialogOnAndroid(19.9, 1));
        // Joining ensures the bridge call has fully returned before the dialog is looked for.
        script.start();
        script.join();
        // Null here shows that the call only posted the dialog to the main looper instead of
        // showing it on the calling thread.
        assertNull(RefreshWebViewActivity.getInputPasswordDialog(page));
        runner.idle(100);
        CommonPromptDialogFragment dialog = RefreshWebViewActivity.getInputPasswordDialog(page);
        // "abc124" differs from the accepted "abc123" by one character, so this attempt is
        // expected to be refused.
        dialog.setInputValue("abc124");
        dialog.getDialog().findViewById(R.id.common_prompt_dialog_confirm).performClick();
        // The long idle gives the password check time to answer before the test checks that the
        // dialog is still open.
        runner.idle(1500);
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(!"javascript:RechargeOnWebView(true)".equals(lastScript(page)));

        // Typed into the field as a user does; the check must not clear it first.
        ((EditText) dialog.getDialog().findViewById(R.id.input_item)).setText("abc123");
        dialog.getDialog().findViewById(R.id.common_prompt_dialog_confirm).performClick();
        CartTest.await(runner, "password accepted", () -> "javascript:RechargeOnWebView(true)".equals(lastScript(page)));
        // The page pays from the balance, which a new account doesn't have.
        assertEquals(40012, payInfo(page, orderId, "balance").getAsJsonObject("status").get("code").getAsInt());
        assertEquals(1, status("13900007004", orderId));
    }

}
