/*
 * Lists download tasks in two groups, in progress and finished, and shows an empty-state layout
 * when there are none. createView finds the layouts and calls loadDownloadTasks. That method reads
 * every saved task, looks up each task's app info and sorts the app into one of two inner lists
 * kept in list. The adapter is built with that outer list once and is refreshed on later calls.
 * setEmptyVisible lets other code switch between the empty and filled layouts.
 */
package cn.ab.xz.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.DownloadTaskInfo;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class DownloadManagerFragment extends BaseFragment{
    /**
     * After loadDownloadTasks, it holds two lists: index 0 for in-progress apps and index 1 for
     * finished ones.
     */
    private List<List<AppstoreAppInfo>> list = new ArrayList<>();
    private AppManagerAdapter taskAdapter;
    private ListView listView;
    private LinearLayout noLayout, yesLayout;

    public void loadDownloadTasks(){
        // The outer list is cleared and refilled rather than replaced, because the adapter was
        // built with this object.
        list.clear();
        List<AppstoreAppInfo> inProgressAppList = new ArrayList<>();
        List<AppstoreAppInfo> finishedAppList = new ArrayList<>();
        list.add(inProgressAppList);
        list.add(finishedAppList);

        List<DownloadTaskInfo> taskList = DownloadDatabase.getInstance(BaseApplication.getContext()).queryAll();
        if (taskList != null && !taskList.isEmpty()){
            for (DownloadTaskInfo task : taskList){
                AppStoreClient client = new AppStoreClient(BaseApplication.getContext());
                AppstoreAppInfo appstoreAppInfo = client.getAppById(task.appId);
                // Tasks whose app info is not found, or whose state is in neither group, are left
                // out.
                if (appstoreAppInfo != null){
                    // States 1, 2, 5 and 6 go to the first group, and states 3 and 4 go to the
                    // second.
                    if (task.state == 2 || task.state == 6 || task.state == 1 || task.state == 5){
                        inProgressAppList.add(appstoreAppInfo);
                    }else if(task.state == 3 || task.state == 4){
                        finishedAppList.add(appstoreAppInfo);
                    }
                }
            }

            // Tasks exist but none fell into a group, so the empty layout is shown.
            if (inProgressAppList.isEmpty() && finishedAppList.isEmpty()){
                noLayout.setVisibility(View.VISIBLE);
                yesLayout.setVisibility(View.GONE);
            }else{
                noLayout.setVisibility(View.GONE);
                yesLayout.setVisibility(View.VISIBLE);
                if(taskAdapter == null) {
                    taskAdapter = new AppManagerAdapter(list,this);
                    if (taskAdapter != null)
                        taskAdapter.register();
                    listView.setAdapter(taskAdapter);
                }else{
                    taskAdapter.notifyDataSetChanged();
                }
            }
        }else{
            // With no saved tasks, the empty layout is shown.
            noLayout.setVisibility(View.VISIBLE);
            yesLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.layout_manager, null);
        noLayout = (LinearLayout) view.findViewById(R.id.ll_no);
        yesLayout = (LinearLayout) view.findViewById(R.id.ll_yes);
        // This id is taken from com.jalvorix.zchat.R, not from this app's R.
        listView = (ListView) view.findViewById(com.jalvorix.zchat.R.id.loading);
        // The empty layout shows until loadDownloadTasks decides otherwise.
        noLayout.setVisibility(View.VISIBLE);
        loadDownloadTasks();
        return view;
    }

    public void setEmptyVisible(boolean isEmpty) {
        if(isEmpty) {
            noLayout.setVisibility(View.VISIBLE);
            yesLayout.setVisibility(View.GONE);
        }else{
            noLayout.setVisibility(View.GONE);
            yesLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        // Unregisters the adapter before the base class tears down.
        if (taskAdapter != null)
            taskAdapter.unregister();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Re-attaches the existing adapter so the list redraws from the current data.
        if (taskAdapter != null)
            listView.setAdapter(taskAdapter);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
