/*
 * Drives the shopping cart end to end under Robolectric. A logged-in Home opens the cart,
 * commodities are added through the commodity page's JavaScript bridge, and the tests then check
 * counts, selection totals, invalid goods, deleting and settling, both in ShoppingCartActivity and
 * in a ShoppingCartFragment hosted in a plain FragmentActivity. The static helpers build on each
 * other: loggedInHome and openCart reach the cart, addFromRecommendation fills it, and row,
 * withText and all find views only after layOut has measured the window. await and confirm put
 * runner.idle calls between taps so that posted work and replies settle before assertions. Each
 * test uses its own phone number, so the carts BackendServer keeps per account do not mix.
 */
package com.jalvorix.mobao.android305;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartCommodity;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.presenter.adapter.home.RecommendationItem;
import com.jalvorix.mobao.android305.presenter.fragment.ShoppingCartFragment;
import com.jalvorix.mobao.android305.view.user.RedDotView;
import com.jalvorix.stub.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.CacheKeys;
import cn.ab.xz.util.ShoppingCartDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shopping cart: adding from a commodity page, counts, selection, deleting, recommendations. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Runs once before the tests, so they all share the setup made by StandIn.up.
     */
    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.up();
    }

    /** Runs the looper until the condition holds (or fails after about 5 s). */
    static void await(AppRunner runner, String what, Callable<Boolean> condition) throws Exception {
        // Checks the condition up to 50 times with idle(100) between checks. The condition is
        // evaluated once more after the loop, so the assertion sees the latest state even when the
        // last idle made it true.
        for (int i = 0; i < 50 && !condition.call(); i++) {
            runner.idle(100);
        }
        assertTrue(what, condition.call());
    }

    static Activity next(AppRunner runner, Class<?> expected) throws Exception {
        // Waits up to 5000 for the next started intent, then opens it and expects an activity of
        // the given class.
        return AccountsTest.open(runner, AccountsTest.awaitStarted(runner, 5000), expected);
    }

    /** The shown text view with exactly this text, or null. */
    static View withText(View view, String text) {
        // Searches only shown text views, through all, and returns the first one whose whole text
        // matches. Texts that merely contain the name do not match.
        for (TextView t : all(view, TextView.class)) {
            if (text.equals(t.getText().toString())) {
                return t;
            }
        }
        return null;
    }

    /** Lays the screen out, so list rows exist as views. */
    static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the decor view at a fixed 480 by 1600 pixels with EXACTLY specs.
        // Without a layout pass a ListView creates no child views for its rows, so row and
        // withText would find nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    /** The shown views of the type under the root, in layout order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        // A view counts only if isShown, which also requires every ancestor to be visible, so
        // hidden sections are left out. Children are then visited in index order, which gives the
        // layout order that callers rely on when they take the first match.
        if (root.isShown() && type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The list row (a direct child of the cart's list) showing this commodity. */
    static View row(Activity cart, String name) {
        // Lays the screen out first so that the rows currently on screen exist. Only rows inside
        // the 1600-pixel viewport can be found, and the error lists the visible texts to show what
        // the screen held instead.
        layOut(cart);
        ListView list = (ListView) cart.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in " + AppRunner.visibleTexts(cart));
    }

    static List<ShoppingCartCommodity> commodities(ShoppingCartActivity cart) {
        List<ShoppingCartCommodity> out = new ArrayList<>();
        // Keeps only the ShoppingCartCommodity entries of the cart's item list and drops the other
        // row kinds, so sizes and indexes in the tests count goods only.
        for (Object item : ShoppingCartActivity.getItems(cart)) {
            if (item instanceof ShoppingCartCommodity) {
                out.add((ShoppingCartCommodity) item);
            }
        }
        return out;
    }

    /** Taps the confirm button of the prompt dialog the screen (or one of its fragments) shows. */
    static void confirm(AppRunner runner, android.support.v4.app.FragmentActivity activity) {
        // Idles first so that a dialog shown after the previous tap is attached, and again after
        // confirming so that the confirmed action can finish before the caller asserts.
        runner.idle(100);
        DialogFragment dialog = dialog(activity.getSupportFragmentManager());
        assertTrue("no dialog", dialog != null);
        dialog.getDialog().findViewById(R.id.common_prompt_dialog_confirm).performClick();
        runner.idle(200);
    }

    /** The prompt dialog shown by the fragment manager or one of its fragments, or null. */
    static DialogFragment dialog(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            // Skips fragments that are not added. A DialogFragment is returned as it is, and any
            // other fragment's child manager is searched, so a dialog shown by
            // ShoppingCartFragment inside a host activity is found too. The first match in manager
            // order wins.
            DialogFragment d = !f.isAdded() ? null : f instanceof DialogFragment ? (DialogFragment) f : dialog(f.getChildFragmentManager());
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    /** A new account, logged in on the login screen; Home, which the app then starts. */
    static HomeActivity loggedInHome(AppRunner runner, String phone) throws Exception {
        // Registers and logs in the phone number with the password "abc123", then starts Home
        // directly instead of waiting for the app to open it.
        AccountsTest.registeredAndLoggedIn(runner, phone, "abc123");
        return (HomeActivity) runner.start(new Intent(runner.app(), HomeActivity.class));
    }

    /** Home's cart button (logged in) opens the cart. */
    static ShoppingCartActivity openCart(AppRunner runner, Activity home) throws Exception {
        AccountsTest.tap(home, R.id.shopping_cart);
        return (ShoppingCartActivity) next(runner, ShoppingCartActivity.class);
    }

    /** From the cart's recommendations: the commodity page opens and its page adds one spec. */
    static void addFromRecommendation(AppRunner runner, final ShoppingCartActivity cart, String name, int count) throws Exception {
        // Uses the spec suffix "01", so commodity 1001 is added as spec 100101, the key the tests
        // later look up in ShoppingCartDao.
        addFromRecommendation(runner, cart, name, "01", count);
    }

    /** The same, for the spec commodityId + specSuffix. */
    static void addFromRecommendation(AppRunner runner, final ShoppingCartActivity cart, String name, String specSuffix, int count) throws Exception {
        // Recommendations load after the cart opens, so this waits until the name shows anywhere
        // in the laid-out window before searching the list.
        await(runner, "recommendations", () -> {
            layOut(cart);
            return withText(cart.getWindow().getDecorView(), name) != null;
        });
        // Clicks every RecommendationItem whose text matches, since the loop does not stop at the
        // first one.
        for (RecommendationItem item : all(cart.findViewById(R.id.list), RecommendationItem.class)) {
            if (withText(item, name) != null) {
                item.performClick();
            }
        }
        MarketWebViewActivity page = (MarketWebViewActivity) next(runner, MarketWebViewActivity.class);
        // Keeps only the word characters after "commodityId=" in the page URL. For example,
        // "…?commodityId=1001&a=b" gives "1001".
        String commodityId = page.webView.getUrl().replaceAll(".*commodityId=(\\w+).*", "$1");
        // Takes the object the page registered as its JavaScript interface under "Callback" and
        // calls it as the page script would, adding count units of spec commodityId + specSuffix.
        RefreshWebViewActivity.JsBridge bridge =
            (RefreshWebViewActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface("Callback");
        bridge.addCommodityToShoppingCartOnAndroid(commodityId, commodityId + specSuffix, count);
        // Idles so the add can finish before the page closes and the cart becomes the current
        // screen again.
        runner.idle(200);
        page.finish();
    }

    @Test
    public void addFromACommodityChangeTheCountSelectAndSeeTheCountOnHome() throws Exception {
        AppRunner runner = new AppRunner();
        HomeActivity home = loggedInHome(runner, "13900006001");
        final ShoppingCartActivity cart = openCart(runner, home);
        // A new account's cart shows the empty-cart text.
        assertTrue(AppRunner.visibleTexts(cart).contains("购物车还是空的"));
        // An order page's removal notice recounts the empty cart: its header is shown once.
        cart.sendBroadcast(new Intent(ShoppingCartActivity.SHOPPING_CART_DATA_CHANGED_RECEIVER_INTENT_ACTION)
            .putExtra("data", new com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartInfoToWeb()));
        runner.idle(100);
        assertEquals(1, ((ListView) cart.findViewById(R.id.list)).getHeaderViewsCount());

        addFromRecommendation(runner, cart, "蓝牙耳机", 2);
        // After the commodity page closes, the cart must reload to one commodity, and its title
        // must then show the count.
        await(runner, "cart reloaded", () -> commodities(cart).size() == 1);
        assertEquals("购物车(1)", ((android.widget.TextView) cart.findViewById(R.id.main_header_content_tv)).getText().toString());
        // The stand-in keeps what the app sent, and recommends what is not in the cart.
        assertEquals("1001", BackendServer.cart("13900006001").get(0).get("commodityId"));

        // The row is found again after each layout because list rows are views the ListView
        // creates during layout.
        View row = row(cart, "蓝牙耳机");
        ((View) withText(row, "+").getParent()).performClick();
        // One tap on the plus control raises 2 to 3, both in memory and in the ShoppingCartDao
        // record for commodity 1001, spec 100101, under the current user's key.
        assertEquals(3, commodities(cart).get(0).count);
        assertEquals(3, new ShoppingCartDao().get(CacheKeys.buildUserKey("1001", "100101")).count);

        // Checking the only row selects 3 units, so the total is 3 × 99.00 = 297.00, and the
        // settle button counts one chosen line.
        row.findViewById(R.id.checkbox).performClick();
        assertTrue(AppRunner.visibleTexts(cart).contains("合计：¥297.00"));
        assertTrue(AppRunner.visibleTexts(cart).contains("结算(1)"));

        // The cart is finished and Home's controller is paused and resumed, so Home goes through
        // onResume again with a non-empty cart and must show its red dot.
        cart.finish();
        for (org.robolectric.android.controller.ActivityController<?> c : runner.controllers) {
            if (c.get() == home) {
                c.pause().resume();
            }
        }
        RedDotView badge = (RedDotView) home.findViewById(R.id.red_dot);
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void invalidGoodsStandApartAndEditModeDeletesOneOrAllChosen() throws Exception {
        AppRunner runner = new AppRunner();
        HomeActivity home = loggedInHome(runner, "13900006002");
        final ShoppingCartActivity cart = openCart(runner, home);
        addFromRecommendation(runner, cart, "蓝牙耳机", 1);
        addFromRecommendation(runner, cart, "数据线", 1);
        // A spec the stand-in doesn't sell.
        addFromRecommendation(runner, cart, "充电宝", "99", 1);
        // Waits for all three lines, including the spec with suffix "99".
        await(runner, "cart reloaded", () -> commodities(cart).size() == 3);
        layOut(cart);
        // The unsold spec is listed under the invalid-goods heading, with its checkbox disabled
        // and its invalid message shown.
        assertTrue(AppRunner.visibleTexts(cart).contains("以下商品已失效"));
        View invalid = row(cart, "充电宝");
        assertFalse(invalid.findViewById(R.id.checkbox).isEnabled());
        assertEquals(View.VISIBLE, invalid.findViewById(R.id.invalid_msg).getVisibility());

        // With nothing chosen, the bottom button only shows a toast asking for a choice.
        cart.findViewById(R.id.bottom_button).performClick();
        assertEquals("请先选择要结算的商品", AccountsTest.lastToast());
        // Choosing all leaves the invalid one out.
        cart.findViewById(R.id.check_all_container).performClick();
        // Check-all chooses the two valid lines only, and the third commodity in the list stays
        // unchecked.
        assertTrue(AppRunner.visibleTexts(cart).contains("结算(2)"));
        assertFalse(commodities(cart).get(2).checked);

        // Clearing invalid goods needs the prompt confirmed. Afterwards two commodities remain,
        // the heading is gone, and the local record for commodity 2001, spec 200199 is removed.
        withText(cart.getWindow().getDecorView(), "清空失效商品").performClick();
        confirm(runner, cart);
        assertEquals(2, commodities(cart).size());
        assertFalse(AppRunner.visibleTexts(cart).contains("以下商品已失效"));
        assertEquals(null, new ShoppingCartDao().get(CacheKeys.buildUserKey("2001", "200199")));

        layOut(cart);
        assertTrue(AppRunner.visibleTexts(cart).contains("为你推荐"));
        // The header's right text switches to edit mode, which hides the recommendations and lets
        // each row's delete control remove that line after a confirmation.
        cart.findViewById(R.id.main_header_right_txt_container).performClick();
        layOut(cart);
        assertFalse(AppRunner.visibleTexts(cart).contains("为你推荐"));
        row(cart, "数据线").findViewById(R.id.delete).performClick();
        confirm(runner, cart);
        assertEquals(1, commodities(cart).size());
        assertEquals("购物车(1)", ((TextView) cart.findViewById(R.id.main_header_content_tv)).getText().toString());

        // In edit mode the bottom button, once confirmed, deletes the line still chosen. That
        // empties the cart screen and leaves no ShoppingCartDao records for the user.
        cart.findViewById(R.id.bottom_button).performClick();
        confirm(runner, cart);
        assertEquals(0, commodities(cart).size());
        layOut(cart);
        assertTrue(AppRunner.visibleTexts(cart).contains("购物车还是空的"));
        assertTrue(new ShoppingCartDao().queryByField("userId",
            com.jalvorix.mobao.android305.utils.UserSecretInfoUtil.getUserId()).isEmpty());
    }

    @Test
    public void theCartFragmentShowsTheHeldCartWithItsFullReductionRecountsDeletesAndSettles() throws Exception {
        AppRunner runner = new AppRunner();
        HomeActivity home = loggedInHome(runner, "13900006003");
        final ShoppingCartActivity cart = openCart(runner, home);
        addFromRecommendation(runner, cart, "蓝牙耳机", 1);
        addFromRecommendation(runner, cart, "数据线", 1);
        await(runner, "cart reloaded", () -> commodities(cart).size() == 2);
        // The cart screen is finished so that only the fragment below shows a cart.
        cart.finish();

        // Hosted as a screen hosts its fragments; it loads the cart the stand-in holds.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        // commitNow attaches the fragment at once, so its views exist when await starts polling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment loads the two lines the account holds at BackendServer, and its title reads
        // 购物车(2) once they are shown.
        await(runner, "cart shown", () -> "购物车(2)".equals(((TextView) host.findViewById(R.id.main_header_content_tv)).getText().toString()));
        layOut(host);
        // 数据线 takes part in the digital goods' full reduction, 蓝牙耳机 doesn't.
        assertTrue(AppRunner.visibleTexts(host).toString(), AppRunner.visibleTexts(host).contains("满100.0元，即减10.0元"));
        assertTrue(AppRunner.visibleTexts(host).contains("以下商品不参与满减"));
        // A reload that can't reach the server shows no row that the title and footer don't count.
        ApiUrls.debug = false;
        fragment.setUserVisibleHint(true);
        await(runner, "failed reload", () -> "购物车".equals(((TextView) host.findViewById(R.id.main_header_content_tv)).getText().toString()));
        ApiUrls.debug = true;
        layOut(host);
        // After the failed load the title drops its count, and no 数据线 row is left showing.
        assertFalse(AppRunner.visibleTexts(host).contains("数据线"));
        // Shown again, it reloads the cart: the not-reduce title stays one row.
        fragment.setUserVisibleHint(true);
        // Making the fragment visible again reloads it, and the not-reduce title must appear
        // exactly once, not once per load.
        runner.idle(1000);
        layOut(host);
        assertEquals(1, java.util.Collections.frequency(AppRunner.visibleTexts(host), "以下商品不参与满减"));

        // Tapping the count opens an input dialog. The value 1000 is refused with a toast about
        // the 999 maximum, and then 6 is entered and accepted.
        row(host, "数据线").findViewById(R.id.count).performClick();
        runner.idle(100);
        ((EditText) dialog(host.getSupportFragmentManager()).getDialog().findViewById(R.id.input_item)).setText("1000");
        confirm(runner, host);
        assertEquals("受不了了，宝贝最多999个哟", AccountsTest.lastToast());
        row(host, "数据线").findViewById(R.id.count).performClick();
        runner.idle(100);
        ((EditText) dialog(host.getSupportFragmentManager()).getDialog().findViewById(R.id.input_item)).setText("6");
        confirm(runner, host);
        // Checking 数据线 selects six units: 6 × 19.90 = 119.40, minus the 10 reduction, gives 109.4,
        // and the note shows the 10 yuan deduction.
        row(host, "数据线").findViewById(R.id.checkbox).performClick();
        // 6 × 19.90 = 119.40 reaches the 100 tier.
        assertTrue(AppRunner.visibleTexts(host).toString(), AppRunner.visibleTexts(host).contains("合计：¥109.4"));
        assertTrue(AppRunner.visibleTexts(host).contains("可抵扣10元"));

        // Enters edit mode and deletes 蓝牙耳机, then waits until BackendServer holds one line for the
        // account and the title reads 购物车(1).
        host.findViewById(R.id.main_header_right_txt_container).performClick();
        row(host, "蓝牙耳机").findViewById(R.id.delete).performClick();
        confirm(runner, host);
        await(runner, "deleted", () -> BackendServer.cart("13900006003").size() == 1);
        await(runner, "one left", () -> "购物车(1)".equals(((TextView) host.findViewById(R.id.main_header_content_tv)).getText().toString()));

        // The bottom button leads to the order page, and submitting it records an order whose
        // first line is 数据线 with the count "6", as a string.
        host.findViewById(R.id.bottom_button).performClick();
        MarketWebViewActivity page = (MarketWebViewActivity) next(runner, MarketWebViewActivity.class);
        OrderTest.submitOrder(runner, page);
        List<Map<String, Object>> lines = (List<Map<String, Object>>) BackendServer.orders("13900006003").get(0).get("orderCommodityArray");
        assertEquals("数据线", lines.get(0).get("commodityName"));
        assertEquals("6", lines.get(0).get("count"));
    }

}
