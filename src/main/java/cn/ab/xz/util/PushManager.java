/*
 * Process-wide PushService singleton that forwards each call to a delegate built by init. logout
 * and reRegister do nothing until init has run, and each init replaces the delegate with a new
 * UmengPushService.
 */
package cn.ab.xz.util;

public class PushManager implements PushService {
	private static PushManager INSTANCE = new PushManager();
	
	public static PushManager getInstance() {
		return INSTANCE;
	}
	
	private PushService delegate;
	
	@Override
	public void logout() {
		if (delegate != null) {
			delegate.logout();
		}
	}

	@Override
	public void init() {
		delegate = new UmengPushService();
		delegate.init();
	}

	@Override
	public void reRegister() {
		if (delegate != null) {
			delegate.reRegister();
		}
	}
}
