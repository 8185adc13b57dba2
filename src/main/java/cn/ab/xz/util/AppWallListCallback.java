/*
 * Merges a random-apps result into AppWallFragment's appList and then creates or refreshes the
 * fragment's adapter.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.AppstoreAppInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AppWallListCallback implements AppStoreClient.RandomAppsCallback{

    final AppWallFragment fragment;
    AppWallListCallback(AppWallFragment appWallFragment) {
        fragment = appWallFragment;
    }
    @Override
    public void onSuccess(List<AppstoreAppInfo> apps) {
        if(fragment.appList==null)
            fragment.appList = new ArrayList<>();
        // Drops store apps from an earlier load but keeps ad entries, so the ads stay ahead of the
        // apps; [ad1, appA, appB] plus [appC] becomes [ad1, appC].
        if(!fragment.appList.isEmpty()){
            Iterator<Object> it = fragment.appList.iterator();
            while (it.hasNext()) {
                if(it.next() instanceof AppstoreAppInfo) {
                    it.remove();
                }
            }
        }
        if(apps != null) {
            fragment.appList.addAll(apps);
        }
        // This is the same adapter setup as in initData: whichever path sees data first creates
        // and registers the adapter.
        if (fragment.appList != null && !fragment.appList.isEmpty()) {
            if (fragment.appAdapter == null) {
                fragment.appAdapter = new AppWallAdapter(fragment.appList, fragment.getActivity());
                fragment.appAdapter.registerDownloadListener();
                fragment.listView.setAdapter(fragment.appAdapter);
            } else {
                fragment.appAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A failed load leaves the list and the adapter as they were.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onMissingToken() {

    }
}
