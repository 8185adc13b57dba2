package com.jalvorix.mobao.android305;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.wxapi.WXPayEntryActivity;
import com.jalvorix.stub.BackendServer;
import com.jalvorix.stub.Chat;
import com.jalvorix.stub.Gifts;
import com.jalvorix.zchat.entity.ZChatDiamondBalanceInfo;
import com.jalvorix.zchat.presenter.activity.ConversationActivity;
import com.jalvorix.zchat.presenter.activity.ZChatDiamondBillActivity;
import com.jalvorix.zchat.presenter.activity.ZChatDiamondRechargeActivity;
import com.jalvorix.zchat.presenter.activity.ZChatExChangeActivity;
import com.jalvorix.zchat.presenter.activity.ZChatExchangeRecordActivity;
import com.jalvorix.zchat.presenter.activity.ZChatGiveGiftsActivity;
import com.jalvorix.zchat.presenter.activity.ZChatMyGiftNotesActivity;
import com.jalvorix.zchat.presenter.activity.ZChatRechargeRecordActivity;
import com.jalvorix.zchat.rong.msg.GiftMessage;
import com.jalvorix.zchat.ui.view.CustomToast2;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Observer;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.DiamondBalanceLoader;
import cn.ab.xz.util.RongyunModel;
import io.rong.imlib.LocalImServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat gifts, diamonds, their recharge, and the exchange of received gifts. */
@RunWith(RobolectricTestRunner.class)
public class GiftsTest {
    @BeforeClass
    public static void standIn() throws Exception {
        // Brought up once for the whole class, before any test runs.
        StandIn.up();
    }

    /**
     * Runs on both sides of every test, so a chat login made by one test is dropped before the
     * next one starts.
     */
    @Before
    @After
    public void logout() {
        RongyunModel.logout();
    }

    /** What the app's alert (its toast overlay) says now, or null. */
    private static String alert() throws Exception {
        // The toast keeps its view in the private static field mView, read here by reflection; a
        // null field means no alert is up.
        Field f = CustomToast2.class.getDeclaredField("mView");
        f.setAccessible(true);
        View view = (View) f.get(null);
        return view == null ? null : ((TextView) view.findViewById(R.id.toast_login_text)).getText().toString();
    }

    /** Waits until the screen shows all the texts. */
    private static void shows(AppRunner runner, Activity screen, String... texts) throws Exception {
        List<String> wanted = Arrays.asList(texts);
        // Polls up to 50 times with 100 ms idles, about five seconds, then asserts with the
        // screen's texts as the failure message.
        for (int i = 0; i < 50 && !AppRunner.visibleTexts(screen).containsAll(wanted); i++) {
            runner.idle(100);
        }
        assertTrue(AppRunner.visibleTexts(screen).toString(), AppRunner.visibleTexts(screen).containsAll(wanted));
    }

    private static void alerts(AppRunner runner, String text) throws Exception {
        // Waits until the toast shows exactly this text, with the text as the wait's label.
        CartTest.await(runner, text, () -> text.equals(alert()));
    }

    /** The gift screen, opened by the gift button of the conversation with peer, once it shows no coins and these diamonds. */
    private static Activity giftScreen(AppRunner runner, String peer, String diamonds) throws Exception {
        ConversationActivity chat = ChatTest.chat(runner, peer);
        chat.findViewById(R.id.zchat_send_gift).performClick();
        Activity gifts = CartTest.next(runner, ZChatGiveGiftsActivity.class);
        // 0.00 is the coin balance the screen must show before it is used.
        shows(runner, gifts, "玫瑰", "钻戒", "0.00", diamonds);
        return gifts;
    }

