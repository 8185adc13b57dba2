/*
 * Shows the user's grade screen: the name, score progress within the current level, the level
 * icon, and two privilege lists. initView registers one weak reference to this activity as an
 * observer of both ScoreLoader and InvitationCodeLoader, and then asks both to load. Results come
 * back through update, which sends a Score to showScore and a UserInfo to the name label.
 * onDestroy must hand the same reference object to deleteObserver, so it is kept in a field. Both
 * clickable views open the same web page about earning score.
 */
package com.jalvorix.mobao.android305.presenter.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.GradeListAdapter;
import cn.ab.xz.util.InvitationCodeLoader;
import cn.ab.xz.util.ScoreLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.user.bean.Score;
import com.jalvorix.user.bean.UserInfo;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

public class GradeActivity extends BaseActivity implements Observer {

  private TextView nameText;
  private TextView scoreDistanceText;
  private TextView levelHintText;
  private ImageView levelIcon;
  private ProgressBar progressBar;
  private ListView ownedPrivilegeList;
  private ListView comingPrivilegeList;
  private Button shareButton;
  private TextView howToGetScoreText;

  /**
   * Holds the exact reference object registered in initView, so onDestroy can remove that same
   * object from both loaders.
   */
  private WeakReference<Observer> weakObserver;

  @Override
  protected int getLayoutResId() {
    return R.layout.grade_fragment;
  }

  @Override
  protected void initView() {
    setHeaderTitleRes(R.string.my_grade);
    setBackButtonVisible(true);
    weakObserver = new WeakReference<>(this);
    // Registration happens before the load calls at the end of initView, so a result delivered
    // right away still reaches update.
    ScoreLoader.addObserver(weakObserver);
    InvitationCodeLoader.addObserver(weakObserver);

    shareButton = (Button) findViewById(R.id.grade_share_button);
    shareButton.setOnClickListener(this);
    howToGetScoreText = (TextView) findViewById(R.id.grade_how_get_score);
    howToGetScoreText.setOnClickListener(this);
    comingPrivilegeList = (ListView) findViewById(R.id.grade_coming_list_view);
    ownedPrivilegeList = (ListView) findViewById(R.id.grade_has_list_view);
    nameText = (TextView) findViewById(R.id.grade_name);
    scoreDistanceText = (TextView) findViewById(R.id.grade_score_distance);
    levelHintText = (TextView) findViewById(R.id.grade_level_hint);
    levelIcon = (ImageView) findViewById(R.id.grade_level_icon);
    // Placeholder icon shown until showScore replaces it with the image at the score's level icon
    // URL.
    levelIcon.setImageResource(R.drawable.grade_default);
    progressBar = (ProgressBar) findViewById(R.id.income_progress_with_activity);
    // Loading starts only after every view field is assigned, because update writes to nameText
    // and showScore writes to the other views.
    ScoreLoader.loadScore(this);
    InvitationCodeLoader.loadInvitationCode(this);

  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      // The share button and the how-to text fall through to the same action: open the score web
      // page titled with the how-to string.
      case R.id.grade_share_button:
      case R.id.grade_how_get_score:
        startActivity(RefreshWebViewActivity.newIntent(this, ApiUrls.Endpoints.getScoreWebUrl(),
                                                       BaseApplication.getContext().getString(R.string.grade_how_get_score)));
        break;
      default:
        break;
    }

  }

  @Override
  public void onDestroy() {
    // Removes this observer before super.onDestroy so the loaders stop delivering updates to a
    // destroyed screen.
    ScoreLoader.deleteObserver(weakObserver);
    InvitationCodeLoader.deleteObserver(weakObserver);
    super.onDestroy();
  }

  @Override
  public void update(Observable observable, Object data) {
    // Any data that is neither a Score nor a UserInfo is ignored.
    if (data instanceof Score) {
      showScore((Score) data);
    } else if (data instanceof UserInfo) {
      UserInfo user = ((UserInfo) data);
      // An empty nickname falls back to the mobile number: nickname "" shows the phone number, and
      // nickname "abc" shows "abc".
      if (user.getUser().getNickname().isEmpty()) {
        nameText.setText(user.getUser().getMobileNo());
      } else {
        nameText.setText(user.getUser().getNickname());
      }
    }
  }

  public void showScore(Score score) {

    // Points still needed to reach the ceiling of the current level; with a ceiling of 500 and a
    // balance of 320 the hint gets "180".
    int remaining = score.getMaxBalanceInCurrentLevel() - score.getBalance();
    String nextLevelText = String.format(getString(R.string.grade_next_level), String.valueOf(remaining));

    ImageLoader.getInstance().displayImage(score.getLevelIconUrl(), levelIcon);

    int max = score.getMaxBalanceInCurrentLevel();
    int now = score.getBalance();

    // setMax comes before setProgress because ProgressBar clamps progress to the current max; with
    // 320 of 500 the bar ends 64% full.
    progressBar.setMax(max);
    progressBar.setProgress(now);

    // The resource format receives the balance first and then the level ceiling, both already
    // turned into strings.
    String distanceBetweenScore = String.format(getString(R.string.grade_score_distance), String.valueOf(now), String.valueOf(max));
    scoreDistanceText.setText(distanceBetweenScore);

    levelHintText.setText(nextLevelText);

    // A new adapter is built for each Score, replacing whatever list was shown before.
    ownedPrivilegeList.setAdapter(new GradeListAdapter(BaseApplication.getContext(), score.getOwnedPrivilegeIcons()));

    comingPrivilegeList.setAdapter(new GradeListAdapter(BaseApplication.getContext(), score.getWillOwnPrivilegeIcons()));
  }

}
