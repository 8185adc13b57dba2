/*
 * Robolectric tests that drive the app's coin screens (bills, withdrawals, spokesman, lucky wheel,
 * coin tasks, public accounts, welfare and exchange pages) through real account flows. Each test
 * builds an AppRunner, registers fresh numbers through AccountApi and logs one in by storing its
 * token where the app reads it. Screens are then started directly, or through an entry in the Me
 * page's list, and their visible texts and started intents are checked. An inviter is made by
 * registering a second number with the first's user id as invitation code, which gives the inviter
 * the 2.00 balance several tests expect. Every wait idles the main looper in bounded steps, so a
 * missing screen or text fails an assertion instead of hanging.
 */
package com.jalvorix.mobao.android305;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvorix.mobao.android305.model.RedDotModel2;
import com.jalvorix.mobao.android305.presenter.activity.ExchangeActivity;
import com.jalvorix.mobao.android305.presenter.activity.ExchangeBaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.exchange.CoinExchangeDiamondActivity;
import com.jalvorix.mobao.android305.presenter.activity.mall.MarketActivity2;
import com.jalvorix.mobao.android305.presenter.activity.LuckyWheelActivity;
import com.jalvorix.mobao.android305.presenter.activity.WelfareActivity;
import com.jalvorix.mobao.android305.presenter.activity.cointask.HasObtainedActivity;
import com.jalvorix.mobao.android305.presenter.activity.cointask.IntegralDetailActivity;
import com.jalvorix.mobao.android305.presenter.activity.cointask.ObtainIntegralActivity;
import com.jalvorix.mobao.android305.presenter.activity.spectacular.SpectacularPublicAccountsActivity;
import com.jalvorix.mobao.android305.presenter.activity.spokesman.ExceptedReturnActivity;
import com.jalvorix.mobao.android305.presenter.activity.spokesman.InvitedActivity;
import com.jalvorix.mobao.android305.presenter.activity.spokesman.SpokesRewardActivity;
import com.jalvorix.mobao.android305.presenter.activity.spokesman.SpokesmanActivity;
import com.jalvorix.mobao.android305.presenter.activity.spokesman.SpokesmanMineActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;

import com.jalvorix.mobao.android305.presenter.activity.MeActivity;
import com.jalvorix.stub.BackendServer;
import com.jalvorix.user.bean.LoginTVInfo;
import com.jalvorix.user.bean.RegisterInfo;
import com.jalvorix.user.bean.SmsCodeInfo;
import com.jalvorix.user.bean.Token;
import com.jalvorix.user.bean.TransferOutInfo;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.exception.ResponseException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.ab.xz.util.AccountApi;
import cn.ab.xz.util.LoginHelper;
import cn.ab.xz.util.AccountFundsApi;
import cn.ab.xz.util.CommonPromptDialogFragment;
import cn.ab.xz.util.Md5Utils;

