/*
 * Turns HttpClient's outcome for a cash-out request into TransferOutCallback calls. The result is
 * cast to TransferOutInfo and passed on. Client error codes 40002 and 40005 go to onRelogin. Every
 * other failure, including client code 40001, is passed to onError with the exception.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.TransferOutInfo;

import java.io.IOException;

final class TransferOutCallbackAdapter implements ResultCallback2 {

    final AccountFundsApi.TransferOutCallback callback;

    TransferOutCallbackAdapter(AccountFundsApi.TransferOutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        final TransferOutInfo info = (TransferOutInfo) result;
        deliverTransferOut(info);
    }

    public void deliverTransferOut(TransferOutInfo transferOutInfo){
        callback.onTransferOutInfo(transferOutInfo);
    }

    @Override
    public void onClientException(ClientException exception) {
    	// Only two codes are listed here, so 40001 takes the default branch and reaches onError.
    	switch(exception.getErrorCode()) {
    		case 40002:
    		case 40005:
    			callback.onRelogin();
    			break;
    		default:
    			callback.onError(exception);
    	}
    }

    @Override
    public void onConnectionException(ConnectionException exception) {
    	callback.onError(exception);
    }

    @Override
    public void onServerException(ServerException exception) {
    	callback.onError(exception);
    }

    @Override
    public void onOtherException(OtherException exception) {
    	callback.onError(exception);
    }
}
