/*
 * Backs the download manager screen as one list with two sections: list entry 0 holds apps in
 * progress, entry 1 finished ones, each led by a title row. Download state callbacks move apps
 * between the sections and progress callbacks refresh matching rows, both through a snapshot of
 * the created DownloadManagerItem holders and a TaskUpdateRunnable posted to the UI thread.
 * register also subscribes to install notifications, whose DownloadTaskInfo payloads refresh rows
 * the same way; unregister undoes both subscriptions.
 */
package cn.ab.xz.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.DownloadTaskInfo;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.receiver.ApkInstallReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class AppManagerAdapter extends BaseAdapter implements
		DownloadManager.DownloadListener2, Observer {
    private DownloadManager downloadManager;
    /**
     * Expected to hold exactly two sub-lists, in progress first and finished second; the counting
     * and position methods index both directly.
     */
    private List<List<AppstoreAppInfo>> list;
    private ArrayList<BaseHolder> holders;
    /**
     * Told to show its empty view once both sections are empty after a state change.
     */
    public DownloadManagerFragment callback;

    private void notifyTaskChanged(DownloadTaskInfo info){
        List<BaseHolder> holders = this.snapshotHolders();
        for(int i = 0; i < holders.size(); i ++){
            BaseHolder item = holders.get(i);
            if(item instanceof DownloadManagerItem){
                DownloadManagerItem holder = (DownloadManagerItem)item;
                AppstoreAppInfo appInfo = (AppstoreAppInfo)holder.getData();
                if(appInfo.getAppid().equals(info.appId)){
                    AppHelper.runOnUiThread(new TaskUpdateRunnable(this, holder, info));
                }
            }
        }
    }

    public AppManagerAdapter(List<List<AppstoreAppInfo>> list, DownloadManagerFragment callback) {
        this.list = list;
        this.holders = new ArrayList<BaseHolder>();
        this.callback = callback;
        this.downloadManager = DownloadManager.getInstance();
    }
    /**
     * The install receiver is handed a weak reference, so its observer registry does not by itself
     * keep this adapter reachable.
     */
    private WeakReference<Observer> observerRef = new WeakReference<Observer>(this);

    public void register(){
        downloadManager.addListener(this);
        ApkInstallReceiver.addObserver(observerRef);
    }

    public void unregister(){
        downloadManager.removeListener(this);
        ApkInstallReceiver.deleteObserver(observerRef);
    }

    public ArrayList<BaseHolder> snapshotHolders(){
        synchronized (this.holders){
            return new ArrayList<BaseHolder>(this.holders);
        }
    }

    /**
     * Besides refreshing rows, moves the app between sections. State 0 removes it from both;
     * states 3 and 4 move it to finished; any other state puts it in progress and out of finished.
     * The app object is looked up by id from the store client, so the removes and contains checks
     * depend on how AppstoreAppInfo defines equality.
     */
    @Override
    public void onStateChanged(DownloadTaskInfo info) {
        this.notifyTaskChanged(info);
        // Creates the two sections on first use so the indexes 0 and 1 below always exist.
        if (list.isEmpty()) {
            list.add(new ArrayList<AppstoreAppInfo>());
            list.add(new ArrayList<AppstoreAppInfo>());
        }
        List<AppstoreAppInfo> downloadingList = list.get(0);
        List<AppstoreAppInfo> installedList = list.get(1);
        AppstoreAppInfo appInfo = new AppStoreClient(BaseApplication.getContext()).getAppById(info.appId);
        if (info.state == 0) {
            downloadingList.remove(appInfo);
            installedList.remove(appInfo);
        } else {
            if (info.state == 4
                    || info.state == 3) {// 从下载里
                // 移动到已下载
                downloadingList.remove(appInfo);
                if (!installedList.contains(appInfo)) {
                    installedList.add(appInfo);
                }
            } else {// 新增在下载列表中
                if (!downloadingList.contains(appInfo)) {
                    downloadingList.add(appInfo);
                }
                installedList.remove(appInfo);
            }
        }
        if (downloadingList.isEmpty() && installedList.isEmpty()) {
            callback.setEmptyVisible(true);
        }
    }

    @Override
    public void onProgress(DownloadTaskInfo info) {
        this.notifyTaskChanged(info);
    }

    /**
     * Two title rows plus both sections. Example: 2 in progress and 3 finished give 2 + 2 + 3 = 7
     * rows.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (list != null) {// + 2 是下载中title 和 已完成
            count = list.get(0).size() + 2;
            count = count + list.get(1).size();
        }
        return count;
    }

    /**
     * Position layout, with 2 in progress and 3 finished: 0 is the first title, 1 to 2 are in
     * progress rows at index position - 1, 3 is the finished title, and 4 to 6 map to finished
     * indexes 0 to 2 through position - 2 - 2. Title rows return null.
     */
    @Override
    public Object getItem(int position) {
        if (position == 0) {// 下载中title
            return null;
        } else if (position <= list.get(0).size() && !list.get(0).isEmpty()) {
            return list.get(0).get(position - 1);
        } else if (position == list.get(0).size() + 1) {// 已完成title
            return null;
        } else {
            return !list.get(1).isEmpty() ? list.get(1).get(
                    position - 2 - list.get(0).size()) : null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Type 0 is a title row and type 1 an app row, following the same position layout as getItem.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position <= list.get(0).size()) {
            return 1;
        } else if (position == list.get(0).size() + 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                AppManagerTitleHolder holder = null;
                if (convertView == null) {
                    convertView = View.inflate(BaseApplication.getContext(),
                            R.layout.fand_app_manager_title, null);
                    holder = new AppManagerTitleHolder();
                    holder.label = (TextView) convertView
                            .findViewById(R.id.tv_loading);

                    convertView.setTag(holder);
                } else {
                    holder = (AppManagerTitleHolder) convertView.getTag();
                }

                String labelStr;
                // The first title counts the in progress section and the second counts the
                // finished section.
                if (position == 0) {
                    labelStr = "进行中(" + list.get(0).size() + ")";
                } else {
                    labelStr = "已完成(" + list.get(1).size() + ")";
                }
                holder.label.setText(labelStr);
                break;

            case 1:
                // Each new app row holder receives the whole two-section list and this adapter,
                // and is recorded so download events can find it; a recycled holder is only
                // rebound, and no holder is ever removed from the record.
                if (convertView == null) {
                    BaseHolder<AppstoreAppInfo> downloadHolder = new DownloadManagerItem(list,
                            (AppstoreAppInfo) getItem(position), this);
                    synchronized (this.holders){
                        this.holders.add(downloadHolder);
                    }
                    convertView = downloadHolder.getContentView();
                    convertView.setTag(downloadHolder);
                } else {
                    DownloadManagerItem downloadHolder = (DownloadManagerItem) convertView.getTag();
                    downloadHolder.setData((AppstoreAppInfo)getItem(position));
                }
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    static class AppManagerTitleHolder {
        TextView label;
    }

    /**
     * Install notifications only act when their payload is a DownloadTaskInfo; any other payload
     * is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if(data instanceof DownloadTaskInfo){
            DownloadTaskInfo info = (DownloadTaskInfo)data;
            if(info != null){
                this.notifyTaskChanged(info);
            }
        }
    }
}
