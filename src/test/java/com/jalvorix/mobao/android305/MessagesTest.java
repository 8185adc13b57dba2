/*
 * Robolectric tests cover messaging. A chat message sent through LocalImServer lights Home's
 * message red dot and lists in the message screen. A guest's tap on messages asks for a login.
 * Backend service notices show on Home once, and only to their account. A push to the user's alias
 * shows a notification that opens the message screen, and it stops reaching the account after
 * logout. The Settings log button opens the info-collection log. Logged-in tests register a fresh
 * account through AccountApi callbacks and log it in on the real login screen. After each test,
 * the session is logged out and every activity the runner built is destroyed.
 */
package com.jalvorix.mobao.android305;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jalvorix.BehaviorStatistic.LantavoLogContext;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.LogActivity;
import com.jalvorix.mobao.android305.presenter.activity.MoBaoMessageActivity;
import com.jalvorix.mobao.android305.presenter.activity.SettingActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;
import com.jalvorix.mobao.android305.model.RedDotModel2;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.stub.BackendServer;
import com.jalvorix.user.bean.RegisterInfo;
import com.jalvorix.user.bean.SmsCodeInfo;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import cn.ab.xz.util.AccountApi;
import cn.ab.xz.util.LogoutHelper;
import cn.ab.xz.util.Md5Utils;
import io.rong.imkit.RongIM;
import io.rong.imlib.LocalImServer;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages: the message screen from Home, service notices on Home, push, the log screen. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own runner, whose
     * controllers closeScreens later destroys.
     */
    private final AppRunner runner = new AppRunner();

    @BeforeClass
    public static void standIn() throws Exception {
        // JUnit runs this once for the class, before any test.
        StandIn.up();
    }

    /** Registers a new account through the app's account API; returns its mobile number. */
    private static String register() throws Exception {
        // Adding 0 to 89999998 to 10000000 always gives eight digits, so each number has eleven.
        // The random part makes a repeat registration unlikely.
        final String mobile = "139" + (10000000 + new java.util.Random().nextInt(89999999));
        // Each callback appends either its exception or its info, and ApplicationStartTest.await
        // returns what was appended.
        final List<Object> answers = new ArrayList<>();
        AccountApi.requestSmsCode(null, mobile, "", new AccountApi.SmsCodeCallback() {
            public void onError(ResponseException e) { answers.add(e); }
            public void onSmsCodeInfo(SmsCodeInfo info) { answers.add(info); }
        });
        // This wait only lets the SMS request finish; its answer is not checked.
        ApplicationStartTest.await(answers);
        // The list is cleared so that the second wait returns the register answer and not the SMS
        // one.
        answers.clear();
        // The code sent to this number is read back from BackendServer, and the password is passed
        // as its MD5 hash.
        AccountApi.register(BackendServer.smsCode(mobile), "", mobile, Md5Utils.md5("secret1"),
            "m", "d", "d", "35", new AccountApi.RegisterCallback() {
                public void onError(ResponseException e) { answers.add(e); }
                public void onRegisterInfo(RegisterInfo info) { answers.add(info); }
            });
        // An exception appended instead of a RegisterInfo fails the test here.
        assertTrue(ApplicationStartTest.await(answers) instanceof RegisterInfo);
        return mobile;
    }

    /** Logs a new account in through the login screen; returns the Home it opens. */
    private static HomeActivity loggedInHome(AppRunner runner) throws Exception {
        String mobile = register();
        Activity login = runner.start(new Intent(runner.app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_username).findViewById(R.id.login_ll_et)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password).findViewById(R.id.login_ll_et)).setText("secret1");
        login.findViewById(R.id.login_login_button).performClick();
        Intent next = null;
        // Polls up to 40 rounds of 100 ms for the screen that the login starts. If none starts,
        // next stays null and the getComponent call below throws.
        for (int i = 0; i < 40 && next == null; i++) {
            runner.idle(100);
            next = runner.nextStarted();
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = (HomeActivity) runner.start(next);
        // The wait gives the new Home time to finish its startup work before tests check its
        // views.
        runner.idle(500);
        return home;
    }

    /** The message red dot that Home's badge tree shows (the latest Home that bound it). */
    private static View homeMessageDot() {
        // The cache is static, so it still holds the entry after the Home that bound it is gone.
        // It throws if no entry for the home message type exists.
        return RedDotModel2.redDotCache.getMap().get(RedDotModel2.HOME_MESSAGE_ROOT_TYPE).getRedDotIcon();
    }

    @After
    public void closeScreens() {
        // The session ends as a logout ends it, so the next test's login connects its own user.
        if (UserSecretInfoUtil.tokenIsAvailable()) {
            LogoutHelper.logoutUser(null, false, 0);
            // Waits up to 40 rounds of 50 ms for the logout to drop the RongIM client.
            for (int i = 0; i < 40 && RongIM.getInstance().getRongIMClient() != null; i++) {
                runner.idle(50);
            }
        }
        // Home instances stay listeners for the chat red dot while alive: close them.
        for (ActivityController<? extends Activity> controller : runner.controllers) {
            try {
                // Each screen is run down in lifecycle order, pause, stop, then destroy.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that fails to close does not fail the test
            }
        }
    }

    @Test
    public void aMessageShowsTheHomeRedDotAndTheMessageButtonListsIt() throws Exception {
        HomeActivity home = loggedInHome(runner);
        // Before any message arrives, the red dot is hidden.
        assertFalse(home.findViewById(R.id.red_dot_view).isShown());
        // A private text message is sent to the logged-in user from another id.
        LocalImServer.send("200001", Conversation.ConversationType.PRIVATE, UserSecretInfoUtil.getUserId(),
            TextMessage.obtain("你好"));
        runner.idle(500);
        // The dot is read through the cache, not through this Home's view, because the cache holds
        // the one that the latest Home bound.
        assertTrue(homeMessageDot().isShown());

        home.findViewById(R.id.home_msg).performClick();
        Intent next = runner.nextStarted();
        assertEquals(MoBaoMessageActivity.class.getName(), next.getComponent().getClassName());
        Activity messages = runner.start(next);
        runner.idle(500);
        assertTrue(AppRunner.visibleTexts(messages).containsAll(java.util.Arrays.asList("通知", "陌生人", "你好")));
        ListView list = (ListView) messages.findViewById(R.id.list);
        // The message screen lists exactly one conversation, the one just sent.
        assertEquals(1, list.getAdapter().getCount());

        // Opening the conversation reads it: the red dot on Home goes.
        list.performItemClick(list.getChildAt(0), 0, 0);
        runner.start(runner.nextStarted());
        runner.idle(500);
        // Once the conversation screen has opened, the cached red dot is hidden.
        assertFalse(homeMessageDot().isShown());
    }

    @Test
    public void theMessageButtonAsksAGuestToLogIn() throws Exception {
        Activity home = runner.start(HomeActivity.newIntent(runner.app()));
        home.findViewById(R.id.home_msg).performClick();
        // With no one logged in, the message button starts the login screen.
        assertEquals(LoginActivity.class.getName(), runner.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aServiceNoticeShowsOnHomeOnceAndOnlyToItsAccount() throws Exception {
        loggedInHome(runner);
        BackendServer.notice(UserSecretInfoUtil.getUserId(), "维护通知", "今晚零点维护一小时");
        // A notice to another account, which must never show on this Home.
        BackendServer.notice("999999", "别人的通知", "不给你");
        Activity home = runner.start(HomeActivity.newIntent(runner.app()));
        runner.idle(500);
        List<String> texts = AppRunner.visibleTexts(home);
        assertTrue(texts.contains("维护通知") && texts.contains("今晚零点维护一小时"));
        home.findViewById(R.id.service_hand_notice_button).performClick();
        // The dismiss button hides the notice at once.
        assertFalse(AppRunner.visibleTexts(home).contains("维护通知"));

        // Read once, it does not show again; a notice to another account never shows.
        Activity again = runner.start(HomeActivity.newIntent(runner.app()));
        runner.idle(500);
        // In the next Home the notice views are absent altogether, not merely hidden.
        assertNull(again.findViewById(R.id.service_hand_notice_title));
    }

    /** Sends a push to the user's alias (bound in the background after login); returns the notification it shows. */
    private Notification push(String userId, Intent open) {
        NotificationManager manager = (NotificationManager) runner.app().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean sent = false;
        // Delivery is retried until it succeeds, because the alias may not be bound yet. After a
        // success, the short-circuit stops further sends while the loop waits, up to 40 rounds of
        // 50 ms, for a notification. It returns null if none appears.
        for (int i = 0; i < 40 && shadowOf(manager).size() == 0; i++) {
            sent = sent || PushAgent.deliver(userId, "userId", "新消息", "你有一条新通知", open);
            runner.idle(50);
        }
        return shadowOf(manager).size() == 0 ? null : shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void aPushMessageShowsANotificationThatOpensItsScreen() throws Exception {
        loggedInHome(runner);
        Intent open = MoBaoMessageActivity.newIntent(runner.app()).putExtra(BaseActivity.PUSH_INTENT, true);
        Notification notification = push(UserSecretInfoUtil.getUserId(), open);
        assertEquals("新消息", shadowOf(notification).getContentTitle().toString());
        assertEquals("你有一条新通知", shadowOf(notification).getContentText().toString());

        // The notification's content intent is the PendingIntent built from the open intent, and
        // its saved intent is what a tap would start.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        Activity opened = runner.start(tapped);
        assertTrue(opened instanceof MoBaoMessageActivity);
        // Opened from a push, the message screen hides its back button.
        assertFalse(opened.findViewById(R.id.main_header_iv_back).isShown());
    }

    @Test
    public void aPushReachesOnlyALoggedInAccount() throws Exception {
        loggedInHome(runner);
        String userId = UserSecretInfoUtil.getUserId();
        // A push to an alias that no account bound is refused.
        assertFalse(PushAgent.deliver("no-such-user", "userId", "t", "x", null));
        assertTrue(push(userId, null) != null);

        Activity setting = runner.start(new Intent(runner.app(), SettingActivity.class));
        setting.findViewById(R.id.exit_button).performClick();
        runner.idle(300);
        View confirm = null;
        // The confirm button is taken from the dialog fragment that the exit button shows; if
        // there were several, the last one would win.
        for (Fragment f : ((FragmentActivity) setting).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                confirm = ((DialogFragment) f).getDialog().findViewById(R.id.common_prompt_dialog_confirm);
            }
        }
        confirm.performClick();
        // Starting with true makes the loop run. It polls up to 40 rounds of 50 ms until a
        // delivery is refused, and if one is still accepted at the end, the assertion fails.
        boolean sent = true;
        for (int i = 0; i < 40 && sent; i++) {
            runner.idle(50);
            sent = PushAgent.deliver(userId, "userId", "t", "x", null);
        }
        assertFalse(sent);
    }

    @Test
    public void theSettingsLogButtonOpensTheLog() throws Exception {
        // A LinkedHashMap keeps the fields in insertion order in the logged line.
        LinkedHashMap<String, Object> upload = new LinkedHashMap<>();
        upload.put("file", "event.zip");
        // The upload record is written before the log screen opens, so the screen has something to
        // show.
        LantavoLogContext.getInfoCollectionLogger().log("", "LogUpload", upload);
        Activity setting = runner.start(new Intent(runner.app(), SettingActivity.class));
        setting.findViewById(R.id.setting_view_log).performClick();
        Intent next = runner.nextStarted();
        assertEquals(LogActivity.class.getName(), next.getComponent().getClassName());
        Activity log = runner.start(next);
        // The plain info-collection log, where log uploads are recorded.
        assertTrue(((TextView) log.findViewById(R.id.log)).getText().toString().contains("file:event.zip"));
    }
}
