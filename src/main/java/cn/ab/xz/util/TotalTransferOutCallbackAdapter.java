/*
 * Turns HttpClient's outcome for the total cash-out request into TotalTransferOutCallback calls.
 * The result is cast to TotalTransferOutInfo and passed on. Client exceptions are routed by
 * AccountErrorDispatcher, which receives the callback as its listener. Connection, server and
 * other failures all become onFailure without the exception.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.TotalTransferOutInfo;

import java.io.IOException;

final class TotalTransferOutCallbackAdapter implements ResultCallback2 {

    final AccountFundsApi.TotalTransferOutCallback callback;

    TotalTransferOutCallbackAdapter(AccountFundsApi.TotalTransferOutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        final TotalTransferOutInfo info = (TotalTransferOutInfo) result;
        deliverTotalTransferOut(info);
    }
    
    public void deliverTotalTransferOut(TotalTransferOutInfo accountTransactionInfo) {
        callback.onTotalTransferOutInfo(accountTransactionInfo);
    }

    @Override
    public void onClientException(ClientException exception) {
    	// Unlike the sibling adapters, no error codes are checked here; the dispatcher decides
    	// which listener method handles each client error.
    	AccountErrorDispatcher.dispatchError(exception, callback);
    }

    @Override
    public void onConnectionException(ConnectionException exception) {
        callback.onFailure();
    }

    @Override
    public void onServerException(ServerException exception) {
        callback.onFailure();
    }

    @Override
    public void onOtherException(OtherException exception) {
        callback.onFailure();
    }
}
