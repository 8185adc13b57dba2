/*
 * Shows another user's profile page. initView takes the friend from the intent, either as a
 * serialized ZChatFriend or as an id and nickname, finds the views and starts several asynchronous
 * loads; their callback classes receive this activity and write results back through the static
 * accessors. Follow state is kept in isFollowed. It decides whether a tap on the attention button
 * follows or unfollows, and whether the album opens or a prompt dialog appears instead. Follow
 * results and follow status come from ZChatAttentionManager through update(), because the activity
 * registers itself as an observer in initView and unregisters in onDestroy.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ab.xz.util.AlbumApi;
import cn.ab.xz.util.AttentionDialogHelper;
import cn.ab.xz.util.DateUtil;
import cn.ab.xz.util.FriendApi;
import cn.ab.xz.util.FullImageDialog;
import cn.ab.xz.util.GiftAdapter;
import cn.ab.xz.util.GiftApi;
import cn.ab.xz.util.HomepageAlbumCallback;
import cn.ab.xz.util.HomepageAttentionConfirmCallback;
import cn.ab.xz.util.HomepageCancelCallback;
import cn.ab.xz.util.HomepageDialogCancelCallback;
import cn.ab.xz.util.HomepageDialogConfirmCallback;
import cn.ab.xz.util.HomepageFollowStatusCallback;
import cn.ab.xz.util.HomepageGiftsCallback;
import cn.ab.xz.util.HomepageRecentGiftsCallback;
import cn.ab.xz.util.HomepageUserInfoCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import cn.ab.xz.util.PhotoAdapter;
import cn.ab.xz.util.PromptDialogFragment;
import cn.ab.xz.util.RecentlyReceivedAdapter;
import cn.ab.xz.util.VisitorsModel;
import cn.ab.xz.util.ZChatGlobals;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFollowOperationsInfo;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatGift;
import com.jalvorix.zchat.entity.ZChatPhoto;
import com.jalvorix.zchat.manager.ZChatAttentionManager;
import com.jalvorix.zchat.ui.view.ZChatCircleImageView;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements Observer so that ZChatAttentionManager can push follow operation results and follow
 * status objects into update().
 */
public class ZChatHomepageActivity extends ZChatBaseActivity implements Observer {

    /**
     * Intent extra keys read by initView. USER_EXTRA_NAME carries a whole ZChatFriend; only when
     * it is absent are the id and nickname keys used.
     */
    public static String USER_EXTRA_NAME = "USER_EXTRA_NAME";
    public static String USER_ID_EXTRA_NAME = "USER_ID_EXTRA_NAME";
    public static String USER_NICKNAME_EXTRA_NAME = "USER_NICKNAME_EXTRA_NAME";

    /**
     * Key under which updateFollowState returns the friend, with its adjusted fan count, through
     * setResult.
     */
    public static String RESULT_ZCHAT_FRIEND_EXTRA_NAME = "RESULT_ZCHAT_FRIEND_EXTRA_NAME";

    private ZChatCircleImageView headerIcon;
    private TextView nicknameView;
    private TextView fansView;
    private TextView ageView;
    private TextView professionView;
    private TextView locationView;
    private TextView introductionView;

    private Button chatButton;
    private Button giftButton;


    private ImageView attentionIcon;
    private TextView attentionTextView;
    private TextView followedTextView;
    private RelativeLayout attentionLayout;


    private RelativeLayout viewAlbumLayout;


    private List<String> stringItems;

    /**
     * Set in initView from the intent or from the friend object. Every network request and follow
     * change on this page uses it, so it must be set before those calls start.
     */
    private String userId;
    private String userNickname;

    private ImageView genderIcon;

    /**
     * Created lazily on the first avatar preview and reused for later previews.
     */
    private FullImageDialog avatarLoader;

    private PromptDialogFragment attentionDialog;

    private AttentionDialogHelper followPopup;

    /**
     * Request code for the gift screen. onActivityResult has a parameter with the same name, so it
     * compares against this.requestCode.
     */
    private int requestCode = 1203;
    private RecyclerView giftsRecycler;
    private RecyclerView photosRecycler;
    private RecyclerView recentRecycler;

    private GiftAdapter giftAdapter;
    private PhotoAdapter photoAdapter;
    private RecentlyReceivedAdapter recentAdapter;

    private List<ZChatGift> gifts;
    private List<ZChatPhoto> photos;

