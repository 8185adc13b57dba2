// Stand-in for the Weibo SDK's sign-in listener (named here as its callers name it).
package cn.ab.xz.util;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeakAuthListener {

    void onComplete(Bundle values);

    void onError(WeiboException e);

    void onCancel();
}
