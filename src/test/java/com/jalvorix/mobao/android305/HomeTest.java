package com.jalvorix.mobao.android305;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.entity.home.Column;
import com.jalvorix.mobao.android305.entity.home.Recommendation;
import com.jalvorix.mobao.android305.entity.market.AlertOrderInfo;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.LauncherActivity;
import com.jalvorix.mobao.android305.presenter.activity.MeActivity;
import com.jalvorix.mobao.android305.presenter.activity.MoBaoMessageActivity;
import com.jalvorix.mobao.android305.presenter.activity.mall.SearchActivity;
import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.mobao.android305.view.CarouselPager;
import com.jalvorix.stub.BackendServer;
import com.jalvorix.user.bean.Token;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import cn.ab.xz.util.AccountApi;
import cn.ab.xz.util.AppConfigUtil;
import cn.ab.xz.util.GoodsListAdapter;
import cn.ab.xz.util.MainTabFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Home: the catalog pager from the stand-in, its goods lists, the header buttons and badges. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void standIn() throws Exception {
        // Brought up once for the whole class, before any test runs.
        StandIn.up();
    }

    @Before
    public void noHomeYet() {
        // Static state of the app outlives a test's activities.
        HomeActivity.isHomeActivityRunning = false;
    }

    /** A registered account logged in on the stand-in, its token stored as the app's login stores it. */
    static Token logIn(String mobileNo) {
        String[] signedIn = BackendServer.signedIn(mobileNo);
        Token token = new Token();
        token.setUserId(signedIn[0]);
        token.setToken(signedIn[1]);
        // Both the token and the user id are written, as the app's own login does, so the app
        // reads this account as logged in.
        UserSecretInfoUtil.writeAccessToken(RuntimeEnvironment.getApplication(), token);
        UserSecretInfoUtil.writeUserId(signedIn[0]);
        return token;
    }

    /** A later launch, followed from the launcher to Home. */
    static HomeActivity home(AppRunner runner) throws Exception {
        // Marks an earlier successful launch, so the launcher treats this start as a later one.
        AppConfigUtil.putBoolean(runner.app(), "configure", LauncherActivity.SUCCESSFUL_LAUNCH, true);
        // Follows the launcher's started screens, with up to 2000 ms of idling, to the screen that
        // stays.
        Activity home = runner.follow(runner.launch(), 2000);
        assertTrue(home instanceof HomeActivity);
        return (HomeActivity) home;
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        // Depth-first: each child's text is joined with a space, and a leaf that is not a TextView
        // adds an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
        }
        return all.toString();
    }

    static GoodsListAdapter goods(Fragment page) {
        ListView list = (ListView) page.getView().findViewById(R.id.load_more_list_view);
        // The list has header views, so its adapter is the header wrapper; the goods adapter is
        // the one inside it.
        return (GoodsListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void theStartEndsOnHomeWithTheServedTabsAndGoods() throws Exception {
        AppRunner runner = new AppRunner();
        HomeActivity home = home(runner);
        assertEquals(4, home.mVPager.getAdapter().getCount());
        List<String> texts = AppRunner.visibleTexts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("推荐", "数码", "家居", "美食", "充电宝")));
    }

    @Test
    public void eachTabShowsItsBannersAndGoodsAndTheFirstTheColumns() throws Exception {
        AppRunner runner = new AppRunner();
        HomeActivity home = home(runner);
        Fragment first = HomeActivity.getPagerAdapter(home).getItem(0);
        assertTrue(first instanceof MainTabFragment);
        // The shown tab's page is the one Home keeps as its goods list.
        assertTrue(home.goodsListFragment == first);
        GoodsListAdapter goods = goods(first);
        // Two columns from the home page content, then the tab's two goods in one row.
        assertEquals(3, goods.getCount());
        // Each Recommendation row holds up to two goods, getBean1 and getBean2.
        assertTrue(goods.getItem(0) instanceof Column && goods.getItem(1) instanceof Column);
        assertEquals("蓝牙耳机", ((Recommendation) goods.getItem(2)).getBean1().getCommodityName());

        home.mVPager.setCurrentItem(1);
        // The idle gives the second tab time to load its banners and goods.
        runner.idle(1500);
        Fragment second = HomeActivity.getPagerAdapter(home).getItem(1);
        assertFalse(second instanceof MainTabFragment);
        assertTrue(home.goodsListFragment == second);
        goods = goods(second);
        // Three goods: two rows, the second with one item.
        assertEquals(2, goods.getCount());
        assertNull(((Recommendation) goods.getItem(1)).getBean2());
        // The tab's banners came: the carousel got them under the tab's event id.
        CarouselPager carousel = (CarouselPager) second.getView().findViewById(R.id.carousel_pager);
        assertEquals("tab_digital", carousel.type);
        assertTrue(carousel.isShown());
    }

    @Test
    public void theHeaderButtonsAskForALoginThenOpenTheirPages() throws Exception {
        AppRunner runner = new AppRunner();
        HomeActivity home = home(runner);
        // Search opens with no login.
        home.findViewById(R.id.popular_searches).performClick();
        assertEquals(SearchActivity.class.getName(), runner.nextStarted().getComponent().getClassName());
        home.findViewById(R.id.home_avatar).performClick();
        // Avatar and make-money ask for a login while none is stored.
        assertEquals(LoginActivity.class.getName(), runner.nextStarted().getComponent().getClassName());
        home.findViewById(R.id.home_make_money).performClick();
        assertEquals(LoginActivity.class.getName(), runner.nextStarted().getComponent().getClassName());

        // After the login, each header button opens its own page.
        logIn("13800000301");
        home.findViewById(R.id.home_avatar).performClick();
        assertEquals(MeActivity.class.getName(), runner.nextStarted().getComponent().getClassName());
        home.findViewById(R.id.home_msg).performClick();
        assertEquals(MoBaoMessageActivity.class.getName(), runner.nextStarted().getComponent().getClassName());
        home.findViewById(R.id.shopping_cart).performClick();
        assertEquals(ShoppingCartActivity.class.getName(), runner.nextStarted().getComponent().getClassName());
        // The make-money tap opens the app's make-money page.
        home.findViewById(R.id.home_make_money).performClick();
        // The make-money page's address carries the logged-in user's id.
        assertTrue(runner.nextStarted().getBundleExtra("WebviewBundelName").getString("WEB_VIEW_LOAD_URL")
            .startsWith("http://test-a.example:8080/billing/earnMoney.html?userId="));
    }

    @Test
    public void aColumnsMoreButtonAndSetCurrentTabKeepToTheTabs() throws Exception {
        AppRunner runner = new AppRunner();
        HomeActivity home = home(runner);
        Fragment first = HomeActivity.getPagerAdapter(home).getItem(0);
        ListView list = (ListView) first.getView().findViewById(R.id.load_more_list_view);
        View more = null;
        for (int i = 0; i < list.getChildCount() && more == null; i++) {
            more = list.getChildAt(i).findViewById(R.id.more);
        }
        assertNotNull(more);
        // The more button of the first column switches the pager to tab 1.
        more.performClick();
        assertEquals(1, home.getCurrentTab());
        // Out-of-range tabs are clamped to the four tabs: 9 becomes 3 and -1 becomes 0.
        home.setCurrentTab(9);
        assertEquals(3, home.getCurrentTab());
        home.setCurrentTab(-1);
        assertEquals(0, home.getCurrentTab());
    }

    @Test
    public void theOrderAlertShowsOnceAfterALoginAndTheMessageDotFollowsTheChat() throws Exception {
        AppRunner runner = new AppRunner();
        HomeActivity home = home(runner);
        Token token = logIn("13800000302");
        AlertOrderInfo orders = new AlertOrderInfo();
        orders.ordersNum = 2;
        // Not flagged by a login: no alert.
        home.update(null, orders);
        runner.idle(200);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("orderAlert"));
        // Sets the just-logged-in flag for this user, which the next update needs before it
        // alerts.
        AccountApi.setLoggedIn(home, token.getUserId(), true);
        home.update(null, orders);
        runner.idle(200);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("orderAlert"));
        // Showing the alert clears the flag, so later updates show no second alert.
        assertFalse(AccountApi.isLoggedIn(home, token.getUserId()));

        View dot = home.findViewById(R.id.red_dot_view);
        // Called with 1 and false, the dot shows; called with 0 and true, it is gone.
        home.onRedDotChanged(1, false);
        runner.idle(200);
        assertEquals(View.VISIBLE, dot.getVisibility());
        home.onRedDotChanged(0, true);
        runner.idle(200);
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void homeOffersANewerReleaseWhenItStarts() throws Exception {
        // Serves a release numbered 306, newer than the 305 restored below.
        BackendServer.release(306, "3.0.6", "http://test-a.example:8080/files/app.apk", 1, "新版本");
        try {
            home(new AppRunner());
            boolean offered = false;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Any showing dialog whose texts contain 3.0.6 counts as the offer.
                offered |= dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains("3.0.6");
            }
            assertTrue(offered);
        } finally {
            BackendServer.release(305, "3.0.5", "", 0, "");
        }
    }
}
