/*
 * Shows the user's friend list filtered by a spinner category, with a button that marks every
 * listed conversation as read. initData wires the views, the adapter and the listeners.
 * loadDefaultFriends starts the first fetch, and onFriendsLoaded moves the spinner forward while
 * no friends have been found. Each resume reloads the private conversation list through
 * ConversationsCallback. The static accessors let the callback and listener classes reach the
 * adapter, the spinner and the private helpers.
 */
package com.jalvorix.zchat.presenter.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.ab.xz.util.BaseFragment2;
import cn.ab.xz.util.ConversationsCallback;
import cn.ab.xz.util.FriendApi;
import cn.ab.xz.util.FriendListAdapter;
import cn.ab.xz.util.FriendsFragmentCallback;
import cn.ab.xz.util.FriendsItemClickListener;
import cn.ab.xz.util.FriendsSpinnerListener;
import cn.ab.xz.util.UnreadCountManager;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;
import com.jalvorix.zchat.ui.view.MSpinner;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;

public class ZChatFriendsFragment extends BaseFragment2 {
  private MSpinner spinner;
  private ListView listView;
  private FriendListAdapter adapter;
  /**
   * Makes loadDefaultFriends issue its fetch at most once for the fragment's lifetime.
   */
  private boolean requested = false;
  /**
   * Once set to true, this flag is never cleared, so automatic category skipping stops for good.
   */
  private boolean hasData = false;
  private View readAllView;

  @Override
  protected View createView(LayoutInflater inflater) {
    return inflater.inflate(R.layout.zchat_fragment_friends, null);
  }

  @Override
  public void showProgress(boolean isShow) {
    // The progress indicator is shown only when the host is a ZChatBaseActivity; otherwise this
    // does nothing.
    if (getActivity() instanceof ZChatBaseActivity) {
      ((ZChatBaseActivity) getActivity()).showProgress(isShow);
    }
  }

  @Override
  protected void initData() {
    // Relies on the base class's view field, so the layout must already be inflated before
    // initData runs.
    spinner = (MSpinner) view.findViewById(R.id.m_spinner);
    listView = (ListView) view.findViewById(R.id.list);
    readAllView = view.findViewById(R.id.read_all);
    readAllView.setOnClickListener(this);
    String[] items = { "送我礼物的人", "我关注的人", "我的粉丝", "所有人" };
    spinner.setItems(items);
    adapter = new FriendListAdapter(getActivity());
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new FriendsItemClickListener(this));
    spinner.setOnValueChangedListener(new FriendsSpinnerListener(this));
  }

  private void fetchFriends(String requestType) {
    showProgress(true);
    FriendApi.searchFriendList(getActivity(), requestType, new FriendsFragmentCallback(this));
  }

  /**
   * Requests category type "2" only on the first call; later calls return at once.
   */
  public void loadDefaultFriends() {
    if (!requested) {
      requested = true;
      fetchFriends(String.valueOf(2));
    }
  }

  /**
   * Example: an empty or null list while a non-last category is selected leaves hasData false, so
   * the spinner advances by one. A non-empty list, or any result arriving while the last item is
   * checked, sets hasData and stops further advancing.
   */
  public void onFriendsLoaded(List<ZChatFriend> friends) {
    if ((friends != null) && (friends.size() > 0)) {
      hasData = true;
    }
    if (spinner.isLastItemChecked()) {
      hasData = true;
    }
    if (!hasData) {
      spinner.next();
    }
  }

  @Override
  public void onClick(View v) {
    // Only the read-all view is handled here; every other click goes to the base class.
    if (v == readAllView) {
      onReadAllClicked();
    } else {
      super.onClick(v);
    }
  }

  /**
   * Loads only private conversations, with the results delivered to ConversationsCallback.
   */
  private void loadConversations() {
    RongIM.getInstance().getRongIMClient()
        .getConversationList(new ConversationsCallback(this), Conversation.ConversationType.PRIVATE);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads conversations on every resume, so unread state refreshes after returning to the
    // screen.
    loadConversations();
  }

  private void onReadAllClicked() {
    // Hides the button at once, then passes the result of marking every adapter entry read to
    // UnreadCountManager.
    readAllView.setVisibility(View.GONE);
    UnreadCountManager.clearUnreadStatus(adapter.markAllRead());
  }

  /**
   * Shows the read-all button only while the adapter reports unread messages.
   */
  public void updateReadAllVisibility() {
    if (adapter.hasUnreadMessages()) {
      readAllView.setVisibility(View.VISIBLE);
    } else {
      readAllView.setVisibility(View.GONE);
    }
  }

  /**
   * Returns null rather than an empty map for null or empty input. If two conversations share a
   * target id, the later one wins.
   */
  private HashMap<String, Conversation> mapConversations(List<Conversation> conversations) {
    HashMap<String, Conversation> map = null;
    if ((conversations != null) && (conversations.size() > 0)) {
      map = new HashMap<String, Conversation>();
      for (Conversation conversation : conversations) {
        map.put(conversation.getTargetId(), conversation);
      }
    }
    return map;
  }


  public static FriendListAdapter getAdapter(ZChatFriendsFragment fragment) {
    return fragment.adapter;
  }

  public static HashMap callMapConversations(ZChatFriendsFragment fragment, List conversations) {
    return fragment.mapConversations(conversations);
  }

  public static void callFetchFriends(ZChatFriendsFragment fragment, String requestType) {
    fragment.fetchFriends(requestType);
  }

  public static MSpinner getSpinner(ZChatFriendsFragment fragment) {
    return fragment.spinner;
  }
}
