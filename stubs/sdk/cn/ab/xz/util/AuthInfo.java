// Stand-in for the Weibo SDK's sign-in settings: app key, redirect URL and scope (named here as its callers name it).
package cn.ab.xz.util;

import android.content.Context;

public class AuthInfo {

    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
