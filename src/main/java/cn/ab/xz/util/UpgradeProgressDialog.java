/*
 * Shows a download-progress dialog for a release: the constructor builds it and shows it at once,
 * and updateProgress then fills the bar, a tip text and the version name. dismiss and show ignore
 * any exception, so callers can use them even when the window can no longer be shown or removed.
 */
package cn.ab.xz.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.ReleaseVersionInfo;
import com.jalvorix.mobao.android305.utils.Misc;

public class UpgradeProgressDialog {
	private AlertDialog dialog;
	private TextView nameText;
	private TextView progressText;
	private ProgressBar progressBar;

	private int currentProgress = 0;
	private ReleaseVersionInfo releaseInfo;

	public UpgradeProgressDialog(Context context, ReleaseVersionInfo info) {
		buildDialog(context, info);
	}

	private void buildDialog(Context context, ReleaseVersionInfo info) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = Misc.inflate(context, R.layout.dialog_upgrade_progress);

		nameText = (TextView) view
				.findViewById(R.id.upgrade_dialog_download_text_name);
		progressText = (TextView) view
				.findViewById(R.id.upgrade_dialog_download_text_progress);
		progressBar = (ProgressBar) view
				.findViewById(R.id.upgrade_dialog_download_progress);
		dialog = builder.create();
		// The dialog is shown before its window attributes and content are set, with width at 85%
		// of the screen width. Example: a 1080 px screen gives 918 px.
		dialog.show();

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = (int) (Misc.getScreenDisplay()[0] * 0.85);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(lp);

		dialog.getWindow().setContentView(view);
		this.releaseInfo = info;
	}

	public void dismiss() {
		try {
			dialog.dismiss();
		} catch (Exception e) {
		}
	}

	/**
	 * Expects value on a 0-100 scale, since the maximum is reset to 100 on each call; a null
	 * release info shows an empty name.
	 */
	public void updateProgress(int value, String tip) {
		ReleaseVersionInfo info = this.releaseInfo;
		progressBar.setMax(100);
		progressBar.setProgress(value);
		progressText.setText(tip);
		nameText.setText(info == null ? "" : info.getVersionName());
	}

	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	public void show() {
		try {
			dialog.show();
		} catch (Exception e) {
		}
	}
}
