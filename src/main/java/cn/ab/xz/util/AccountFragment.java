/*
 * Shows the signed-in user's profile page: nickname, follow and fan counts, avatar, diamond
 * balance and a visitors red dot. initData binds the views, registers the fragment with
 * UserInfoLoader and DiamondBalanceLoader through one WeakReference, and then starts both loads.
 * Results come back through update, which sorts them by payload type: user info refreshes the
 * header, and a balance fills the diamonds row. The header opens the info editor with request code
 * 1200, and onActivityResult picks up the edited avatar when that code returns OK. onDestroy
 * removes the same reference from both loaders.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatDiamondBalanceInfo;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatUserInfo;
import com.jalvorix.zchat.presenter.activity.ZChatAlbumActivity;
import com.jalvorix.zchat.presenter.activity.ZChatDiamondRechargeActivity;
import com.jalvorix.zchat.presenter.activity.ZChatSetInfoActivity;
import com.jalvorix.zchat.presenter.activity.ZChatVisitorsActivity;
import com.jalvorix.zchat.ui.view.ZChatCircleImageView;
import com.jalvorix.zchat.ui.view.ZChatPersonalSetting;
import com.jalvorix.zchat.ui.view.ZChatRedDotView;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.manager.interval.RefreshFriendHallRedDotHelper;

/**
 * 我的界面.
 */
public class AccountFragment extends BaseFragment2 implements Observer {
  private RelativeLayout headerLayout;
  private TextView nicknameView;
  private TextView attentionView;
  private ZChatCircleImageView headerIcon;
  private TextView fansView;
  /**
   * Friend record of the current user; it stays null until update receives a ZChatUserInfo or
   * onActivityResult reads the cache. It is passed to the info editor and the album screen.
   */
  private ZChatFriend zChatFriend;
  private ZChatPersonalSetting diamondsSetting;
  private ZChatPersonalSetting albumSetting;
  private ZChatPersonalSetting visitorsSetting;
  private ZChatRedDotView visitorsRedDot;

  /**
   * A single reference instance is kept so the exact object that was registered in initData can be
   * passed to deleteObserver in onDestroy.
   */
  private WeakReference<Observer> observerRef;

  /**
   * Does nothing while no friend record has arrived. Otherwise it fills the nickname, injects the
   * follow and fan counts into their format strings (each int is turned into a String first), and
   * has ImageLoader load the avatar URL into the circle view.
   */
  private void refreshProfile() {
    if (zChatFriend != null) {
      nicknameView.setText(zChatFriend.getNickname());
      attentionView.setText(String
          .format(ZChatGlobals.context.getString(R.string.zchat_account_attention),
              "" + zChatFriend.getFocuscount()));
      fansView.setText(String.format(ZChatGlobals.context.getString(R.string.zchat_account_fans),
          "" + zChatFriend.getFanscount()));
      ImageLoader.getInstance().displayImage(zChatFriend.getHeadimageurl(), headerIcon);
    }
  }

  @Override
  protected View createView(LayoutInflater inflater) {
    return inflater.inflate(R.layout.zchat_account_page, null);
  }

  @Override
  protected void initData() {
    headerLayout = (RelativeLayout) view.findViewById(R.id.account_header_rl);
    headerLayout.setOnClickListener(this);
    nicknameView = (TextView) view.findViewById(R.id.home_account_nickname);
    diamondsSetting = (ZChatPersonalSetting) view.findViewById(R.id.home_account_diamonds);
    albumSetting = (ZChatPersonalSetting) view.findViewById(R.id.home_account_album);
    visitorsSetting = (ZChatPersonalSetting) view.findViewById(R.id.home_account_visitors);
    albumSetting.setOnClickListener(this);
    diamondsSetting.setOnClickListener(this);
    visitorsSetting.setOnClickListener(this);
    visitorsRedDot = (ZChatRedDotView) view.findViewById(R.id.red_dot_visitors);
    attentionView = (TextView) view.findViewById(R.id.zchat_account_attention);
    fansView = (TextView) view.findViewById(R.id.zchat_account_fans);
    headerIcon = (ZChatCircleImageView) view.findViewById(R.id.zchat_account_header_icon);
    // Observers are registered before the loads start, so a result that arrives during loading
    // still reaches update.
    observerRef = new WeakReference<Observer>(this);
    UserInfoLoader.addObserver(observerRef);
    DiamondBalanceLoader.addObserver(observerRef);
    UserInfoLoader.loadCurrentUserInfo();
    DiamondBalanceLoader.loadDiamondBalance();
    // Hands the visitors red dot view to the shared helper, which controls its display from then
    // on.
    RefreshFriendHallRedDotHelper.setRedDotIcon(visitorsRedDot);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1200 matches the request code used when the header is clicked. A cancelled edit or any other
    // request leaves the old data as it is.
    if (requestCode == 1200 && resultCode == Activity.RESULT_OK) {
      // Reads the edited profile from the local cache for the current user id. Only the avatar is
      // redrawn here; the nickname and counts keep their earlier text until the next user-info
      // update.
      zChatFriend =
          FriendApi.getCachedUserInfo(ZChatGlobals.context,
              (UserSession.getUserId(ZChatGlobals.context))).getFriendInfo();
      ImageLoader.getInstance().displayImage(zChatFriend.getHeadimageurl(), headerIcon);
    }
  }

  @Override
  public void onClick(View v) {
    // Routes by view id: the header opens the editable info screen for a result, and the diamonds,
    // album and visitors rows each open their own screen.
    if (v.getId() == R.id.account_header_rl) {
      startActivityForResult(ZChatSetInfoActivity.newIntent(getActivity(), zChatFriend), 1200);
    } else if (v.getId() == R.id.home_account_diamonds) {
      startActivity(new Intent(getActivity(), ZChatDiamondRechargeActivity.class));
    } else if (v.getId() == R.id.home_account_album) {
      Intent intent = new Intent(getActivity(), ZChatAlbumActivity.class);
      intent.putExtra("ZCHAT_ALBUM_ZCHAT_FRIEND_EXTRA_MAME", zChatFriend);
      // true tells the album screen that the user is viewing their own album.
      intent.putExtra("ZCHAT_IS_OWN_VIEW_ALBUM_EXTRA_NAME", true);
      startActivity(intent);
    } else if (v.getId() == R.id.home_account_visitors) {
      startActivity(ZChatVisitorsActivity.newIntent(getActivity()));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    UserInfoLoader.deleteObserver(observerRef);
    DiamondBalanceLoader.deleteObserver(observerRef);
  }

  @Override
  public void update(Observable observable, Object data) {
    // Both loaders share this one callback, so the payload type decides which part of the page
    // changes. Any other payload is ignored.
    if (data instanceof ZChatUserInfo) {
      zChatFriend = ((ZChatUserInfo) data).getFriendInfo();
      refreshProfile();
    } else if (data instanceof ZChatDiamondBalanceInfo) {
      ZChatDiamondBalanceInfo diamondBalanceInfo = (ZChatDiamondBalanceInfo) data;
      // The balance is shown through Misc.scale with a scale of 2.
      diamondsSetting.setLeftText(Misc.scale(diamondBalanceInfo.getBalance(), 2));
    }
  }
}
