package cn.ab.xz.util;

/**
 * Executed through TaskRunner by doLogout. Logs out of RongyunModel, then PushManager.
 */
final class LogoutTask extends TaskRunner.SimpleTask {

	@Override
	public void run() {
		RongyunModel.logout();
		PushManager.getInstance().logout();
	}

}
