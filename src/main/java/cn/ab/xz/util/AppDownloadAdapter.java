/*
 * Backs a list of app-store apps whose rows show live download state. Rows are AppDownloadItem
 * holders; getView adds each bound holder to a synchronized list and onMovedToScrapHeap removes
 * it, so the list tracks rows on screen. After register adds the adapter to the DownloadManager,
 * state and progress callbacks are matched by app id against a snapshot of those holders, and each
 * match is updated on the UI thread through AppDownloadUpdateRunnable. unregister removes the
 * adapter from the manager's listeners again.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.DownloadTaskInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppDownloadAdapter extends BaseAdapter implements AbsListView.RecyclerListener, DownloadManager.DownloadListener2 {
    private DownloadDatabase dbHelper;
    private Map<Integer, HttpHandler> map = new HashMap<Integer, HttpHandler>();
    HttpUtils httpUtils = new HttpUtils();
    private Context mContext;
    private List<AppstoreAppInfo> apps;
    private DownloadManager downloadManager;
    private ArrayList<BaseHolder> holders;
    /**
     * Iterates a copy of the holder list, so the lock is not held while posting and rows added or
     * scrapped meanwhile do not disturb the loop. Every holder whose current app id equals
     * info.appId gets its own update, so two rows showing one app both refresh.
     */
    private void notifyTaskChanged(DownloadTaskInfo info){
        List<BaseHolder> holders = this.snapshotHolders();
        for(int i = 0; i < holders.size(); i ++){
            BaseHolder item = holders.get(i);
            if(item instanceof AppDownloadItem){
                AppDownloadItem holder = (AppDownloadItem)item;
                AppstoreAppInfo appInfo = (AppstoreAppInfo)holder.getData();
                if(appInfo.getAppid().equals(info.appId)){
                    AppHelper.runOnUiThread(new AppDownloadUpdateRunnable(this, holder, info));
                }
            }
        }
    }


    public void register(){
        downloadManager.addListener(this);
    }

    public void unregister(){
        downloadManager.removeListener(this);
    }

    /**
     * Copies under the monitor of the holders list itself, the same lock getView and
     * onMovedToScrapHeap take before changing it.
     */
    public ArrayList<BaseHolder> snapshotHolders(){
        synchronized (this.holders){
            return new ArrayList<BaseHolder>(this.holders);
        }
    }

    @Override
    public void onStateChanged(DownloadTaskInfo info) {
        this.notifyTaskChanged(info);
    }

    @Override
    public void onProgress(DownloadTaskInfo info) {
        this.notifyTaskChanged(info);
    }

    public AppDownloadAdapter(Context context, List<AppstoreAppInfo> apps) {
        this.mContext = context;
        this.apps = apps;
        this.dbHelper = DownloadDatabase.getInstance(BaseApplication.getContext());
        this.downloadManager = DownloadManager.getInstance();
        this.holders = new ArrayList<BaseHolder>();
    }



    @Override
    public int getCount() {
        return apps == null ? 0 : apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            BaseHolder<AppstoreAppInfo> holder = new AppDownloadItem(apps.get(position));
            synchronized (this.holders){
                this.holders.add(holder);
            }
            convertView = holder.getContentView();
            convertView.setTag(holder);
        }else{
            // A recycled row is rebound to the app now at this position; the contains check keeps
            // a holder that was never scrapped from being listed twice.
            AppDownloadItem holder = (AppDownloadItem)convertView.getTag();
            holder.setData(apps.get(position));
            synchronized (this.holders){
                if(!this.holders.contains(holder)){
                    this.holders.add(holder);
                }
            }
        }
        return convertView;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        // Called by the list view as a row leaves the screen; dropping its holder stops download
        // updates from reaching a row that is no longer visible.
        if(view != null){
            Object tag = view.getTag();
            if(tag instanceof AppDownloadItem){
                AppDownloadItem item = (AppDownloadItem)tag;
                synchronized (this.holders){
                    this.holders.remove(item);
                }
            }
        }
    }

}
