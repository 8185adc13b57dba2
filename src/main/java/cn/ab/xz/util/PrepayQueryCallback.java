/*
 * Receives the result of the prepay query sent by PrepayHelper.queryPrepay and handles each code
 * the same way PrepayCreateCallback does. A PrepayResp goes to the query listener. An
 * OtherException either becomes an error prompt or schedules a dialog on the UI thread, and the
 * other exception types produce no listener call.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.wxResponse.PrepayResp;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

final class PrepayQueryCallback implements ResultCallback2 {
  final PrepayHelper.PrepayQueryListener listener;

  PrepayQueryCallback(PrepayHelper.PrepayQueryListener listener) {
    this.listener = listener;
  }

  public void handleResult(PrepayResp entity) {
    listener.onPrepayResult(entity);
  }

  @Override
  public void onClientException(ClientException e) {
  }

  @Override
  public void onConnectionException(ConnectionException e) {
  }

  @Override
  public void onOtherException(OtherException e) {
    DebugLog.logDebug(e.getErrorCode() + "::::::" + e.getDesc());
    // Codes 60100, 60200, 60500 and 60600 give the listener "code--description"; for example, code
    // 60500 gives "60500--" followed by the description. Codes not listed are only logged.
    switch (e.getErrorCode()) {
      case 60100:
        listener.onPrepayError(e.getErrorCode() + "--" + e.getDesc());
        break;
      case 60200:
        listener.onPrepayError(e.getErrorCode() + "--" + e.getDesc());
        break;
      // Codes 60300 and 60400 run RemainQuotaPromptTask and ShowQueryPrepayDialogTask on the UI
      // thread through AppHelper. Neither path calls the listener.
      case 60300:
        AppHelper.runOnUiThread(new RemainQuotaPromptTask(this, e));
        break;
      case 60400:
        AppHelper.runOnUiThread(new ShowQueryPrepayDialogTask(this));
        break;
      case 60500:
        listener.onPrepayError(e.getErrorCode() + "--" + e.getDesc());
        break;
      case 60600:
        listener.onPrepayError(e.getErrorCode() + "--" + e.getDesc());
        break;
    }
  }

  @Override
  public void onServerException(ServerException e) {
  }

  @Override
  public void onSuccess(Object entity) throws IOException {
    handleResult((PrepayResp) entity);
  }
}
