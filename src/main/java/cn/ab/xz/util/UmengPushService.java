/*
 * PushService built on PushAgent. init sets the app key, secret and channel, enables the agent,
 * hooks its message handler into MessageHub for ACTION_MESSAGE, then schedules AddAliasTask on
 * TaskExecutor; reRegister schedules that task again. logout goes through addAliasInBackground,
 * which schedules RemoveAliasTask with the user id, and does nothing when the id is null or empty.
 */
package cn.ab.xz.util;

import com.umeng.message.PushAgent;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

public class UmengPushService implements PushService {

	private void registerDeviceInBackground() {
		final PushAgent mPushAgent = PushAgent.getInstance(BaseApplication.getContext());
		TaskExecutor.getInstance().execute(new AddAliasTask(this, mPushAgent));
	}

	private void addAliasInBackground(final PushAgent mPushAgent, final String id) {
		TaskExecutor.getInstance().execute(new RemoveAliasTask(this, mPushAgent, id));
	}

	@Override
	public void logout() {
		final PushAgent mPushAgent = PushAgent.getInstance(BaseApplication.getContext());
		if (UserSecretInfoUtil.getUserId() != null&&!UserSecretInfoUtil.getUserId().isEmpty()) {
			addAliasInBackground(mPushAgent, UserSecretInfoUtil.getUserId());
		}
	}

	@Override
	public void init() {
		final PushAgent mPushAgent = PushAgent.getInstance(BaseApplication.getContext());
		mPushAgent.setAppkeyAndSecret("YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET");
		mPushAgent.setMessageChannel(Misc.getChannelValue());
		mPushAgent.enable();
		MessageHub.listen(BaseApplication.getContext(), PushAgent.ACTION_MESSAGE, mPushAgent.getMessageHandler());
		registerDeviceInBackground();
	}

	@Override
	public void reRegister() {
		registerDeviceInBackground();
	}
}
