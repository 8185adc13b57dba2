/*
 * List-row holder for one app-store app that shows its download state and drives downloads.
 * loadAppInfo reads or creates the app's DownloadTaskInfo in DownloadDatabase and copies it into
 * the display fields. It then repairs records that disagree with DownloadManager's active handlers
 * or pending queue, and stores the app info as the holder's data. bindData rechecks whether the
 * app is installed or its file is gone, then replays the stored fields through updateState, which
 * maps each state code to button text, colours and progress views. onClick acts on the current
 * state: it queues, pauses, installs or launches.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.DownloadTaskInfo;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class AppDownloadItem extends BaseHolder implements View.OnClickListener {
	/**
	 * Rebinding goes through loadAppInfo, so the persisted task state is reloaded before the
	 * object reaches the base holder; anything other than an AppstoreAppInfo throws
	 * ClassCastException.
	 */
	@Override
	public void setData(Object data) {
		loadAppInfo((AppstoreAppInfo) data);
	}

	private RelativeLayout downloadLayout;
	private ImageView logoView;
	private TextView nameView;
	private TextView descView;
	private TextView feedView;
	private TextView mbView;
	private TextView downloadButton;
	/**
	 * State code, matching the labelled cases in updateState (0 not downloaded up to 6 waiting);
	 * both onClick and bindData branch on it.
	 */
	private int mState;
	private int mProgress;
	private ProgressBar progressBar;
	/**
	 * Downloaded/total text for mbView: "0.0/0.0MB" for a new task, otherwise the stored task's
	 * point value.
	 */
	private String sizeText;
	private String feedText;
	private AppstoreAppInfo appInfo;
	private DownloadTaskInfo taskInfo;
	/**
	 * Package-visible so the two dialog listener classes can dismiss it; built lazily on the first
	 * non-Wi-Fi click and reused after that.
	 */
	CommonPromptDialogFragment confirmDialog;
	/**
	 * Filled from the DownloadManager singleton by loadAppInfo when still null.
	 */
	DownloadManager downloadManager;


	public AppDownloadItem(AppstoreAppInfo appStoreInfo) {
		appInfo = appStoreInfo;
		loadAppInfo(appStoreInfo);
		// Order matters: loadAppInfo sets downloadManager and calls super.setData, and this lookup
		// needs both, since it reads the app id back through getData.
		taskInfo = downloadManager.getTaskInfo(((AppstoreAppInfo) getData()).getAppid());

	}

	@Override
	protected View createView() {
		View view = AppHelper.inflateView(R.layout.find_app_item);

		nameView = (TextView) view.findViewById(R.id.find_app_item_app_name);
		downloadButton = (TextView) view.findViewById(R.id.find_app_item_download_button);
		downloadLayout = (RelativeLayout) view.findViewById(R.id.find_app_item_download_rl);
		descView = (TextView) view.findViewById(R.id.find_app_item_app_desc);

		feedView = (TextView) view.findViewById(R.id.find_app_item_feed);
		mbView = (TextView) view.findViewById(R.id.find_app_item_mb);

		progressBar = (ProgressBar) view.findViewById(R.id.find_app_item_pb);
		// Progress values are treated as percentages from 0 to 100.
		progressBar.setMax(100);

		logoView = (ImageView) view.findViewById(R.id.find_app_item_iv);

		downloadLayout.setOnClickListener(this);

		// Prefills name, description and logo from the constructor's app info, without the rounded
		// display options that bindData applies later.
		if (appInfo != null) {
			descView.setText(appInfo.getDescription());
			ImageLoader.getInstance().displayImage(appInfo.getLogourl(), logoView);
			nameView.setText(appInfo.getAppname());
		}

		return view;
	}

	@Override
	protected void bindData() {
		AppstoreAppInfo appInfo = (AppstoreAppInfo) getData();

		// The installed check wins over any stored state, so an installed app always shows the
		// open action here.
		if (AppHelper.isAppInstalled(appInfo.getPackagename())) {
			mState = 4; // 已安装
		} else if (mState == 3 && !AppHelper.isFileExists(((AppstoreAppInfo) getData()).getUrl())) {
			DownloadTaskInfo info = new DownloadTaskInfo(appInfo.getAppid(), appInfo.getPackagename(), appInfo.getUrl());
			info.appId = appInfo.getAppid();
			info.state = 0;
			info.progress = 0;
			info.url = ((AppstoreAppInfo) getData()).getUrl();

			mState = 0;
			DownloadDatabase.getInstance(BaseApplication.getContext()).save(info);
		}
		nameView.setText(appInfo.getAppname());
		descView.setText(appInfo.getDescription());
		feedView.setText(appInfo.getPackagesize());
		// Logo is drawn with corner radius 20 and the default logo while loading and on failure,
		// and it is cached in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.logo_default)
				.showImageOnFail(R.drawable.logo_default).displayer(new RoundedBitmapDisplayer(20)).cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(appInfo.getLogourl(), logoView, options);
		// Only mState may have changed here; the other fields are passed back unchanged so
		// updateState redraws them.
		updateState(mState, mProgress, sizeText, feedText);
	}

	/**
	 * Stores all four values first so a later bindData can replay them, then sets the button
	 * label, colour, background and the progress views for the state; an unknown code stores the
	 * values but changes no view.
	 */
	public void updateState(int state, int progress, String downloadSize, String packageSize) {
		mState = state;
		mProgress = progress;
		feedText = packageSize;
		sizeText = downloadSize;
		switch (mState) {

		case 0: // 未下载
			downloadButton.setText("下载");
			downloadButton.setTextColor(BaseApplication.getContext().getResources()
					.getColor(R.color.cm_blue_bg));
			downloadButton.setBackgroundResource(R.drawable.download_down);
			mbView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			break;

		case 1: // 下载中 按钮显示 暂停
			mbView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);

			downloadButton.setText("暂停");
			downloadButton.setTextColor(BaseApplication.getContext().getResources()
					.getColor(R.color.cm_blue_bg));
			downloadButton.setBackgroundResource(R.drawable.download_down);
			// Percentage against the max of 100 set in createView.
			progressBar.setProgress(mProgress);
			mbView.setText(sizeText);
			feedView.setText(feedText);

			break;
		case 2: // 下载暂停 按钮显示 继续
			downloadButton.setText("继续");
			downloadButton.setTextColor(BaseApplication.getContext().getResources()
					.getColor(R.color.find_app_download_install));
			downloadButton.setBackgroundResource(R.drawable.download_install_retry);
			// In the paused state the feed label shows the pause text in place of the package
			// size; visibility of mbView and the bar is not touched, so it stays as the previous
			// state left it.
			feedView.setText("暂停");
			progressBar.setProgress(mProgress);
			mbView.setText(sizeText);
			break;
		case 3: // 下载完毕 按钮显示 安装
			downloadButton.setText("安装");
			downloadButton.setTextColor(BaseApplication.getContext().getResources()
					.getColor(R.color.find_app_download_install));
			downloadButton.setBackgroundResource(R.drawable.download_install_retry);
			mbView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			feedView.setText(((AppstoreAppInfo) getData()).getPackagesize());
			break;
		case 4: // 已安装 按钮显示 打开
			downloadButton.setText("打开");
			downloadButton.setTextColor(BaseApplication.getContext().getResources()
					.getColor(R.color.cm_blue_bg));
			downloadButton.setBackgroundResource(R.drawable.download_down);
			mbView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			feedView.setText(((AppstoreAppInfo) getData()).getPackagesize());

			break;
		case 5: // 下载错误 按钮显示 重试
			downloadButton.setText("重试");
			downloadButton.setTextColor(BaseApplication.getContext().getResources()
					.getColor(R.color.find_app_download_install));
			downloadButton.setBackgroundResource(R.drawable.download_install_retry);
			feedView.setText("重试");
			progressBar.setProgress(mProgress);
			mbView.setText(sizeText);
			// Progress and size text are updated but then hidden, so only the button and the feed
			// label signal the error.
			mbView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			break;
		case 6: // 等待下载
			downloadButton.setText("等待下载");
			downloadButton.setTextColor(BaseApplication.getContext().getResources()
					.getColor(R.color.find_app_download_install));
			downloadButton.setBackgroundResource(R.drawable.download_install_retry);
			feedView.setText("等待下载");
			progressBar.setProgress(mProgress);
			mbView.setText(sizeText);
			mbView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			break;
		default:
			break;

		}
	}

	/**
	 * Loads or creates the persisted task, copies it into the display fields, repairs stale states
	 * and only then stores the app info as data.
	 */
	public void loadAppInfo(AppstoreAppInfo appInfo) {
		if(downloadManager == null) {
			downloadManager = DownloadManager.getInstance();
		}
		DownloadTaskInfo task = DownloadDatabase.getInstance(BaseApplication.getContext()).findTaskInfo(appInfo.getAppid());

		// 应用的信息在数据库中不存在时，载入应用的初始信息
		if (null == task) {
			// First time this app id is seen: a zero-state record is saved so later lookups and
			// bindData find it.
			task = new DownloadTaskInfo(appInfo.getAppid(), appInfo.getPackagename(), appInfo.getUrl());
			task.appId = appInfo.getAppid();
			task.state = 0;
			task.progress = 0;
			task.url = appInfo.getUrl();

			mState = 0;
			mProgress = 0;
			sizeText = "0.0/0.0MB";
			feedText = appInfo.getPackagesize();
			DownloadDatabase.getInstance(BaseApplication.getContext()).save(task);
		} else {
			// 载入数据库中应用的下载信息
			mState = task.state;
			mProgress = task.progress;
			sizeText = task.point;
			feedText = appInfo.getPackagesize();
		}

		/*
		 * 状态不一致的情况: 1:数据库为下载中，但不在下载线程中，改成已暂停 2:数据库已入等待队列，但不在等待队列中，改成未下载
		 */
		if (task.state == 1 &&
				DownloadManager.activeHandlers.get(task.appId) == null) {
			// Example: a stored state 1 with no entry for the app id in activeHandlers becomes
			// paused (2) in both the record and the row, so the button offers to continue.
			task.state = 2;
			mState = 2;
			DownloadDatabase.getInstance(BaseApplication.getContext()).save(task);
		}
		if (task.state == 6
				&& DownloadManager.pendingQueue.contains(new DownloadManager.DownloadKey(task.appId)) == false) {
			// A stored waiting state (6) is reset to 0 when the pending queue has no DownloadKey
			// built from this app id.
			task.state = 0;
			mState = 0;
			DownloadDatabase.getInstance(BaseApplication.getContext()).save(task);
		}
		// Stored last so that getData returns this info for the constructor's lookup and for every
		// later click.
		super.setData(appInfo);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.find_app_item_download_rl:
			// Not downloaded, paused and error all start or resume a download through the same
			// path.
			if (mState == 0
					|| mState == 2
					|| mState == 5) {

				// On Wi-Fi the download is queued at once; otherwise the user must confirm in the
				// dialog first.
				if(NetworkUtil2.isWifiConnected(BaseApplication.getContext())) {
					downloadManager.queueDownload((AppstoreAppInfo) getData());
				} else {
					// Built once, with listeners that dismiss it and, on confirm, queue the
					// download; later non-Wi-Fi clicks show the same instance again.
					confirmDialog = confirmDialog == null ?
							CommonPromptDialogFragment.create(BaseActivity.getInstance())
									.setTitle("温馨提示")
									.setContentText("当前不是wifi网络，是否要继续下载")
									.setCancelListener(new AppDownloadCancelListener(this))
									.setConfirmListener(new AppDownloadConfirmListener(this)) : confirmDialog;
					confirmDialog.show(BaseActivity.getInstance().getSupportFragmentManager(), "prompt_dialog");
				}
			} else if (mState == 1
					|| mState == 6) {// 如果是下载状态，点击按钮暂停下载
				// Downloading or waiting: a click pauses.
				downloadManager.pauseDownload((AppstoreAppInfo) getData());
			} else if (mState == 3) {// 如果是下载完毕，则安装
				// A finished download is handed to onDownloadComplete.
				downloadManager.onDownloadComplete((AppstoreAppInfo) getData());
			} else if (mState == 4) { // 如果是已安装，则启动apk
				AppHelper.launchApp(((AppstoreAppInfo) getData()).getPackagename());
			} else if (mState == 5) {// 如果是错误状态，取消下载
				downloadManager.cancelDownload((AppstoreAppInfo) getData());
			}
			break;
		default:
			break;
		}
	}

}
