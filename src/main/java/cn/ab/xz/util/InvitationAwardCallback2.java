/*
 * Adapts the network result interface to InvitationAwardListener. A successful response goes to
 * onAwardLoaded, and all four exception kinds become one onFailure call with the exception
 * dropped.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.InvitationAwardInfo;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

final class InvitationAwardCallback2 implements ResultCallback2<InvitationAwardInfo> {

    /**
     * Used without a null check in every handler.
     */
    final InvitationAwardModel.InvitationAwardListener listener;

    InvitationAwardCallback2(InvitationAwardModel.InvitationAwardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConnectionException(ConnectionException e) {
        listener.onFailure();
    }

    @Override
    public void onSuccess(InvitationAwardInfo result) throws IOException {
        onAwardLoaded(result);
    }

    @Override
    public void onServerException(ServerException e) {
        listener.onFailure();
    }

    @Override
    public void onClientException(ClientException e) {
        listener.onFailure();
    }

    @Override
    public void onOtherException(OtherException e) {
        listener.onFailure();
    }

    /**
     * Called from onSuccess, which passes the response object on unchanged.
     */
    public void onAwardLoaded(InvitationAwardInfo invitationAwardInfo) {

        listener.onAwardLoaded(invitationAwardInfo);
    }
}
