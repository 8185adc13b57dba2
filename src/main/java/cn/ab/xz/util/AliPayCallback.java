/*
 * Receives the Alipay order request result that PayDispatcher asks for. On success it clears the
 * activity's loading state and starts PayTask with the returned req_data. On failure it clears
 * loading and shows the error description in a dialog.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatAliPayInfo;

/**
 * Handles Alipay order info by running PayTask on its req_data.
 */
class AliPayCallback implements PayApi.AliPayListener {
  final PayDispatcher owner;
  final BaseActivity mActivity;

  AliPayCallback(PayDispatcher owner, BaseActivity mActivity) {
    this.owner = owner;
    this.mActivity = mActivity;
  }

  public void handleAliPayInfo(ZChatAliPayInfo aliPayInfo) {
    // When the activity is not active the result is dropped, and the loading state is not cleared
    // either.
    if (mActivity.isActive()) {
      mActivity.setLoading(false);
      PayTask bizActionExecutor =
          new PayTask(mActivity, aliPayInfo.getReq_data());
      bizActionExecutor.startPayment();
    }
  }

  @Override
  public void onStart() {
    // onStart only clears the loading indicator and starts no payment.
    mActivity.setLoading(false);
  }

  @Override
  public void onFailure(ResponseException state) {
    mActivity.setLoading(false);
    DialogUtil.alert(BaseApplication.getContext(), state.getDesc());
  }

  @Override
  public void onSuccess(ZChatAliPayInfo result) {
    handleAliPayInfo(result);
  }
}
