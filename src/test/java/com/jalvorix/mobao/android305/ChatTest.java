/*
 * Exercises the chat side of the app under Robolectric: logging in through Home's message button,
 * the conversation list and its unread badge, text and image messages, follows and their cost,
 * contacts and search, the friend hall's tabs, the profile birthday picker and forwarding a link.
 * Tests set up users, follows and balances directly through BackendServer, Chat and LocalImServer
 * and read results back from them, so each test checks both the screen and what reached the IM
 * side and the backend. account gives every test fresh users from a counter kept in a system
 * property, and logout runs before and after each test. AppRunner starts the screens, and
 * runner.idle lets posted work and replies finish before assertions.
 */
package com.jalvorix.mobao.android305;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.MoBaoMessageActivity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.view.user.RedDotView;
import com.jalvorix.stub.BackendServer;
import com.jalvorix.stub.Chat;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.AddFriendActivity;
import com.jalvorix.zchat.presenter.activity.ConversationActivity;
import com.jalvorix.zchat.presenter.activity.ZChatContactsActivity;
import com.jalvorix.zchat.presenter.activity.ZChatSearchResultActivity;
import com.jalvorix.zchat.presenter.activity.ZChatGalleryActivity;
import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;
import com.jalvorix.zchat.presenter.activity.ZChatFriendHallActivity;
import com.jalvorix.zchat.presenter.activity.ZChatForwardingActivity;
import com.jalvorix.zchat.presenter.activity.ZChatSetInfoActivity;
import com.jalvorix.zchat.entity.ZChatRichMsg;
import com.jalvorix.zchat.ui.view.dateWidget.CustomDateWidget;
import com.jalvorix.zchat.ui.view.dateWidget.DateListView;
import com.jalvorix.zchat.rong.msg.FollowMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import cn.ab.xz.util.RongyunModel;
import cn.ab.xz.util.DateUtil;
import androidx.test.platform.app.InstrumentationRegistry;
import io.rong.imlib.LocalImServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Chat: the IM connection, conversations, friends and profiles. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The private conversation type, used by every LocalImServer send and history call in these
     * tests.
     */
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;

    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.up();
    }

    /** Each test logs in its own account: an IM session left open ends as the app's logout ends it. */
    @Before
    @After
    public void logout() {
        // Runs both before and after each test, so no test starts with the previous test's IM
        // session still open.
        RongyunModel.logout();
    }

    /** A new account registered at the stand-in; returns {mobile, userId}. Counted JVM-wide, as the stand-in lives that long. */
    static String[] account() {
        // Reads and bumps a JVM-wide counter kept as a system property. For example, the third
        // account gives n = 3 and the mobile number "13700000003", 1370000 followed by "0003".
        int n = Integer.getInteger("chatTest.accounts", 0) + 1;
        System.setProperty("chatTest.accounts", String.valueOf(n));
        String mobile = "1370000" + String.format("%04d", n);
        // Registers the number at BackendServer and pairs it with the first entry signedIn
        // returns, which the tests use as the user id.
        return new String[]{mobile, BackendServer.signedIn(mobile)[0]};
    }

    /**
     * Collects matching views depth first in child order. A matching view's own children are not
     * searched.
     */
    private static List<View> views(View view, Class<?> type, List<View> into) {
        if (type.isInstance(view)) {
            into.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
        return into;
    }

    /** Home, logged in as the account through the login screen that Home's message button opens. */
    static HomeActivity login(AppRunner runner, String mobile) throws Exception {
        // Starts Home and taps its message button. The screen that opens is used as the login
        // screen, and its first two EditTexts in layout order take the phone number and the
        // password.
        HomeActivity home = (HomeActivity) runner.start(HomeActivity.newIntent(runner.app()));
        home.findViewById(R.id.home_msg).performClick();
        Activity login = runner.start(runner.nextStarted());
        List<View> fields = views(login.getWindow().getDecorView(), EditText.class, new ArrayList<View>());
        ((EditText) fields.get(0)).setText(mobile);
        ((EditText) fields.get(1)).setText("secret1");
        login.findViewById(R.id.login_login_button).performClick();
        // Polls up to 40 times at 100 ms, about 4 seconds, until a token is stored. It then starts
        // the Home that login launched and idles 500 ms more.
        for (int i = 0; i < 40 && !UserSecretInfoUtil.tokenIsAvailable(); i++) {
            runner.idle(100);
        }
        HomeActivity loggedIn = (HomeActivity) runner.start(runner.nextStarted());
        runner.idle(500);
        return loggedIn;
    }

    private static String text(Message m) {
        // Expects text content. Any other message kind fails with a ClassCastException.
        return ((TextMessage) m.getContent()).getContent();
    }

    @Test
    public void fromHomeMessagesAConversationOpensAndTextGoesBothWays() throws Exception {
        AppRunner runner = new AppRunner();
        String[] me = account();
        String[] older = account();
        String[] peer = account();
        // The first user follows the second, so peer follows me here.
        Chat.follow(peer[1], me[1]);
        HomeActivity home = login(runner, me[0]);
        // The IM stand-in delivers to the connected account: two senders, the later one listed first.
        LocalImServer.send(older[1], PRIVATE, me[1], TextMessage.obtain("早"));
        // peer sends two messages after older's one, so peer's conversation is newer and holds two
        // unread messages.
        LocalImServer.send(peer[1], PRIVATE, me[1], TextMessage.obtain("你好"));
        LocalImServer.send(peer[1], PRIVATE, me[1], TextMessage.obtain("在吗"));
        runner.idle(500);

        home.findViewById(R.id.home_msg).performClick();
        Intent next = runner.nextStarted();
        assertEquals(MoBaoMessageActivity.class.getName(), next.getComponent().getClassName());
        Activity messages = runner.start(next);
        runner.idle(1000);
        List<String> texts = AppRunner.visibleTexts(messages);
        // Both texts must be visible, and peer's latest message must come before older's, so the
        // list puts the newer conversation first.
        assertTrue(texts.toString(), texts.indexOf("在吗") >= 0 && texts.indexOf("在吗") < texts.indexOf("早"));
        ListView list = (ListView) messages.findViewById(R.id.list);
        // The first row's red dot counts peer's two unread messages.
        assertEquals(2, ((RedDotView) list.getChildAt(0).findViewById(R.id.red_dot)).getNumber());
        list.performItemClick(list.getChildAt(0), 0, 0);
        next = runner.nextStarted();
        assertEquals(ConversationActivity.class.getName(), next.getComponent().getClassName());

        Activity chat = runner.start(next);
        runner.idle(1000);
        texts = AppRunner.visibleTexts(chat);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("你好", "在吗")));
        ((EditText) chat.findViewById(R.id.zchat_msg_edit)).setText("我在");
        chat.findViewById(R.id.zchat_send_text).performClick();
        runner.idle(500);
        // Reads the messages between peer and me back from LocalImServer. The first entry must be
        // the reply just typed.
        List<Message> got = LocalImServer.history(peer[1], PRIVATE, me[1], -1, 5);
        assertEquals("我在", text(got.get(0)));
        // The adapter holds three messages: the two received and the one sent.
        assertEquals(3, ConversationActivity.getMessageAdapter((ConversationActivity) chat).getCount());
    }

    /** The chat screen with target, opened as the app's ConversationActivity.newIntent does. */
    static ConversationActivity chat(AppRunner runner, String userId) throws Exception {
        // Only the user id is set on the friend that the intent carries.
        ZChatFriend target = new ZChatFriend();
        target.setUserid(userId);
        Activity chat = runner.start(ConversationActivity.newIntent(runner.app(), target));
        runner.idle(1000);
        return (ConversationActivity) chat;
    }

    private static void say(AppRunner runner, Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.zchat_msg_edit)).setText(text);
        chat.findViewById(R.id.zchat_send_text).performClick();
        runner.idle(300);
    }

    @Test
    public void anImageMessageShowsAndOpensTheGallery() throws Exception {
        AppRunner runner = new AppRunner();
        String[] me = account();
        String[] peer = account();
        login(runner, me[0]);
        Uri picture = Uri.parse("http://test-a.example:8080/img/photo1.png");
        // The same URI is passed as both arguments of ImageMessage.obtain.
        LocalImServer.send(peer[1], PRIVATE, me[1], ImageMessage.obtain(picture, picture));
        runner.idle(300);
        ConversationActivity chat = chat(runner, peer[1]);
        // The image is the only message in the conversation.
        assertEquals(1, ConversationActivity.getMessageAdapter(chat).getCount());
        ListView list = (ListView) chat.findViewById(R.id.list_msg);
        // Taps the image in the last row, which opens the gallery, and the gallery shows its image
        // view.
        View row = list.getChildAt(list.getChildCount() - 1);
        row.findViewById(R.id.zchat_msg_img).performClick();
        Intent next = runner.nextStarted();
        assertEquals(ZChatGalleryActivity.class.getName(), next.getComponent().getClassName());
        Activity gallery = runner.start(next);
        runner.idle(500);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.zchat_img).getVisibility());
    }

    @Test
    public void theHomepageFollowsAndUnfollowsAndAFollowCostsACoinOrDiamond() throws Exception {
        AppRunner runner = new AppRunner();
        String[] me = account();
        String[] peer = account();
        login(runner, me[0]);
        // Opens the homepage of peer, whom me does not follow yet.
        Intent intent = new Intent(runner.app(), ZChatHomepageActivity.class)
                .putExtra(ZChatHomepageActivity.USER_ID_EXTRA_NAME, peer[1]);
        Activity page = runner.start(intent);
        runner.idle(1000);
        View attention = page.findViewById(R.id.zchat_homepage_attention);
        // The first follow asks first; with no coins and no diamonds it is refused and the recharge offered.
        attention.performClick();
        runner.idle(300);
        // The prompt is found by its tag "attentionHint". Confirming it with no coins and no
        // diamonds leaves the follow undone and shows the dialog tagged "enough".
        DialogFragment hint = (DialogFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("attentionHint");
        hint.getDialog().findViewById(R.id.common_prompt_dialog_confirm).performClick();
        runner.idle(1000);
        assertFalse(Chat.follows(me[1], peer[1]));
        DialogFragment recharge = (DialogFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("enough");
        assertTrue(recharge.getDialog().isShowing());
        recharge.dismiss();
        // Given one diamond, the next tap follows with no confirmation tapped. Chat.diamonds then
        // reports 0, so the follow took that one diamond, and the followed text is shown.
        Chat.diamonds(me[1], 1);
        attention.performClick();
        runner.idle(1000);
        assertTrue(Chat.follows(me[1], peer[1]));
        assertEquals(0, Chat.diamonds(me[1], 0), 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.zchat_homepage_attention_text2).getVisibility());
        // The followed user hears of it through the IM.
        List<Message> told = LocalImServer.history(peer[1], PRIVATE, me[1], -1, 5);
        // The last message in the history must be a FollowMessage.
        assertTrue(told.get(told.size() - 1).getContent() instanceof FollowMessage);
        // A third tap unfollows, and the first attention text is visible again.
        attention.performClick();
        runner.idle(1000);
        assertFalse(Chat.follows(me[1], peer[1]));
        assertEquals(View.VISIBLE, page.findViewById(R.id.zchat_homepage_attention_text).getVisibility());
    }

    @Test
    public void aStrangerIsPaidPerMessageInBatchesOfFiveAndNoBalanceRefusesTheText() throws Exception {
        AppRunner runner = new AppRunner();
        String[] me = account();
        String[] peer = account();
        login(runner, me[0]);
        ConversationActivity chat = chat(runner, peer[1]);
        // me does not follow peer and has no balance, so the text never reaches the history
        // between the two.
        say(runner, chat, "在吗");
        assertTrue(LocalImServer.history(peer[1], PRIVATE, me[1], -1, 5).isEmpty());
        chat.finish();
        runner.idle(200);

        // Six diamonds cover one batch of five messages, which leaves one after the fifth.
        Chat.diamonds(me[1], 6);
        chat = chat(runner, peer[1]);
        for (int i = 1; i <= 5; i++) {
            say(runner, chat, "第" + i + "条");
        }
        runner.idle(700);
        // A limit of 9 leaves room to see any message beyond the five sent.
        assertEquals(5, LocalImServer.history(peer[1], PRIVATE, me[1], -1, 9).size());
        // The fifth message pays for all five at once: one diamond each.
        assertEquals(1, Chat.diamonds(me[1], 0), 0);
    }

    @Test
    public void contactsGroupFollowsAndFansAndASearchByPhoneFindsTheAccount() throws Exception {
        AppRunner runner = new AppRunner();
        String[] me = account();
        String[] star = account();
        String[] fan = account();
        // me follows star and fan follows me, which gives one followed user and one fan.
        Chat.follow(me[1], star[1]);
        Chat.follow(fan[1], me[1]);
        login(runner, me[0]);
        Activity contacts = runner.start(ZChatContactsActivity.newIntent(runner.app()));
        runner.idle(1000);
        List<String> texts = AppRunner.visibleTexts(contacts);
        // The contacts groups show their counts: no gift senders, one followed user and one fan.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("送我礼物的人 0", "我关注的人 1", "我的粉丝 1")));

        Activity add = runner.start(AddFriendActivity.newIntent(runner.app()));
        ((EditText) add.findViewById(R.id.zchat_nickname_phone)).setText(fan[0]);
        // Searching by fan's phone number opens the search result screen, which must hold exactly
        // fan.
        add.findViewById(R.id.zchat_search).performClick();
        runner.idle(1000);
        Intent next = runner.nextStarted();
        assertEquals(ZChatSearchResultActivity.class.getName(), next.getComponent().getClassName());
        Activity found = runner.start(next);
        runner.idle(1000);
        List<?> result = ZChatSearchResultActivity.getFriends((ZChatSearchResultActivity) found);
        assertEquals(1, result.size());
        assertEquals(fan[1], ((ZChatFriend) result.get(0)).getUserid());
    }

    /** The friend hall, as a banner of type native_page_skipping opens it: by its class name. */
    private static Activity hall(AppRunner runner) throws Exception {
        // Resolves the class from its name with Class.forName, as a banner that names a screen by
        // class would.
        return runner.start(new Intent(runner.app(), Class.forName(ZChatFriendHallActivity.class.getName())));
    }

    @Test
    public void theFriendHallsTabsSwitchThePageAndTheHeader() throws Exception {
        AppRunner runner = new AppRunner();
        String[] me = account();
        String[] fan = account();
        Chat.follow(fan[1], me[1]);
        login(runner, me[0]);
        Activity hall = hall(runner);
        ViewPager pager = (ViewPager) hall.findViewById(R.id.home_viewpager);
        TextView title = (TextView) hall.findViewById(R.id.zchat_main_header_content_tv);
        // The tabs are clicked in the order contacts, account, hall, and the pager moves to pages
        // 1, 2 and 0, which is (i + 1) % 3. Only the hall tab shows the pop-menu icon.
        int[] tabs = {R.id.home_contacts_rl, R.id.home_account_rl, R.id.home_hall_rl};
        String[] titles = {"通讯录", "我的", "交友大厅"};
        for (int i = 0; i < tabs.length; i++) {
            hall.findViewById(tabs[i]).performClick();
            runner.idle(300);
            assertEquals((i + 1) % 3, pager.getCurrentItem());
            assertEquals(titles[i], title.getText().toString());
            assertEquals(i == 2, hall.findViewById(R.id.zchat_main_header_iv_pop).isShown());
        }
        // The account page shows the follower count from fan.
        assertTrue(AppRunner.visibleTexts(hall).contains("粉丝 1"));
        // The hall's menu: its first item adds a friend.
        hall.findViewById(R.id.zchat_main_header_iv_pop).performClick();
        // Taps the friend search item of the latest popup window the app showed, which must start
        // AddFriendActivity.
        Shadows.shadowOf(runner.app()).getLatestPopupWindow().getContentView().findViewById(R.id.friend_search_layout).performClick();
        assertEquals(AddFriendActivity.class.getName(), runner.nextStarted().getComponent().getClassName());
    }

    private static String age(Activity info) {
        // Returns the text that follows the "年龄" label. If the label is missing, indexOf gives -1
        // and the first text is returned.
        List<String> texts = AppRunner.visibleTexts(info);
        return texts.get(texts.indexOf("年龄") + 1);
    }

    @Test
    public void aBirthdayPickedOnTheProfileIsSavedAndShownAgain() throws Exception {
        AppRunner runner = new AppRunner();
        String[] me = account();
        login(runner, me[0]);
        Activity hall = hall(runner);
        // Switches to the account tab, whose header opens the profile screen.
        hall.findViewById(R.id.home_account_rl).performClick();
        hall.findViewById(R.id.account_header_rl).performClick();
        Activity info = runner.start(runner.nextStarted());
        // A new account shows "未填写" as its age.
        assertEquals("未填写", age(info));
        info.findViewById(R.id.zchat_age).performClick();
        runner.idle(300);
        Dialog picker = ((DialogFragment) ((FragmentActivity) info).getSupportFragmentManager().findFragmentByTag("dateWidget")).getDialog();
        // Takes the date the picker shows by default and confirms it. The saved birthday must
        // equal that date as DateUtil.parseChineseDate reads it.
        String picked = ((CustomDateWidget) picker.findViewById(R.id.customDateWidget)).getContent();
        picker.findViewById(R.id.timePicker_confirm).performClick();
        runner.idle(1000);
        assertEquals(DateUtil.parseChineseDate(picked), Chat.profileOf(me[1]).get("birthday"));
        String age = age(info);
        // The age is then shown as digits only, and reopening the profile shows the same age.
        assertTrue(age, age.matches("\\d+"));
        info.finish();
        hall.findViewById(R.id.account_header_rl).performClick();
        assertEquals(age, age(runner.start(runner.nextStarted())));
    }

    /** A date column at rest snaps to the nearer item and tells the picker, which fits the days to the month. */
    @Test
    public void aDateColumnAtRestSnapsToTheNearerItemAndTheDaysFollowTheMonth() throws Exception {
        AppRunner runner = new AppRunner();
        // A person drags the lists by touch.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Touch mode is switched off again in the finally block, whatever the outcome, so later
        // tests run as before.
        try {
            ZChatFriend friend = new ZChatFriend();
            // The picker starts at 15 January 2001.
            friend.setBirthday("2001-01-15");
            Activity info = runner.start(ZChatSetInfoActivity.newIntent(runner.app(), friend));
            info.findViewById(R.id.zchat_age).performClick();
            runner.idle(300);
            CustomDateWidget widget = (CustomDateWidget) ((DialogFragment) ((FragmentActivity) info).getSupportFragmentManager()
                .findFragmentByTag("dateWidget")).getDialog().findViewById(R.id.customDateWidget);
            DateListView months = CustomDateWidget.getMonthList(widget);
            // Scroll distances are counted in item heights of the month column.
            int item = DateListView.getItemHeight(months);
            String[] dates = {"2001年2月15日", "2001年3月15日"};
            // 2001 is not a leap year, so February has 28 days, and March has 31.
            int[] days = {28, 31};
            // 1.4 items on rounds down to one, 0.6 more rounds up to the next.
            int[] moves = {item * 14 / 10, item * 6 / 10};
            // The first move of 1.4 items from January snaps back to 1 item, which is February.
            // The next move of 0.6 items rounds up to March.
            for (int i = 0; i < moves.length; i++) {
                months.smoothScrollBy(moves[i], 100);
                runner.idle(300);
                // At rest the column's offset is a whole number of items.
                assertEquals(0, months.getRealScrollY() % item);
                assertEquals(dates[i], widget.getContent());
                assertEquals(days[i], CustomDateWidget.getDayItems(widget).size());
            }
            // A birthday in this year is listed as it is.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // A birthday in the current year must be shown with that year, not moved to another
            // one.
            friend.setBirthday(year + "-01-15");
            info = runner.start(ZChatSetInfoActivity.newIntent(runner.app(), friend));
            info.findViewById(R.id.zchat_age).performClick();
            runner.idle(300);
            widget = (CustomDateWidget) ((DialogFragment) ((FragmentActivity) info).getSupportFragmentManager()
                .findFragmentByTag("dateWidget")).getDialog().findViewById(R.id.customDateWidget);
            assertEquals(year + "年1月15日", widget.getContent());
        } finally {
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        }
    }

    @Test
    public void aLinkSharedToChatGoesToTheFriendPickedOnTheForwardingScreen() throws Exception {
        AppRunner runner = new AppRunner();
        String[] me = account();
        String[] friend = account();
        // me follows friend.
        Chat.follow(me[1], friend[1]);
        login(runner, me[0]);
        ZChatRichMsg link = new ZChatRichMsg();
        link.setTitle("好物");
        link.setUrl("http://test-a.example:8080/p.html");
        // As the share dialog's chat item opens it.
        Activity forwarding = runner.start(ZChatForwardingActivity.newIntent(runner.app(), link));
        runner.idle(500);
        // Picks the last row of the first ListView on the forwarding screen, passing no row view.
        ListView list = (ListView) views(forwarding.getWindow().getDecorView(), ListView.class, new ArrayList<View>()).get(0);
        list.performItemClick(null, list.getCount() - 1, 0);
        runner.idle(300);
        ((DialogFragment) ((FragmentActivity) forwarding).getSupportFragmentManager().findFragmentByTag("prompt_forwarding"))
            .getDialog().findViewById(R.id.common_prompt_dialog_confirm).performClick();
        runner.idle(500);
        // The sent card keeps the title, and its URL gains "?userId=" plus the receiver's id, for
        // example ".../p.html?userId=" followed by friend's id.
        RichContentMessage sent = (RichContentMessage) LocalImServer.history(friend[1], PRIVATE, me[1], -1, 5).get(0).getContent();
        assertEquals("好物", sent.getTitle());
        assertEquals(link.getUrl() + "?userId=" + friend[1], sent.getUrl());
        // Confirming the forward finishes the forwarding screen.
        assertTrue(forwarding.isFinishing());
        // In the chat the link is a card; a tap opens it in the app's web screen, found by its action.
        ListView msgs = (ListView) chat(runner, friend[1]).findViewById(R.id.list_msg);
        // Taps the container of the last message row in the chat with friend.
        msgs.getChildAt(msgs.getChildCount() - 1).findViewById(R.id.zchat_msg_container).performClick();
        Intent page = runner.nextStarted();
        // The intent is resolved through the package manager, so RefreshWebViewActivity must be
        // the screen it reaches. The URL travels in the bundle "WebviewBundelName" under
        // "WEB_VIEW_LOAD_URL".
        assertEquals(RefreshWebViewActivity.class.getName(), runner.app().getPackageManager().resolveActivity(page, 0).activityInfo.name);
        assertEquals(sent.getUrl(), page.getBundleExtra("WebviewBundelName").getString("WEB_VIEW_LOAD_URL"));
    }
}
