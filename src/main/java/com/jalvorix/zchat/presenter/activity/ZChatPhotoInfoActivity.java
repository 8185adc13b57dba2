/*
 * Full-screen viewer for a list of friend-circle photos passed in as Intent extras, one ViewPager
 * page per photo. handlePushIntent loads the list, start position and owner, then builds the
 * PhotoPagerAdapter. Each page shows a photo's description and an image loaded asynchronously,
 * while showPhoto fills the shared title, info click target and like/flower bar for the current
 * page. Page switches reach showPhoto through PhotoPageChangeListener, and the first page is bound
 * from instantiateItem. As an Observer of FriendCircleEvents, the activity applies flower, like
 * and photo-delete events to its list and rebuilds the adapter.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ab.xz.util.DateUtil;
import cn.ab.xz.util.DialogUtil;
import cn.ab.xz.util.FriendCircleEvents;
import cn.ab.xz.util.ImageLoadListener;
import cn.ab.xz.util.PhotoCommunicationItemClickListener;
import cn.ab.xz.util.PhotoImageLoadCallback;
import cn.ab.xz.util.PhotoInfoClickListener;
import cn.ab.xz.util.PhotoPageChangeListener;
import cn.ab.xz.util.TextRenderer;
import cn.ab.xz.util.UserSession;
import cn.ab.xz.util.ZChatGlobals;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatPhoto;
import com.jalvorix.zchat.ui.view.zchat.ZChatFriendCircleCommunicationView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ZChatPhotoInfoActivity extends ZChatBaseActivity implements Observer {

    /**
     * Extra keys read in handlePushIntent: the photo list, the starting page and the photo owner.
     */
    public static final String ZCHAT_PHOTO_INFO_LIST_EXTRA_NAME = "ZCHAT_PHOTO_INFO_LIST_EXTRA_NAME";

    public static final String ZCHAT_PHOTO_INFO_POSITION_EXTRA_NAME = "ZCHAT_PHOTO_INFO_POSITION_EXTRA_NAME";

    public static final String ZCHAT_PHOTO_INFO_USER__EXTRA_NAME = "ZCHAT_PHOTO_INFO_USER__EXTRA_NAME";

    private ViewPager viewPager;
    private TextView infoView;
    /**
     * Photo list from the extras; its elements are cast to ZChatPhoto whenever a page is built or
     * shown.
     */
    private List<Object> photoList;
    /**
     * Starting page from the extras; refreshAdapter resets it to 0.
     */
    private int position;
    private PhotoPagerAdapter adapter;
    private ZChatFriendCircleCommunicationView communicationView;
    /**
     * The same reference instance is passed to addObserver and deleteObserver, so it is created
     * once in initView.
     */
    private WeakReference<Observer> observerRef;
    /**
     * Owner of the photos, compared with the session user to decide whether the like and flower
     * controls are interactive.
     */
    private ZChatPhoto.User user;

    @Override
    protected int getLayoutId() {
        return R.layout.zchat_photo_info_activity_2;
    }

    public class PhotoPagerAdapter extends PagerAdapter {

	private PhotoPagerAdapter() {
	}

	@Override
	public int getCount() {
	    return photoList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
	    return view == o;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
	    ZChatPhoto zChatPhoto = (ZChatPhoto) photoList.get(position);
	    View view = View.inflate(ZChatPhotoInfoActivity.this, R.layout.zchat_photo_info_activity, null);

	    // Inflated without a parent, so explicit MATCH_PARENT params are set for the page to fill
	    // the pager.
	    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	    view.setLayoutParams(lp);

	    TextView photoInfo = (TextView) view.findViewById(R.id.zchat_photo_info_message);
	    ImageView photoImage = (ImageView) view.findViewById(R.id.zchat_photo_info_image);

	    TextRenderer.renderText(photoInfo, zChatPhoto.getPhotodescription());
	    // The image arrives asynchronously; PhotoImageLoadCallback is given the adapter and the
	    // target ImageView.
	    ImageLoader.getInstance().loadImage(zChatPhoto.getUrl(), new ImageLoadListener(new PhotoImageLoadCallback(this, photoImage)));

	    ViewGroup parentView = (ViewGroup) view.getParent();
	    if (parentView != null) {
		parentView.removeView(view);
	    }

	    // The page change listener does not fire for the initial page, so bind it here
	    if (position == 0 && ZChatPhotoInfoActivity.this.position == 0) {
		showPhotoAt(ZChatPhotoInfoActivity.this, position);
	    }

	    // The view itself is the page key, which matches the identity check in isViewFromObject
	    // and the cast in destroyItem.
	    container.addView(view);
	    return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	    container.removeView((View) object);
	}
    }

    /**
     * A new adapter redraws every page with the updated data; with position reset to 0, building
     * page 0 rebinds the header through showPhotoAt.
     */
    private void refreshAdapter() {
        position = 0;
        adapter = new PhotoPagerAdapter();
        viewPager.setAdapter(adapter);
    }

    public static ZChatPhoto.User getPhotoUser(ZChatPhotoInfoActivity activity) {
        return activity.user;
    }

    /**
     * Removing through the iterator keeps the loop valid; only the first photo with a matching id
     * is removed before the adapter is rebuilt.
     */
    private void onPhotoDeleted(FriendCircleEvents.DeletePhotoEvent event) {
	for (Iterator<Object> it = photoList.iterator(); it.hasNext();) {
            Object obj = it.next();
            if (obj instanceof ZChatPhoto) {
                ZChatPhoto photo = (ZChatPhoto) obj;
                if (photo.getPhotoid().equals(event.photoId)) {
                    it.remove();
                    refreshAdapter();
                    break;
                }
            }
        }
    }

    /**
     * Matches the event's newsId against photo ids and copies the new flower count and state into
     * the first match before rebuilding; a null list or no match changes nothing.
     */
    private void onFlowerChanged(FriendCircleEvents.FlowerEvent event) {
	if (photoList != null) {
	    for (Object obj : photoList) {
		if (obj instanceof ZChatPhoto) {
		    ZChatPhoto photo = (ZChatPhoto) obj;
		    if (photo.getPhotoid().equals(event.newsId)) {
			photo.setFlowercount(event.flowerCount);
			photo.setIsflower(event.flowered);
			refreshAdapter();
			return;
		    }
		}
	    }
	}
    }

    /**
     * Same pattern as onFlowerChanged, applied to the like count and like state.
     */
    private void onZanChanged(FriendCircleEvents.LikeEvent event) {
	if (photoList != null) {
	    for (Object obj : photoList) {
		if (obj instanceof ZChatPhoto) {
		    ZChatPhoto photo = (ZChatPhoto) obj;
		    if (photo.getPhotoid().equals(event.newsId)) {
			photo.setZancount(event.zanCount);
			photo.setIszan(event.liked);
			refreshAdapter();
			return;
		    }
		}
	    }
	}
    }

    public static void showPhotoAt(ZChatPhotoInfoActivity activity, int position) {
	activity.showPhoto(position);
    }

    public static ZChatFriendCircleCommunicationView getCommunicationView(ZChatPhotoInfoActivity activity) {
	return activity.communicationView;
    }

    /**
     * Binds the title and interaction bar to the photo at this index, parsing the upload time in
     * the millisecond date-time format and showing it as month, day and time.
     */
    private void showPhoto(int position) {
	ZChatPhoto zChatPhoto = (ZChatPhoto) photoList.get(position);
	String time = DateUtil.formatDate(DateUtil.parseDate(zChatPhoto.getUploadtime(), DateUtil.dateTimeMillisFormat()), DateUtil.chineseMonthDayTimeFormat());
	setTitleText(time);
	infoView.setOnClickListener(new PhotoInfoClickListener(this, zChatPhoto));
	communicationView.setCommunicationState(zChatPhoto.isIszan(), zChatPhoto.isIsflower(),
		zChatPhoto.getFlowercount(), zChatPhoto.getZancount());
	// A user viewing their own photos gets a non-interactive bar.
	if (UserSession.getUserId(ZChatGlobals.context).equals(user.getUserId())) {
	    communicationView.setInteractive(false);
	} else {
	    communicationView.setInteractive(true);
	}
	// A new listener on each call carries the current photo and its index.
	communicationView.setItemClickListener(new PhotoCommunicationItemClickListener(this, zChatPhoto, position));
    }

    @Override
    protected void initView() {
	setBackVisible(true);
	communicationView = (ZChatFriendCircleCommunicationView) findViewById(R.id.zchat_photo_communication);
	infoView = (TextView) findViewById(R.id.zchat_photo_info);
	viewPager = (ViewPager) findViewById(R.id.zchat_album_viewpager);
	// Pages after the first are bound through this listener, which is given the activity.
	viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
	observerRef = new WeakReference<Observer>(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handlePushIntent(Intent intent) {
	super.handlePushIntent(intent);
	if (intent != null) {
	    photoList = (List<Object>) intent.getSerializableExtra(ZCHAT_PHOTO_INFO_LIST_EXTRA_NAME);
	    position = intent.getIntExtra(ZCHAT_PHOTO_INFO_POSITION_EXTRA_NAME, 0);
	    user = (ZChatPhoto.User) intent.getSerializableExtra(ZCHAT_PHOTO_INFO_USER__EXTRA_NAME);
	}
	// A missing or empty list shows an alert and finishes; the return keeps the adapter from being
	// built with no data.
	if (photoList == null || photoList.isEmpty()) {
	    DialogUtil.alert(ZChatGlobals.context, "查看出错");
	    finish();
	    return;
	}
	// With more than one element, the first is dropped, so page i shows what was index i + 1 in
	// the extra; a single-photo list is kept whole.
	if (photoList.size() > 1) {
	    photoList.remove(0);
	}
	adapter = new PhotoPagerAdapter();
	viewPager.setAdapter(adapter);
	// Page 0 binds itself in instantiateItem, so only other start positions need setCurrentItem.
	if (position != 0) {
	    viewPager.setCurrentItem(position);
	}
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	// Deregisters in case the activity is destroyed while paused and still registered.
	FriendCircleEvents.deleteObserver(observerRef);
    }

    // Feed changes are only observed while another screen is in front
    @Override
    protected void onPause() {
	super.onPause();
	FriendCircleEvents.addObserver(observerRef);
    }

    @Override
    public void onResume() {
	super.onResume();
	FriendCircleEvents.deleteObserver(observerRef);
    }

    @Override
    public void update(Observable observable, Object data) {
	// Comment events are ignored even though they are feed events, as is any feed event type
	// without a branch below.
	if (data instanceof FriendCircleEvents.FeedEvent && !(data instanceof FriendCircleEvents.CommentEvent)) {
	    if (data instanceof FriendCircleEvents.FlowerEvent) {
		FriendCircleEvents.FlowerEvent feedEvent = (FriendCircleEvents.FlowerEvent) data;
		onFlowerChanged(feedEvent);
	    } else if (data instanceof FriendCircleEvents.LikeEvent) {
		FriendCircleEvents.LikeEvent likeEvent = (FriendCircleEvents.LikeEvent) data;
		onZanChanged(likeEvent);
	    } else if (data instanceof FriendCircleEvents.DeletePhotoEvent) {
		FriendCircleEvents.DeletePhotoEvent deletePhotoEvent = (FriendCircleEvents.DeletePhotoEvent) data;
		onPhotoDeleted(deletePhotoEvent);
	    }
	}
    }
}
