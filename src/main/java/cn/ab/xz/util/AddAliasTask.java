/*
 * Binds the stored user id as a push alias of type "userId" when the task runs. It does nothing
 * when that id is null or empty, and it prints and swallows any exception. The callback hooks are
 * empty.
 */
package cn.ab.xz.util;

import com.umeng.message.PushAgent;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

class AddAliasTask implements  TaskExecutor.TaskCallback {
	
	final PushAgent pushAgent;
	final UmengPushService owner;
	
	AddAliasTask(UmengPushService owner, PushAgent pushAgent) {
		this.owner = owner;
		this.pushAgent = pushAgent;
	}

	@Override
	public void run() {
		// The user id is read again for each use rather than once, so every read sees whatever
		// UserSecretInfoUtil holds at that moment.
		if(UserSecretInfoUtil.getUserId() != null && !UserSecretInfoUtil.getUserId().isEmpty()) {
			try {
				boolean isSuccess = pushAgent.addAlias(UserSecretInfoUtil.getUserId(), "userId");
				LogUtil.debug("BaseApplicationTest", "S==" + UserSecretInfoUtil.getUserId() + "added==" + isSuccess);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBegin() {
		
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onError(Exception e) {
		
	}

}