    /**
     * Null until the intent or HomepageUserInfoCallback (through setZChatFriend) supplies it. Most
     * methods check for null, but bindFriendInfo does not.
     */
    private ZChatFriend zChatFriend;

    /**
     * Written by showFollowState and setFollowed, and read by onClick and openAlbum. It starts
     * false, so until the follow status arrives a tap on the attention button follows and a tap on
     * the album shows the prompt.
     */
    private boolean isFollowed;
    /**
     * The same WeakReference instance goes to addObserver and deleteObserver, so it is kept in a
     * field rather than rebuilt.
     */
    private WeakReference<Observer> observerRef;

    /**
     * Only called when no ZChatFriend came with the intent. It makes the same FriendApi call as
     * fetchFriendStats but with the profile callback, which is expected to store the friend and
     * render it.
     */
    private void fetchFriendProfile() {
        FriendApi.fetchUserInfo(true, ZChatGlobals.context, userId,
                new HomepageUserInfoCallback(this));
    }

    /**
     * Asks whether the current user follows this user; HomepageFollowStatusCallback shows the
     * answer. initView always issues it, whether or not a friend object came with the intent.
     */
    private void fetchFriendStats() {
        FriendApi.fetchUserInfo(true, ZChatGlobals.context, userId,
                new HomepageFollowStatusCallback(this));
    }

