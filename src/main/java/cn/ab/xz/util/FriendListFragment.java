/*
 * Lists the user's contacts by category, chosen with a spinner of three entries: people who sent
 * gifts, people followed and fans. Selecting an entry goes through SpinnerSelectListener to
 * loadFriends. FriendListCallback then fills the adapter and calls onFriendsLoaded, which moves
 * the spinner to the next entry while nothing has been found yet. Tapping a row opens that
 * friend's homepage.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;
import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;
import com.jalvorix.zchat.ui.view.MSpinner;

import java.util.List;

public class FriendListFragment extends BaseFragment2 {
  private ListView friendListView;
  ContactsAdapter adapter;
  private MSpinner spinner;
  /**
   * Guard used by loadFriendsOnce so the first load happens a single time.
   */
  private boolean requested = false;
  /**
   * Set once any category returns friends, or once the last spinner item is reached. It is never
   * cleared, so moving on automatically stops for the life of the fragment.
   */
  private boolean hasItems = false;

  /**
   * MSpinner 选择列表
   * 
   * @param type 2表示送我礼物的人 3表示我关注的人 4表示我的粉丝
   */
  final void loadFriends(String type) {
    showProgress(true);
    FriendApi.searchFriendList(getActivity(), type, new FriendListCallback(this));
  }

  /**
   * Example: the gifts category returns empty, so the spinner moves to the followed category. If
   * that is also empty, it moves to fans. On the last item, hasItems is forced true so the search
   * stops there.
   */
  public void onFriendsLoaded(List<ZChatFriend> list) {
    if (list != null && list.size() > 0) {
      hasItems = true;
    }
    if (spinner.isLastItemChecked()) {
      hasItems = true;
    }
    if (!hasItems) {
      spinner.next();
    }
  }

  /**
   * 首次加载 更新一次.
   */
  public void loadFriendsOnce() {
    if (!requested) {
      requested = true;
      loadFriends("2");
    }
  }

  @Override
  protected View createView(LayoutInflater inflater) {
    return inflater.inflate(R.layout.zchat_fragment_friends, null);
  }

  @Override
  public void showProgress(boolean show) {
    // Progress is shown only when the host activity is a ZChatBaseActivity; in any other host this
    // call does nothing.
    if (getActivity() instanceof ZChatBaseActivity) {
      ((ZChatBaseActivity) getActivity()).showProgress(show);
    }
  }

  public void openFriendHomepage(ZChatFriend friend) {
    Intent intent = new Intent(getActivity(), ZChatHomepageActivity.class);
    intent.putExtra(ZChatHomepageActivity.USER_EXTRA_NAME, friend);
    startActivity(intent);
  }

  @Override
  protected void initData() {
    spinner = (MSpinner) view.findViewById(R.id.m_spinner);
    friendListView = (ListView) view.findViewById(R.id.list);
    // The order of these entries must match the index-to-type mapping in SpinnerSelectListener.
    spinner.setItems(new String[] {"送我礼物的人", "我关注的人", "我的粉丝"});
    adapter = new ContactsAdapter(getActivity());
    friendListView.setAdapter(adapter);
    friendListView.setOnItemClickListener(new FriendItemClickListener(this));
    spinner.setOnValueChangedListener(new SpinnerSelectListener(this));
  }

}
