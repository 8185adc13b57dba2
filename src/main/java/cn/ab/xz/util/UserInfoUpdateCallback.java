/*
 * Handles the result of a profile update for the set-info screen: success only hides the progress
 * indicator, while failure also alerts with the error description through ZChatGlobals.context.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatUpdateInfo;
import com.jalvorix.zchat.presenter.activity.ZChatSetInfoActivity;

public class UserInfoUpdateCallback implements UserProfileApi.UpdateProfileCallback {
	final ZChatSetInfoActivity activity;
	public UserInfoUpdateCallback(ZChatSetInfoActivity activity){
		this.activity = activity;
	}
	public void onInfoUpdated(ZChatUpdateInfo info) {
		activity.showProgress(false);
	}

	@Override
	public void onFailure(ResponseException exception) {
		activity.showProgress(false);
		DialogUtil.alert(ZChatGlobals.context, exception.getDesc());
	}

	@Override
	public void onSuccess(ZChatUpdateInfo data) {
		// Success shows nothing further, and the screen stays open.
		onInfoUpdated(data);
	}

	@Override
	public void onStart() {
		activity.showProgress(false);
	}

}
