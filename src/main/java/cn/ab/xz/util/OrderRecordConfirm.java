/*
 * When the unpaid-order prompt is confirmed, opens the record page for the current user in
 * DuoBaoWebViewActivity and then closes the prompt.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Bundle;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.DuoBaoWebViewActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.LinkedHashMap;

class OrderRecordConfirm implements CommonPromptDialogFragment.ConfirmListener {
  final ShowPrepayDialogTask task;
  final CommonPromptDialogFragment dialog;

  OrderRecordConfirm(ShowPrepayDialogTask task, CommonPromptDialogFragment dialog) {
    this.task = task;
    this.dialog = dialog;
  }

  @Override
  public void confirm() {
    String orderUrl = ApiUrls.Endpoints.getTreasureRecordUrl();
    // The user id is the only query parameter added to the record URL.
    LinkedHashMap<String, String> params = new LinkedHashMap<>();
    params.put("userId", UserSecretInfoUtil.getUserId());
    String recordUrl = UrlUtil.appendParams(orderUrl, params);
    DebugLog.logDebug(recordUrl);
    Bundle bundle = new Bundle();
    bundle.putString("WEB_VIEW_TITLE", "夺宝记录");
    bundle.putString("WEB_VIEW_LOAD_URL", recordUrl);
    // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start an
    // activity from it.
    Intent intent = new Intent(BaseApplication.getContext(), DuoBaoWebViewActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Title and URL travel inside a nested Bundle under "WebviewBundelName", so the receiving
    // activity has to read them under these same keys.
    intent.putExtra("WebviewBundelName", bundle);
    BaseApplication.getContext().startActivity(intent);
    dialog.getDialog().dismiss();
  }
}
