/*
 * One shared entry point to stored DownloadTaskInfo rows: getInstance and from return the same
 * lazily made object, and its task DAO is built on first use. Saves use createOrUpdate, updates a
 * plain update, and lookups by id, by package name or by app id count go through BaseDao2, so its
 * null and 0 failure results reach callers.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.j256.ormlite.stmt.SelectArg;
import com.jalvorix.download.entities.DownloadTaskInfo;

import java.util.List;

public final class DownloadDatabase {
    private Context context;

    private DownloadTaskDao taskDao;

    private static DownloadDatabase instance = null;

    public DownloadDatabase(Context context) {
        this.context = context;
    }

    public static DownloadDatabase getInstance(Context context) {
        // The first caller's context is kept; later contexts are ignored.
        if (instance == null) {
            instance = new DownloadDatabase(context);
        }

        return instance;
    }

    public static DownloadDatabase from(Context context) {
        return getInstance(context);
    }

    public void update(DownloadTaskInfo task) {
        // The update count is discarded, and a task with no stored row is not inserted.
        getTaskDao().update(task);
    }

    public void save(DownloadTaskInfo task) {
        // Inserts or replaces the row by id; neither outcome nor failure is reported.
        getTaskDao().saveOrUpdate(task);
    }

    public int deleteById(String id) {
        return getTaskDao().deleteById(id);
    }

    public DownloadTaskInfo findTaskInfo(String id) {
        return getTaskDao().getById(id);
    }

    /**
     * The number of task rows kept for this app, or 0 when the query failed.
     */
    public long countTasks(String appId) {
        try {
            // SelectArg binds appId as a query parameter instead of placing it in the SQL text.
            return getTaskDao().dao.queryBuilder().where().eq("appId", new SelectArg(appId)).countOf();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public DownloadTaskInfo findByPackageName(String pckName) {
        List<DownloadTaskInfo> list = getTaskDao().queryByField("packagename", pckName);
        // Null when no row matches or the query failed; with several matches the first one
        // returned is used.
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }

        return null;
    }

    public List<DownloadTaskInfo> queryAll() {
        return getTaskDao().queryAll();
    }

    public DownloadTaskDao getTaskDao() {
        if (taskDao == null) {
            taskDao = new DownloadTaskDao(context);
        }

        return taskDao;
    }
}
