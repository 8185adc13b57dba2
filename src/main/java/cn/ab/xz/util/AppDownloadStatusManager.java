/*
 * Reads and clears stored download status records through a DownloadStatusDao that is made on
 * first use from the given context and then reused.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.download.entities.AppDownloadStatus;

import java.util.List;

public class AppDownloadStatusManager {

    private Context context;
    private DownloadStatusDao statusDao;
    
    public AppDownloadStatusManager(Context context) {
        this.context = context;
    }
    
    /**
     * Built on the first query or delete rather than in the constructor, so creating the manager
     * does no database work.
     */
    private DownloadStatusDao getStatusDao(){
        if (statusDao == null) {
            statusDao = new DownloadStatusDao(context);
        }
        return statusDao;
    }
    
    public List<AppDownloadStatus> queryAll() {
        return getStatusDao().queryAll();
    } 
    
    /**
     * 删除所有下载状态记录
     */
    public int deleteAll() {
        // Returns the row count from BaseDao2.deleteAll, which is 0 when the delete failed.
        return getStatusDao().deleteAll();
    }
}
