/*
 * Handles the response to ShareChannelConfig.fetchChannelSwitcher. The switches are saved only
 * when both the info and its nested switcher are present. Every failure callback is empty, so
 * errors leave the stored switches as they were.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ShareChannelSwitcherInfo;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

final class ShareChannelSwitcherCallback implements ResultCallback2 {

    @Override
    public void onConnectionException(ConnectionException e) {

    }

    @Override
    public void onClientException(ClientException e) {

    }

    @Override
    public void onServerException(ServerException e) {

    }

    @Override
    public void onOtherException(OtherException e) {

    }

    @Override
    public void onSuccess(Object result) throws IOException {
        handleSwitcherInfo((ShareChannelSwitcherInfo) result);
    }

    public void handleSwitcherInfo(ShareChannelSwitcherInfo info) {
        // Both null checks guard saveChannelSwitches, which reads every field of the switcher.
        if (info != null && info.getChannelsSwitcher() != null) {
            ShareChannelConfig.saveChannelSwitches(info.getChannelsSwitcher());
        }
    }
}
