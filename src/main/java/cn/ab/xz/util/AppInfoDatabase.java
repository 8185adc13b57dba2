/*
 * Binds the generic BaseDao2 operations to the AppstoreAppInfo table with String ids, adding no
 * queries of its own.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.download.entities.AppstoreAppInfo;

public class AppInfoDatabase extends BaseDao2<AppstoreAppInfo> {

    public AppInfoDatabase(Context context) {
        super(context, AppstoreAppInfo.class);
    }
}
