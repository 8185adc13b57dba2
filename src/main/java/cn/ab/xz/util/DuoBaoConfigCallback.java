/*
 * Stores the notification flag of a fetched red-dot config as the boolean "duo_bao_config" in the
 * "red_dot_config_info" group. All failure callbacks are empty, so after an error the value stored
 * before stays in place.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.DuoBaoRedDotConfigInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

public final class DuoBaoConfigCallback implements  ResultCallback2 {

  @Override
  public void onSuccess(Object result) throws IOException {
    // The cast expects a DuoBaoRedDotConfigInfo; any other result type throws ClassCastException.
    DuoBaoRedDotConfigInfo configInfo = (DuoBaoRedDotConfigInfo) result;
    saveConfig(configInfo);
  }

  public void saveConfig(DuoBaoRedDotConfigInfo configInfo) {
    // A null config writes nothing and leaves the earlier flag as it was.
    if (configInfo != null) {
      AppConfigUtil.putBoolean(BaseApplication.getContext(), "red_dot_config_info",
          "duo_bao_config", configInfo.isNotification());
    }
  }

  @Override
  public void onClientException(ClientException e) {

  }

  @Override
  public void onServerException(ServerException e) {

  }

  @Override
  public void onConnectionException(ConnectionException e) {

  }

  @Override
  public void onOtherException(OtherException e) {

  }

}