    /**
     * Fills every profile view from zChatFriend and needs it to be non-null. Missing profession,
     * area or introduction fall back to fixed placeholder text.
     */
    private void bindFriendInfo() {
        // Only the exact string "0" selects the male icon. Any other value, including null,
        // selects the female icon.
        if ("0".equals(zChatFriend.getSex())) {
            genderIcon.setBackgroundResource(R.drawable.zchat_gender_icon_male);
        } else {
            genderIcon.setBackgroundResource(R.drawable.zchat_gender_icon_female);
        }
        ImageLoader.getInstance().displayImage(zChatFriend.getHeadimageurl(), headerIcon);
        nicknameView.setText(zChatFriend.getNickname());
        fansView.setText(String.format(getString(R.string.zchat_account_fans),
                zChatFriend.getFanscount() + ""));

        String realAge;
        // The age is measured against getNowDate rather than the device clock. If yearsBetween
        // throws for any reason, such as a birthday that did not parse, the placeholder text is
        // shown instead of a number.
        Date date = DateUtil.parseDay(zChatFriend.getBirthday());
        try {
            int year = DateUtil.yearsBetween(zChatFriend.getNowDate(), date);
            realAge = String.format(getString(R.string.zchat_homepage_age), year + "");
        } catch (Exception e) {
            realAge = String.format(getString(R.string.zchat_homepage_age), "未知");
        }
        ageView.setText(realAge);
        // A null or empty profession is replaced by the placeholder, so "" and null look the same.
        // A value such as "Teacher" goes into the format string unchanged.
        professionView.setText(String.format(getString(R.string.zchat_homepage_work),
                (zChatFriend.getProfession() == null || zChatFriend.getProfession().isEmpty()) ? "未知"
                        : zChatFriend.getProfession()));

        locationView.setText(String.format(getString(R.string.zchat_homepage_city),
                (zChatFriend.getArea() == null || zChatFriend.getArea().isEmpty()) ? "未知"
                        : zChatFriend.getArea()));


        String introduction = zChatFriend.getIntroduction();
        try {
            // The introduction is stored URL-encoded. For example, "a%20b" or "a+b" both decode to
            // "a b". A null introduction makes decode throw, which is caught here, and the empty
            // check below then shows the fallback text.
            introduction = URLDecoder.decode(introduction, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        introductionView.setText((introduction == null || introduction.isEmpty()) ?
                "这个家伙很懒,什么也没有留下" : introduction);
    }

    /**
     * Does nothing until a friend with a non-empty head image URL is known, so a tap during
     * loading is ignored.
     */
    private void previewHeadImage() {
        if (zChatFriend != null && !TextUtils.isEmpty(zChatFriend.getHeadimageurl())) {
            if (avatarLoader == null) {
                avatarLoader = new FullImageDialog(this);
            }
            avatarLoader.showImage(zChatFriend.getHeadimageurl());
        }
    }

    /**
     * Does not change the follow state itself. It only shows the hint, and the confirm callback
     * carries the action forward; the helper is built once and reused.
     */
    private void followUser() {
        if (followPopup == null) {
            followPopup = new AttentionDialogHelper(this);
        }
        followPopup.showAttentionHint(new HomepageAttentionConfirmCallback(this));
    }

    private void unfollowUser() {
        // The outcome is not returned here. It arrives later in update() as a
        // ZChatFollowOperationsInfo.
        ZChatAttentionManager.changeAttention(userId, FriendApi.OP_UNFOLLOW, this);
    }

    /**
     * Followers get the album screen with this friend and the "not own album" flag set to false.
     * Anyone else gets the follow prompt.
     */
    private void openAlbum() {
        if (isFollowed) {
            Intent intent = new Intent(this, ZChatAlbumActivity.class);
            intent.putExtra("ZCHAT_ALBUM_ZCHAT_FRIEND_EXTRA_MAME",
                    buildFriend());
            intent.putExtra("ZCHAT_IS_OWN_VIEW_ALBUM_EXTRA_NAME",
                    false);
            startActivity(intent);
        } else {
            showAttentionDialog();

        }
    }

    private void loadRelation() {
        VisitorsModel.getVisitInfo(userId, null);
    }

    // Accessors used by the callback classes.

    public static GiftAdapter setGiftAdapter(ZChatHomepageActivity activity, GiftAdapter adapter) {
        // Setters used by callback classes. Each returns its argument so a caller can assign and
        // use the value in one expression.
        activity.giftAdapter = adapter;
        return adapter;
    }

    public static PhotoAdapter setPhotoAdapter(ZChatHomepageActivity activity, PhotoAdapter adapter) {
        activity.photoAdapter = adapter;
        return adapter;
    }

    public static RecentlyReceivedAdapter setRecentAdapter(ZChatHomepageActivity activity,
                                                           RecentlyReceivedAdapter adapter) {
        activity.recentAdapter = adapter;
        return adapter;
    }

    public static ZChatFriend setZChatFriend(ZChatHomepageActivity activity, ZChatFriend friend) {
        activity.zChatFriend = friend;
        return friend;
    }

    public static List setStringItems(ZChatHomepageActivity activity, List items) {
        activity.stringItems = items;
        return items;
    }

    /**
     * Lets the profile callback render after it has stored the friend. setZChatFriend must come
     * first, because bindFriendInfo dereferences zChatFriend without a check.
     */
    public static void bindFriendInfoFor(ZChatHomepageActivity activity) {
        activity.bindFriendInfo();
    }

    /**
     * Changes only the flag and leaves the four attention views as they are. showFollowState
     * updates both the flag and the views.
     */
    public static boolean setFollowed(ZChatHomepageActivity activity, boolean followed) {
        activity.isFollowed = followed;
        return followed;
    }

    /**
     * Failed operations are ignored, so the state stays as it was. Any op type other than
     * OP_FOLLOW counts as an unfollow.
     */
    private void handleFollowResult(Object data) {
        ZChatFollowOperationsInfo followOperationsInfo = (ZChatFollowOperationsInfo) data;
        if (followOperationsInfo.isOperSuccess()) {
            if (followOperationsInfo.getOpType() == FriendApi.OP_FOLLOW) {
                updateFollowState(true);
            } else {
                updateFollowState(false);
            }
        }
    }

    /**
     * Stores the state and sets all four views, so repeated calls switch cleanly between states.
     * Followed shows the grey background with the followed label. Not followed shows the yellow
     * background with the icon and attention label.
     */
    public void showFollowState(boolean followed) {
        // Stores the flag first, so openAlbum and onClick see the new state even if the view
        // updates below were skipped.
        isFollowed = followed;
        followedTextView.setVisibility(followed ? View.VISIBLE : View.GONE);
        attentionIcon.setVisibility(followed ? View.GONE : View.VISIBLE);
        attentionTextView.setVisibility(followed ? View.GONE : View.VISIBLE);
        attentionLayout.setBackgroundResource(followed ? R.drawable.grey_color_button_bg
                : R.drawable.yellow_color_button_bg);
    }

    public static List setPhotos(ZChatHomepageActivity activity, List photos) {
        activity.photos = photos;
        return photos;
    }

    public static boolean isFollowed(ZChatHomepageActivity activity) {
        return activity.isFollowed;
    }

    /**
     * Requests recent gifts for userId, passing 3 and the wipe flag to GiftApi. It is called with
     * wipe true on first load and false on refresh after the gift screen.
     */
    private void requestPhotos(boolean wipe) {

        GiftApi.loadRecentGifts(wipe, ZChatGlobals.context, 3, userId,
                new HomepageRecentGiftsCallback(this));
    }

    private void requestGifts(boolean wipe) {

        // Fetches this user's album with the arguments -1 and 1 alongside the wipe flag; the album
        // callback receives the result.
        AlbumApi.fetchAlbum(-1, ZChatGlobals.context, wipe, userId,
                1, new HomepageAlbumCallback(this));
    }

    private void requestRecentViewers(boolean wipe) {

        // Loads the gifts received by userId, passing 0 alongside the wipe flag, and hands the
        // result to HomepageGiftsCallback.
        GiftApi.loadGiftsForUser(wipe, ZChatGlobals.context, userId,
                0, new HomepageGiftsCallback(this));
    }

    /**
     * Updates the views, then adjusts the cached fan count by one and returns the friend as the
     * activity result. With no friend object, only the views change and no result is set.
     */
    private void updateFollowState(boolean followed) {
        showFollowState(followed);
        if (followed) {
            if (zChatFriend != null) {
                // For example, 5 fans becomes 6 after a follow. The increment has no upper clamp.
                zChatFriend.setFanscount(zChatFriend.getFanscount() +1);
                fansView.setText(String.format(getString(R.string.zchat_account_fans),
                        zChatFriend.getFanscount() + ""));

                Intent intent = new Intent();
                intent.putExtra(RESULT_ZCHAT_FRIEND_EXTRA_NAME, zChatFriend);
                setResult(RESULT_OK, intent);
            }

        } else {
            if (zChatFriend != null) {

                // Clamped at zero. For example, a count of 0 would become -1, so 0 is stored
                // instead.
                int fansCount = zChatFriend.getFanscount() - 1;
                zChatFriend.setFanscount(fansCount < 0 ? 0 : fansCount);
                fansView.setText(String.format(getString(R.string.zchat_account_fans),
                        zChatFriend.getFanscount() + ""));

                Intent intent = new Intent();
                intent.putExtra(RESULT_ZCHAT_FRIEND_EXTRA_NAME, zChatFriend);
                setResult(RESULT_OK, intent);

            }
        }
    }

    public static RelativeLayout getAttentionLayout(ZChatHomepageActivity activity) {
        return activity.attentionLayout;
    }

    public static List setGifts(ZChatHomepageActivity activity, List gifts) {
        activity.gifts = gifts;
        return gifts;
    }

    public static TextView getFollowedTextView(ZChatHomepageActivity activity) {
        return activity.followedTextView;
    }

    public static ImageView getAttentionIcon(ZChatHomepageActivity activity) {
        return activity.attentionIcon;
    }

    public static TextView getAttentionTextView(ZChatHomepageActivity activity) {
        return activity.attentionTextView;
    }

    /**
     * Callback classes read and write the list fields and adapters through these static getters
     * and setters. The raw List types carry no element type checks.
     */
    public static List getStringItems(ZChatHomepageActivity activity) {
        return activity.stringItems;
    }

    public static RecyclerView getRecentRecycler(ZChatHomepageActivity activity) {
        return activity.recentRecycler;
    }

    public static RecentlyReceivedAdapter getRecentAdapter(ZChatHomepageActivity activity) {
        return activity.recentAdapter;
    }

    public static List getPhotos(ZChatHomepageActivity activity) {
        return activity.photos;
    }

    public static PhotoAdapter getPhotoAdapter(ZChatHomepageActivity activity) {
        return activity.photoAdapter;
    }

    public static RecyclerView getPhotosRecycler(ZChatHomepageActivity activity) {
        return activity.photosRecycler;
    }

    public static void triggerOpenAlbum(ZChatHomepageActivity activity) {
        activity.openAlbum();
    }

    public static List getGifts(ZChatHomepageActivity activity) {
        return activity.gifts;
    }

    public static GiftAdapter getGiftAdapter(ZChatHomepageActivity activity) {
        return activity.giftAdapter;
    }

    public static RecyclerView getGiftsRecycler(ZChatHomepageActivity activity) {
        return activity.giftsRecycler;
    }

    public static String getUserId(ZChatHomepageActivity activity) {
        return activity.userId;
    }

    public static PromptDialogFragment getAttentionDialog(ZChatHomepageActivity activity) {
        return activity.attentionDialog;
    }

    public static void triggerFollow(ZChatHomepageActivity activity) {
        activity.followUser();
    }

    /**
     * The dialog fragment is built once, and its input text is cleared on every call. The confirm
     * and cancel listeners receive this activity.
     */
    public void showAttentionDialog() {
        if (attentionDialog == null) {
            attentionDialog = PromptDialogFragment
                    .newInstance(ZChatHomepageActivity.this)
                    .setCancelText(ZChatGlobals.context.getString(R.string.zchat_cancel))
                    .setConfirmText(ZChatGlobals.context.getString(R.string.zchat_go_follow))
                    .setCancelListener(new HomepageCancelCallback(this))
                    .setConfirmListener(new HomepageDialogConfirmCallback(this))
                    .setCancelListener(new HomepageDialogCancelCallback(this))
                    .setTitle("关注该用户才可以查看相册")
            ;
        }
        attentionDialog.setInputText("");
        // A fragment already added to the FragmentManager cannot be shown again. In that case only
        // its existing dialog is re-shown, and only if it is hidden.
        if (!attentionDialog.isAdded()) {
            attentionDialog.show(getSupportFragmentManager(), "attention");
        } else {
            if (!attentionDialog.getDialog().isShowing()) {
                attentionDialog.getDialog().show();
            }
        }
    }

    /**
     * Returns the stored friend object itself when one exists. Otherwise it builds a new friend
     * holding only the user id and nickname, so screens opened before the profile loads still get
     * the id.
     */
    public ZChatFriend buildFriend() {
        ZChatFriend chatFriend = null;
        if (zChatFriend == null) {
            chatFriend = new ZChatFriend();
            chatFriend.setUserid(userId);
            chatFriend.setNickname(userNickname);
        } else {
            chatFriend = zChatFriend;
        }
        return  chatFriend;
    }

    @Override
    protected void initView() {
        setHeaderVisible(true);
        setBackVisible(true);

        // If the intent is null, userId and userNickname stay null, and the requests below still
        // run with a null id.
        Intent intent = getIntent();
        if (intent != null) {
            zChatFriend = (ZChatFriend) intent.getSerializableExtra(USER_EXTRA_NAME);
            if (zChatFriend == null) {
                userId = intent.getStringExtra(USER_ID_EXTRA_NAME);
                userNickname = intent.getStringExtra(USER_NICKNAME_EXTRA_NAME);
                setTitleText(userNickname);
            } else {
                userId = zChatFriend.getUserid();
                userNickname = zChatFriend.getNickname();
                setTitleText(userNickname);
            }

        }

        headerIcon = (ZChatCircleImageView) findViewById(R.id.zchat_homepage_header_icon);
        headerIcon.setOnClickListener(this);

        // Gifts and photos scroll horizontally, and the recently received list scrolls vertically.
        // Each horizontal list gets its own spacing decoration.
        giftsRecycler = (RecyclerView) findViewById(R.id.zchat_homepage_receive_gifts_recyclerview);
        photosRecycler = (RecyclerView) findViewById(R.id.zchat_homepage_receive_photo_recyclerview);
        recentRecycler = (RecyclerView) findViewById(R.id.zchat_homepage_recently_received_recyclerview);
        photosRecycler.addItemDecoration(new PhotoSpacingDecoration());
        giftsRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        giftsRecycler.addItemDecoration(new GiftSpacingDecoration());
        photosRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        recentRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        nicknameView = (TextView) findViewById(R.id.zchat_homepage_nickname);
        fansView = (TextView) findViewById(R.id.zchat_homepage_fans);

        ageView = (TextView) findViewById(R.id.item_zchat_homepage_age);
        professionView = (TextView) findViewById(R.id.item_zchat_homepage_profession);
        locationView = (TextView) findViewById(R.id.item_zchat_homepage_location);
        introductionView = (TextView) findViewById(R.id.zchat_homepage_introduction);

        attentionTextView = (TextView) findViewById(R.id.zchat_homepage_attention_text);
        followedTextView = (TextView) findViewById(R.id.zchat_homepage_attention_text2);
        attentionIcon = (ImageView) findViewById(R.id.zchat_homepage_attention_icon);
        attentionLayout = (RelativeLayout) findViewById(R.id.zchat_homepage_attention);
        attentionLayout.setOnClickListener(this);

        viewAlbumLayout = (RelativeLayout) findViewById(R.id.zchat_homepage_view_album);
        viewAlbumLayout.setOnClickListener(this);
        genderIcon = (ImageView) findViewById(R.id.zchat_homepage_gender_icon);

        giftButton = (Button) findViewById(R.id.zchat_homepage_gift_button);
        chatButton = (Button) findViewById(R.id.zchat_homepage_chat_button);
        giftButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);

        // The three list loads and the follow status request always run, whether or not a friend
        // object came with the intent. The profile itself is fetched only when it is missing.
        requestRecentViewers(true);
        requestGifts(true);
        requestPhotos(true);
        fetchFriendStats();

        if (zChatFriend != null) {
            bindFriendInfo();
        } else {
            // Until the profile arrives, only the nickname from the intent is shown.
            nicknameView.setText(userNickname);
            fetchFriendProfile();
        }

        // Registration comes after the views are bound, because update() may call showFollowState,
        // which touches the attention views.
        observerRef = new WeakReference<Observer>(this);
        ZChatAttentionManager.addObserver(observerRef);
        loadRelation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return from the gift screen refreshes the lists, and it does so without
        // wiping them. Any other result leaves the lists unchanged.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            requestGifts(false);
            requestRecentViewers(false);
            requestPhotos(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zchat_homepage_activity;
    }

    @Override
    public void onClick(View v) {

        // The base class handles its own views, such as the header's back button, before this
        // class matches its own ids.
        super.onClick(v);
        if (v.getId() == R.id.zchat_homepage_chat_button) {
            Intent intent = ConversationActivity.newIntent(ZChatHomepageActivity.this, buildFriend());
            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing conversation screen,
            // so it is brought forward instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (v.getId() == R.id.zchat_homepage_gift_button) {
            Intent intent = new Intent(ZChatHomepageActivity.this, ZChatGiveGiftsActivity.class);
            intent.putExtra("TO_USER_ID_EXTRA_KEY_NAME", buildFriend());
            // Started for a result so that onActivityResult can reload the lists after a gift is
            // sent.
            startActivityForResult(intent, requestCode);
        } else if (v.getId() == R.id.zchat_homepage_attention) {
            // The same button unfollows or follows depending on the current flag.
            if (isFollowed) {
                unfollowUser();
            } else {
                followUser();
            }
        } else if (v.getId() == R.id.zchat_homepage_view_album
                || v == photosRecycler) {
            openAlbum();
        } else if (v.getId() == R.id.zchat_homepage_header_icon) {
            previewHeadImage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same weak reference added in initView.
        ZChatAttentionManager.deleteObserver(observerRef);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications that arrive while the activity is not running are dropped entirely,
        // including hiding the progress indicator.
        if (isActivityRunning()) {
            // Progress is hidden for any notification. Data of any other type changes nothing
            // else.
            showProgress(false);
            if (data instanceof ZChatFollowOperationsInfo) {
                handleFollowResult(data);
            } else if (data instanceof ZChatAttentionManager.FollowStatus) {
                // Only alreadyFollowed means followed. Every other FollowStatus value shows the
                // not-followed state.
                if (((ZChatAttentionManager.FollowStatus) data).equals(ZChatAttentionManager.FollowStatus.alreadyFollowed)) {
                    showFollowState(true);
                } else {
                    showFollowState(false);
                }
            }
        }
    }

    /**
     * Adds a fixed right gap after every gift item, the last one included.
     */
    class GiftSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            outRect.set(0, 0, getResources().getDimensionPixelOffset(R.dimen.zchat_cm_padding1), 0);
        }
    }

    /**
     * Puts a gap to the left of each photo except the first. For positions 0, 1 and 2 the left
     * offsets are 0, the gap, and the gap. The gap size is read from the marginRight dimension,
     * and only the left side of outRect is ever set.
     */
    class PhotoSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            int left_space = itemPosition == 0 ? 0 : getResources().getDimensionPixelOffset
                    (R.dimen.zchat_homepage_photo_recyclerview_marginRight);
            getResources().getDimensionPixelOffset
                    (R.dimen.zchat_homepage_photo_recyclerview_marginLeft);
            getResources().getDimensionPixelOffset
                    (R.dimen.zchat_homepage_photo_recyclerview_marginTop);
            getResources().getDimensionPixelOffset
                    (R.dimen.zchat_homepage_photo_recyclerview_marginBottom);
            outRect.set(left_space, 0, 0, 0);

        }
    }

}
