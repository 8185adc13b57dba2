package com.jalvorix.mobao.android305;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvorix.mobao.android305.presenter.activity.MessageActivity;
import com.jalvorix.stub.*;
import com.jalvorix.zchat.presenter.activity.*;
import com.jalvorix.zchat.ui.view.zchat.ZChatFriendCircleCommunicationView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.ab.xz.util.RongyunModel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Chat: the friend circle feed, its posts' likes, flowers and comments, the album and photo upload. */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleTest {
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

    /** The shown views of the type under view, in layout order. */
    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> all(View view, Class<T> type, List<T> into) {
        // Depth-first search: a matching view is collected and not searched inside, while any
        // other group is searched child by child. Visibility is not checked, and the caller's list
        // is filled and returned.
        if (type.isInstance(view)) {
            into.add((T) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
        return into;
    }

    private static ZChatFriendCircleCommunicationView bar(Activity activity, int index) {
        // Index 0 is the first communication bar met in layout order; an index past the last bar
        // throws.
        return all(activity.getWindow().getDecorView(), ZChatFriendCircleCommunicationView.class, new ArrayList<>()).get(index);
    }

    /** Messages' subscriptions tab (the friend circle) for the logged-in account. */
    private static Activity feed(AppRunner runner) throws Exception {
        Activity messages = runner.start(MessageActivity.newIntent(runner.app()));
        // The idle gives the feed time to load its posts before the caller reads the screen.
        runner.idle(1000);
        return messages;
    }

    private static void confirm(AppRunner runner, Activity activity, String tag) {
        // The prompt is found by the tag it was shown under; if no prompt was shown with that tag,
        // the lookup yields null and the next line throws.
        DialogFragment prompt = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        prompt.getDialog().findViewById(R.id.common_prompt_dialog_confirm).performClick();
        // Lets the work started by the confirm finish before the caller asserts on its result.
        runner.idle(800);
    }

    @Test
    public void theFeedShowsFollowedPostsAndLikesFlowersAndCommentsThem() throws Exception {
        AppRunner runner = new AppRunner();
        String[] me = ChatTest.account();
        String[] peer = ChatTest.account();
        String[] stranger = ChatTest.account();
        // Only the peer is followed, so the stranger's post must stay off the feed.
        Chat.follow(me[1], peer[1]);
        String photo = Circle.post(peer[1], "海边的日落");
        Circle.post(stranger[1], "不关注的人");
        ChatTest.login(runner, me[0]);
        Activity messages = feed(runner);
        List<String> texts = AppRunner.visibleTexts(messages);
        assertTrue(texts.toString(), texts.contains("海边的日落") && !texts.contains("不关注的人"));

        ZChatFriendCircleCommunicationView bar = bar(messages, 0);
        // Child 3 likes, child 0 opens the comment input and child 2 gives a flower, as the counts
        // below confirm.
        bar.getChildAt(3).performClick();
        runner.idle(800);
        bar.getChildAt(0).performClick();
        // The comment input is the most recent dialog the tap opened.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_comment_dialog)).setText("真好看");
        input.findViewById(R.id.input_comment_dialog_send_button).performClick();
        runner.idle(800);
        // A flower costs two coins: with none it is refused, with them it is given.
        bar.getChildAt(2).performClick();
        runner.idle(300);
        confirm(runner, messages, "sendFlowerHint");
        assertArrayEquals(new int[]{1, 0, 1}, Circle.counts(photo));
        // Three coins cover the two-coin flower.
        Circle.coins(me[1], 3);
        bar.getChildAt(2).performClick();
        runner.idle(800);
        texts = AppRunner.visibleTexts(messages);
        // A commenter shows as 用户 followed by their account's element 0 from its eighth character
        // on.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("已赞 1", "鲜花 1", "用户" + me[0].substring(7) + ": 真好看")));
        assertArrayEquals(new int[]{1, 1, 1}, Circle.counts(photo));
    }

    /** Shows the screen the app started on top of the current one, which pauses as the system pauses it. */
    private static Activity next(AppRunner runner, Class<?> expected) throws Exception {
        Intent intent = runner.nextStarted();
        // Fails unless the screen the app asked for is of the expected class.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The top controller is paused before the new screen starts, as the system would pause it.
        runner.controllers.get(runner.controllers.size() - 1).pause();
        Activity shown = runner.start(intent);
        runner.idle(800);
        return shown;
    }

    /** The top screen closes and the one below comes back. */
    private static void back(AppRunner runner) {
        // Removes and finishes the top screen, then resumes the one below without restarting it.
        runner.controllers.remove(runner.controllers.size() - 1).get().finish();
        runner.controllers.get(runner.controllers.size() - 1).resume();
        runner.idle(300);
    }

    @Test
    public void newRepliesShowInTheReplyListWhichOpensThePostAndIsCleared() throws Exception {
        AppRunner runner = new AppRunner();
        String[] me = ChatTest.account();
        String[] peer = ChatTest.account();
        String photo = Circle.post(me[1], "我的小猫");
        ChatTest.login(runner, me[0]);
        // The feed is visited once before the peer comments, so the comment lands after this
        // account's last look and is counted as new.
        feed(runner).finish();
        Circle.comment(peer[1], photo, "好可爱");
        Activity messages = feed(runner);
        assertTrue(AppRunner.visibleTexts(messages).contains("1条新消息"));
        // The new-message hint opens the reply list.
        messages.findViewById(R.id.zchat_firend_circle_message_hint).performClick();
        Activity replies = next(runner, ZChatReplyListActivity.class);
        assertTrue(AppRunner.visibleTexts(replies).contains("好可爱"));
        ListView list = ((PullToRefreshListView) replies.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        // Row 0 is the list's pull header.
        list.performItemClick(list.getChildAt(1), 1, 0);
        runner.idle(800);
        // Tapping a reply opens the post it belongs to.
        Activity post = next(runner, ZChatFriendCircleItemActivity.class);
        List<String> texts = AppRunner.visibleTexts(post);
        assertTrue(texts.toString(), texts.contains("我的小猫") && texts.contains("用户" + peer[0].substring(7) + ": 好可爱"));
        // The header button of the reply list asks to clear it, and the confirm below does so.
        replies.findViewById(R.id.zchat_main_header_iv_send).performClick();
        runner.idle(300);
        confirm(runner, replies, "prompt_dialog");
        // Only header rows may remain once the list is cleared.
        assertEquals(0, list.getCount() - list.getHeaderViewsCount());
    }

    @Test
    public void aLikeOnThePhotoScreenReachesTheFeedBehindAndTheOwnPostIsDeleted() throws Exception {
        AppRunner runner = new AppRunner();
        String[] me = ChatTest.account();
        String[] peer = ChatTest.account();
        Chat.follow(me[1], peer[1]);
        String theirs = Circle.post(peer[1], "山顶");
        Circle.post(me[1], "早餐");
        ChatTest.login(runner, me[0]);
        Activity messages = feed(runner);
        // Every post's photos sit in a GridView, so this list has one grid per post in layout
        // order.
        List<GridView> photos = all(messages.getWindow().getDecorView(), GridView.class, new ArrayList<>());
        // The newest post (mine) comes first; its own post offers delete.
        View delete = ((View) photos.get(0).getParent()).findViewById(R.id.item_zchat_friend_circle_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Taps the first photo of the second grid, the peer's post, which opens the photo screen.
        photos.get(1).performItemClick(photos.get(1).getChildAt(0), 0, 0);
        Activity info = next(runner, ZChatPhotoInfoActivity.class);
        bar(info, 0).getChildAt(3).performClick();
        runner.idle(800);
        // The feed is resumed, not reloaded, so the like text must reach it from the photo screen.
        back(runner);
        assertTrue(AppRunner.visibleTexts(messages).contains("已赞 1"));
        // One like, no flower and no comment stored for the peer's post.
        assertArrayEquals(new int[]{1, 0, 0}, Circle.counts(theirs));

        delete.performClick();
        runner.idle(300);
        // The delete prompt is shown under the tag enough.
        confirm(runner, messages, "enough");
        assertFalse(AppRunner.visibleTexts(messages).contains("早餐"));
        assertEquals(Arrays.asList(), Circle.photosOf(me[1]));
    }

    @Test
    public void anUploadFromTheOwnAlbumIsStoredListedAndDeleted() throws Exception {
        AppRunner runner = new AppRunner();
        String[] me = ChatTest.account();
        Circle.post(me[1], "旧照片");
        ChatTest.login(runner, me[0]);
        Activity messages = feed(runner);
        // Tapping the nickname of this account's post opens its album.
        messages.findViewById(R.id.item_zchat_friend_circle_nickname).performClick();
        Activity album = next(runner, ZChatAlbumActivity.class);
        album.findViewById(R.id.zchat_post).performClick();
        runner.idle(300);
        // The post button shows a chooser of photo sources under the tag choosePhoto.
        DialogFragment chooser = (DialogFragment) ((FragmentActivity) album).getSupportFragmentManager().findFragmentByTag("choosePhoto");
        ListView sources = (ListView) chooser.getDialog().findViewById(R.id.single_choice_dialog_list);
        // The first source asks the system for content, which is then answered below.
        sources.performItemClick(sources.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = new File(runner.app().getCacheDir(), "picked.png");
        // Writes a real 64 by 48 PNG so the app has an image file to read.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        // Hands the picked file back to the album as a successful result, which starts the upload
        // screen.
        shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Activity upload = next(runner, ZChatUploadPhotoActivity.class);
        ((EditText) upload.findViewById(R.id.zchat_upload_photo_description)).setText("新的一天");
        upload.findViewById(R.id.zchat_main_header_iv_send).performClick();
        runner.idle(1000);
        // The upload screen finishing after the send shows the upload went through.
        assertTrue(upload.isFinishing());
        back(runner);
        List<String> ids = Circle.photosOf(me[1]);
        // The old photo and the new upload; the new one is second in the list.
        assertEquals(2, ids.size());
        assertTrue(BackendServer.file("/photos/" + ids.get(1) + ".webp").length > 0);
        assertTrue(AppRunner.visibleTexts(album).toString(), AppRunner.visibleTexts(album).containsAll(Arrays.asList("新的一天", "旧照片")));

        album.findViewById(R.id.zchat_album_delete).performClick();
        runner.idle(300);
        confirm(runner, album, "enough");
        // Deleting from the album leaves only the old photo's id.
        assertEquals(ids.subList(0, 1), Circle.photosOf(me[1]));
        assertFalse(AppRunner.visibleTexts(album).contains("新的一天"));
    }
}
