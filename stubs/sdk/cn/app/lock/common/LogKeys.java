// Stand-in for the lock-screen SDK's log key names.
package cn.app.lock.common;

public class LogKeys {

    public static final String AD_ID = "adId";
}
