/*
 * Handles the LianLian payment order response that PayDispatcher requests. On success it clears
 * loading and passes req_data with payTag to LianlianPayer. On failure it clears loading and shows
 * the error description in a dialog.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatLianLianPayInfo;

class LianLianPayCallback implements PayApi.LianLianPayListener {
  final PayDispatcher owner;
  final BaseActivity mActivity;
  final String payTag;

  LianLianPayCallback(PayDispatcher owner, BaseActivity mActivity, String payTag) {
    this.owner = owner;
    this.mActivity = mActivity;
    this.payTag = payTag;
  }

  public void handleLianLianPayInfo(ZChatLianLianPayInfo lianLianPayInfo) {
    // If the activity is no longer active the response is dropped without clearing loading.
    if (mActivity.isActive()) {
      mActivity.setLoading(false);
      LianlianPayer payExecutor = new LianlianPayer(mActivity);
      // payTag comes unchanged from payWithLianLian and is "" when the overload without a tag is
      // used.
      payExecutor.pay(lianLianPayInfo.getReq_data(), payTag);
    }
  }

  @Override
  public void onStart() {
    mActivity.setLoading(false);
  }

  @Override
  public void onFailure(ResponseException state) {
    mActivity.setLoading(false);
    DialogUtil.alert(BaseApplication.getContext(), state.getDesc());
  }

  @Override
  public void onSuccess(ZChatLianLianPayInfo result) {
    handleLianLianPayInfo(result);
  }
}
