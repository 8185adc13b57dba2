/*
 * Shows one user's album as a pull-to-refresh list whose first row is the friend and whose later
 * rows are photos, fetched page by page from AlbumApi. initView reads the friend, or only a user
 * id that is then looked up through FriendApi, from the launching intent, then builds the shared
 * list and adapter and requests page 1. The static accessors let code outside the class read and
 * set the paging, list and adapter state. As an Observer it inserts newly delivered photos right
 * after the friend row and applies feed events that change flower and like counts or remove a
 * photo. On the owner's own album the send button opens the reply list, and picked or camera
 * images are handed to the upload screen.
 */
package com.jalvorix.zchat.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ab.xz.util.AlbumAdapter;
import cn.ab.xz.util.AlbumApi;
import cn.ab.xz.util.AlbumItemClickListener;
import cn.ab.xz.util.AlbumListCallback;
import cn.ab.xz.util.AlbumRefreshListener;
import cn.ab.xz.util.AlbumUserInfoCallback;
import cn.ab.xz.util.DialogUtil;
import cn.ab.xz.util.FileCacheUtil;
import cn.ab.xz.util.FriendApi;
import cn.ab.xz.util.FriendCircleEvents;
import cn.ab.xz.util.FriendCircleEvents.CommentEvent;
import cn.ab.xz.util.FriendCircleEvents.DeletePhotoEvent;
import cn.ab.xz.util.FriendCircleEvents.FeedEvent;
import cn.ab.xz.util.FriendCircleEvents.FlowerEvent;
import cn.ab.xz.util.FriendCircleEvents.LikeEvent;
import cn.ab.xz.util.ImageLoadCallback2;
import cn.ab.xz.util.ImagePicker;
import cn.ab.xz.util.NoopHelper;
import cn.ab.xz.util.PhotoPickerHelper;
import cn.ab.xz.util.Refreshable;
import cn.ab.xz.util.ZChatGlobals;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatAlbumInfo;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatPhoto;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ZChatAlbumActivity extends ZChatBaseActivity implements Refreshable, Observer {
    /**
     * Boolean extra; true puts the screen in owner mode (reply-list text and send button) and is
     * passed to the adapter; it defaults to false, also when there is no intent.
     */
    public static final String ZCHAT_IS_OWN_VIEW_ALBUM_EXTRA_NAME = "ZCHAT_IS_OWN_VIEW_ALBUM_EXTRA_NAME";
    /**
     * Serializable ZChatFriend extra; when present, the user-id extra is not read at all.
     */
    public static final String ZCHAT_ALBUM_ZCHAT_FRIEND_EXTRA_MAME = "ZCHAT_ALBUM_ZCHAT_FRIEND_EXTRA_MAME";
    /**
     * String user-id extra, read only when the friend extra is missing; the profile is then
     * fetched by this id.
     */
    public static final String ZCHAT_ALBUM_ZCHAT_FRIEND_USER_ID_EXTRA_MAME = "ZCHAT_ALBUM_ZCHAT_FRIEND_USER_ID_EXTRA_MAME";

    /**
     * Never null once initView has run: either the intent's friend or a placeholder holding only
     * the user id; it is also element 0 of list.
     */
    private ZChatFriend friend;
    private AlbumAdapter adapter;
    /**
     * While true, a refresh load shows the progress dialog; it is cleared only through
     * setFirstLoad.
     */
    private boolean firstLoad = true;
    private PhotoPickerHelper photoPicker;
    private PullToRefreshListView albumListView;

    private boolean isOwnView;
    /**
     * One-based page number passed to fetchAlbum; it starts at 1 and is advanced through nextPage.
     */
    private int page = 1;
    private String friendUserId;

    /**
     * Touched only through the hasMore and setHasMore accessors.
     */
    private boolean hasMore = true;

    /**
     * Set through setAlbumInfo and written to the album cache in onDestroy.
     */
    private ZChatAlbumInfo albumInfo;
    /**
     * Mixed rows: index 0 holds the friend and later entries are ZChatPhoto objects; the handlers
     * edit it in place and then call notifyDataSetChanged.
     */
    private List<Object> list;

    public static int setPage(ZChatAlbumActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static AlbumAdapter setAdapter(ZChatAlbumActivity activity, AlbumAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static ZChatAlbumInfo setAlbumInfo(ZChatAlbumActivity activity, ZChatAlbumInfo albumInfo) {
        activity.albumInfo = albumInfo;
        return albumInfo;
    }

    /**
     * Replaces the reference that the event handlers and saveAlbumInfo work on.
     */
    public static List setPhotos(ZChatAlbumActivity activity, List list) {
        activity.list = list;
        return list;
    }

    /**
     * Static bridge to the private loadPhotos that passes the refresh flag and page through
     * unchanged.
     */
    public static void loadPhotosFor(ZChatAlbumActivity activity, boolean isRefresh, int page) {
        activity.loadPhotos(isRefresh, page);
    }

    public static boolean isOwnViewOf(ZChatAlbumActivity activity) {
        return activity.isOwnView;
    }

    public static boolean setFirstLoad(ZChatAlbumActivity activity, boolean firstLoad) {
        activity.firstLoad = firstLoad;
        return firstLoad;
    }

    public static List getPhotos(ZChatAlbumActivity activity) {
        return activity.list;
    }

    public static boolean setHasMore(ZChatAlbumActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }

    public static ZChatFriend getFriend(ZChatAlbumActivity activity) {
        return activity.friend;
    }

    public static boolean hasMore(ZChatAlbumActivity activity) {
        return activity.hasMore;
    }

    public static PullToRefreshListView getAlbumListView(ZChatAlbumActivity activity) {
        return activity.albumListView;
    }

    /** Advances to the next page and returns the previous page number. */
    public static int nextPage(ZChatAlbumActivity activity) {
        // Post-increment: with page at 1 this returns 1 and leaves page at 2.
        return activity.page++;
    }

    public static int getPage(ZChatAlbumActivity activity) {
        return activity.page;
    }

    public static AlbumAdapter getAdapter(ZChatAlbumActivity activity) {
        return activity.adapter;
    }

    public static boolean isFirstLoad(ZChatAlbumActivity activity) {
        return activity.firstLoad;
    }

    /**
     * Removes the first ZChatPhoto whose id equals event.photoId; the instanceof test skips the
     * friend row. Because the loop stops at the first match, a later duplicate stays, and the view
     * is redrawn only when a photo was removed.
     */
    private void onPhotoDeleted(DeletePhotoEvent event) {
        boolean deleted = false;
        Iterator<Object> iterator = this.list.iterator();
        while (iterator.hasNext()) {
            Object o = iterator.next();
            if (o instanceof ZChatPhoto) {
                ZChatPhoto photo = ((ZChatPhoto) o);
                if (photo.getPhotoid().equals(event.photoId)) {
                    deleted = true;
                    // The removal goes through the iterator because removing from the list inside
                    // the for-each style loop would throw ConcurrentModificationException.
                    iterator.remove();
                    break;
                }
            }
        }
        if (deleted) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches event.newsId against photo ids, copies the flower count and flag onto the first
     * match in place, then redraws; a null list or no match leaves the view untouched.
     */
    private void onPhotoFlowerChanged(FlowerEvent event) {
        boolean changed = false;
        if (this.list != null) {
            Iterator<Object> iterator = this.list.iterator();
            while (iterator.hasNext()) {
                Object o = iterator.next();
                if (o instanceof ZChatPhoto) {
                    ZChatPhoto photo = ((ZChatPhoto) o);
                    if (photo.getPhotoid().equals(event.newsId)) {
                        photo.setFlowercount(event.flowerCount);
                        photo.setIsflower(event.flowered);
                        changed = true;
                        break;
                    }
                }
            }
        }
        if (changed) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same matching as onPhotoFlowerChanged but copies zanCount and liked into the photo.
     */
    private void onPhotoZanChanged(LikeEvent event) {
        boolean changed = false;
        if (this.list != null) {
            Iterator<Object> iterator = this.list.iterator();
            while (iterator.hasNext()) {
                Object o = iterator.next();
                if (o instanceof ZChatPhoto) {
                    ZChatPhoto photo = ((ZChatPhoto) o);
                    if (photo.getPhotoid().equals(event.newsId)) {
                        photo.setZancount(event.zanCount);
                        photo.setIszan(event.liked);
                        changed = true;
                        break;
                    }
                }
            }
        }
        if (changed) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The progress dialog appears only for a refresh while firstLoad is set, so later page loads
     * show just the list's own indicator. The request uses the friend's user id, and
     * AlbumListCallback receives this activity to handle the reply.
     */
    private void loadPhotos(boolean isRefresh, int page) {
        if (firstLoad && isRefresh) {
            showProgress(true);
        }
        AlbumApi.fetchAlbum(1, ZChatGlobals.context, isRefresh, friend.getUserid(), page,
                new AlbumListCallback(ZChatAlbumActivity.this));
    }

    /**
     * Used only when the intent carried no friend object; the reply is handed to
     * AlbumUserInfoCallback.
     */
    private void loadFriendByUserId() {
        FriendApi.fetchUserInfo(true, ZChatGlobals.context, this.friendUserId,
                new AlbumUserInfoCallback(this));
    }

    /**
     * Writes albumInfo to the album cache under the friend's user id.
     */
    private void saveAlbumInfo() {
        List<ZChatPhoto> photos = new ArrayList<ZChatPhoto>();
        if (this.list != null) {
            for (Object obj : this.list) {
                if (obj instanceof ZChatPhoto) {
                    photos.add(((ZChatPhoto) obj));
                }
            }
        }
        AlbumApi.saveAlbumCache(this.albumInfo, this.friend.getUserid());
    }

    /**
     * Passes the image Uri under the "UPLOAD_BITMAP_URI_EXTRA_NAME" key; it goes through the base
     * startActivity, so the forward slide transition applies.
     */
    private void startUploadPhoto(Uri uri) {
        Intent i = new Intent(this, ZChatUploadPhotoActivity.class);
        i.putExtra("UPLOAD_BITMAP_URI_EXTRA_NAME", uri);
        startActivity(i);
    }

    /**
     * Although this is the Refreshable hook, it opens the photo chooser. The picker is created
     * once and then reused, and results with ImagePicker request codes are handled in
     * onActivityResult.
     */
    @Override
    public void refresh() {
        if (null == this.photoPicker) {
            this.photoPicker = new PhotoPickerHelper(this, new ImageLoadCallback2(this));
        }
        photoPicker.showPhotoChooser("选择照片");
    }

    @Override
    protected void initView() {
        setBackVisible(true);
        setTitleResId(R.string.zchat_album);
        setCameraVisible(false);

        this.albumListView = (com.handmark.pulltorefresh.library.PullToRefreshListView) findViewById(R.id.zchat_album_list_view);
        // OVER_SCROLL_NEVER turns off the platform overscroll glow, leaving only the
        // pull-to-refresh gestures.
        this.albumListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // getLoadingLayoutProxy(true, false) addresses only the pull-down header labels, and the
        // (false, true) call below addresses only the footer.
        ILoadingLayout startLabels = this.albumListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("加载中");
        startLabels.setReleaseLabel("松开加载数据");

        // 设置上拉刷新文本
        ILoadingLayout endLabels = this.albumListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载下一页");
        endLabels.setRefreshingLabel("正在加载中");
        endLabels.setReleaseLabel("松开加载数据");

        // Item taps and refresh gestures go to listener objects that are given this activity.
        this.albumListView.setOnItemClickListener(new AlbumItemClickListener(this));
        this.albumListView.setOnRefreshListener(new AlbumRefreshListener(this));

        Intent intent = getIntent();
        if (intent != null) {
            // The friend extra wins; the user id is read only when it is missing.
            this.friend = (ZChatFriend) intent.getSerializableExtra(ZCHAT_ALBUM_ZCHAT_FRIEND_EXTRA_MAME);
            if (null == this.friend) {
                this.friendUserId = intent.getStringExtra(ZCHAT_ALBUM_ZCHAT_FRIEND_USER_ID_EXTRA_MAME);
            }
            this.isOwnView = intent.getBooleanExtra(ZCHAT_IS_OWN_VIEW_ALBUM_EXTRA_NAME, false);
        }

        // The placeholder friend holding only the id gives list row 0 and fetchAlbum a user id
        // before the profile arrives; if neither extra was sent, that id is null.
        if (null == this.friend) {
            this.friend = new ZChatFriend();
            friend.setUserid(this.friendUserId);
            loadFriendByUserId();
        }

        // The friend is placed at index 0 before any photo, which is why update inserts new photos
        // at index 1.
        this.list = new ArrayList<Object>();
        list.add(this.friend);
        this.adapter = new AlbumAdapter(this, list, this.isOwnView);
        this.albumListView.setAdapter(adapter);
        loadPhotos(true, this.page);

        // The same WeakReference is later passed to every add and delete call, so NoopHelper and
        // FriendCircleEvents can match it when it is removed.
        this.observerRef = new WeakReference<Observer>(ZChatAlbumActivity.this);
        NoopHelper.addObserver(observerRef);
        // Only in owner mode does the header show the reply-list text and send button; the send
        // click is then handled in onClick.
        if (this.isOwnView) {
            setRightText(R.string.zchat_reply_list);
            setSendVisible(true);
            sendButton.setOnClickListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For ImagePicker.REQUEST_PICK the picked image's Uri arrives in data. For
        // ImagePicker.REQUEST_CAMERA the image is read from camera.png in the data directory, so
        // data may be null.
        if (requestCode == ImagePicker.REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            startUploadPhoto(uri);
        } else if (requestCode == ImagePicker.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // The camera result is read from camera.png in the app data directory rather than from
            // data; if building the Uri throws, an alert is shown instead of opening the upload
            // screen.
            File cameraFile = new File(FileCacheUtil.getDataDir(ZChatGlobals.context), "camera.png");
            Uri uri;
            try {
                uri = Uri.fromFile(cameraFile);
                startUploadPhoto(uri);
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtil.alert(ZChatGlobals.context, R.string.zchat_crop__pick_error);
            }

        }

    }

    @Override
    public void onClick(View v) {
        // The base handles the back button first; the camera id opens the photo chooser and the
        // send id opens the reply list.
        super.onClick(v);
        int resId = v.getId();
        if (resId == R.id.zchat_main_header_iv_camera) {
            refresh();
        } else if (resId == R.id.zchat_main_header_iv_send) {
            // to reply list activity;
            startActivity(ZChatReplyListActivity.newIntent(this));
        }

    }

    /**
     * Weak reference to this activity, used as the observer key with NoopHelper and
     * FriendCircleEvents.
     */
    private WeakReference<Observer> observerRef;

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, so the base destroyed flag is already true when the
        // observers are removed and the album info is cached.
        super.onDestroy();
        for (int i = 0; i < 1; i++) {
            NoopHelper.deleteObserver(observerRef);
            FriendCircleEvents.deleteObserver(observerRef);
        }

        saveAlbumInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (int i = 0; i < 1; i++) {
            // Registration with FriendCircleEvents spans only from onPause until the next
            // onResume, so feed events arrive through update while the activity is not in the
            // foreground.
            FriendCircleEvents.addObserver(observerRef);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (int i = 0; i < 1; i++) {
            FriendCircleEvents.deleteObserver(observerRef);
        }
    }

    /**
     * A ZChatPhoto goes in at index 1, right after the friend row, so the newest photo is listed
     * first. With no adapter yet, one is built in owner mode. Feed events other than CommentEvent
     * are sent to the flower, like or delete handler by their concrete type, and any other data is
     * ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof ZChatPhoto) {
            final ZChatPhoto simpleZChatPhoto = (ZChatPhoto) data;
            if (this.list == null) {
                this.list = new ArrayList<Object>();
            }

            list.add(1, simpleZChatPhoto);
            if (null == this.adapter) {
                this.adapter = new AlbumAdapter(this, list, true);
                this.albumListView.setAdapter(this.adapter);
            } else {
                this.adapter.notifyDataSetChanged();
            }
        } else if (data instanceof FeedEvent && !(data instanceof CommentEvent)) {
            if (data instanceof FlowerEvent) {
                onPhotoFlowerChanged((FlowerEvent) data);
            } else if (data instanceof LikeEvent) {
                onPhotoZanChanged((LikeEvent) data);
            } else if (data instanceof DeletePhotoEvent) {
                onPhotoDeleted((DeletePhotoEvent) data);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.zchat_album_activity;
    }
}
