/*
 * Backs a grid of app-store apps whose cells show live download state. Cells are FindAppItem
 * holders; getView adds each bound holder to a synchronized list and onMovedToScrapHeap removes
 * it, so the list tracks cells on screen. Once register adds the adapter to the DownloadManager,
 * state and progress callbacks are matched by app id against a snapshot of those holders, and each
 * match is redrawn on the UI thread through GridTaskUpdateRunnable.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.lidroid.xutils.http.HttpHandler;
import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.DownloadTaskInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppGridAdapter extends BaseAdapter implements AbsListView.RecyclerListener, DownloadManager.DownloadListener2 {
    private Map<Integer, HttpHandler> map = new HashMap<Integer, HttpHandler>();
    private Context mContext;
    private List<AppstoreAppInfo> apps;
    private DownloadManager downloadManager;
    private ArrayList<BaseHolder> holders;

    /**
     * Walks a copy of the holder list so the lock is released before posting; only FindAppItem
     * holders whose current app id equals info.appId are updated, each by its own posted runnable.
     */
    private void notifyTaskChanged(DownloadTaskInfo info){
        List<BaseHolder> holders = this.snapshotHolders();
        for(int i = 0; i < holders.size(); i ++){
            BaseHolder item = holders.get(i);
            if(item instanceof FindAppItem){
                FindAppItem holder = (FindAppItem)item;
                AppstoreAppInfo appInfo = (AppstoreAppInfo)holder.getData();
                if(appInfo.getAppid().equals(info.appId)){
                    AppHelper.runOnUiThread(new GridTaskUpdateRunnable(this, holder, info));
                }
            }
        }
    }

    public void register(){
        downloadManager.addListener(this);
    }

    /**
     * Locks on the holders list itself, the same monitor used by getView and onMovedToScrapHeap,
     * so the copy never sees a half-done add or remove.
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

    public AppGridAdapter(Context context, List<AppstoreAppInfo> apps) {
        this.mContext = context;
        this.apps = apps;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            BaseHolder<AppstoreAppInfo> holder = new FindAppItem(apps.get(position));
            synchronized (this.holders){
                this.holders.add(holder);
            }
            convertView = holder.getContentView();
            convertView.setTag(holder);
        }else{
            // A recycled cell keeps its holder and is rebound to the app now at this position; the
            // contains check prevents a duplicate entry when the holder was never scrapped.
            FindAppItem holder = (FindAppItem)convertView.getTag();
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
        // Invoked as a cell is recycled; removing its holder means later download events no longer
        // touch a cell that has left the screen.
        if(view != null){
            Object tag = view.getTag();
            if(tag instanceof FindAppItem){
                FindAppItem item = (FindAppItem)tag;
                synchronized (this.holders){
                    this.holders.remove(item);
                }
            }
        }
    }
}
