/*
 * Drives an app-wall list that mixes app-store entries with two kinds of third-party ads.
 * App-store items get a fresh AppDownloadItem whose view is returned directly. Ad items reuse the
 * find_app_item layout and are filled from the ad's title, description and icon, plus status and
 * progress for GdtAppWallAd. As a DownloadManager listener it receives download state and progress
 * changes and forwards them to the last app row built, posting the update through
 * AppHelper.runOnUiThread. The owner adds and removes that listener with registerDownloadListener
 * and unregisterDownloadListener.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.DownloadTaskInfo;
import com.jalvorix.mobao.android305.R;

import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AppWallAdapter
extends BaseAdapter
implements DownloadManager.DownloadListener2
{
  /**
   * Shared with AppWallClickListener and the dialog listeners, which dismiss this dialog from
   * their callbacks.
   */
  CommonPromptDialogFragment confirmDialog;
  /**
   * Holds only the most recently built app-store row; each getView on an AppstoreAppInfo replaces
   * it, so only that row receives progress updates.
   */
  private BaseHolder<AppstoreAppInfo> currentAppHolder;
  private List<Object> mList;
  private Context mContext;
  private DownloadManager downloadManager;
  
  public AppWallAdapter(List<Object> list, Context context)
  {
    this.mList = list;
    this.mContext = context;
    this.downloadManager = DownloadManager.getInstance();
  }
  
  /**
   * Maps status to button text: 0 download, 1 launch, 2 update, 4 downloading, 8 install, 16
   * retry, any other value view. Non-downloadable ads show view details, and a null ad shows an
   * ellipsis.
   */
  private String getActionLabel(GdtAppWallAd ad)
  {
    String label;
    if (ad == null) {
      label = "……";
    } else if (!ad.isDownloadable()) {
      label = "查看详情";
    } else {
      switch (ad.getStatus())
      {
      case 0:
        label = "下载";
        break;
      case 1:
        label = "启动";
        break;
      case 2:
        label = "点击更新";
        break;
      case 4:
        label = "下载中";
        break;
      case 8:
        label = "安装";
        break;
      case 16:
        label = "重试";
        break;
      default:
        label = "查看";
        break;
      }
    }
    return label;
  }
  
  private void refreshItem(DownloadTaskInfo taskInfo)
  {
    // Nothing is refreshed until an app-store row has been built.
    AppDownloadItem appItem = (AppDownloadItem)this.currentAppHolder;
    if (appItem == null) {
      return;
    }
    // Events for other apps are ignored; the match compares the row's appid with the task's appId.
    if (((AppstoreAppInfo)appItem.getData()).getAppid().equals(taskInfo.appId)) {
      AppHelper.runOnUiThread(new ProgressUpdateTask(this, appItem, taskInfo));
    }
  }
  
  public void registerDownloadListener()
  {
    this.downloadManager.addListener(this);
  }
  
  public void unregisterDownloadListener()
  {
    this.downloadManager.removeListener(this);
  }
  
  @Override
  public void onStateChanged(DownloadTaskInfo taskInfo)
  {
    refreshItem(taskInfo);
  }
  
  @Override
  public void onProgress(DownloadTaskInfo taskInfo)
  {
    refreshItem(taskInfo);
  }
  
  @Override
  public int getCount()
  {
    // A null list counts as empty.
    if (this.mList == null) {
      return 0;
    }
    return this.mList.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.mList.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    Object item = this.mList.get(position);
    if ((item instanceof AppstoreAppInfo))
    {
      // App-store rows never reuse convertView; a new AppDownloadItem and view are built on every
      // call.
      this.currentAppHolder = new AppDownloadItem((AppstoreAppInfo)item);
      convertView = this.currentAppHolder.getContentView();
    }
    else
    {
      if (convertView == null) {
        convertView = View.inflate(this.mContext, R.layout.find_app_item, null);
      }
      TextView nameText = (TextView)convertView.findViewById(R.id.find_app_item_app_name);
      TextView descText = (TextView)convertView.findViewById(R.id.find_app_item_app_desc);
      ImageView iconImage = (ImageView)convertView.findViewById(R.id.find_app_item_iv);
      // Icons load with the logo as both placeholder and failure image, with rounded corners of
      // radius 20 and caching in memory and on disk.
      DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.logo_default).showImageOnFail(R.drawable.logo_default).displayer(new RoundedBitmapDisplayer(20)).cacheInMemory(true).cacheOnDisk(true).build();
      TextView actionButton = (TextView)convertView.findViewById(R.id.find_app_item_download_button);
      RelativeLayout actionLayout = (RelativeLayout)convertView.findViewById(R.id.find_app_item_download_rl);
      TextView progressLabel = (TextView)convertView.findViewById(R.id.find_app_item_feed);
      TextView progressText = (TextView)convertView.findViewById(R.id.find_app_item_mb);
      ProgressBar progressBar = (ProgressBar)convertView.findViewById(R.id.find_app_item_pb);
      // Reset to the default label because a recycled view may still show another ad's label;
      // GdtAppWallAd rows overwrite it below.
      actionButton.setText("下载");
      String iconUrl;
      String title;
      String desc;
      if ((item instanceof GdtAppWallAd))
      {
        GdtAppWallAd gdtAd = (GdtAppWallAd)item;
        gdtAd.onAdExposed(convertView);
        desc = gdtAd.getDesc();
        title = gdtAd.getTitle();
        iconUrl = gdtAd.getIconUrl();
        actionButton.setText(getActionLabel(gdtAd));
        int progress = gdtAd.getProgress();
        // Negative progress is shown as 0 in the text, so -1 reads 0/100, while the bar receives
        // the raw value.
        progressText.setText((progress < 0 ? 0 : progress) + "/100");
        progressBar.setProgress(gdtAd.getProgress());
        // Progress views are shown only for status 0 or 4; any other status hides them and lets
        // the description take two lines.
        if ((gdtAd.getStatus() != 0) && (gdtAd.getStatus() != 4))
        {
          progressText.setVisibility(View.GONE);
          progressBar.setVisibility(View.GONE);
          progressLabel.setVisibility(View.GONE);
          descText.setMaxLines(2);
          descText.setSingleLine(false);
        }
        else
        {
          progressLabel.setText("下载进度");
          progressText.setVisibility(View.VISIBLE);
          progressBar.setVisibility(View.VISIBLE);
          progressLabel.setVisibility(View.VISIBLE);
          descText.setMaxLines(1);
          descText.setSingleLine(true);
        }
      }
      else if ((item instanceof BaiduAppWallAd))
      {
        BaiduAppWallAd baiduAd = (BaiduAppWallAd)item;
        // Baidu ads never show progress, so their descriptions always get two lines.
        baiduAd.onAdExposed(convertView);
        progressText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        progressLabel.setVisibility(View.GONE);
        descText.setMaxLines(2);
        descText.setSingleLine(false);
        title = baiduAd.getTitle();
        desc = baiduAd.getDesc();
        iconUrl = baiduAd.getIconUrl();
      }
      else
      {
        iconUrl = null;
        title = null;
        desc = null;
      }
      descText.setText(desc);
      nameText.setText(title);
      ImageLoader.getInstance().displayImage(iconUrl, iconImage, displayOptions);
      // A new click listener is attached on every bind, so the row acts on the item it currently
      // shows.
      actionLayout.setOnClickListener(new AppWallClickListener(this, item));
    }
    return convertView;
  }
}
