package cn.ab.xz.util;

import com.jalvorix.mobao.android305.model.RedDotModel2;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class LogoutHelper {

	public static AtomicBoolean canLogout = new AtomicBoolean(true);
	public static AtomicBoolean loggedOut = new AtomicBoolean(false);
	public static long logoutTime = 0;
	public static void logoutUser(BaseActivity activity, boolean showPager, long delay){
		doLogout(activity,showPager,delay,false);

	}


	/**
	 * canLogout is a one-shot gate: the first call sets it false and nothing in this class resets
	 * it. Every later call returns at once. showPager, delay and showMainPager do not change the
	 * steps.
	 */
	public static void doLogout(BaseActivity activity, boolean showPager, long delay,
								 boolean showMainPager) {
		if (!canLogout.compareAndSet(true, false)) {
			return;
		}
		try {
			
			UserSecretInfoUtil.setAssociatedLanding(BaseApplication.getContext(), false);
			UserSecretInfoUtil.associatedLanding(BaseApplication.getContext());

			// The push alias is unbound while the user id is still stored; the stored user data is
			// cleared before LogoutTask is queued, so the task runs after local state is gone.
			PushManager.getInstance().logout();
			UserSecretInfoUtil.clear(BaseApplication.getContext());
			RedDotModel2.reInitRedDotCache();
			LoginHelper.logout();
			TaskExecutor.getInstance().execute(new LogoutTask());
		} catch (Exception e) {
			e.printStackTrace();
		}
			
	}
	
}
