/*
 * Adapts the network layer's callbacks for a gift order to a GiftApi.AddOrderListener. A success
 * reloads the diamond balance when the pay type is 1 and then hands the order info on. Client
 * errors are sorted by error code into onStart, onTokenExpired or onFailure, and every other
 * exception goes straight to onFailure.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.zchat.entity.ZChatAddOrderInfo;

import java.io.IOException;

final class AddOrderCallback implements ResultCallback2<ZChatAddOrderInfo> {
    /**
     * Pay type given to GiftApi.addGiftOrder; it is only ever compared with 1.
     */
    final int giftType;
    final GiftApi.AddOrderListener listener;

    AddOrderCallback(int giftType, GiftApi.AddOrderListener listener) {
        this.giftType = giftType;
        this.listener = listener;
    }

    public void handleSuccess(ZChatAddOrderInfo object) {
        // Only pay type 1 reloads the balance; the listener is called afterwards in every case.
        if (giftType == 1) {
            DiamondBalanceLoader.loadDiamondBalance();
        }
        listener.onSuccess(object);
    }

    @Override
    public void onClientException(ClientException clientException) {
        // Codes 40001, 40002 and 40005 reach onStart with no exception object, and 40105 reaches
        // onTokenExpired; any other code is passed to onFailure.
        if (clientException.getErrorCode() == 40001
                || clientException.getErrorCode() == 40002
                || clientException.getErrorCode() == 40005) {
            listener.onStart();
        } else if (clientException.getErrorCode() == 40105) {
            listener.onTokenExpired();
        } else {
            listener.onFailure(clientException);
        }

    }

    @Override
    public void onConnectionException(ConnectionException connectionException) {
        listener.onFailure(connectionException);
    }

    @Override
    public void onOtherException(OtherException otherException) {
        listener.onFailure(otherException);
    }

    @Override
    public void onServerException(ServerException serverException) {
        listener.onFailure(serverException);
    }

    @Override
    public void onSuccess(ZChatAddOrderInfo object) throws IOException {
        handleSuccess(object);
    }

}
