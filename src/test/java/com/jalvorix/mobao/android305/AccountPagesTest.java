/*
 * Robolectric tests that drive the logged-in account screens end to end through AppRunner, helpers
 * from AccountsTest and the BackendServer stub. Each test builds its own runner and registers and
 * logs in its own phone number. It then taps views, lets the runner idle, and checks started
 * intents, toasts, stored settings and server data. Waits for slow steps are polling loops that
 * give up after 30 rounds of runner.idle(100), and an assertion follows each loop.
 */
package com.jalvorix.mobao.android305;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;

import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.MeActivity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.SettingActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.AccountManagerActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.BindPhoneActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.ChangePasswordActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.CommonQuestionActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.FindAppActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.GradeActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.MyGroupActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.PersonalInfoActivity;
import com.jalvorix.mobao.android305.view.dateWidget.CustomWheelWidget;
import com.jalvorix.mobao.android305.view.user.PersonalSetting;
import com.jalvorix.mobao.android305.wxapi.WXEntryActivity;
import com.jalvorix.stub.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.ab.xz.util.AccountApi;
import cn.ab.xz.util.AppConfigUtil;
import cn.ab.xz.util.FileCacheUtil;
import cn.ab.xz.util.LoginHelper;

import static com.jalvorix.mobao.android305.AccountsTest.awaitStarted;
import static com.jalvorix.mobao.android305.AccountsTest.awaitToast;
import static com.jalvorix.mobao.android305.AccountsTest.logInTo;
import static com.jalvorix.mobao.android305.AccountsTest.open;
import static com.jalvorix.mobao.android305.AccountsTest.registeredAndLoggedIn;
import static com.jalvorix.mobao.android305.AccountsTest.tap;
import static com.jalvorix.mobao.android305.AccountsTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pages of a logged-in account: Me, settings, account manager, profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    /**
     * Runs once before any test in the class, ahead of every runner the tests create.
     */
    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.up();
    }

    /** Taps the prompt dialog's confirm after typing the text into its input. */
    static void confirmPrompt(AppRunner runner, DialogFragment prompt, String input) {
        // Idles before looking up the dialog's views so that the dialog has been shown. A null
        // input leaves the field untouched, as for a plain confirm dialog.
        runner.idle(100);
        if (input != null) {
            ((EditText) prompt.getDialog().findViewById(R.id.input_item)).setText(input);
        }
        prompt.getDialog().findViewById(R.id.common_prompt_dialog_confirm).performClick();
    }

    @Test
    public void theMePageOpensEachEntry() throws Exception {
        AppRunner runner = new AppRunner();
        registeredAndLoggedIn(runner, "13800000101", "abc123");
        Activity home = runner.start(new Intent(runner.app(), HomeActivity.class));
        tap(home, R.id.home_avatar);
        Activity me = open(runner, runner.nextStarted(), MeActivity.class);
        runner.idle(1000);
        // Expects the account's name 用户0101 to be visible after the page has idled.
        assertTrue(AppRunner.visibleTexts(me).contains("用户0101"));

        // findList walks the container depth-first and returns the first ListView it meets, or
        // null if there is none.
        ListView list = findList(me.findViewById(R.id.content_container));
        List<String> opened = new ArrayList<>();
        // Item 0 is not clicked. Each later item must start an activity: if a row starts nothing,
        // nextStarted returns null and the getComponent call throws.
        for (int i = 1; i < list.getCount(); i++) {
            list.performItemClick(null, i, i);
            opened.add(runner.nextStarted().getComponent().getShortClassName());
        }
        // Twelve clicked rows from position 1 on means the list holds 13 items; only four of the
        // short class names are checked.
        assertEquals(12, opened.size());
        assertTrue(opened.contains(".presenter.activity.user.GradeActivity"));
        assertTrue(opened.contains(".presenter.activity.user.MyGroupActivity"));
        assertTrue(opened.contains(".presenter.activity.user.CommonQuestionActivity"));
        assertTrue(opened.contains(".presenter.activity.SettingActivity"));

        Activity grade = runner.start(new Intent(me, GradeActivity.class));
        runner.idle(1000);
        // Dropping every char except digits and the slash strips the label's words and spaces, so
        // only the score pair is compared; a new account is expected at 0 of 100.
        assertEquals("0/100", ((android.widget.TextView) grade.findViewById(R.id.grade_score_distance)).getText().toString()
            .replaceAll("[^0-9/]", ""));
        Activity groups = runner.start(new Intent(me, MyGroupActivity.class));
        runner.idle(500);
        // Checks only that the groups screen did not finish itself while the runner idled.
        assertFalse(groups.isFinishing());
        Activity questions = runner.start(new Intent(me, CommonQuestionActivity.class));
        android.widget.ExpandableListView questionList = (android.widget.ExpandableListView)
            questions.findViewById(R.id.fragment_common_question_expandable_list_view);
        assertTrue(questionList.getExpandableListAdapter().getGroupCount() > 0);
        // expandGroup returns true only when it expands a collapsed group, so the first group must
        // start collapsed.
        assertTrue(questionList.expandGroup(0));
    }

    @Test
    public void findAppListsTheStoresCategoriesAndOpensAnAppsPage() throws Exception {
        AppRunner runner = new AppRunner();
        // A banner of type native_page_skipping (or a web page's bridge) opens it by its class name.
        Activity find = runner.start(new Intent(runner.app(), Class.forName(FindAppActivity.class.getName())));
        // Polls until 记账本 appears; if it never does, the next assertion prints every visible text
        // in its failure message.
        for (int i = 0; i < 30 && !AppRunner.visibleTexts(find).contains("记账本"); i++) {
            runner.idle(100);
        }
        List<String> texts = AppRunner.visibleTexts(find);
        assertTrue(texts.toString(), texts.contains("工具") && texts.contains("其他") && texts.contains("简单好用的记账工具"));
        ListView apps = (ListView) find.findViewById(R.id.lv);
        // Clicking position 0 must open RefreshWebViewActivity with a URL whose query names the
        // first app's id and state.
        apps.performItemClick(apps.getChildAt(0), 0, 0);
        Intent page = runner.nextStarted();
        assertEquals(RefreshWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBundleExtra("WebviewBundelName").getString("WEB_VIEW_LOAD_URL").contains("appId=7001&appState=0"));

        // The header's manager button swaps the pager out for the manager panel.
        tap(find, R.id.main_header_manager);
        assertEquals(android.view.View.GONE, find.findViewById(R.id.find_app_viewPager).getVisibility());
        assertEquals(android.view.View.VISIBLE, find.findViewById(R.id.find_app_manager_rl).getVisibility());
    }

    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void settingsKeepTheSwitchesAndLogOut() throws Exception {
        AppRunner runner = new AppRunner();
        registeredAndLoggedIn(runner, "13800000102", "abc123");
        Activity settings = runner.start(new Intent(runner.app(), SettingActivity.class));
        // Each tap flips limit_wifi in the configure preferences. The opposite defaults passed to
        // getBoolean make each assertion fail if the key was never written.
        tap(settings, R.id.setting_wifi_download);
        assertFalse(AppConfigUtil.getBoolean(settings, "configure", "limit_wifi", true));
        tap(settings, R.id.setting_wifi_download);
        assertTrue(AppConfigUtil.getBoolean(settings, "configure", "limit_wifi", false));

        // The version check finds this version current and says so.
        tap(settings, R.id.setting_upgrade);
        android.widget.TextView version = null;
        // Scans the shown dialogs each round for the one holding the version name view; the
        // ternary keeps the first match found.
        for (int i = 0; i < 30 && version == null; i++) {
            runner.idle(100);
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                version = version != null ? version : (android.widget.TextView) dialog.findViewById(R.id.setting_dialog_version_name);
            }
        }
        assertEquals("当前版本：3.0.5", version.getText().toString());
        // WeChat sign-in: WeChat is not installed, so the request goes nowhere and the screen stays.
        tap(settings, R.id.download_button);
        assertNull(runner.nextStarted());
        // With WeChat there, no one is signed in: the refusal reaches WXEntryActivity, which just closes.
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        // Registering the package with the shadow package manager makes the app see it as
        // installed, so the second tap takes the other path.
        wechat.packageName = "com.tencent.mm";
        org.robolectric.Shadows.shadowOf(runner.app().getPackageManager()).installPackage(wechat);
        tap(settings, R.id.download_button);
        // The toast record is cleared after the tap, so the null check covers only toasts raised
        // while WXEntryActivity is opened.
        ShadowToast.reset();
        assertTrue(open(runner, runner.nextStarted(), WXEntryActivity.class).isFinishing());
        assertNull(ShadowToast.getLatestToast());

        tap(settings, R.id.setting_account_manager);
        assertEquals(AccountManagerActivity.class.getName(), runner.nextStarted().getComponent().getClassName());

        tap(settings, R.id.exit_button);
        // The exit dialog is reached through a static accessor and confirmed with no input. The
        // logout must then start HomeActivity before awaitStarted's 2000 limit, and the helper
        // must report no login.
        confirmPrompt(runner, SettingActivity.getExitDialog((SettingActivity) settings), null);
        open(runner, awaitStarted(runner, 2000), HomeActivity.class);
        assertFalse(LoginHelper.isLoggedIn());
    }

    @Test
    public void changeThePasswordAfterTheOldOneIsChecked() throws Exception {
        AppRunner runner = new AppRunner();
        registeredAndLoggedIn(runner, "13800000103", "abc123");
        Activity manager = runner.start(new Intent(runner.app(), AccountManagerActivity.class));
        tap(manager, R.id.home_account_setting_password);
        ShadowToast.reset();
        // A wrong old password, abc124 against abc123, must toast 密码错误 and open nothing. The same
        // dialog is then reused with the right password.
        confirmPrompt(runner, AccountManagerActivity.getInputPasswordDialog((AccountManagerActivity) manager), "abc124");
        assertEquals("密码错误", awaitToast(runner));
        assertNull(runner.nextStarted());

        confirmPrompt(runner, AccountManagerActivity.getInputPasswordDialog((AccountManagerActivity) manager), "abc123");
        Activity change = open(runner, awaitStarted(runner, 3000), ChangePasswordActivity.class);
        type(change, R.id.new_password, "new456");
        type(change, R.id.again_new_password, "new456");
        tap(change, R.id.change_password_confirm);
        // The change screen finishing itself is the test's sign that the new password was
        // accepted.
        for (int i = 0; i < 30 && !change.isFinishing(); i++) {
            runner.idle(100);
        }
        assertTrue(change.isFinishing());

        // Logging out and back in with new456 shows that the change reached the server's account
        // and not only the screen.
        LoginHelper.logout();
        Activity login = runner.start(LoginActivity.newIntent(runner.app()));
        logInTo(runner, login, "13800000103", "new456");
    }

    @Test
    public void bindAnotherPhoneWithItsCode() throws Exception {
        AppRunner runner = new AppRunner();
        registeredAndLoggedIn(runner, "13800000104", "abc123");
        Activity manager = runner.start(new Intent(runner.app(), AccountManagerActivity.class));
        tap(manager, R.id.home_account_setting_phone);
        Activity bind = open(runner, runner.nextStarted(), BindPhoneActivity.class);
        type(bind, R.id.et_setting_phonenumber, "13900000104");
        tap(bind, R.id.sendCode);
        // Polls the stub until it holds a code for the new number, so the next line types a real
        // code rather than null.
        for (int i = 0; i < 30 && BackendServer.smsCode("13900000104") == null; i++) {
            runner.idle(100);
        }
        type(bind, R.id.et_setting_code, BackendServer.smsCode("13900000104"));
        tap(bind, R.id.bind_phone_confirm);
        for (int i = 0; i < 30 && !bind.isFinishing(); i++) {
            runner.idle(100);
        }
        assertTrue(bind.isFinishing());
        // The bound number must also be saved locally under phoneNum, and the later login with
        // that number must succeed.
        assertEquals("13900000104", AppConfigUtil.getString(bind, "configure", "phoneNum", ""));

        LoginHelper.logout();
        Activity login = runner.start(LoginActivity.newIntent(runner.app()));
        logInTo(runner, login, "13900000104", "abc123");
    }

    /** Drags the list up by the distance (a little past whole rows, so it snaps back) and lets go. */
    static void drag(AppRunner runner, android.view.View list, int distance) {
        long t = android.os.SystemClock.uptimeMillis();
        // All three events share the down time t. The move and the up come 500 and 1000 later at
        // the same point, so the gesture ends at rest rather than flinging. Each drag starts at x
        // 50, y 180.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 180, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_MOVE, 50, 180 - distance, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, 50, 180 - distance, 0));
        runner.idle(300);
    }

    @Test
    public void theNicknameAndLocationAreSavedAndShownAfterARestart() throws Exception {
        AppRunner runner = new AppRunner();
        registeredAndLoggedIn(runner, "13800000105", "abc123");
        PersonalInfoActivity info = (PersonalInfoActivity) runner.start(new Intent(runner.app(), PersonalInfoActivity.class));
        runner.idle(500);
        tap(info, R.id.person_nickName);
        runner.idle(100);
        // setContent fills the nickname dialog directly. The toast record is cleared just before
        // confirming, so awaitToast sees the toast raised by this update.
        PersonalInfoActivity.getNicknameDialog(info).setContent("小明");
        ShadowToast.reset();
        PersonalInfoActivity.getNicknameDialog(info).getDialog().findViewById(R.id.input_dialog_confirm).performClick();
        assertEquals(info.getString(R.string.successUpdate), awaitToast(runner));
        assertEquals("小明", PersonalInfoActivity.getNicknameSetting(info).getRightText());
        // The location picker, from the app's list of provinces and their cities.
        tap(info, R.id.personal_info_location);
        runner.idle(100);
        CustomWheelWidget wheel = (CustomWheelWidget) PersonalInfoActivity.getLocationDialog(info).getDialog().findViewById(R.id.wheel);
        // From 北京 up three rows to 浙江, which loads its cities, then one row from 杭州 to 宁波.
        drag(runner, CustomWheelWidget.getProvinceList(wheel), 134);
        // The city wheel is dragged only after the province drag has idled, since moving the
        // province reloads the city list.
        drag(runner, CustomWheelWidget.getCityList(wheel), 54);
        ShadowToast.reset();
        PersonalInfoActivity.getLocationDialog(info).getDialog().findViewById(R.id.timePicker_confirm).performClick();
        assertEquals(info.getString(R.string.successUpdate), awaitToast(runner));
        assertEquals("浙江-宁波", PersonalInfoActivity.getLocationSetting(info).getRightText());

        // Deleting the cache folder before restarting the screen means the three values checked
        // below cannot be read from that cache.
        FileCacheUtil.deleteDirectory(FileCacheUtil.getCacheFolder(runner.app()));
        Activity again = runner.start(new Intent(runner.app(), PersonalInfoActivity.class));
        runner.idle(1000);
        assertEquals("小明", ((PersonalSetting) again.findViewById(R.id.person_nickName)).getRightText());
        assertEquals("13800000105", ((PersonalSetting) again.findViewById(R.id.person_phone)).getRightText());
        assertEquals("浙江-宁波", ((PersonalSetting) again.findViewById(R.id.personal_info_location)).getRightText());
    }

    @Test
    public void aPickedAndCroppedAvatarIsUploadedAndKeptAsTheAccountsHead() throws Exception {
        AppRunner runner = new AppRunner();
        registeredAndLoggedIn(runner, "13800000106", "abc123");
        PersonalInfoActivity info = (PersonalInfoActivity) runner.start(new Intent(runner.app(), PersonalInfoActivity.class));
        tap(info, R.id.account_header_rl);
        runner.idle(300);
        // The chooser is found by its fragment tag choosePhoto; clicking its first row starts a
        // picking request for a result.
        DialogFragment chooser = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("choosePhoto");
        ListView sources = (ListView) chooser.getDialog().findViewById(R.id.single_choice_dialog_list);
        sources.performItemClick(sources.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        File png = new File(runner.app().getCacheDir(), "picked.png");
        // A blank 64 by 48 PNG written to the cache dir is returned as the picked image.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The crop screen cuts the framed square and hands it back.
        ShadowActivity.IntentForResult cropping = shadowOf(info).getNextStartedActivityForResult();
        // The crop intent is started as a real activity so its UI runs. Its result code and intent
        // are then fed back to info by hand.
        Activity crop = runner.start(cropping.intent);
        runner.idle(500);
        CartTest.withText(crop.getWindow().getDecorView(), "完成").performClick();
        CartTest.await(runner, "cropped", crop::isFinishing);
        ShadowToast.reset();
        shadowOf(info).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals(info.getString(R.string.upload_headerIcon_success), awaitToast(runner));
        // cropped.jpg in the cache dir is read for its bytes, which are compared below with what
        // the server stored.
        byte[] cropped = java.nio.file.Files.readAllBytes(new File(runner.app().getCacheDir(), "cropped.jpg").toPath());

        // The profile, read again from the server, names the uploaded picture, which the server serves.
        FileCacheUtil.deleteDirectory(FileCacheUtil.getCacheFolder(runner.app()));
        runner.start(new Intent(runner.app(), PersonalInfoActivity.class));
        runner.idle(1000);
        String head = AccountApi.getCachedUserInfo(runner.app()).getUser().getHeadUrl();
        // The head URL's path is looked up among the stub's files, so the stored upload must match
        // the cropped file byte for byte.
        assertArrayEquals(cropped, BackendServer.file(new java.net.URL(head).getPath()));
    }
}