    /** Selects the named gift in the grid and taps the give button. */
    private static void give(AppRunner runner, Activity gifts, String name) {
        RecyclerView grid = (RecyclerView) gifts.findViewById(R.id.zchat_give_gifts_recycler_view);
        // Only the grid's laid-out children are searched, so the named gift must be on screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.zchat_give_gifts_gift_name)).getText().toString())) {
                item.performClick();
            }
        }
        // The give button is tapped whether or not a name matched.
        gifts.findViewById(R.id.zchat_give_gifts_payment).performClick();
    }

    @Test
    public void aDiamondGiftFromTheConversationIsPaidSentAndShowsInTheNotesAndTheBill() throws Exception {
        AppRunner runner = new AppRunner();
        String[] me = ChatTest.account();
        String[] peer = ChatTest.account();
        Chat.diamonds(me[1], 8);
        ChatTest.login(runner, me[0]);
        // The screen must show the eight diamonds set above as 8.00.
        Activity gifts = giftScreen(runner, peer[1], "8.00");

        give(runner, gifts, "钻戒");
        alerts(runner, "赠送成功");
        CartTest.await(runner, "gift sent", gifts::isFinishing);
        // 8 diamonds less the ring's price leaves 3, so the ring costs 5, matching the bill's
        // -5.00 below; a change of 0 reads the balance.
        assertEquals(3, Chat.diamonds(me[1], 0), 0);
        assertTrue(Gifts.given().contains(me[1] + ">" + peer[1] + ":g3"));
        // The peer's private conversation with this account must hold the gift message.
        List<Message> sent = LocalImServer.history(peer[1], Conversation.ConversationType.PRIVATE, me[1], -1, 5);
        assertTrue(sent.get(0).getContent() instanceof GiftMessage);
        CartTest.next(runner, ConversationActivity.class);

        Activity notes = runner.start(new Intent(runner.app(), ZChatMyGiftNotesActivity.class));
        ((ViewPager) notes.findViewById(R.id.pager)).setCurrentItem(1);
        shows(runner, notes, "用户" + peer[0].substring(7), "×1");
        shows(runner, runner.start(ZChatDiamondBillActivity.newIntent(runner.app())), "-5.00", "赠送钻戒");
    }

    @Test
    public void withoutEnoughCoinsOrDiamondsNothingIsBoughtAndTheRechargeIsOffered() throws Exception {
        AppRunner runner = new AppRunner();
        String[] me = ChatTest.account();
        String[] peer = ChatTest.account();
        Chat.diamonds(me[1], 6);
        ChatTest.login(runner, me[0]);
        Activity gifts = giftScreen(runner, peer[1], "6.00");
        // No coins: the app refuses a coin gift itself.
        give(runner, gifts, "玫瑰");
        // The coin check runs in the app, so the toast shows at once with no wait.
        assertEquals("余额不够", alert());
        // The diamonds shown (6) cover the ring, but they were spent meanwhile: the stand-in refuses
        // and the app offers the recharge, which opens it.
        Chat.diamonds(me[1], -4);
        give(runner, gifts, "钻戒");
        FragmentActivity screen = (FragmentActivity) gifts;
        CartTest.await(runner, "recharge offered", () -> screen.getSupportFragmentManager().findFragmentByTag("enough") != null);
        DialogFragment recharge = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("enough");
        assertTrue(recharge.getDialog().isShowing());
        assertFalse(Gifts.given().toString().contains(me[1] + ">"));
        // 6 - 4 = 2 diamonds remain, below the ring's 5, and none were taken by the refused gift.
        assertEquals(2, Chat.diamonds(me[1], 0), 0);
        // Confirming the prompt opens the diamond recharge screen.
        recharge.getDialog().findViewById(R.id.common_prompt_dialog_confirm).performClick();
        CartTest.next(runner, ZChatDiamondRechargeActivity.class);
    }

    @Test
    public void aRechargeLeftUnpaidKeepsTheBalanceAndAPaidOneAddsItsDiamonds() throws Exception {
        AppRunner runner = new AppRunner();
        String[] me = ChatTest.account();
        ChatTest.login(runner, me[0]);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers a package with WeChat's package name, so the app finds WeChat installed and
        // offers its payment.
        shadowOf(runner.app().getPackageManager()).installPackage(wechat);
        // -1 means no balance has been seen yet.
        double[] shown = {-1};
        // Keeps the last balance from a ZChatDiamondBalanceInfo update; any other update leaves
        // the value as it was.
        Observer observer = (o, info) -> shown[0] = info instanceof ZChatDiamondBalanceInfo ? ((ZChatDiamondBalanceInfo) info).getBalance() : shown[0];
        DiamondBalanceLoader.addObserver(new WeakReference<>(observer));
        Activity recharge = runner.start(new Intent(runner.app(), ZChatDiamondRechargeActivity.class));
        shows(runner, recharge, "¥6.00", "¥30.00", "微信支付");

        // The user leaves WeChat unpaid (the second package, 30 diamonds, is preselected).
        recharge.findViewById(R.id.zchat_diamond_recharge_button).performClick();
        // The payment screen finishes at once when the payment is left unpaid.
        assertTrue(CartTest.next(runner, WXPayEntryActivity.class).isFinishing());
        // The unpaid attempt is still recorded as recharge 1, and the balance stays 0.
        assertEquals(Arrays.asList(1), Gifts.recharges(me[1]));
        assertEquals(0, Chat.diamonds(me[1], 0), 0);

        WXAPIFactory.payNext(ApiUrls.getApisHost() + "/api/diamond/diamondMgr/pay/payNotify");
        recharge.findViewById(R.id.zchat_diamond_recharge_button).performClick();
        CartTest.next(runner, WXPayEntryActivity.class);
        assertEquals(Arrays.asList(1, 2), Gifts.recharges(me[1]));
        // The paid recharge adds the preselected package's 30 diamonds.
        assertEquals(30, Chat.diamonds(me[1], 0), 0);
        // The balance loader must tell its observers about the new 30 as well.
        CartTest.await(runner, "balance reloaded", () -> shown[0] == 30);

        recharge.findViewById(R.id.zchat_main_header_iv_send).performClick();
        // The header button opens the recharge records: one paid and one unpaid, with x30 shown.
        shows(runner, CartTest.next(runner, ZChatRechargeRecordActivity.class), "x30", "已付款", "未付款");
    }

    @Test
    public void receivedGiftsExchangeIntoCoinsOrFromTwentyOnOpenTheCashPage() throws Exception {
        AppRunner runner = new AppRunner();
        String[] me = ChatTest.account();
        String[] fan = ChatTest.account();
        // 35 diamonds cover the ring (5) now and the 30-diamond g4 later.
        Chat.diamonds(fan[1], 35);
        Gifts.give(fan[1], me[1], "g3");
        ChatTest.login(runner, me[0]);
        Activity exchange = runner.start(new Intent(runner.app(), ZChatExChangeActivity.class));
        shows(runner, exchange, "钻戒 ×1", "共收到礼物1件", "5.00");
        exchange.findViewById(R.id.zchat_exchange_to_rmb_button).performClick();
        // A 5.00 value is below the cash threshold, so the cash button only raises this toast.
        assertEquals("金额不够最低门槛", alert());

        exchange.findViewById(R.id.zchat_exchange_to_zchdog_button).performClick();
        alerts(runner, "兑换成功");
        shows(runner, CartTest.next(runner, ZChatExchangeRecordActivity.class), "礼物兑换金币", "已到账", "5");
        // The ring's value of 5 arrives as 5 coins.
        assertEquals(5, Gifts.coins(me[1]), 0);

        Gifts.give(fan[1], me[1], "g4");
        exchange = runner.start(new Intent(runner.app(), ZChatExChangeActivity.class));
        // After the earlier exchange, only g4 is left, shown as 30.00.
        shows(runner, exchange, "30.00");
        exchange.findViewById(R.id.zchat_exchange_to_rmb_button).performClick();
        // A value of 30 reaches the threshold, so the cash button opens a web page instead of a
        // toast.
        Intent page = runner.nextStarted();
        assertEquals(RefreshWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getBundleExtra("WebviewBundelName").getString("WEB_VIEW_LOAD_URL");
        // The page's address carries the exchange amount as 30.0.
        assertTrue(url, url.contains("/active/cashCardWithdrawV3ForBalanceDue") && url.contains("amount=30.0"));
    }
}
