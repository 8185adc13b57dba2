/*
 * Task for TaskExecutor that, when run, uploads the behavior log with the stored access token and
 * user id. Its begin, finish and error hooks are empty, so an exception passed to onError is
 * dropped here.
 */
package cn.ab.xz.util;

import com.jalvorix.BehaviorStatistic.ManualLog;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

public class UserTokenUploadCallback implements TaskExecutor.TaskCallback {
    final RefreshWebViewActivity activity;

    public UserTokenUploadCallback(RefreshWebViewActivity refreshWebViewActivity) {
        this.activity = refreshWebViewActivity;
    }

    @Override
    public void onError(Exception exc) {
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void run() {
        ManualLog.upload(UserSecretInfoUtil.readAccessToken().getToken(), UserSecretInfoUtil.getUserId(), null);
    }
}
