/*
 * Handles the score fetch that ScoreLoader starts. A response with a score saves its level in app
 * config and passes the score to the ObservableHub observers. A failure is ignored, and an invalid
 * token logs the user out using the time this callback was created.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.user.bean.ScoreInfo;

final class ScoreLoadCallback implements ScoreApi.ScoreCallback {

  final BaseActivity activity;
  long startTime;

  ScoreLoadCallback(BaseActivity activity) {
    this.activity = activity;
    startTime = System.currentTimeMillis();
  }

  @Override
  public void onScoreInfo(ScoreInfo scoreInfo) {
    if (scoreInfo != null && scoreInfo.getScore() != null) {
      AppConfigUtil.put(BaseApplication.getContext(), "SCORE_CONFIG_NAME", "SCORE_LEVEL_KEY_NAME", scoreInfo.getScore().getLevel());
      ObservableHub.notifyObservers(scoreInfo.getScore());
    }
  }

  @Override
  public void onFailure() {
  }

  @Override
  public void onTokenInvalid() {
    LogoutHelper.logoutUser(activity, false, startTime);
  }
}
