// Stand-in for the lock-screen ad SDK's ad queue: there is no ad service here, so no ad is ever current.
package cn.app.lock.common;

import com.ad.sdk.model.AdItem;

public class AdManager {

    public static AdItem getCurrentAd() {
        return null;
    }
}
