/*
 * Starts a score fetch with the stored access token when checkToken accepts it; ScoreLoadCallback
 * then saves and broadcasts the result.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.user.bean.Token;

public class ScoreLoader extends ObservableHub {

  public static void loadScore(final BaseActivity activity) {
    Token token = UserSecretInfoUtil.readAccessToken();
    // A rejected token means no request is made at all, so observers hear nothing.
    if (UserSecretInfoUtil.checkToken(activity, token)) {
      ScoreApi.fetchScore(BaseApplication.getContext(), token.getToken(), new ScoreLoadCallback(activity));
    }
  }

  public static void logEvent(Integer what, String text) {
  }
}
