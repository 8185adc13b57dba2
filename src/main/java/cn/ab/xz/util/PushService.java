package cn.ab.xz.util;

/**
 * Push operations: init for setup, reRegister for the device, and logout for the current user.
 */
public interface PushService {
	public void logout();
	
	public void init();
	
	public void reRegister();
}
