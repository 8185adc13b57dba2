/*
 * Confirm action of the remaining-quota prompt: opens the current user's treasure-record web page
 * in DuoBaoWebViewActivity, then dismisses the prompt.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Bundle;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.DuoBaoWebViewActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.LinkedHashMap;

class RechargeConfirmListener implements CommonPromptDialogFragment.ConfirmListener {

    final RemainQuotaPromptTask task;

    final CommonPromptDialogFragment dialog;

    RechargeConfirmListener(RemainQuotaPromptTask task, CommonPromptDialogFragment dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void confirm() {
        String urlStr = ApiUrls.Endpoints.getTreasureRecordUrl();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("userId", UserSecretInfoUtil.getUserId());
        // userId is added to the treasure-record endpoint through UrlUtil, and the resulting URL
        // is logged before use.
        urlStr = UrlUtil.appendParams(urlStr, params);
        DebugLog.logDebug(urlStr);
        Bundle bundle = new Bundle();
        bundle.putString("WEB_VIEW_TITLE", "夺宝记录");
        bundle.putString("WEB_VIEW_LOAD_URL", urlStr);
        // The activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK is
        // required; Android throws when an activity is launched from a non-activity context
        // without it.
        Intent intent = new Intent(BaseApplication.getContext(), DuoBaoWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("WebviewBundelName", bundle);
        BaseApplication.getContext().startActivity(intent);
        dialog.getDialog().dismiss();
    }
}
