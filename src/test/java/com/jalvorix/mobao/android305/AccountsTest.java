package com.jalvorix.mobao.android305;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.ChangePasswordActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.LoginWithSmsActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.RegistActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.RegistActivity1;
import com.jalvorix.mobao.android305.view.user.LoginLinearLayout;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.stub.BackendServer;
import com.jalvorix.user.bean.RegisterInfo;
import com.jalvorix.user.bean.SmsCodeInfo;
import com.jalvorix.user.bean.Token;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.ab.xz.util.AccountApi;
import cn.ab.xz.util.DeviceInfoUtil;
import cn.ab.xz.util.LoginHelper;
import cn.ab.xz.util.Md5Utils;
import cn.ab.xz.util.TokenRefreshManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Accounts: register, password and SMS login, and their refusals. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @BeforeClass
    public static void standIn() throws Exception {
        // Runs once before every test in this class, so whatever it prepares is shared by all of
        // them.
        StandIn.up();
    }

    /** Runs the looper until the app starts an activity (which is returned, not shown) or time runs out. */
    static Intent awaitStarted(AppRunner runner, long millis) {
        // With 5000 ms this is at most 50 rounds of 100 ms. The looper is idled before each check,
        // so a start queued by the last tap is found in the first round; null means nothing
        // started in time.
        for (long waited = 0; waited < millis; waited += 100) {
            runner.idle(100);
            Intent next = runner.nextStarted();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    static Activity open(AppRunner runner, Intent next, Class<?> expected) throws Exception {
        // Checking for null first gives a clear failure instead of a NullPointerException from
        // getComponent on the next line.
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return runner.start(next);
    }

    /** The text of the newest toast the app showed (its own toast layout), or null. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // Works only for toasts built from the app's layout that contains toast_login_text; a
        // plain system toast has no such view.
        return ((TextView) toast.getView().findViewById(R.id.toast_login_text)).getText().toString();
    }

    static String awaitToast(AppRunner runner) {
        // Gives up after 50 rounds, about 5 s. Any earlier toast already satisfies the check, so
        // tests call ShadowToast.reset() before an action whose toast depends on a server answer.
        for (int i = 0; i < 50 && lastToast() == null; i++) {
            runner.idle(100);
        }
        return lastToast();
    }

    static void type(Activity activity, int id, String text) {
        Object view = activity.findViewById(id);
        // The login screens wrap their inputs in LoginLinearLayout, which takes text through
        // setETContent; every other screen here passes a plain EditText.
        if (view instanceof LoginLinearLayout) {
            ((LoginLinearLayout) view).setETContent(text);
        } else {
            ((EditText) view).setText(text);
        }
    }

    static void tap(Activity activity, int id) {
        // performClick runs the listener at once on the test thread, so local checks and toasts
        // are visible immediately, while network results need idling.
        activity.findViewById(id).performClick();
    }

    /** Registers through the two register screens, from the login screen's register link. */
    static Activity register(AppRunner runner, Activity login, String phone, String password) throws Exception {
        tap(login, R.id.login_register);
        // The first register screen starts straight from the click, so nextStarted is read without
        // waiting.
        Activity first = open(runner, runner.nextStarted(), RegistActivity.class);
        type(first, R.id.et_phonenum, phone);
        tap(first, R.id.regist_button_down);
        // The second screen opens only after the server has answered for the number, hence the
        // wait of up to 5 s.
        Activity second = open(runner, awaitStarted(runner, 5000), RegistActivity1.class);
        for (int i = 0; i < 50 && BackendServer.smsCode(phone) == null; i++) {
            runner.idle(100);
        }
        type(second, R.id.et_check_code, BackendServer.smsCode(phone));
        type(second, R.id.et_password, password);
        tap(second, R.id.button_down);
        return second;
    }

    /** Logs in on the login screen with the phone and password. */
    static void logIn(Activity login, String phone, String password) {
        type(login, R.id.login_username, phone);
        type(login, R.id.login_password, password);
        tap(login, R.id.login_login_button);
    }

    /** A new account, registered through the app's AccountApi with the code the stand-in sent. */
    static void registered(AppRunner runner, String phone, String password) throws Exception {
        final List<Object> answers = new ArrayList<>();
        // Both callbacks append to one list, so the awaited result is either the answer object or
        // the ResponseException.
        AccountApi.requestSmsCode("", phone, "0", new AccountApi.SmsCodeCallback() {
            public void onError(ResponseException e) { answers.add(e); }
            public void onSmsCodeInfo(SmsCodeInfo info) { answers.add(info); }
        });
        ApplicationStartTest.await(answers);
        // Cleared so the register answer below is not confused with the SMS answer still in the
        // list.
        answers.clear();
        Context context = runner.app();
        AccountApi.register(BackendServer.smsCode(phone), "", phone, Md5Utils.md5(password), DeviceInfoUtil.getModel(),
            DeviceInfoUtil.getDeviceId(context), DeviceInfoUtil.getIMEI(context), DeviceInfoUtil.getOsVersion(),
            new AccountApi.RegisterCallback() {
                public void onError(ResponseException e) { answers.add(e); }
                public void onRegisterInfo(RegisterInfo info) { answers.add(info); }
            });
        // Fails if registration was refused, for example when the number is already registered.
        assertTrue(ApplicationStartTest.await(answers) instanceof RegisterInfo);
    }

    /** A new account, registered and logged in on the login screen, which then starts Home. */
    static void registeredAndLoggedIn(AppRunner runner, String phone, String password) throws Exception {
        registered(runner, phone, password);
        // newIntent without a pending action, so a successful login goes on to Home, which logInTo
        // checks.
        logInTo(runner, runner.start(LoginActivity.newIntent(runner.app())), phone, password);
    }

    /** Logs in and checks that the app goes on to Home. */
    static void logInTo(AppRunner runner, Activity login, String phone, String password) throws Exception {
        logIn(login, phone, password);
        Intent next = awaitStarted(runner, 5000);
        assertNotNull("nothing started", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void registerFromHomeThenLogInWithThePassword() throws Exception {
        AppRunner runner = new AppRunner();
        Activity home = runner.start(new Intent(runner.app(), HomeActivity.class));
        // Here the avatar leads to the login screen, as open asserts.
        tap(home, R.id.home_avatar);
        Activity login = open(runner, runner.nextStarted(), LoginActivity.class);

        Activity second = register(runner, login, "13800000001", "abc123");
        Activity back = open(runner, awaitStarted(runner, 5000), LoginActivity.class);
        // After registering, the app returns to login and finishes the second register screen.
        assertTrue(second.isFinishing());
        // The new number is filled in on the login screen.
        assertEquals("13800000001", ((LoginLinearLayout) back.findViewById(R.id.login_username)).getContent());

        // Logged out after registering; logged in only once the password login has succeeded.
        assertFalse(LoginHelper.isLoggedIn());
        logInTo(runner, back, "13800000001", "abc123");
        assertTrue(LoginHelper.isLoggedIn());
        assertTrue(back.isFinishing());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswords() throws Exception {
        AppRunner runner = new AppRunner();
        Activity login = runner.start(LoginActivity.newIntent(runner.app()));
        // The local checks run in order: empty phone, then phone format, then empty password. Each
        // shows its toast synchronously, so lastToast is read at once.
        type(login, R.id.login_username, "");
        tap(login, R.id.login_login_button);
        assertEquals(login.getString(R.string.error_phone_empty), lastToast());

        // Eleven digits but starting with 2, which is refused; 13800000002 passes and reaches the
        // password check.
        type(login, R.id.login_username, "23800000002");
        tap(login, R.id.login_login_button);
        assertEquals(login.getString(R.string.errorPhoneNumber), lastToast());

        type(login, R.id.login_username, "13800000002");
        tap(login, R.id.login_login_button);
        assertEquals(login.getString(R.string.pwd_notempty), lastToast());

        ShadowToast.reset();
        logIn(login, "13800000002", "abc123");
        // The server's refusal text is shown as it comes, and no screen opens.
        assertEquals("该手机号未注册", awaitToast(runner));
        assertNull(runner.nextStarted());

        registered(runner, "13800000003", "abc123");
        ShadowToast.reset();
        Activity again = runner.start(LoginActivity.newIntent(runner.app()));
        logIn(again, "13800000003", "abc124");
        assertEquals("密码错误", awaitToast(runner));
        assertNull(runner.nextStarted());
        // After a refused login the button is enabled again, so the user can retry.
        assertTrue(again.findViewById(R.id.login_login_button).isEnabled());
    }

    @Test
    public void loggingInForAScreenSendsItsActionInsteadOfOpeningHome() throws Exception {
        AppRunner runner = new AppRunner();
        registered(runner, "13800000007", "abc123");
        // With this pending action, the login screen broadcasts it on success instead of opening
        // Home.
        android.app.PendingIntent action = android.app.PendingIntent.getBroadcast(runner.app(), 0,
            new Intent("web_broadcast_intent_action_login"), android.app.PendingIntent.FLAG_IMMUTABLE);
        Activity login = runner.start(LoginActivity.newIntent(runner.app(), action));
        logIn(login, "13800000007", "abc123");
        // Login finishes asynchronously, so this polls for up to about 5 s.
        for (int i = 0; i < 50 && !login.isFinishing(); i++) {
            runner.idle(100);
        }
        assertTrue(login.isFinishing());
        assertNull(runner.nextStarted());
        boolean sent = false;
        // Any broadcast sent on the application with the action counts.
        for (Intent broadcast : org.robolectric.Shadows.shadowOf(runner.app()).getBroadcastIntents()) {
            sent |= "web_broadcast_intent_action_login".equals(broadcast.getAction());
        }
        assertTrue(sent);
    }

    @Test
    public void registerRefusesAnExistingNumberAndAWrongCode() throws Exception {
        AppRunner runner = new AppRunner();
        registered(runner, "13800000004", "abc123");
        // The number was registered just before, so the first screen refuses it with a toast and
        // stays.
        Activity first = runner.start(new Intent(runner.app(), RegistActivity.class));
        type(first, R.id.et_phonenum, "13800000004");
        ShadowToast.reset();
        tap(first, R.id.regist_button_down);
        assertEquals("该手机号已注册", awaitToast(runner));
        assertNull(runner.nextStarted());

        // Opens the second screen directly with the number in its bundle; starting it causes a
        // code to be sent for that number, which the loop below waits for.
        Intent intent = new Intent(runner.app(), RegistActivity1.class);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString(RegistActivity1.PHONE_NUMBER, "13800000005");
        intent.putExtra(RegistActivity1.REGISTER_1_BUNDLE_NAME, bundle);
        Activity second = runner.start(intent);
        for (int i = 0; i < 50 && BackendServer.smsCode("13800000005") == null; i++) {
            runner.idle(100);
        }
        String code = BackendServer.smsCode("13800000005");
        // Types a code certain to differ from the real one: 000000, or 111111 if the real code
        // happens to be 000000. For a real code of 482913 this types 000000.
        type(second, R.id.et_check_code, code.equals("000000") ? "111111" : "000000");
        type(second, R.id.et_password, "abc123");
        ShadowToast.reset();
        tap(second, R.id.button_down);
        assertEquals("验证码错误", awaitToast(runner));
        assertNull(runner.nextStarted());
    }

    @Test
    public void smsCodeLogsInToSetANewPassword() throws Exception {
        AppRunner runner = new AppRunner();
        registered(runner, "13800000006", "abc123");
        Activity login = runner.start(LoginActivity.newIntent(runner.app()));
        // The forgotten-password link opens the SMS login screen.
        tap(login, R.id.login_forget_password);
        Activity sms = open(runner, runner.nextStarted(), LoginWithSmsActivity.class);
        type(sms, R.id.login_username, "13800000006");
        tap(sms, R.id.send_sms_code);
        for (int i = 0; i < 50 && BackendServer.smsCode("13800000006") == null; i++) {
            runner.idle(100);
        }
        String code = BackendServer.smsCode("13800000006");
        assertNotNull(code);

        type(sms, R.id.login_sms_code, code.equals("000000") ? "111111" : "000000");
        ShadowToast.reset();
        tap(sms, R.id.next_step);
        assertEquals("验证码错误", awaitToast(runner));
        assertNull(runner.nextStarted());

        // With the right code the app moves to the change-password screen. Logging in afterwards
        // with xyz789 proves the new password took effect.
        type(sms, R.id.login_sms_code, code);
        tap(sms, R.id.next_step);
        Activity change = open(runner, awaitStarted(runner, 5000), ChangePasswordActivity.class);
        type(change, R.id.new_password, "xyz789");
        type(change, R.id.again_new_password, "xyz789");
        tap(change, R.id.change_password_confirm);
        Activity again = open(runner, awaitStarted(runner, 5000), LoginActivity.class);
        logInTo(runner, again, "13800000006", "xyz789");
    }

    @Test
    public void aTokenNearItsEndIsRenewedByTheNextRequest() throws Exception {
        // The manager keeps the context it was first made with; each test has a new application.
        Field manager = TokenRefreshManager.class.getDeclaredField("instance");
        // Clearing the static field makes the next use build a new manager with this test's
        // application.
        manager.setAccessible(true);
        manager.set(null, null);
        AppRunner runner = new AppRunner();
        registeredAndLoggedIn(runner, "13800000014", "abc123");
        Token aged = UserSecretInfoUtil.readAccessToken();
        // Sets the time tag so that time tag plus expireIn lies 60 s from now. With expireIn
        // 7200000 ms, the tag is now minus 7140000 ms.
        aged.setTimeTag(System.currentTimeMillis() - aged.getExpireIn() + 60000);
        UserSecretInfoUtil.writeAccessToken(runner.app(), aged);
        // Starting Home makes a request, which should replace the ageing token; the loop waits up
        // to about 5 s for the stored token string to change.
        runner.start(new Intent(runner.app(), HomeActivity.class));
        for (int i = 0; i < 50 && aged.getToken().equals(UserSecretInfoUtil.readAccessToken().getToken()); i++) {
            runner.idle(100);
        }
        Token renewed = UserSecretInfoUtil.readAccessToken();
        assertFalse(aged.getToken().equals(renewed.getToken()));
        // The renewed token carries a time tag from the last minute, so it is a fresh token and
        // not the aged one with a new value.
        assertTrue(System.currentTimeMillis() - renewed.getTimeTag() < 60000);
        assertTrue(LoginHelper.isLoggedIn());
    }
}
