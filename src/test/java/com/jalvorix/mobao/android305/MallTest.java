/*
 * Robolectric tests walk the mall screens: search from Home with hot words and paged results, an
 * empty query and a no-result search, categories and the market tabs, commodity detail with
 * sharing, group-buy detail with its buy dialog, a brand's goods, and the coupon tabs reached from
 * Me. They wait for screens and conditions with CartTest's await and next helpers, and they find
 * views by their visible text. The texts helper collects the text of a view tree, and tapChannel
 * lays a tree out before it taps a share cell. Share taps are checked through
 * LockScreenTest.eventLog, which is attached before each tap so the logged line is caught.
 */
package com.jalvorix.mobao.android305;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.presenter.activity.BrandActivity;
import com.jalvorix.mobao.android305.presenter.activity.BrandListActivity;
import com.jalvorix.mobao.android305.presenter.activity.CouponActivity;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.MeActivity;
import com.jalvorix.mobao.android305.presenter.activity.mall.CommodityDetailActivity;
import com.jalvorix.mobao.android305.presenter.activity.mall.CommodityGroupDetailActivity;
import com.jalvorix.mobao.android305.presenter.activity.mall.MallCatagoryActivity;
import com.jalvorix.mobao.android305.presenter.activity.mall.MarketActivity;
import com.jalvorix.mobao.android305.presenter.activity.mall.SearchActivity;
import com.jalvorix.mobao.android305.presenter.activity.mall.SearchResultActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.view.refresh.LoadMoreListView;
import com.jalvorix.stub.BackendServer;
import com.jalvorix.zchat.entity.ZChatRichMsg;
import com.jalvorix.zchat.presenter.activity.ZChatForwardingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.jalvorix.mobao.android305.CartTest.await;
import static com.jalvorix.mobao.android305.CartTest.next;
import static com.jalvorix.mobao.android305.CartTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The mall: search, categories, commodity and group-buy detail, brands and coupons. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @BeforeClass
    public static void standIn() throws Exception {
        // JUnit runs this once for the class, before any test.
        StandIn.up();
    }

    /**
     * Walks the tree depth-first in child order and appends the trimmed text of each TextView
     * (subclasses included) whose text is non-empty. It returns the same list it was given.
     * Emptiness is tested before trimming, so a TextView holding only spaces adds an empty string.
     */
    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString().trim());
        }
        // The instanceof test is part of the loop condition, so for a leaf view the loop body
        // never runs.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void searchFromHomeShowsHotWordsAndPagesOfResults() throws Exception {
        AppRunner runner = new AppRunner();
        Activity home = runner.start(new Intent(runner.app(), HomeActivity.class));
        AccountsTest.tap(home, R.id.popular_searches);
        final Activity search = next(runner, SearchActivity.class);
        // The search screen is only used once the hot-word container holds at least one child.
        await(runner, "hot words", () -> ((ViewGroup) search.findViewById(R.id.auto_linefeed)).getChildCount() > 0);

        // Five goods mention "0": a page of four, then one more on load-more.
        ((EditText) search.findViewById(R.id.search_edit)).setText("0");
        AccountsTest.tap(search, R.id.search);
        final SearchResultActivity results = (SearchResultActivity) next(runner, SearchResultActivity.class);
        // Submitting a search also finishes the search screen.
        assertTrue(search.isFinishing());
        final LoadMoreListView list = (LoadMoreListView) results.findViewById(R.id.list);
        // The first page is complete when the result items number exactly four.
        await(runner, "first page", () -> SearchResultActivity.getResultItems(results).size() == 4);
        assertEquals(View.VISIBLE, list.getVisibility());
        // A tap on the list's footer loads the next page.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        // Waiting for exactly five items, not just more than four, also checks that the second
        // page adds the fifth item alone.
        await(runner, "second page", () -> SearchResultActivity.getResultItems(results).size() == 5);

        // A result opens the commodity's detail page.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // A search result opens the commodity in the market web view, not in
        // CommodityDetailActivity.
        Intent detail = runner.nextStarted();
        assertEquals(MarketWebViewActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void anEmptySubmitIsRefusedAndNothingFoundShowsRecommendations() throws Exception {
        AppRunner runner = new AppRunner();
        Activity search = runner.start(SearchActivity.newIntent(runner.app(), ""));
        AccountsTest.tap(search, R.id.search);
        runner.idle(200);
        // A submit with an empty keyword only shows this toast and starts no screen, as the next
        // line checks.
        assertEquals("请输入关键词", AccountsTest.lastToast());
        assertNull(runner.nextStarted());

        // This keyword finds nothing, so the results screen shows its recommendation list instead
        // of the result list.
        final SearchResultActivity results = (SearchResultActivity) runner.start(SearchResultActivity.newIntent(runner.app(), "火箭"));
        await(runner, "recommendations", () -> results.findViewById(R.id.recommend_list).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.findViewById(R.id.list).getVisibility());
        // The keyword that found nothing is still shown on the screen.
        assertTrue(AppRunner.visibleTexts(results).toString().contains("火箭"));
    }

    @Test
    public void categoriesListChildrenThatSearchForTheirName() throws Exception {
        AppRunner runner = new AppRunner();
        final Activity categories = runner.start(MallCatagoryActivity.newIntent(runner.app()));
        final ListView parents = (ListView) categories.findViewById(R.id.list);
        // Parent categories count four, the same as the market tabs checked below.
        await(runner, "parents", () -> parents.getAdapter().getCount() == 4);
        // Row 1 is the parent whose children the next wait looks for.
        parents.getChildAt(1).performClick();
        final ListView children = (ListView) categories.findViewById(R.id.list_two);
        await(runner, "children of 数码", () -> AppRunner.visibleTexts(categories).contains("充电宝"));
        // Each child row is a group of cells. The first cell of the last row is the one whose name
        // becomes the search keyword checked below.
        ViewGroup row = (ViewGroup) children.getChildAt(children.getChildCount() - 1);
        row.getChildAt(0).performClick();
        Intent intent = runner.nextStarted();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("耳机", intent.getStringExtra(SearchResultActivity.INTENT_EXTRA_KEYWORD));

        // The market screen's tabs are the same categories.
        final MarketActivity market = (MarketActivity) runner.start(new Intent(runner.app(), MarketActivity.class));
        await(runner, "market tabs", () -> market.mSlidingTabs.getTabCount() == 4);
        // Tab 1 carries the same name as parent row 1, which shows the tabs follow the category
        // order.
        assertEquals("数码", market.mSlidingTabs.getTabAt(1).getText().toString());
    }

    @Test
    public void commodityDetailShowsPricesAndSpecsAndBuyingAsksForALogin() throws Exception {
        AppRunner runner = new AppRunner();
        final Activity detail = runner.start(CommodityDetailActivity.getIntent(runner.app(), "2003", "test"));
        // The detail is ready once the price range is shown.
        await(runner, "detail", () -> AppRunner.visibleTexts(detail).contains("￥149-159"));
        List<String> texts = AppRunner.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("智能手环") && texts.contains("黑色") && texts.contains("白色"));
        // Buying with no one logged in starts the login screen.
        AccountsTest.tap(detail, R.id.buy);
        Intent login = runner.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The header's share button opens the share sheet; a channel tapped is logged, then shares the page.
        List<String> events = LockScreenTest.eventLog();
        AccountsTest.tap(detail, R.id.main_header_iv_setting);
        // The share sheet is a dialog, taken as the latest one Robolectric saw.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        tapChannel(share.getWindow().getDecorView(), "聊天好友");
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.contains("CommodityShareClicked")
            && e.contains("commodityId:2003") && e.contains("shareChannel:zchat")));
        // The chat forward carries the commodity as a ZChatRichMsg under "rich_msg", whose URL
        // ends with the commodity's id.
        ZChatRichMsg link = (ZChatRichMsg) runner.nextStarted().getSerializableExtra("rich_msg");
        assertEquals("智能手环", link.getTitle());
        assertTrue(link.getUrl(), link.getUrl().endsWith("/v1/webview/getcommoditydetail?commodityId=2003"));
    }

    /** Taps the share cell of the channel named, in the grid or dialog under the root (laid out first). */
    static void tapChannel(View root, String name) {
        // The root is measured at exactly 480 wide and at most 1600 high, then laid out, so that
        // an adapter-backed grid creates and sizes its cells before the named one is searched for.
        root.getRootView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        // The layout height follows what the measure pass chose, capped at 1600.
        root.getRootView().layout(0, 0, 480, root.getRootView().getMeasuredHeight());
        ((View) withText(root, name).getParent()).performClick();
    }

    @Test
    public void groupDetailShowsMembersAndJoiningOpensTheOrderForThatGroup() throws Exception {
        AppRunner runner = new AppRunner();
        final Activity detail = runner.start(CommodityDetailActivity.getIntent(runner.app(), "1002", "test"));
        // This commodity is a group buy; the detail is ready once a join link is shown.
        await(runner, "open groups", () -> withText(detail.getWindow().getDecorView(), "去参团") != null);
        // A group-buy commodity is bought alone or in a group, not through the cart.
        assertEquals(View.GONE, detail.findViewById(R.id.cm_buy_container).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.group_buy_container).getVisibility());
        // Buying alone asks for a login; once logged in, the purchase resumes alone, not as a group join.
        withText(detail.getWindow().getDecorView(), "标准装").performClick();
        AccountsTest.tap(detail, R.id.buy_groupon_alone);
        AccountsTest.registered(runner, "13700005002", "abc123");
        // The login uses the login screen that the buy tap opened, and the account was registered
        // just before.
        AccountsTest.logIn(next(runner, LoginActivity.class), "13700005002", "abc123");
        // The purchase URL is read from the web view bundle of the first screen started within the
        // wait.
        String alone = AccountsTest.awaitStarted(runner, 5000).getBundleExtra("WebviewBundelName").getString("WEB_VIEW_LOAD_URL");
        assertFalse(alone, alone.contains("isopenGroup"));
        withText(detail.getWindow().getDecorView(), "去参团").performClick();
        final Activity group = next(runner, CommodityGroupDetailActivity.class);
        await(runner, "group", () -> AppRunner.visibleTexts(group).toString().contains("还差2人成团"));
        TextView join = (TextView) group.findViewById(R.id.join_group);
        // The join button shows the group price.
        assertEquals("￥39.9 参团优惠", join.getText().toString());
        // Buying alone, a spec and three pieces chosen, then backed out: the next opening starts anew.
        AccountsTest.tap(group, R.id.buy_groupon_alone);
        runner.idle(200);
        // The buy dialog is the fragment under the tag "dialog", reused for both buy-alone and
        // join.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) group).getSupportFragmentManager().findFragmentByTag("dialog");
        View buy = dialog.getDialog().getWindow().getDecorView();
        // When the screen goes to the background, the system writes the dialog's commodity, images and all, to a parcel.
        Parcel saved = Parcel.obtain();
        // Only the write is checked: it would throw if an argument could not be parcelled. The
        // parcel is never read back and is recycled at once.
        dialog.getArguments().writeToParcel(saved, 0);
        saved.recycle();
        withText(buy, "标准装").performClick();
        withText(buy, "+").performClick();
        // Two taps on "+" take the count from 1 to 3, and the total of 149.7 below is 3 × 49.9.
        withText(buy, "+").performClick();
        assertTrue(texts(buy, new ArrayList<String>()).contains("￥149.7"));
        dialog.getDialog().cancel();
        runner.idle(200);
        // The join tap reopens the same dialog fragment after the cancel, which is why its decor
        // view is fetched again below.
        join.performClick();
        // The buy dialog: a spec and a count, at the group's own price; then the order for this group.
        runner.idle(200);
        buy = dialog.getDialog().getWindow().getDecorView();
        // Only the group price of 39.9 shows, so the earlier spec and count of 3 were not kept.
        assertTrue(texts(buy, new ArrayList<String>()).contains("￥39.9"));
        withText(buy, "确定").performClick();
        // Confirming with no spec chosen only shows this toast and opens no order.
        assertEquals("请选择商品属性", AccountsTest.lastToast());
        assertNull(runner.nextStarted());
        withText(buy, "标准装").performClick();
        // One "+" makes the count 2, so the total is 2 × 39.9 = 79.8.
        withText(buy, "+").performClick();
        assertTrue(texts(buy, new ArrayList<String>()).contains("￥79.8"));
        withText(buy, "确定").performClick();
        Intent order = runner.nextStarted();
        assertEquals(MarketWebViewActivity.class.getName(), order.getComponent().getClassName());
        Bundle page = order.getBundleExtra("WebviewBundelName");
        String url = page.getString("WEB_VIEW_LOAD_URL");
        // The order URL names group g1 and marks the purchase as a group join, unlike the
        // buy-alone URL checked earlier.
        assertTrue(url, url.contains("groupId=g1") && url.contains("isopenGroup=1"));
        String cart = page.getString("WEB_VIEW_BUNDLE_SHOPPING_CART_DATA");
        // The cart data carries the group price per piece and the count of 2.
        assertTrue(cart, cart.contains("\"price\":39.9") && cart.contains("\"num\":2"));

        // A member sees the mask once, with the share channels in it; a tap shares and is logged.
        BackendServer.joinGroup("g1", HomeTest.logIn("13800000401").getUserId());
        List<String> events = LockScreenTest.eventLog();
        // The group screen serves as the context for the intent of the member's view.
        final Activity mine = runner.start(CommodityGroupDetailActivity.getIntent(group, "g1"));
        await(runner, "mask", () -> mine.findViewById(R.id.mask).isShown());
        // The share channels are in the mask's own grid, not in a dialog.
        tapChannel(mine.findViewById(R.id.share_grid), "聊天好友");
        Intent forward = runner.nextStarted();
        assertEquals(ZChatForwardingActivity.class.getName(), forward.getComponent().getClassName());
        ZChatRichMsg link = (ZChatRichMsg) forward.getSerializableExtra("rich_msg");
        assertEquals("保温杯", link.getTitle());
        assertEquals("http://test-c.example:8310/v1/webview/goodsGroup?groupId=g1", link.getUrl());
        // The log line names the mask as the place of the tap.
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.contains("CommodityGroupShareClicked")
            && e.contains("from:mask") && e.contains("shareChannel:zchat")));

        // Asking a friend opens the share dialog; a channel tapped there closes it and the mask.
        AccountsTest.tap(mine, R.id.ask_friend_to_take_part);
        Dialog share = ShadowDialog.getLatestDialog();
        tapChannel(share.getWindow().getDecorView(), "聊天好友");
        runner.idle(200);
        // A channel tapped in the dialog closes the dialog, and the next line checks that it hides
        // the mask as well.
        assertFalse(share.isShowing());
        assertEquals(View.GONE, mine.findViewById(R.id.mask).getVisibility());
        // This time the share is logged as coming from the dialog.
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.contains("from:dialog")));
    }

    @Test
    public void brandsOpenTheirGoods() throws Exception {
        AppRunner runner = new AppRunner();
        final Activity brands = runner.start(BrandListActivity.newIntent(runner.app(), null));
        await(runner, "brands", () -> AppRunner.visibleTexts(brands).contains("能量派"));
        ListView list = (ListView) brands.findViewById(R.id.list);
        // Row 1 is a brand whose goods include the two items below but not the one checked as
        // absent, so the brand screen lists only that brand's goods.
        list.getChildAt(1).performClick();
        final Activity brand = next(runner, BrandActivity.class);
        await(runner, "brand goods", () -> AppRunner.visibleTexts(brand).toString().contains("充电宝"));
        assertTrue(AppRunner.visibleTexts(brand).toString().contains("数据线"));
        assertTrue(!AppRunner.visibleTexts(brand).toString().contains("台灯"));
    }

    @Test
    public void couponsFromTheMePageSplitUsableFromUnusable() throws Exception {
        AppRunner runner = new AppRunner();
        AccountsTest.registeredAndLoggedIn(runner, "13700005001", "abc123");
        Activity home = runner.start(new Intent(runner.app(), HomeActivity.class));
        // The avatar on Home opens the Me screen.
        AccountsTest.tap(home, R.id.home_avatar);
        Activity me = next(runner, MeActivity.class);
        ListView entries = null;
        // This descends through first children from the content container until it meets a
        // ListView. If the chain reaches a view that is neither a group nor a ListView, the cast
        // throws.
        for (View v = me.findViewById(R.id.content_container); entries == null; v = ((ViewGroup) v).getChildAt(0)) {
            entries = v instanceof ListView ? (ListView) v : null;
        }
        // Position 6 is the entry that opens coupons. No row view is passed, and the id equals the
        // position.
        entries.performItemClick(null, 6, 6);
        final Activity coupons = next(runner, CouponActivity.class);
        final ViewPager pager = (ViewPager) coupons.findViewById(R.id.coupon_viewPager);
        // The coupon pager counts as loaded once it has an adapter.
        await(runner, "coupons", () -> pager.getAdapter() != null);
        // Page 0, the unusable tab, holds the one whose end has passed; page 1, the usable tab, the usable coupons.
        pager.setCurrentItem(1);
        runner.idle(300);
        // Each coupon adds two strings, its name with the amount and its condition with the end
        // date. So the single expired coupon gives two entries and the two usable ones give four.
        assertEquals("[秋季券  ¥5.00, 全场通用  2020-10-31]", texts(pager.getChildAt(0), new java.util.ArrayList<String>()).toString());
        assertEquals("[新人券  ¥10.00, 满99元可用  2099-12-31, 数码券  ¥20.00, 数码满199元可用  2099-06-30]",
            texts(pager.getChildAt(1), new java.util.ArrayList<String>()).toString());
    }
}
