/*
 * Maps each outcome of the version request onto one VersionCallback.onResult call. A successful
 * response passes true with the parsed ReleaseVersionResult. Client, connection, server and other
 * failures all pass false with null, so callers cannot tell the failure kinds apart.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ReleaseVersionResult;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

//版本接口实现类
class VersionResponseHandler implements ResultCallback2 {
    final VersionChecker checker;
    final VersionChecker.VersionCallback callback;

    VersionResponseHandler(VersionChecker checker, VersionChecker.VersionCallback callback) {
        this.checker = checker;
        this.callback = callback;
    }

    public void onVersionLoaded(ReleaseVersionResult result) {
        callback.onResult(true, result);
    }

    /**
     * Each of the four exception callbacks reports false with a null result and drops the
     * exception itself.
     */
    @Override
    public void onClientException(ClientException exception) {
        callback.onResult(false, null);
    }

    @Override
    public void onConnectionException(ConnectionException exception) {
        callback.onResult(false, null);
    }

    @Override
    public void onOtherException(OtherException exception) {
        callback.onResult(false, null);
    }

    @Override
    public void onServerException(ServerException exception) {
        callback.onResult(false, null);
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        // The body must be a ReleaseVersionResult, or the cast throws ClassCastException. A null
        // body is reported as success with a null result.
        onVersionLoaded((ReleaseVersionResult) result);
    }
}
