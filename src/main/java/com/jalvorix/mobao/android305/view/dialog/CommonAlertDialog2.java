/*
 * Wraps an AlertDialog whose window gets a custom layout with an optional title, an optional
 * message and up to two text buttons, sized to 85% of the screen width. The constructor inflates
 * the layout, wires both buttons to this object's click handler, creates and shows the dialog,
 * then installs the layout as the window content. Setters reveal the title, message or buttons as
 * they are called, and the divider between the buttons appears once both are set. Clicks are
 * passed to the stored ButtonClickListener along with this wrapper; the dialog does not close by
 * itself, so listeners call dismiss when they want it closed.
 */
package com.jalvorix.mobao.android305.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

public class CommonAlertDialog2 implements View.OnClickListener {

	/**
	 * 按钮点击事件接口
	 * 
	 */
	public interface ButtonClickListener {

		/**
		 * Receives the wrapper as well as the clicked button view, so the handler can dismiss or
		 * otherwise drive the dialog.
		 */
		void onClick(CommonAlertDialog2 dialog, View view);

	}

	/**
	 * Checked by every text and button setter, which throw UserDefinedException while it is true;
	 * the constructor shown sets it to false, so those setters work on the instances it builds.
	 */
	private boolean userDefined = true;

	private TextView titleView;
	private TextView messageView;
	private TextView cancelButton;
	private TextView confirmButton;
	private ImageView divider;
	
	private ImageView titleDivider;
	private ImageView buttonDivider;

	private AlertDialog dialog;

	private Window window;

	/**
	 * 确认按钮点击事件
	 */
	private ButtonClickListener confirmListener;

	private ButtonClickListener cancelListener;

	private boolean confirmVisible;

	private boolean cancelVisible;

	/**
	 * Window offsets copied into the layout params in initDialog; nothing in this class assigns x
	 * or y, so both stay 0 there.
	 */
	private int x;

	private int y;

	public CommonAlertDialog2(Context context) {
		userDefined = false;
		View container = View.inflate(context, R.layout.common_alertdialog,
				null);
		titleView = (TextView) container.findViewById(R.id.common_dialog_header);
		messageView = (TextView) container
				.findViewById(R.id.common_dialog_content);
		cancelButton = (TextView) container
				.findViewById(R.id.common_dialog_cancel);
		confirmButton = (TextView) container
				.findViewById(R.id.common_dialog_confirm);
		// Both buttons share this object as listener; onClick tells them apart by view id.
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		divider = (ImageView) container.findViewById(R.id.common_dialog_line);
		
		titleDivider = (ImageView) container.findViewById(R.id.common_dialog_horizontal_line1);
		buttonDivider = (ImageView) container.findViewById(R.id.common_dialog_horizontal_line2);

		// Order matters: initDialog creates and shows the dialog first, so its window exists when
		// setContentView replaces the window content with the inflated layout.
		initDialog(context);
		window.setContentView(container);
	}

	/**
	 * Only ever turns the divider on; because it runs after each button setter, it takes effect on
	 * the second of the two buttons, whichever order they are set in.
	 */
	private void showDivider() {
		if (confirmVisible && cancelVisible) {
			divider.setVisibility(View.VISIBLE);
		}
	}

	private void initDialog(Context context) {
		dialog = new AlertDialog.Builder(context).create();
		window = dialog.getWindow();
		// The dialog is already visible when the constructor returns; a later show() call does
		// nothing while it stays visible.
		dialog.show();
		WindowManager.LayoutParams params = window.getAttributes();
		params.x = x;
		params.y = y;
		window.setAttributes(params);

		// Width comes from the application context's default display: on a screen 1080 pixels wide
		// the dialog is (int)(1080 * 0.85) = 918 pixels wide, and its height follows the content.
		DisplayMetrics metric = new DisplayMetrics();
		((WindowManager) BaseApplication.getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metric);
		int screenWidth = metric.widthPixels; // 屏幕宽度（像素）
		window.setLayout((int) (screenWidth * 0.85),
				WindowManager.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * The listener may be null, in which case a click on this button does nothing.
	 */
	public void setConfirmButton(int textResId, ButtonClickListener listener) {
		if (userDefined) {
			throw new UserDefinedException("userDefined dialog cannot set this");
		}
		this.confirmListener = listener;
		buttonDivider.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText(textResId);
		confirmVisible = true;
		showDivider();
	}

	public void setConfirmButton(String text, ButtonClickListener listener) {
		if (userDefined) {
			throw new UserDefinedException("userDefined dialog cannot set this");
		}
		buttonDivider.setVisibility(View.VISIBLE);
		this.confirmListener = listener;
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText(text);
		confirmVisible = true;
		showDivider();
	}

	/**
	 * Only a string resource id is accepted for the cancel text; there is no String overload as
	 * there is for confirm.
	 */
	public void setCancelButton(int textResId, ButtonClickListener listener) {
		if (userDefined) {
			throw new UserDefinedException("userDefined dialog cannot set this");
		}
		this.cancelListener = listener;
		buttonDivider.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText(textResId);
		cancelVisible = true;
		showDivider();
	}

	/**
	 * Does nothing if the dialog is already hidden; any exception thrown while dismissing is
	 * printed and swallowed.
	 */
	public void dismiss() {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setMessage(int id) {
		if (userDefined) {
			throw new UserDefinedException("userDefined dialog cannot set this");
		}
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(id);
	}

	/**
	 * Non-static inner class with a private constructor, so only this class can create and throw
	 * it.
	 */
	class UserDefinedException extends RuntimeException {
		private UserDefinedException(String message) {
			super(message);
		}
	}

	@Override
	public void onClick(View v) {
		// Ids other than the two buttons reach the default branch and are ignored.
		switch (v.getId()) {
		case R.id.common_dialog_confirm:
			if (confirmListener != null) {
				confirmListener.onClick(this, confirmButton);
			}
			break;
		case R.id.common_dialog_cancel:
			if (cancelListener != null) {
				cancelListener.onClick(this, cancelButton);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The dialog is always created by the constructor, so it is never null here.
	 */
	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	public void setMessage(String text) {
		if (userDefined) {
			throw new UserDefinedException("userDefined dialog cannot set this");
		}
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(text);
	}

	public void setTitle(int titleId) {
		if (userDefined) {
			throw new UserDefinedException("userDefined dialog cannot set this");
		}
		titleView.setVisibility(View.VISIBLE);
		titleDivider.setVisibility(View.VISIBLE);
		titleView.setText(titleId);
	}

	public void setTitle(String title) {
		if (userDefined) {
			throw new UserDefinedException("userDefined dialog cannot set this");
		}
		titleView.setVisibility(View.VISIBLE);
		titleDivider.setVisibility(View.VISIBLE);
		titleView.setText(title);
	}

	/**
	 * Re-shows a dialog after dismiss; any exception thrown while showing is printed and
	 * swallowed.
	 */
	public void show() {
		try {
			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
