/*
 * Runnable that shows the activity's header when enabled is true and hides it when false, by
 * passing the flag on to setHeaderVisible.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class SetRefreshEnabledTask implements Runnable {

    final RefreshWebViewActivity.JsBridge host;
    final boolean enabled;

    public SetRefreshEnabledTask( RefreshWebViewActivity.JsBridge host, boolean enabled ) {
        this.host = host;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        if( enabled ) {
            host.activity.setHeaderVisible( true );
        } else {
            host.activity.setHeaderVisible( false );
        }
    }
}
