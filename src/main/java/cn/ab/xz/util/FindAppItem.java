/*
 * Binds one row of the app-finding list to an AppstoreAppInfo and keeps the stored download task
 * in step with the device. refreshState loads the task from DownloadDatabase, or creates one, and
 * turns a downloading task with no active handler into paused. bindData checks whether the app is
 * installed or its file is missing, rewrites the task state to match, and applies that state
 * through updateView. Clicks on the download area queue, pause, launch or complete the download
 * according to mState, without redrawing the row.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.DownloadTaskInfo;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.fragment.download.RoundCorner;
import com.jalvorix.mobao.android305.utils.Misc;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FindAppItem extends BaseHolder implements
		View.OnClickListener {
	private TextView nameView;
	private TextView actionButton;
	private TextView descView;
	private TextView feedView;
	private RoundCorner logoView;
	/**
	 * Kept so createView can fill name, description and logo as soon as the view is inflated.
	 */
	private AppstoreAppInfo appInfo;
	private int mState;
	private int mProgress;
	private ProgressBar progressBar;
	private DownloadManager download ;
	private RelativeLayout downloadLayout;
	private String progressText;
	private String sizeText;
	private TextView mbView;
	/**
	 * The manager's task for the app, looked up once in the constructor.
	 */
	private DownloadTaskInfo task;
	
	/**
	 * refreshState must come first: it sets download and passes appInfo to super.setData, both of
	 * which the lookup on the next line relies on.
	 */
	public FindAppItem(AppstoreAppInfo appInfo) {
		this.appInfo = appInfo;
		refreshState(appInfo);
		task = download.getTaskInfo(((AppstoreAppInfo) getData())
				.getAppid());
	}

	@Override
	protected View createView() {
		View rootView = AppHelper.inflateView(R.layout.find_app_item);
		nameView = (TextView) rootView
				.findViewById(R.id.find_app_item_app_name);
		actionButton = (TextView) rootView
				.findViewById(R.id.find_app_item_download_button);
		downloadLayout = (RelativeLayout) rootView
				       .findViewById(R.id.find_app_item_download_rl);
		descView = (TextView) rootView
				.findViewById(R.id.find_app_item_app_desc);
		feedView= (TextView) rootView
				.findViewById(R.id.find_app_item_feed);
		mbView= (TextView) rootView
				.findViewById(R.id.find_app_item_mb);
		progressBar = (ProgressBar) rootView.findViewById(R.id.find_app_item_pb);
		progressBar.setMax(100);
		logoView = (RoundCorner) rootView
				.findViewById(R.id.find_app_item_iv);
		downloadLayout.setOnClickListener(this);
		// bindData sets these views again from getData, so this only fills them early.
		if(appInfo != null) {
			descView.setText(appInfo.getDescription());
			ImageLoader.getInstance().displayImage(appInfo.getLogourl(), logoView);
			nameView.setText(appInfo.getAppname());
		}
		return rootView;
	}

	@Override
	protected void bindData() {
		final AppstoreAppInfo appInfo = (AppstoreAppInfo) getData();
		// An installed app always ends in state 4, and its database task is overwritten with state
		// 4 and progress 0, whatever was stored before.
		if (AppHelper.isAppInstalled(appInfo.getPackagename())) {
			// This listener goes on actionButton itself, apart from the download area's listener
			// set in createView.
			actionButton.setOnClickListener(new DownloadClickListener(this, appInfo));
			mState = 4;
			DownloadTaskInfo task = new DownloadTaskInfo(appInfo.getAppid(), 
					appInfo.getPackagename(), appInfo.getUrl());
			task.appId = appInfo.getAppid();
			task.packagename = appInfo.getPackagename();
			task.state = 4;
			task.progress = 0;
			DownloadDatabase.getInstance(BaseApplication.getContext()).save(task);
		} else {
			
			// Not installed and no file at the URL's path: the stored task is reset to state 0.
			// When the file exists, mState stays as refreshState left it.
			if (!AppHelper.isFileExists(((AppstoreAppInfo)getData()).getUrl())) {
				DownloadTaskInfo task = new DownloadTaskInfo(appInfo.getAppid(), 
						appInfo.getPackagename(), appInfo.getUrl());
				task.appId = appInfo.getAppid();
				task.state = 0;
				task.packagename = appInfo.getPackagename();	
				task.progress = 0;
				task.url = ((AppstoreAppInfo)getData()).getUrl();
				
				// A download this row shows as running or waiting is cancelled before the row goes
				// back to state 0.
				if(mState == 1 || mState == 6) {
					DownloadManager.getInstance().cancelDownload(appInfo);
				}
				mState = 0;
				DownloadDatabase.getInstance(BaseApplication.getContext()).save(task);
			}
		}
		// The manager's in-memory task, if any, gets the state chosen above and is saved, so
		// manager and row agree; e.g. a task stored as 3 whose app is now installed becomes 4 in
		// both.
		DownloadTaskInfo task = DownloadManager.getInstance().getTaskInfo(((AppstoreAppInfo)getData()).getAppid());
		if (task != null) {
		    task.state = mState;
		    DownloadManager.getInstance().saveTaskInfo(task);
		}
		// The default logo is set first, so a reused view does not show the previous app's icon
		// while the new one loads.
		logoView.setImageResource(R.drawable.logo_default);
		nameView.setText(appInfo.getAppname());
		descView.setText(appInfo.getDescription());
		feedView.setText(appInfo.getPackagesize());
		ImageLoader.getInstance().displayImage(appInfo.getLogourl(), logoView);
		// Replays the stored fields after the state checks above may have changed mState.
		updateView(mState, mProgress,progressText,sizeText);
	}

	@Override
	public void setData(Object data) {
		refreshState((AppstoreAppInfo)data);
	}

	/**
	 * Uses the same mapping as the download-manager row, except that state 5 also shows a failure
	 * alert each time it is applied, including on every rebind.
	 */
	public void updateView(int state, int progress,String progressText,String sizeText) {
		this.mState = state;
		this.mProgress = progress;
		this.sizeText = sizeText;
		this.progressText = progressText;
		// 0 not downloaded, 1 downloading, 2 paused, 3 downloaded, 4 installed, 5 failed, 6 waiting
		switch (mState) {
		case 2:
			actionButton.setText("继续");
			actionButton.setTextColor(BaseApplication.getContext().getResources().
					getColor(R.color.find_app_download_install));
			actionButton.setBackgroundResource(R.drawable.download_install_retry);
			feedView.setText("暂停");
			progressBar.setProgress(mProgress);
			mbView.setText(progressText);
    		break;
		case 1:
			mbView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			actionButton.setText("暂停");
			actionButton.setTextColor(BaseApplication.getContext().getResources().
					getColor(R.color.cm_blue_bg));
			actionButton.setBackgroundResource(R.drawable.download_down);
			progressBar.setProgress(mProgress);
        	mbView.setText(progressText);
        	feedView.setText(sizeText);
			break;
        case 0:
        	actionButton.setText("下载");
        	actionButton.setTextColor(BaseApplication.getContext().getResources().
					getColor(R.color.cm_blue_bg));
        	actionButton.setBackgroundResource(R.drawable.download_down);
        	mbView.setVisibility(View.GONE);
        	progressBar.setVisibility(View.GONE);
            break;
        case 6:
        	actionButton.setText("等待下载");
        	actionButton.setTextColor(BaseApplication.getContext().getResources().
					getColor(R.color.find_app_download_install));
        	actionButton.setBackgroundResource(R.drawable.download_install_retry);
        	feedView.setText("等待下载");
			progressBar.setProgress(mProgress);
			mbView.setText(progressText);
			mbView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
            break;
        case 5:
        	actionButton.setText("重试");
        	actionButton.setTextColor(BaseApplication.getContext().getResources().
					getColor(R.color.find_app_download_install));
        	actionButton.setBackgroundResource(R.drawable.download_install_retry);
        	feedView.setText("重试");
			progressBar.setProgress(mProgress);
			mbView.setText(progressText);
			mbView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			Misc.alert("下载失败");
            break;
        case 4:
        	actionButton.setText("打开");
        	actionButton.setTextColor(BaseApplication.getContext().getResources().
					getColor(R.color.cm_blue_bg));
        	actionButton.setBackgroundResource(R.drawable.download_down);
        	mbView.setVisibility(View.GONE);
        	progressBar.setVisibility(View.GONE);
        	feedView.setText(((AppstoreAppInfo)getData()).getPackagesize());
            break;
        case 3:
        	actionButton.setText("安装");
        	actionButton.setTextColor(BaseApplication.getContext().getResources().
					getColor(R.color.find_app_download_install));
        	actionButton.setBackgroundResource(R.drawable.download_install_retry);
        	mbView.setVisibility(View.GONE);
        	progressBar.setVisibility(View.GONE);
        	feedView.setText(((AppstoreAppInfo)getData()).getPackagesize());			
            break;
        default:
            break;
		}
	}

	public void refreshState(AppstoreAppInfo appInfo) {
		if(download == null) {
		 download = DownloadManager.getInstance();
		}
		// State comes from the database here, not the manager. A missing task is created with
		// state 0 and saved so that later lookups find it.
		DownloadTaskInfo task = DownloadDatabase.getInstance(BaseApplication.getContext()).findTaskInfo(appInfo.getAppid());
		if (task != null) {
		 mState = task.state;
		 mProgress = task.progress;
		 progressText = task.point;
		} else {
		 task = new DownloadTaskInfo(appInfo.getAppid(), appInfo.getPackagename(),
				 appInfo.getUrl());
		 task.appId = appInfo.getAppid();
		 task.state = 0;
		 task.progress = 0;
		 task.packagename = appInfo.getPackagename();
		 task.url = appInfo.getUrl();
		 mState = 0;
	         mProgress = 0;
	         progressText = "0.0/0.0MB";
	         sizeText = appInfo.getPackagesize();
		 DownloadDatabase.getInstance(BaseApplication.getContext()).save(task);
		}
		// a task marked as downloading without a running handler is shown as paused
		if (task.state == 1
				&& DownloadManager.activeHandlers.get(task.appId) == null) {
			task.state = 2;
			mState = 2;
			DownloadDatabase.getInstance(BaseApplication.getContext()).save(task);
		}
		if (task.state == 6
				&& !DownloadManager.pendingQueue.contains(new DownloadManager.DownloadKey(task.appId))) {
		}
		// The state fields are set before super.setData is called.
		super.setData(appInfo);
	}

	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.find_app_item_download_rl:
			    // There is no wifi check and no updateView call; the row keeps its old look until
			    // updateView or bindData runs again. Paused (state 2) also resumes through
			    // queueDownload.
			    if (mState == 0||mState == 5) {
			    	download.queueDownload((AppstoreAppInfo) getData());
				} else if (mState == 1 || mState == 6) {
					download.pauseDownload((AppstoreAppInfo)getData());
			    } else if (mState == 4) {
			    	AppHelper.launchApp(((AppstoreAppInfo) getData()).getPackagename());
			    } else if (mState == 3) {
				    download.onDownloadComplete((AppstoreAppInfo) getData());
			    } else if (mState == 5) {
			    	download.cancelDownload((AppstoreAppInfo)getData());
			    } else if (mState == 2) {
			    	download.queueDownload((AppstoreAppInfo)getData());
			    }
		    break;
		default:
			break;
		}
	}
}
