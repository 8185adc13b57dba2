/*
 * Unbinds the given user id from alias type "userId" when run. Any exception is printed and
 * swallowed, and the callback hooks do nothing.
 */
package cn.ab.xz.util;

import com.umeng.message.PushAgent;

class RemoveAliasTask implements TaskExecutor.TaskCallback {
	final String userId;
	final PushAgent pushAgent;
	final UmengPushService owner;
	
	RemoveAliasTask(UmengPushService owner, PushAgent pushAgent, String userId) {
		this.userId = userId;
		this.owner = owner;
		this.pushAgent = pushAgent;
	}

	@Override
	public void run() {
		try {
			pushAgent.removeAlias(userId, "userId");
		} catch (Exception e) {
			e.printStackTrace();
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
