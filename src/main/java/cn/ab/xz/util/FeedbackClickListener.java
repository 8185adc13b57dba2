/*
 * The page URL is the money-strategy bug endpoint with the current user id appended as a userId
 * query parameter.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.SettingActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

/**
 * Opens the feedback page in a web view.
 */
public class FeedbackClickListener implements View.OnClickListener {

    final SettingActivity activity;

    public FeedbackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Bundle data = new Bundle();
        // The title and URL go into a Bundle, which is attached under "WebviewBundelName". This is
        // the same key layout that StartWebActivityWithBundle uses.
        data.putString("WEB_VIEW_TITLE", activity.getString(R.string.feedbackProblem));
        data.putString("WEB_VIEW_LOAD_URL", ApiUrls.Endpoints.getMoneyStrategyBugUrl()
                + "?userId=" + UserSecretInfoUtil.getUserId());
        Intent intent = new Intent(activity, RefreshWebViewActivity.class);
        intent.putExtra("WebviewBundelName", data);
        activity.startActivity(intent);
    }
}
