/*
 * Opens the service web page when a child of the last question group is tapped.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.CommonQuestionActivity;

public class CommonQuestionChildClickListener implements ExpandableListView.OnChildClickListener {
    final CommonQuestionActivity activity;

    public CommonQuestionChildClickListener(CommonQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Only the last group opens the page; taps in other groups do nothing here.
        if (groupPosition == CommonQuestionActivity.getQuestions(activity).size() - 1) {
            Bundle bundle = new Bundle();
            bundle.putString("WEB_VIEW_LOAD_URL",
                    ApiUrls.Endpoints.getFrServiceUrl());
            Intent intent = new Intent(activity, RefreshWebViewActivity.class);
            intent.putExtra("WebviewBundelName", bundle);
            activity.startActivity(intent);
        }
        // Returning false reports the click as not consumed.
        return false;
    }
}
