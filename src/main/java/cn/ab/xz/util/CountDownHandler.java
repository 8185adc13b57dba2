/*
 * Runs the verification-code countdown on a GetCheckCode button. Each matching message lowers the
 * seconds, shows them through the count_down string and, while counting, queues a what=0 message
 * 999 ms later. Once the count drops below zero, the code input is re-enabled.
 */
package cn.ab.xz.util;

import android.os.Handler;
import android.os.Message;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.view.GetCheckCode;

public class CountDownHandler extends Handler{
    final GetCheckCode codeButton;
    
    public CountDownHandler(GetCheckCode codeButton) {
	this.codeButton = codeButton;
    }

    @Override
    public void handleMessage(Message msg) {
	if (msg.what == GetCheckCode.getCountdownMessage(codeButton)) {
	    GetCheckCode.decrementCountdown(codeButton);
	    // Example: at 1 a message lowers it to 0, which is still shown. The next one lowers it to
	    // -1 and takes the else branch.
	    if (GetCheckCode.getCountdownSeconds(codeButton) >= 0) {
		codeButton.setText(String
			.format(BaseApplication.getContext().getString(
				R.string.count_down), GetCheckCode.getCountdownSeconds(codeButton)
				+ ""));
		if (GetCheckCode.isCounting(codeButton)) {
		    GetCheckCode.getCountdownHandler(codeButton).sendEmptyMessageDelayed(0, 999);
		}
	    } else {
		codeButton.setCodeETEnabled(true);
	    }
	}
    }

}
