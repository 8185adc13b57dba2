/*
 * Handles confirmation of a download-manager row's delete dialog. It cancels the app's download
 * and, unless the app is installed, resets the stored task to state 0. It then removes the app
 * from every group of the row's list and shows the empty view if no items remain. Finally it
 * refreshes the adapter and closes the dialog.
 */
package cn.ab.xz.util;

import android.util.Log;

import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.DownloadTaskInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;

import java.io.File;
import java.util.List;

class DeleteConfirm implements CommonPromptDialogFragment.ConfirmListener {
    final DownloadManagerItem item;
    final CommonPromptDialogFragment dialog;

    DeleteConfirm(DownloadManagerItem item, CommonPromptDialogFragment dialog)
    {
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void confirm()
    {
        int remaining = 0;
        item.downloadManager.cancelDownload((AppstoreAppInfo)item.getData());
        DownloadTaskInfo task = DownloadDatabase.getInstance(BaseApplication.getContext()).findTaskInfo(((AppstoreAppInfo)item.getData()).getAppid());
        if(task != null)
        {
            // An installed app (state 4) keeps its stored state; any other state is reported to
            // listeners as back to not downloaded.
            if(item.mState != 4)
            {
                task.state = 0;
                DownloadManager.getInstance().notifyStateChanged(task);
            }
            Log.d("DownloadTashDeleteInfo",(new StringBuilder()).append("count==").append(DownloadDatabase.from(BaseApplication.getContext()).countTasks(task.appId)).toString());
        }
        java.util.Iterator iterator;
        // remaining ends up as the number of items left across all groups. When the list is null or
        // empty it stays 0, so the empty callback fires.
        if(item.list != null && !item.list.isEmpty())
        {
            for(iterator = item.list.iterator(); iterator.hasNext();)
            {
                List group = (List)iterator.next();
                // remove drops only the first equal element in each group; e.g. groups [A, B] and
                // [C] with A deleted become sizes 1 and 1, so remaining is 2 and the empty view
                // stays hidden.
                group.remove(item.getData());
                remaining = remaining + group.size();
            }

        }
        if(remaining == 0)
            item.adapter.callback.setEmptyVisible(true);
        if(!dialog.deleteChecked)
        {
            Misc.alert("\u5220\u9664");
            (new File(DownloadFileUtils.getFilePath(((AppstoreAppInfo)item.getData()).getUrl()))).delete();
        }
        // Runs after the list edits, so the adapter redraws without the deleted app.
        item.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
