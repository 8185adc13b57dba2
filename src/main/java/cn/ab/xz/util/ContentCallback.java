package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;

/**
 * Answer of a tab content request: the loaded content and whether the loading dialog may close,
 * or the failure; onFinish comes after either.
 */
public interface ContentCallback {
    void onContentLoaded(Object data, boolean closeLoadingDlg);

    void onFinish();

    void onFailure(ResponseException exp);
}
