/*
 * Fades out and removes a view held in static state by posting delayed messages to itself. Each
 * message lowers a shared alpha by 0.05, applies it to the toast text, and reschedules itself.
 * When the alpha reaches zero, it marks the toast dismissed and removes the view from the
 * WindowManager.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.jalvorix.mobao.android305.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 成功登陆过后的提示
 * 
 */
public class CustomToast2 extends Handler {

	private Context context;
	private static View mView;

	public static enum ToastWidthMode {
		/**
		 * view尺寸与窗口同一尺寸
		 */
		MATCH_PARENT(WindowManager.LayoutParams.MATCH_PARENT),
		/**
		 * view尺寸与内容尺寸相同
		 */
		WRAP_CONTENT(WindowManager.LayoutParams.WRAP_CONTENT);

		private int id;

		ToastWidthMode(int id) {
			this.id = id;
		}

		public int valueOf() {
			return this.id;
		}
	}

	/**
	 * fade out :不透明度 1f到0f
	 */
	private static float fadeAlpha = 1f;
	/**
	 * Set to true when a fade finishes and the view is removed.
	 */
	private static AtomicBoolean dismissedFlag = new AtomicBoolean(true);



	/**
	 * leave out the view from the window manager
	 */
	private void dismissView() {
		if (mView != null) {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			wm.removeView(mView);
			mView = null;

		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// About twenty steps 50 ms apart fade the text over roughly a second. mView must stay
		// attached while messages arrive, because the else branch dereferences it.
		fadeAlpha = fadeAlpha - 0.05f;
		if (fadeAlpha <= 0) {
			dismissedFlag.set(true);
			dismissView();
		} else {
			mView.findViewById(R.id.toast_login_text).setAlpha(fadeAlpha);
			sendEmptyMessageDelayed(2, 50);
		}
	}

}
