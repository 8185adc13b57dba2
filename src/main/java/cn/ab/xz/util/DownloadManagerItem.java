/*
 * Binds one row of the download-manager list to an AppstoreAppInfo and drives its download from
 * the row's buttons. refreshState reads state, progress and point text from DownloadManager's task
 * for the app, and bindData fills the views. updateView maps the numeric state to button text,
 * colours and progress visibility. Clicks on the action area queue, pause, launch or complete the
 * download according to mState; off wifi, WifiPromptConfirm and WifiPromptCancel answer a reused
 * prompt dialog. The delete area opens a dialog whose DeleteConfirm removes the app from the
 * grouped list and refreshes the adapter.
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

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class DownloadManagerItem extends BaseHolder implements View.OnClickListener {
	private TextView nameView;
	private TextView actionButton;
	private TextView descView;
	private TextView feedView;
	private ImageView logoView;
	private int mProgress;
    private ProgressBar progressBar;
    private String progressText;
    private String sizeText;
    private TextView mbView;
    /**
     * Package-private so WifiPromptConfirm and DeleteConfirm can queue or cancel through the same
     * manager; set lazily in refreshState.
     */
    DownloadManager downloadManager;
	/**
	 * Current numeric state, using the mapping in updateView; DeleteConfirm reads it to leave an
	 * installed app's stored state alone.
	 */
	int mState;
	/**
	 * Created on the first non-wifi click and reused afterwards; the wifi prompt listeners dismiss
	 * it through this field.
	 */
	CommonPromptDialogFragment promptDialog;
	private RelativeLayout downloadLayout;
	private ImageView deleteButton;
	private RelativeLayout deleteLayout;
	/**
	 * Groups of apps behind the adapter; DeleteConfirm removes this row's app from each group and
	 * sums what is left.
	 */
	List<List<AppstoreAppInfo>> list;
	AppManagerAdapter adapter;
	
	/**
	 * refreshState runs before any view exists, so mState and the text fields are already filled
	 * when bindData replays them.
	 */
	public  DownloadManagerItem(List<List<AppstoreAppInfo>> list,AppstoreAppInfo appInfo,AppManagerAdapter adapter) {
		this.list = list;
		this.adapter = adapter;
		refreshState(appInfo);
	}
	
	@Override
	protected View createView() {
		View rootView = AppHelper.inflateView(R.layout.manager_item);
		nameView = (TextView) rootView.findViewById(R.id.find_app_item_manager_app_name);
		actionButton = (TextView) rootView.findViewById(R.id.find_app_item_manager_download_button);
		descView = (TextView) rootView.findViewById(R.id.find_app_item_manager_app_desc);
		feedView = (TextView) rootView.findViewById(R.id.find_app_item_manager_feed);
		mbView = (TextView) rootView.findViewById(R.id.find_app_item_manager_mb);
		progressBar = (ProgressBar) rootView.findViewById(R.id.find_app_item_manager_pb);
		// Progress passed to updateView is measured against a maximum of 100, so a value of 50
		// shows a half-filled bar.
		progressBar.setMax(100);
		logoView = (ImageView) rootView.findViewById(R.id.find_app_item_manager_iv);
		deleteButton = (ImageView) rootView.findViewById(R.id.find_app_item_manager_delete);
		downloadLayout =(RelativeLayout) rootView.findViewById(R.id.find_app_item_manager_download_button_rl);
		deleteLayout =(RelativeLayout) rootView.findViewById(R.id.find_app_item_manager_delete_rl);
		downloadLayout.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
		return rootView;
	}


	@Override
	protected void bindData() {
		AppstoreAppInfo appInfo = (AppstoreAppInfo) getData();
		nameView.setText(appInfo.getAppname());
		descView.setText(appInfo.getDescription());
		feedView.setText(appInfo.getPackagesize());
		DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.logo_default)
        .showImageOnFail(R.drawable.logo_default)
        .displayer(new RoundedBitmapDisplayer(20))
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();
		ImageLoader.getInstance().displayImage(appInfo.getLogourl(), logoView,options);
		// Replays the state last stored by refreshState or updateView, so a reused view shows this
		// app's state and not the previous one.
		updateView(mState, mProgress,progressText,sizeText);
	}

	@Override
	public void setData(Object data) {
		refreshState((AppstoreAppInfo)data);
	}
	/**
	 * Stores the arguments first so bindData can replay them, then styles the row for the state.
	 * State 2 leaves the progress bar's visibility as it was, and an unknown state changes no
	 * views. Example: updateView(1, 40, text, size) shows the bar at 40 of 100 and puts size in
	 * feedView.
	 */
	public void updateView(int state, int progress,String progressText,String sizeText) {
		this.mState = state;
		this.mProgress = progress;
		this.sizeText = sizeText;
		this.progressText = progressText;
		// 0 not downloaded, 1 downloading, 2 paused, 3 downloaded, 4 installed, 5 failed, 6 waiting
		switch (mState) {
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
    		break;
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
		if(downloadManager == null) {
			downloadManager = DownloadManager.getInstance();
		}
		// The task comes from the DownloadManager, not the database. When a task exists, sizeText
		// keeps whatever an earlier refreshState or updateView left in it.
		DownloadTaskInfo task = downloadManager.getTaskInfo(appInfo.getAppid());
		if (task != null) {
		    mState = task.state;
		    mProgress = task.progress;
		    progressText = task.point;
		} else {
			// With no task the row shows as not downloaded, with a zero progress text and the
			// package size.
			mState = 0;
            mProgress = 0;
            progressText = "0.0/0.0MB";
            sizeText = appInfo.getPackagesize();
		}
		// The state fields are filled before super.setData is called.
		super.setData(appInfo);
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.find_app_item_manager_download_button_rl:
			// Not downloaded, paused and failed all start again through queueDownload.
			if (mState == 0 || mState == 2 || mState == 5) {
				 // On wifi the download starts at once. The fourth argument is the task's speed,
				 // which updateView shows in feedView while in state 1.
				 if(NetworkUtil2.isWifiConnected(BaseApplication.getContext())) {
					 downloadManager.queueDownload((AppstoreAppInfo) getData());
		        	 updateView(1, downloadManager.getTaskInfo(((AppstoreAppInfo)getData()).getAppid()).progress, 
					        downloadManager.getTaskInfo(((AppstoreAppInfo)getData()).getAppid()).point,
					        downloadManager.getTaskInfo(((AppstoreAppInfo)getData()).getAppid()).speed);
		         } else {
		        	 // Built once per row and reused on later non-wifi clicks; confirming
		        	 // continues in WifiPromptConfirm.
		        	 if (promptDialog == null) {
								promptDialog = new CommonPromptDialogFragment().setTitle(
										"温馨提示").setContentText("当前不是wifi网络，是否要继续下载").
										setCancelListener(new WifiPromptCancel(this)).setConfirmListener(
												new WifiPromptConfirm(this));
						}
						promptDialog.show(BaseActivity.getInstance().getSupportFragmentManager(),
									"prompt_dialog");
		         }
			} else if (mState == 1 || mState == 6) {
					// A downloading or waiting task is paused, and the row switches to state 2
					// right away, using the manager's current progress and point text.
					downloadManager.pauseDownload((AppstoreAppInfo)getData());
					updateView(2, downloadManager.getTaskInfo(((AppstoreAppInfo)getData()).getAppid()).progress,
							downloadManager.getTaskInfo(((AppstoreAppInfo)getData()).getAppid()).point,
							downloadManager.getTaskInfo(((AppstoreAppInfo)getData()).getAppid()).speed);
			} else if (mState == 4) {
			        AppHelper.launchApp(((AppstoreAppInfo) getData()).getPackagename());
		    } else if (mState == 3) {
				    // State 3 is handed to the manager's onDownloadComplete; states outside 0 to 6
				    // do nothing here.
				    downloadManager.onDownloadComplete((AppstoreAppInfo) getData());
		    } 
			break;
			
		case R.id.find_app_item_manager_delete_rl:
			// A new dialog is made on each delete click. Both listeners hold it so they can
			// dismiss it, and DeleteConfirm reads its deleteChecked flag.
			final CommonPromptDialogFragment dialog = CommonPromptDialogFragment
					.create(BaseActivity.getInstance());
			dialog.setCancelText("取消").setConfirmText("确定").showTitleLayout()
					.setCancelListener(new DeleteCancel(this, dialog))
					.setConfirmListener(new DeleteConfirm(this, dialog)).showSelectIcon()
					.showDeleteText().showContent().setDeleteText("同时删掉本地文件？")
					.setTitle("删除任务").setContentText("您确定要删除这条记录？");
			dialog.show(BaseActivity.getInstance().getSupportFragmentManager(),
					"input_dialog");
			break;
		default:
			break;
		}
		
	}
}
