/*
 * Binds the generic BaseDao2 operations to the AppDownloadStatus table with String ids.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.download.entities.AppDownloadStatus;

public class DownloadStatusDao extends BaseDao2<AppDownloadStatus> {

	public DownloadStatusDao(Context context) {
		super(context, AppDownloadStatus.class);
	}
}
