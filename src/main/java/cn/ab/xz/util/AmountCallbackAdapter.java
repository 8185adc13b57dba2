/*
 * Turns HttpClient's outcome for the balance request into AmountFinancialCallback calls. A
 * successful result is cast to AmountFinancialInfo and passed on. Client error codes 40001, 40002
 * and 40005 become onRelogin. Every other failure, whether client, connection, server or other,
 * becomes onFailure, and the exception is dropped.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.AmountFinancialInfo;

import java.io.IOException;

final class AmountCallbackAdapter implements ResultCallback2 {
    final AccountFundsApi.AmountFinancialCallback callback;

    AmountCallbackAdapter(AccountFundsApi.AmountFinancialCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        // The raw ResultCallback2 passes an Object, so a result of any other type makes this cast
        // throw ClassCastException.
        final AmountFinancialInfo info = (AmountFinancialInfo) result;
        deliverAmountInfo(info);
    }

    public void deliverAmountInfo(AmountFinancialInfo amountFinancialInfo){
        callback.onAmountInfo(amountFinancialInfo);
    }

    @Override
    public void onClientException(ClientException exception) {
        // Only these three codes lead to a relogin; any other client code, for example 40003,
        // falls to onFailure.
        switch(exception.getErrorCode()) {
    		case 40001:
    		case 40002:
    		case 40005:
    			callback.onRelogin();
    			break;
    		default:
    			callback.onFailure();
    	}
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
