package cn.ab.xz.util;

/**
 * Executed through TaskExecutor by doLogout. Logs out of RongyunModel.
 */
final class LogoutTask extends TaskExecutor.Task {

	@Override
	public void run() {
		RongyunModel.logout();
	}

}
