/*
 * Binds the generic BaseDao2 operations to the DownloadTaskInfo table with String ids.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.download.entities.DownloadTaskInfo;

public class DownloadTaskDao extends BaseDao2<DownloadTaskInfo> {

    public DownloadTaskDao(Context context) {
        super(context, DownloadTaskInfo.class);
    }
}
