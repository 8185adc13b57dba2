/*
 * Shows the friend-circle feed in a pull-to-refresh expandable list that loads pages in both
 * directions. mList holds mixed entries: friend posts, official articles and an optional native ad
 * item. FriendCircleModel delivers page data to FriendCircleCallback, and mergeCircleInfo folds it
 * into mList, sorts it and re-inserts the ad. Comment, flower, like and delete events arrive
 * through update and change the matching entry in place before the adapter is notified. A
 * new-reply count drives the message hint. onDestroy writes the current list back to the model's
 * cache.
 */
package cn.ab.xz.util;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.jalvorix.network.bean.Status;
import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatPhoto;
import com.jalvorix.zchat.entity.friendcircle.ZChatBaseFriendCircle;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleInfo;
import com.jalvorix.zchat.entity.friendcircle.ZChatSpectacular;
import com.jalvorix.zchat.presenter.activity.ZChatReplyListActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FriendCircleFragment extends BaseFragment2 implements Observer {
  PullToRefreshExpandableListView refreshList;
  FriendCircleAdapter adapter;
  private RelativeLayout messageHintLayout;
  private TextView messageHintText;
  /**
   * Last loaded feed info; cacheFriendCircle reuses it as the shell for the cached list, or builds
   * one when it is null.
   */
  ZChatFriendCircleInfo friendCircleInfo;
  private WeakReference<Observer> observerRef;
  float scrollOffset;
  /**
   * Page number for loadPage, starting at 1; update resets it to 1 when a photo is posted.
   */
  int page = 1;
  TextView noInfoText;
  boolean hasMore = true;
  boolean canRefresh = true;
  /**
   * Index at which the ad item is inserted once the sorted list is longer than this value.
   */
  private int adPosition = 2;
  /**
   * Whether the ad item is currently in mList. mergeCircleInfo clears it when it removes the ad
   * before sorting.
   */
  boolean adAdded;
  private BaiduNativeAdListener adItem;
  /**
   * Raw list shared with the adapter. It may be null, and each event handler checks for null
   * before walking it.
   */
  List mList;

  /**
   * Asks NewMessageFetcher for the newest replies. This fragment is passed twice to
   * NewestReplyCallback3.
   */
  private void loadCircleData() {
    NewMessageFetcher.getInstance().fetchNewestReplies(new NewestReplyCallback3(this, this));
  }

  /**
   * 刷新界面提示信息
   */
  final void refreshMessageHint() {
    // A count of zero leaves the hint's visibility unchanged. initData hides the hint before the
    // first call, and onClick hides it after the count is reset.
    int friendCircleNewsCount = FriendCircleModel.getFriendCircleNewsCount();
    if (friendCircleNewsCount != 0) {
      messageHintLayout.setVisibility(View.VISIBLE);
      String messageHintString =
          String.format(getString(R.string.zchat_recently_messages_with_message),
              friendCircleNewsCount);
      messageHintText.setText(messageHintString);
    }
  }

  /**
   * 退出的时候缓存对象
   */
  private void cacheFriendCircle() {
    List<ZChatSpectacular> officials = new ArrayList<ZChatSpectacular>();
    List<ZChatFriendCircle> friendCircles = new ArrayList<ZChatFriendCircle>();
    if (mList != null) {
      for (Object item : mList) {
        if (item instanceof ZChatFriendCircle) {
          friendCircles.add((ZChatFriendCircle) item);
        } else if (item instanceof ZChatSpectacular) {
          officials.add((ZChatSpectacular) item);
        }
      }
    }
    // When no page has been loaded, it builds a fresh info object with a status of code 2000 and
    // the current user's nickname, so the cached object still has these fields.
    if (friendCircleInfo == null) {
      friendCircleInfo = new ZChatFriendCircleInfo();
      Status status = new Status();
      status.setCode(2000);
      friendCircleInfo.setStatus(status);
      friendCircleInfo.setNickname(FriendApi.getNickName(UserSession
          .getUserId(ZChatGlobals.context)));
    }
    friendCircleInfo.setOfficialAc(officials);
    friendCircleInfo.setFriendCircle(friendCircles);
    FriendCircleModel.cacheFriendCircleInfo(friendCircleInfo);
  }

  /**
   * Deletes only the first friend post whose photo id matches the event. Official articles are
   * never removed. Setting the adapter again makes the list rebuild its rows.
   */
  private void removeCircle(FriendCircleEvents.DeletePhotoEvent event) {
    if (mList != null) {
      Iterator iterator = mList.iterator();
      while (iterator.hasNext()) {
        Object item = iterator.next();
        if (item instanceof ZChatFriendCircle) {
          if (((ZChatFriendCircle) item).getPhotoid().equals(event.photoId)) {
            iterator.remove();
            break;
          }
        }
      }
      refreshList.getRefreshableView().setAdapter(adapter);
    }
  }

  /**
   * For each incoming post, then each article, an equal element already in mList is removed before
   * the item is appended, so a reloaded page replaces stale copies and does not duplicate them.
   * mList must be non-null when the info carries either list.
   */
  final void mergeCircleInfo(ZChatFriendCircleInfo friendCircleInfo) {

    List<ZChatFriendCircle> mFriendCircleList = null;
    List<ZChatSpectacular> mOfficialList = null;
    if (friendCircleInfo != null) {
      mFriendCircleList = friendCircleInfo.getFriendCircle();
      if (mFriendCircleList != null) {
        for (ZChatFriendCircle item : mFriendCircleList) {
          if (mList.contains(item)) {
            mList.remove(item);
          }
          mList.add(item);
        }
      }
      mOfficialList = friendCircleInfo.getOfficialAc();
      if (mOfficialList != null) {
        for (ZChatSpectacular item : mOfficialList) {
          if (mList.contains(item)) {
            mList.remove(item);
          }
          mList.add(item);
        }
      }
    }
    // The ad is taken out before sorting, so it does not take part in the ordering; only the feed
    // entries are compared.
    if (adItem != null) {
      mList.remove(adItem);
      adAdded = false;
    }

    Collections.sort(mList);
    if (adItem != null && !adAdded && mList != null && !mList.isEmpty()) {
      // With adPosition 2 and a sorted list of 5, the ad goes to index 2 (third row). With 2 or
      // fewer entries it is appended at the end. With an empty list no ad is added and adAdded
      // stays false.
      if (mList.size() > adPosition) {
        mList.add(adPosition, adItem);
      } else {
        mList.add(adItem);
      }
      adAdded = true;
    }
  }

  /**
   * 加载第page的页数.
   * 
   * @param page 第page页
   * @param useCache 是否使用本地缓存
   */
  final void loadPage(final int page, boolean useCache) {
    // The progress indicator is shown only for a first-page load that may use the cache, not for
    // later pages or uncached reloads.
    if (page == 1 && useCache) {
      showProgress(true);
    }
    FriendCircleModel.getFriendCircleInfo(ZChatGlobals.context, useCache, page,
        new FriendCircleCallback(this, this));
  }

  public void loadNativeAd() {
    // The ad is requested only when the switch is on; FriendCircleApiMarker receives the
    // result.
    if (AdSwitch.isShowFirendCircleBaiduNativeAd()) {
      BannerAd bannerView =
          new BannerAd(ZChatGlobals.context, "AD_PLACE_ID",
              new FriendCircleApiMarker(this));
      AdSettings settings = new AdSettings();
      settings.setEnabled(true);
      bannerView.setSettings(settings);
    }
  }

  /**
   * 滚动到回复框
   */
  @TargetApi(19)
  public void scrollToComment() {
    // Scrolls the list up so the comment box clears the visible window. The target is the visible
    // frame height plus the list's window y minus the dimen offset. Example: height 1000, y 200,
    // offset 150 gives 1050; with scrollOffset 1300, dy is 250 and the list scrolls by 250 px. A
    // dy of zero or less does not scroll.
    float dy = 0;
    try {
      int[] location = new int[2];
      refreshList.getLocationInWindow(location);
      int y = location[1];
      Rect r = new Rect();
      refreshList.getWindowVisibleDisplayFrame(r);
      int destHieght =
          r.height()
              + y
              - ZChatGlobals.context.getResources().getDimensionPixelOffset(
                  R.dimen.zchat_comment_scroll_distance);
      dy = scrollOffset - destHieght;
      LogUtil.debug("ZChatFriendCircleFragmentTag", "destHieght==" + destHieght + "::dy==" + dy
          + "y==" + y + "r.height==" + r.height());
      if (dy > 0) {
        // AbsListView.scrollListBy exists only from API 19, which is why the method carries the
        // TargetApi annotation.
        refreshList.getRefreshableView().scrollListBy((int) (dy));
      }
    } catch (Throwable e) {}
  }

  @Override
  protected View createView(LayoutInflater inflater) {
    return inflater.inflate(R.layout.zchat_friend_circle_fragment, null);
  }

  /**
   * Finds the post or article whose id equals the event's news id, appends the new comment to it,
   * refreshes the adapter and stops at the first match.
   */
  public void onCommentEvent(Object originData) {
    FriendCircleEvents.CommentEvent data = (FriendCircleEvents.CommentEvent) originData;
    ZChatBaseFriendCircle friendCircle = null;
    if (mList != null) {
      for (Object item : mList) {
        if (item instanceof ZChatBaseFriendCircle) {
          String circleId = "";
          if (item instanceof ZChatFriendCircle) {
            circleId = ((ZChatFriendCircle) item).getPhotoid();
          } else if (item instanceof ZChatSpectacular) {
            circleId = ((ZChatSpectacular) item).getArticleid();
          }
          if (circleId.equals(data.newsId)) {
            friendCircle = (ZChatBaseFriendCircle) item;
            friendCircle.getComments().add(data.comment);
            adapter.notifyDataSetChanged();
            return;
          }
        }
      }
    }
  }

  /**
   * Sets the flower count and flowered state on the first post or article whose id matches, then
   * redraws the list.
   */
  public void onFlowerEvent(Object originData) {
    FriendCircleEvents.FlowerEvent data = (FriendCircleEvents.FlowerEvent) originData;
    ZChatFriendCircle friendCircle = null;
    ZChatSpectacular spectacular = null;
    if (mList != null) {
      for (Object item : mList) {
        if (item instanceof ZChatFriendCircle) {
          friendCircle = (ZChatFriendCircle) item;
          if (friendCircle.getPhotoid().equals(data.newsId)) {
            friendCircle.setFlowercount(data.flowerCount);
            friendCircle.setIsflower(data.flowered);
            adapter.notifyDataSetChanged();
            return;
          }
        } else if (item instanceof ZChatSpectacular) {
          spectacular = (ZChatSpectacular) item;
          if (spectacular.getArticleid().equals(data.newsId)) {
            spectacular.setIsfolwer(data.flowered);
            spectacular.setFlowercount(data.flowerCount);
            adapter.notifyDataSetChanged();
            return;
          }
        }
      }
    }
  }

  /**
   * Sets the like count and liked state on the first post or article whose id matches, then
   * redraws the list.
   */
  public void onZanEvent(Object originData) {
    FriendCircleEvents.LikeEvent data = (FriendCircleEvents.LikeEvent) originData;
    ZChatFriendCircle friendCircle = null;
    ZChatSpectacular spectacular = null;
    if (mList != null) {
      for (Object item : mList) {
        if (item instanceof ZChatFriendCircle) {
          friendCircle = (ZChatFriendCircle) item;
          if (friendCircle.getPhotoid().equals(data.newsId)) {
            friendCircle.setIszan(data.liked);
            friendCircle.setZancount(data.zanCount);
            adapter.notifyDataSetChanged();
            return;
          }
        } else if (item instanceof ZChatSpectacular) {
          spectacular = (ZChatSpectacular) item;
          if (spectacular.getArticleid().equals(data.newsId)) {
            spectacular.setZancount(data.zanCount);
            spectacular.setIszan(data.liked);
            adapter.notifyDataSetChanged();
            return;
          }
        }
      }
    }
  }

  @Override
  protected void initData() {
    messageHintLayout = (RelativeLayout) view.findViewById(R.id.zchat_firend_circle_message_hint);
    messageHintText = (TextView) view.findViewById(R.id.zchat_firend_circle_message_hint_tv);
    noInfoText = (TextView) view.findViewById(R.id.no_firend_circle_info_tv);
    // The hint starts hidden, and refreshMessageHint shows it only when the stored news count is
    // non-zero.
    messageHintLayout.setVisibility(View.GONE);
    messageHintLayout.setOnClickListener(this);
    refreshMessageHint();
    loadCircleData();
    refreshList =
        (PullToRefreshExpandableListView) view.findViewById(R.id.friend_circle_refresh_list_view);
    refreshList.getRefreshableView().setGroupIndicator(null);
    // Group clicks are consumed, so groups never collapse. Child clicks are left to the list's own
    // handling.
    refreshList.getRefreshableView()
        .setOnGroupClickListener(new NoGroupClickListener(this));
    refreshList.getRefreshableView()
        .setOnChildClickListener(new CircleChildClickListener(this));
    refreshList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    refreshList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");// 设置下拉提示
    refreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel("加载中");// 设置正在刷新时的提示消息
    refreshList.getLoadingLayoutProxy(true, false).setReleaseLabel("松开加载数据");// 设置释放刷新时的提示消息

    refreshList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载下一页");// 设置上拉提示
    refreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中");// 设置正在加载时的提示消息
    refreshList.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载数据");// 设置释放加载时的提示消息
    refreshList.setPullToRefreshOverScrollEnabled(true);
    // BOTH enables pull-down refresh and pull-up next-page loading, and both go to
    // FriendCircleRefreshListener.
    refreshList.setMode(PullToRefreshBase.Mode.BOTH);
    refreshList.setOnRefreshListener(new FriendCircleRefreshListener(this));
    loadPage(page, true);
    loadNativeAd();
    // The weak reference is kept so the same instance can be removed from every source in
    // onDestroy.
    observerRef = new WeakReference<Observer>(this);
    NewMessageFetcher.addObserver(observerRef);
    NoopHelper.addObserver(observerRef);
  }

  /**
   * Only the message hint is registered with this listener. It clears the stored news count, hides
   * the hint, opens the reply list and broadcasts a red-dot change with a count of 0 so other
   * badges update.
   */
  @Override
  public void onClick(View v) {
    super.onClick(v);
    FriendCircleModel.saveFriendCircleNewsCount(0);
    messageHintLayout.setVisibility(View.GONE);
    startActivity(ZChatReplyListActivity.newIntent(getActivity()));
    // 通知红点组件变化
    Intent intent = new Intent();
    intent.putExtra("ReddotChangedType", "21");
    intent.putExtra("ReddotChangedNumber", 0);
    intent.setAction("com.jalvorix.mobao.android305.reddot.changeed");
    ZChatGlobals.context.sendBroadcast(intent);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Caching runs in onDestroy, while mList still holds the loaded feed.
    cacheFriendCircle();
    FriendCircleEvents.deleteObserver(observerRef);
    NewMessageFetcher.deleteObserver(observerRef);
    NoopHelper.deleteObserver(observerRef);
  }

  @Override
  public void onPause() {
    super.onPause();
    // FriendCircleEvents is observed only from onPause until the next onResume. Feed events raised
    // while another screen is in front are therefore applied to mList here.
    FriendCircleEvents.addObserver(observerRef);
  }

  @Override
  public void onResume() {
    super.onResume();
    FriendCircleEvents.deleteObserver(observerRef);
  }

  @Override
  public void update(Observable observable, Object data) {
    // Feed events go to the matching in-place handler. A posted photo restarts at page 1 without
    // the cache. Any other notification, such as one from NewMessageFetcher or NoopHelper, only
    // refreshes the hint.
    if (data instanceof FriendCircleEvents.FeedEvent) {
      if (data instanceof FriendCircleEvents.CommentEvent) {
        onCommentEvent(data);
      } else if (data instanceof FriendCircleEvents.FlowerEvent) {
        onFlowerEvent(data);
      } else if (data instanceof FriendCircleEvents.LikeEvent) {
        onZanEvent(data);
      } else if (data instanceof FriendCircleEvents.DeletePhotoEvent) {
        removeCircle((FriendCircleEvents.DeletePhotoEvent) data);
      }
    } else if (data instanceof ZChatPhoto) {
      page = 1;
      loadPage(page, false);
    } else {
      refreshMessageHint();
    }
  }

}
