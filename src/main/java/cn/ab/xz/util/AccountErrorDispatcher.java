/*
 * Routes a ClientException to a callback on an ErrorActionListener by testing its error code
 * against a fixed chain of values, with onUnknownError as the fallback. Codes 40003 and 40004
 * always reach the base interface. Other matched codes fire only when the listener also implements
 * the narrower interface for that code, and are otherwise dropped without any call.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;

public class AccountErrorDispatcher {

    /**
     * The order of the tests matters: 40001 is tested before isSessionError, so 40002 and 40005
     * reach onTokenInvalid only through that later test.
     */
    public static void dispatchError(ClientException exception, ErrorActionListener callback) {
        if (exception.getErrorCode() == 40004) {
            callback.onCodeError4();
        }else if(exception.getErrorCode() == 40003){
            callback.onCodeError3();
        } else if (exception.getErrorCode() == 40001) {
            if (callback instanceof TokenInvalidListener) {
                ((TokenInvalidListener) callback).onTokenInvalid();
            }
        } else if (isSessionError(exception)) {
            if (callback instanceof TokenInvalidListener) {
                ((TokenInvalidListener) callback).onTokenInvalid();
            }
        } else if (exception.getErrorCode() == 40100) {
            if (callback instanceof Error100Listener) {
                ((Error100Listener) callback).onAccountDisabled();
            }
        } else if (exception.getErrorCode() == 40101) {
            if (callback instanceof Error101Listener) {
                ((Error101Listener) callback).onAuthRequired();
            }
            // Both checks run independently, so a listener implementing Error101Listener and
            // LoginErrorListener gets two calls for 40101.
            if (callback instanceof LoginErrorListener) {
                ((LoginErrorListener) callback).onSecondaryAuthError();
            }
        } else if (exception.getErrorCode() == 40102) {
            if (callback instanceof Error102Listener) {
                ((Error102Listener) callback).onAuthExpired();
            }
        } else {
            callback.onUnknownError();
        }
    }

    /**
     * True for 40001, 40002 and 40005; RefreshTokenCallback uses the same test.
     */
    public static boolean isSessionError(ClientException exception) {
        return exception.getErrorCode() == 40001
                || exception.getErrorCode() == 40002
                || exception.getErrorCode() == 40005;
    }
}
