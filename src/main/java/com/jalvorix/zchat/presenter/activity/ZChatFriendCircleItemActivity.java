/*
 * Shows one friend-circle post with its comments in an ExpandableListView and keeps it in step
 * with feed events. handlePushIntent takes the post from the intent, or converts a photo extra
 * into a post and then fetches its detail. It builds a one-item list for FriendCircleAdapter,
 * schedules a ScrollCallback and sets the title from the upload time. As an Observer, update
 * routes comment, flower, like and delete events to handlers that change friendCircle or
 * circleItems and refresh the adapter. Registration with FriendCircleEvents goes through a
 * WeakReference; it is added in onPause and removed in onResume and onDestroy.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.ExpandableListView;

import cn.ab.xz.util.AlbumApi;
import cn.ab.xz.util.CommentCallback;
import cn.ab.xz.util.DateUtil;
import cn.ab.xz.util.DetailCallback;
import cn.ab.xz.util.FriendCircleAdapter;
import cn.ab.xz.util.FriendCircleConverter;
import cn.ab.xz.util.FriendCircleEvents;
import cn.ab.xz.util.ScrollCallback;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatPhoto;
import com.jalvorix.zchat.entity.friendcircle.ZChatBaseFriendCircle;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;
import com.jalvorix.zchat.entity.friendcircle.ZChatSpectacular;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ZChatFriendCircleItemActivity extends ZChatBaseActivity implements Observer {
	public static final String ZCHAT_FRIEND_CIRCLE_ITEM_EXTRA_NAME = "ZCHAT_FRIEND_CIRCLE_ITEM_EXTRA_NAME";
	public static final String ZCHAT_FRIEND_CIRCLE_PHOTO_ITEM_EXTRA_NAME = "ZCHAT_FRIEND_CIRCLE_PHOTO_ITEM_EXTRA_NAME";
	public static final String SHOW_INPUT_DIALOG = "SHOW_INPUT_DIALOG";
	private ExpandableListView listView;
	private ZChatFriendCircle friendCircle;
	private FriendCircleAdapter adapter;
	/**
	 * After setupAdapter it holds just friendCircle; the event handlers edit this list and the
	 * adapter reads it.
	 */
	List<ZChatBaseFriendCircle> circleItems;
	private WeakReference<Observer> observerRef;

	private boolean showInputDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.zchat_friend_circle_item_activity;
	}

	@Override
	protected void initView() {
		setBackVisible(true);

		listView = (ExpandableListView) findViewById(R.id.friend_circle_item_list_view);
		// A null group indicator hides the default expand arrow on group rows.
		listView.setGroupIndicator(null);

		// FriendCircleEvents is given this weak reference rather than the activity itself.
		observerRef = new WeakReference<Observer>(this);
	}

	/**
	 * Must run after friendCircle is assigned; each call replaces both circleItems and the
	 * adapter.
	 */
	public void setupAdapter() {
		circleItems = new ArrayList<>();
		circleItems.add(friendCircle);

		adapter = new FriendCircleAdapter(this, circleItems, listView,
				new CommentCallback(this), null, this);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}

	@Override
	public void handlePushIntent(Intent intent) {
		super.handlePushIntent(intent);

		if (intent != null) {
			friendCircle = (ZChatFriendCircle) intent.getSerializableExtra(ZCHAT_FRIEND_CIRCLE_ITEM_EXTRA_NAME);
			showInputDialog = intent.getBooleanExtra(SHOW_INPUT_DIALOG, false);
			// A missing post extra falls back to the photo extra: the converted post is shown at
			// once, and its detail is requested afterwards.
			if(friendCircle == null){
				friendCircle = FriendCircleConverter.convert((ZChatPhoto)intent.getSerializableExtra(ZCHAT_FRIEND_CIRCLE_PHOTO_ITEM_EXTRA_NAME));
				setupAdapter();
				loadPhotoDetail();
			}
			else{
				setupAdapter();
			}
			
			// ScrollCallback runs 500 ms later on the looper of the calling thread, after the list
			// has been given its adapter.
			new Handler().postDelayed(new ScrollCallback(this),500);
		}
		// The upload time is parsed with the millisecond date-time pattern and reformatted as a
		// Chinese month-day-time title.
		setTitleText(DateUtil.formatDate(DateUtil.parseDate(friendCircle.getUploadtime(), DateUtil.dateTimeMillisFormat()), DateUtil.chineseMonthDayTimeFormat()));
	}

	private void loadPhotoDetail(){
		AlbumApi.postReply(friendCircle.getUserid(), friendCircle.getPhotoid(),friendCircle.baseUpdateTime, new DetailCallback(this, this));
	}

	public void onCommentAdded(FriendCircleEvents.CommentEvent commentEvent){
		// Only events for the shown post are applied. Each item whose id matches gets the comment
		// appended to its own list; items that are not ZChatFriendCircle are cast to
		// ZChatSpectacular and matched by article id.
		if(commentEvent.newsId.equals(friendCircle.getPhotoid())){
			if(circleItems != null){
				for(ZChatBaseFriendCircle item : circleItems){
					String newsId = "";
					if(item instanceof ZChatFriendCircle){
						newsId = ((ZChatFriendCircle) item).getPhotoid();
					}else{
						newsId = ((ZChatSpectacular) item).getArticleid();
					}
					if(newsId.equals(commentEvent.newsId)){
						item.getComments().add(commentEvent.comment);
					}
				}
				adapter.notifyDataSetChanged();
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping the registration here stops events from reaching the activity after it is
		// destroyed.
		FriendCircleEvents.deleteObserver(observerRef);
	}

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
		// Data that is not a FeedEvent, or is a FeedEvent of another subtype, is ignored.
		if (data instanceof FriendCircleEvents.FeedEvent) {
			FriendCircleEvents.FeedEvent feedEvent = (FriendCircleEvents.FeedEvent) data;

			if(feedEvent instanceof FriendCircleEvents.CommentEvent) {
				ZChatFriendCircleItemActivity.this.onCommentAdded((FriendCircleEvents.CommentEvent)feedEvent);
			}else if(feedEvent instanceof FriendCircleEvents.FlowerEvent){
				ZChatFriendCircleItemActivity.this.onFlowerUpdated((FriendCircleEvents.FlowerEvent)feedEvent);
			}else if(feedEvent instanceof FriendCircleEvents.LikeEvent){
				ZChatFriendCircleItemActivity.this.onZanUpdated((FriendCircleEvents.LikeEvent)feedEvent);
			}else if(feedEvent instanceof FriendCircleEvents.DeletePhotoEvent){
				ZChatFriendCircleItemActivity.this.onCircleCleared((FriendCircleEvents.DeletePhotoEvent)feedEvent);
			}
		}
	}

	/**
	 * Deleting the shown post empties circleItems, so the list shows no rows while the activity
	 * stays open.
	 */
	private void onCircleCleared(FriendCircleEvents.DeletePhotoEvent deletePhotoEvent){
		if(deletePhotoEvent.photoId.equals(friendCircle.getPhotoid())){
			if(circleItems != null){
				circleItems.clear();
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * friendCircle is the same object held in circleItems, so changing its count and flag and then
	 * notifying the adapter redraws the row; onZanUpdated works the same way for likes.
	 */
	private void onFlowerUpdated(FriendCircleEvents.FlowerEvent flowerEvent){
		if(flowerEvent.newsId.equals(friendCircle.getPhotoid())){
			friendCircle.setFlowercount(flowerEvent.flowerCount);
			friendCircle.setIsflower(flowerEvent.flowered);
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}

		}
	}

	private void onZanUpdated(FriendCircleEvents.LikeEvent likeEvent){
		if(likeEvent.newsId.equals(friendCircle.getPhotoid())){
			friendCircle.setZancount(likeEvent.zanCount);
			friendCircle.setIszan(likeEvent.liked);
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}

		}
	}

	/**
	 * Static accessors expose the input-dialog flag, the post and the adapter to outside code.
	 */
	public static boolean isShowInputDialog(ZChatFriendCircleItemActivity $this) {
		return $this.showInputDialog;
	}

	public static ZChatFriendCircle getFriendCircle(ZChatFriendCircleItemActivity $this) {
		return $this.friendCircle;
	}

	public static FriendCircleAdapter getAdapter(ZChatFriendCircleItemActivity $this) {
		return $this.adapter;
	}
}