import static com.jalvorix.mobao.android305.ApplicationStartTest.await;
import static com.jalvorix.mobao.android305.CartTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coins: bills and income, spokesman, lucky wheel, coin tasks, public accounts, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {
    /**
     * Seeded from the clock so numbers differ between runs, and pre-incremented before each use so
     * numbers stay distinct within a run; serial 42 becomes 43, giving mobile 13700000043.
     */
    private static int serial = (int) (System.nanoTime() % 1000000);
    /** The accounts' password as the app sends it (an MD5 of what was typed). */
    static final String PASSWORD_MD5 = Md5Utils.md5("abc123");

    @BeforeClass
    public static void standIn() throws Exception {
        // Runs once before any test in the class, so every account the tests register is created
        // after StandIn.up() has returned.
        StandIn.up();
    }

    /** Registers a new number through the app's AccountApi (with the SMS code the stand-in sent); returns its user id. */
    static String[] register(String invitationCode) throws Exception {
        // "137" plus eight zero-padded digits makes an 11-digit number; a serial above 99999999
        // would make it longer.
        final String mobile = "137" + String.format("%08d", ++serial);
        // Both callbacks write into this one list, so await sees whichever answer, success or
        // ResponseException, arrives first.
        final List<Object> answers = new ArrayList<>();
        // The SMS request must finish before register, because register reads back the code sent
        // to this number through BackendServer.smsCode.
        AccountApi.requestSmsCode("", mobile, "", new AccountApi.SmsCodeCallback() {
            public void onError(ResponseException e) { answers.add(e); }
            public void onSmsCodeInfo(SmsCodeInfo info) { answers.add(info); }
        });
        await(answers);
        // Cleared so the SMS answer still in the list is not taken as the registration answer.
        answers.clear();
        AccountApi.register(BackendServer.smsCode(mobile), invitationCode, mobile, PASSWORD_MD5, "m", "d", "i", "o",
            new AccountApi.RegisterCallback() {
                public void onError(ResponseException e) { answers.add(e); }
                public void onRegisterInfo(RegisterInfo info) { answers.add(info); }
            });
        // If await hands back a ResponseException, the cast to RegisterInfo fails and ends the
        // test; index 0 is the mobile and index 1 the user id.
        return new String[]{mobile, ((RegisterInfo) await(answers)).getRegisterInfo().getUserId()};
    }

    /** Logs the number in through AccountApi and keeps the token as the app's login does. */
    static void login(String mobile) throws Exception {
        final List<Object> answers = new ArrayList<>();
        AccountApi.loginTv(mobile, PASSWORD_MD5, "m", "d", "i", "o", new AccountApi.LoginTvCallback() {
            public void onError(ResponseException e) { answers.add(e); }
            public void onLoginTVInfo(LoginTVInfo info) { answers.add(info); }
        });
        // As in register, an error answer surfaces as a failed cast rather than an assertion.
        Token token = ((LoginTVInfo) await(answers)).getLoginInfo();
        // Cleared before writing, so a test that logs in a second account (the spokesman test
        // does) does not keep anything stored for the first one.
        UserSecretInfoUtil.clear(RuntimeEnvironment.getApplication());
        UserSecretInfoUtil.writeAccessToken(RuntimeEnvironment.getApplication(), token);
        UserSecretInfoUtil.writeUserId(token.getUserId());
        // Called after the token and user id are written, so LoginHelper.login() runs with this
        // account's values in place.
        LoginHelper.login();
    }

    /** A logged-in account that one friend registered with (so it has 2.00 and a spokesman's right); returns the friend. */
    static String[] inviterLoggedIn() throws Exception {
        // An empty invitation code registers an account with no inviter.
        String[] inviter = register("");
        // Passing the inviter's user id as invitation code is what credits the inviter; the
        // friend's mobile and id are returned for tests that check the friend's nickname.
        String[] friend = register(inviter[1]);
        login(inviter[0]);
        return friend;
    }

    /** Runs the main looper until the view shows the text (or a few seconds pass). */
    static String awaitText(AppRunner runner, TextView view, String text) {
        // At most 30 steps of 200 ms, about 6 seconds of looper time, stopping early once the text
        // matches exactly.
        for (int i = 0; i < 30 && !text.equals(view.getText().toString()); i++) {
            runner.idle(200);
        }
        // Returns the current text even when it never matched, so the caller's assertEquals
        // reports what was actually shown.
        return view.getText().toString();
    }

    /** The title of the lucky wheel's prize dialog once it shows. */
    static String prizeTitle(AppRunner runner, Activity wheel) {
        // Up to 60 steps of 200 ms, about 12 seconds, checking after each idle for the dialog
        // fragment tagged "luckWheel".
        for (int i = 0; i < 60; i++) {
            runner.idle(200);
            DialogFragment prize = (DialogFragment) ((FragmentActivity) wheel).getSupportFragmentManager().findFragmentByTag("luckWheel");
            // The fragment can exist before its dialog is created or shown, so all three
            // conditions are needed before the title is read.
            if (prize != null && prize.getDialog() != null && prize.getDialog().isShowing()) {
                return String.valueOf(shadowOf((android.app.AlertDialog) prize.getDialog()).getTitle());
            }
        }
        // Null means the prize dialog never showed within the wait.
        return null;
    }

    /** Taps the Me page's entry with this label and shows the activity it starts. */
    static Activity fromMePage(AppRunner runner, String label) throws Exception {
        // A fresh MeActivity each call, so a test can go through the Me page several times in a
        // row.
        Activity me = runner.start(new Intent(runner.app(), MeActivity.class));
        ListView list = find(me.getWindow().getDecorView(), ListView.class);
        // Items are matched by their string form. The loop does not stop at a match, so every item
        // whose string equals the label gets clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, 0);
            }
        }
        // Starts the activity the entry's click launched; a screen that itself starts another (the
        // spokesman entry does) leaves that next intent for the caller's own started call.
        return runner.start(started(runner));
    }

    /**
     * Depth-first, pre-order search from the given view; returns the first view of the type, the
     * root included, or null when none is found.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity the app starts, waiting for it a few seconds. */
    static Intent started(AppRunner runner) {
        // Checks once before idling, so an intent already recorded is returned without waiting.
        Intent next = runner.nextStarted();
        // At most 25 more tries of 200 ms, about 5 seconds; null comes back if nothing was
        // started.
        for (int i = 0; i < 25 && next == null; i++) {
            runner.idle(200);
            next = runner.nextStarted();
        }
        return next;
    }

    static List<String> texts(AppRunner runner, Activity activity) {
        // A fixed 1.5 seconds of looper time lets network answers fill the screen before its texts
        // are collected.
        runner.idle(1500);
        return AppRunner.visibleTexts(activity);
    }

    @Test
    public void billIncomeAndWithdrawalsShowTheAccountsRecords() throws Exception {
        AppRunner runner = new AppRunner();
        // The inviter's one friend gives a bill, an income record of 2.00 and no withdrawals,
        // which the three pages below are checked against.
        inviterLoggedIn();
        List<String> bill = texts(runner, fromMePage(runner, "账单"));
        assertTrue(bill.toString(), bill.contains("30日金币账单"));
        assertTrue(bill.toString(), bill.toString().contains("2.00"));
        // The earn-more prompt appears only on an empty bill, so its absence confirms the record
        // loaded.
        assertTrue(bill.toString(), !bill.contains("去赚钱"));
        List<String> income = texts(runner, fromMePage(runner, "收入记录"));
        assertTrue(income.toString(), income.contains("2.00"));
        List<String> withdrawals = texts(runner, fromMePage(runner, "提现记录"));
        assertTrue(withdrawals.toString(), withdrawals.contains("累计提现金额: 0.00元"));
    }

    @Test
    public void anEmptyBillOffersWaysToEarn() throws Exception {
        AppRunner runner = new AppRunner();
        // A newly registered account with no friends has an empty bill.
        login(register("")[0]);
        List<String> bill = texts(runner, fromMePage(runner, "账单"));
        assertTrue(bill.toString(), bill.contains("去赚钱"));
        assertTrue(bill.toString(), bill.contains("近30日还没有金币账单"));
    }

    @Test
    public void theBillPagesTwentyAtATime() throws Exception {
        AppRunner runner = new AppRunner();
        String[] inviter = register("");
        // 21 friends give the inviter 21 bill records, one more than a first page holds.
        for (int i = 0; i < 21; i++) {
            register(inviter[1]);
        }
        login(inviter[0]);
        Activity bills = fromMePage(runner, "账单");
        runner.idle(1000);
        PullToRefreshListView list = (PullToRefreshListView) bills.findViewById(R.id.income_bill_pull_to_refresh_list_view);
        ListView rows = list.getRefreshableView();
        // The adapter count includes the pull-to-refresh list's header and footer views, so both
        // are subtracted to count records: 20 on the first page.
        assertEquals(20, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        // Pulling from the end loads the next page, which brings the count to 21 (20 + 1).
        list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        list.setRefreshing();
        runner.idle(1000);
        assertEquals(21, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
    }

    @Test
    public void spokesmanGoesToLoginRewardsOrTheSpokesmansPages() throws Exception {
        AppRunner runner = new AppRunner();
        // With the stored login cleared, opening the spokesman screen goes straight to
        // LoginActivity.
        UserSecretInfoUtil.clear(runner.app());
        runner.start(SpokesmanActivity.newIntent(runner.app()));
        assertEquals(LoginActivity.class.getName(), runner.nextStarted().getComponent().getClassName());

        // An account nobody registered with goes to the rewards page instead.
        login(register("")[0]);
        fromMePage(runner, "我的邀请");
        assertEquals(SpokesRewardActivity.class.getName(), started(runner).getComponent().getClassName());

        // Logs in an inviter with one friend, which goes to the spokesman's own page.
        inviterLoggedIn();
        fromMePage(runner, "我的邀请");
        // fromMePage started the spokesman screen; the page it then opens is caught here and
        // started too.
        Activity mine = runner.start(started(runner));
        assertTrue(mine instanceof SpokesmanMineActivity);
        mine.findViewById(R.id.spokesman_invited).performClick();
        Intent invited = runner.nextStarted();
        assertEquals(InvitedActivity.class.getName(), invited.getComponent().getClassName());
        List<String> texts = texts(runner, runner.start(invited));
        // One friend registered with this inviter, so the invited page shows a count of one.
        assertTrue(texts.toString(), texts.contains("已邀请1人") && texts.contains("邀请好友"));
        mine.findViewById(R.id.spokesman_excepted_return).performClick();
        Intent returns = runner.nextStarted();
        assertEquals(ExceptedReturnActivity.class.getName(), returns.getComponent().getClassName());
        texts = texts(runner, runner.start(returns));
        // The expected return shows the 2.00 the friend's registration brought.
        assertTrue(texts.toString(), texts.contains("2.00"));
    }

    @Test
    public void aLuckyWheelPlayCostsTwoAndShowsTheStandInsOutcome() throws Exception {
        AppRunner runner = new AppRunner();
        inviterLoggedIn();
        // A banner of type native_page_skipping (or the web page's bridge) opens it by its class name.
        Activity wheel = runner.start(new Intent(runner.app(), Class.forName(LuckyWheelActivity.class.getName())));
        TextView balance = (TextView) wheel.findViewById(R.id.main_header_coin_balance);
        // The inviter starts with 2.00 from its friend.
        assertEquals("2.00", awaitText(runner, balance, "2.00"));
        wheel.findViewById(R.id.lucky_start_ll).performClick();
        // A play costs 2, so the balance drops from 2.00 to 0.00.
        assertEquals("0.00", awaitText(runner, balance, "0.00"));
        // Back while the wheels spin asks before leaving.
        wheel.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        runner.idle(200);
        // The activity is not finishing and the latest dialog shows the exit_lucky_wheel text, so
        // back was held for a confirmation.
        assertTrue(!wheel.isFinishing() && HomeTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(wheel.getString(R.string.exit_lucky_wheel)));
        // After this wait each of the four stop buttons must be enabled before it is clicked.
        runner.idle(2500);
        for (int id : new int[]{R.id.lucky_wheel_stop_button, R.id.lucky_wheel_stop_button2,
                R.id.lucky_wheel_stop_button3, R.id.lucky_wheel_stop_button4}) {
            assertTrue(wheel.findViewById(id).isEnabled());
            wheel.findViewById(id).performClick();
        }
        String title = prizeTitle(runner, wheel);
        // Only the two money prizes change the balance; the other titles are the no-win and
        // play-again outcomes.
        if ("恭喜获得1.00元".equals(title) || "恭喜获得5.00元".equals(title)) {
            // Characters 4 to 7 of the title are the amount: "恭喜获得1.00元" gives "1.00", which must
            // become the new balance.
            String won = title.substring(4, 8);
            assertEquals(won, awaitText(runner, balance, won));
        } else {
            assertTrue(title, "很遗憾".equals(title) || "再来一组".equals(title));
        }
    }

    @Test
    public void aPlayWithoutEnoughCoinsGivesTheAppsMessage() throws Exception {
        AppRunner runner = new AppRunner();
        // An account without friends has a balance of 0.00, below the cost of a play.
        login(register("")[0]);
        Activity wheel = runner.start(new Intent(runner.app(), LuckyWheelActivity.class));
        runner.idle(500);
        wheel.findViewById(R.id.lucky_start_ll).performClick();
        assertEquals("机会用完了", prizeTitle(runner, wheel));
        // Read right after the dialog, not awaited, since the balance is expected to stay
        // unchanged.
        assertEquals("0.00", ((TextView) wheel.findViewById(R.id.main_header_coin_balance)).getText().toString());
    }

    @Test
    public void coinTasksListTasksAndTheCoinsAFriendBrought() throws Exception {
        AppRunner runner = new AppRunner();
        String[] friend = inviterLoggedIn();
        // The friend's nickname is a fixed prefix plus the last four digits of its mobile:
        // "13700000043".substring(7) gives "0043".
        String nickname = "用户" + friend[0].substring(7);
        List<String> obtained = texts(runner, runner.start(HasObtainedActivity.newIntent(runner.app())));
        // The task record lists the 10 points and the inviting friend's nickname followed by two
        // spaces and the task name.
        assertTrue(obtained.toString(), obtained.contains("10") && obtained.contains(nickname + "  邀请好友"));
        List<String> detail = texts(runner, runner.start(new Intent(runner.app(), IntegralDetailActivity.class)));
        assertTrue(detail.toString(), detail.contains("邀请好友  10"));
        Activity tasks = runner.start(new Intent(runner.app(), ObtainIntegralActivity.class));
        List<String> texts = texts(runner, tasks);
        assertTrue(texts.toString(), texts.contains("去邀请") && texts.contains("去购物"));
        // The shopping task's button leads to HomeActivity.
        withText(tasks.getWindow().getDecorView(), "去购物").performClick();
        assertEquals(HomeActivity.class.getName(), runner.nextStarted().getComponent().getClassName());
    }

    @Test
    public void publicAccountsShowWithTheirUnreadCount() throws Exception {
        AppRunner runner = new AppRunner();
        login(register("")[0]);
        // Initialised here as the other tests do before screens that depend on it.
        RedDotModel2.initRedDotCache();
        // The first visit keeps the list; the next one compares it with the server's and counts the new articles.
        runner.start(new Intent(runner.app(), SpectacularPublicAccountsActivity.class)).finish();
        Activity accounts = runner.start(new Intent(runner.app(), SpectacularPublicAccountsActivity.class));
        List<String> texts = texts(runner, accounts);
        // Three unread articles across the accounts show in the title count.
        assertTrue(texts.toString(), texts.contains("精彩(3)") && texts.toString().contains("魔宝资讯"));
        ListView list = (ListView) accounts.findViewById(R.id.spectacular_public_accounts_list_view);
        list.performItemClick(null, 0, 0);
        // The count falls from 3 to 1, so the tap on the first account cleared its two unread
        // articles.
        assertTrue(AppRunner.visibleTexts(accounts).toString(), AppRunner.visibleTexts(accounts).contains("精彩(1)"));
        // The tap opens the account's articles, a declared screen, newest first.
        Intent opened = runner.nextStarted();
        // The intent must resolve to a screen the app declares, otherwise the start below could
        // not open it.
        assertTrue(runner.app().getPackageManager().resolveActivity(opened, 0) != null);
        String articles = texts(runner, runner.start(opened)).toString();
        // The (?s) flag lets . cross line breaks, so the match requires the first title to come
        // before the second in the collected texts.
        assertTrue(articles, articles.contains("魔宝资讯") && articles.matches("(?s).*周末特惠.*新品上架.*"));
    }

    @Test
    public void welfareListsTheActivitiesAndOpensOne() throws Exception {
        AppRunner runner = new AppRunner();
        login(register("")[0]);
        Activity welfare = runner.start(new Intent(runner.app(), WelfareActivity.class));
        List<String> texts = texts(runner, welfare);
        assertTrue(texts.toString(), texts.contains("签到领金币") && texts.contains("邀请有礼"));
        PullToRefreshListView list = (PullToRefreshListView) welfare.findViewById(R.id.spectacular_content_listView);
        // Clicks list position 1; ListView positions count its header views.
        list.getRefreshableView().performItemClick(null, 1, 0);
        Intent page = runner.nextStarted();
        // The web page's address sits in a bundle under these keys, and only a specific activity's
        // page carries an activityId parameter.
        assertTrue(page.getBundleExtra("WebviewBundelName").getString("WEB_VIEW_LOAD_URL").contains("activityId="));
    }

    /** The exchange page's withdrawal as the page sends it, with the token the app handed the page; the answer or its error. */
    static Object withdraw(String pageUrl, String amount) throws Exception {
        final List<Object> answers = new ArrayList<>();
        // The Token query parameter of the page's URL is the token the app gave the page, so the
        // withdrawal is sent as that account.
        AccountFundsApi.transferOut(Uri.parse(pageUrl).getQueryParameter("Token"), amount, "alipay", "user@example.com", "张三", "",
            new AccountFundsApi.TransferOutCallback() {
                // Errors are recorded by their description string, so callers can compare directly
                // with the server's message.
                public void onError(ResponseException e) { answers.add(e.getDesc()); }
                public void onTransferOutInfo(TransferOutInfo info) { answers.add(info); }
                // A relogin request becomes the string "relogin", which is distinct from an error
                // description.
                public void onRelogin() { answers.add("relogin"); }
            });
        // Returns a TransferOutInfo on success, or a string for an error or relogin.
        return await(answers);
    }

    /** Taps the exchange list's Alipay withdrawal; returns the page it opens once its password dialog was confirmed with this password. */
    static RefreshWebViewActivity pageWithPassword(AppRunner runner, String password) throws Exception {
        RedDotModel2.initRedDotCache(); // as HomeActivity does at the start
        // A banner of type native_page_skipping (or the web page's bridge) opens it by its class name.
        Activity exchange = runner.start(new Intent(runner.app(), Class.forName(ExchangeActivity.class.getName())));
        List<String> texts = texts(runner, exchange);
        // The exchange list must show the withdrawal entry before its row is clicked.
        assertTrue(texts.toString(), texts.contains("提现") && texts.contains("提现2元到支付宝账户") && texts.contains("1.00元金币兑换10钻石"));
        ((PullToRefreshListView) exchange.findViewById(R.id.exchange_pullToRefreshListView)).getRefreshableView().performItemClick(null, 2, 0);
        RefreshWebViewActivity page = (RefreshWebViewActivity) runner.start(runner.nextStarted());
        // The page asks for the password before it withdraws.
        OrderTest.bridge(page).skipToInputPasswordDialogOnAndroid(2.0);
        runner.idle(100);
        CommonPromptDialogFragment dialog = RefreshWebViewActivity.getInputPasswordDialog(page);
        // The typed password is the plain one; the app compares it against the account's password.
        dialog.setInputValue(password);
        dialog.getDialog().findViewById(R.id.common_prompt_dialog_confirm).performClick();
        // Lets the password check answer before the caller inspects the page.
        runner.idle(1500);
        return page;
    }

    @Test
    public void aWithdrawalFromTheExchangeListShowsInTheHistory() throws Exception {
        AppRunner runner = new AppRunner();
        inviterLoggedIn();
        RefreshWebViewActivity page = pageWithPassword(runner, "abc123");
        // After a correct password the app tells the page to continue by running this script.
        assertEquals("javascript:RechargeOnWebView(true)", OrderTest.lastScript(page));
        String url = page.getIntent().getBundleExtra("WebviewBundelName").getString("WEB_VIEW_LOAD_URL");
        // The page's URL carries the amount and the commodity id of the Alipay withdrawal.
        assertTrue(url, url.contains("amount=2.0") && url.contains("commodityId=501"));
        assertTrue(withdraw(url, "2.0") instanceof TransferOutInfo);
        List<String> withdrawals = texts(runner, fromMePage(runner, "提现记录"));
        // The 2.00 withdrawn appears in the total and is still being processed.
        assertTrue(withdrawals.toString(), withdrawals.contains("累计提现金额: 2.00元") && withdrawals.contains("处理中"));
        List<String> bill = texts(runner, fromMePage(runner, "账单"));
        // The bill records the withdrawal as minus 2.00.
        assertTrue(bill.toString(), bill.contains("提现  -2.00"));
    }

    @Test
    public void aWrongPasswordOrTooLittleBalanceWithdrawsNothing() throws Exception {
        AppRunner runner = new AppRunner();
        inviterLoggedIn();
        // "abc124" differs from the registered "abc123", so the check fails.
        RefreshWebViewActivity page = pageWithPassword(runner, "abc124");
        assertEquals("密码错误", AccountsTest.awaitToast(runner));
        // The dialog stays open after a wrong password, and the continue script is not sent.
        assertTrue(RefreshWebViewActivity.getInputPasswordDialog(page).getDialog().isShowing());
        assertTrue(!"javascript:RechargeOnWebView(true)".equals(OrderTest.lastScript(page)));
        String url = page.getIntent().getBundleExtra("WebviewBundelName").getString("WEB_VIEW_LOAD_URL");
        // 2.01 is one cent more than the 2.00 balance, so the server refuses it and withdraw
        // returns the error description.
        assertEquals("余额不足", withdraw(url, "2.01"));
        List<String> withdrawals = texts(runner, fromMePage(runner, "提现记录"));
        // Neither the failed password nor the refused amount leaves a withdrawal record.
        assertTrue(withdrawals.toString(), withdrawals.contains("累计提现金额: 0.00元") && !withdrawals.contains("处理中"));
    }

    @Test
    public void exchangePagesListTheirGoodsAndTheMallFollowsTheGoods() throws Exception {
        AppRunner runner = new AppRunner();
        login(register("")[0]);
        RedDotModel2.initRedDotCache();
        Activity diamonds = runner.start(new Intent(runner.app(), CoinExchangeDiamondActivity.class));
        List<String> texts = texts(runner, diamonds);
        // The diamond page lists only diamond exchanges, so the withdrawal entry is absent.
        assertTrue(texts.toString(), texts.contains("金币兑换钻石") && texts.contains("5.00元金币兑换60钻石") && !texts.contains("提现"));
        Intent goods = new Intent(runner.app(), ExchangeBaseActivity.class)
            .putExtra(ExchangeBaseActivity.EXCHANGE_TITLE_EXTRA_NAME, "兑换商品")
            .putExtra(ExchangeBaseActivity.EXCHANGE_COMMODITY_TYPE_EXTRA_NAME, 600);
        Activity exchange = runner.start(goods);
        texts = texts(runner, exchange);
        assertTrue(texts.toString(), texts.contains("10元手机话费") && !texts.contains("10钻石"));
        ((View) withText(exchange.getWindow().getDecorView(), "更多商品 >").getParent()).performClick();
        Activity mall = runner.start(started(runner));
        assertTrue(mall instanceof MarketActivity2);
        // Up to 30 steps of 200 ms for the mall's goods to load before the final check.
        for (int i = 0; i < 30 && !AppRunner.visibleTexts(mall).contains("蓝牙耳机"); i++) {
            runner.idle(200);
        }
        assertTrue(AppRunner.visibleTexts(mall).toString(), AppRunner.visibleTexts(mall).contains("蓝牙耳机"));
    }
}
