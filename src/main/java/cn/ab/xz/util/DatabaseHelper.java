/*
 * Owns the app's SQLite database file through ORMLite and hands out one shared helper per process
 * by double-checked locking. On first creation it makes the tables for app info, download tasks
 * and download statuses, each in its own try block so one failure does not stop the others.
 * onUpgrade has no body, so a database stored at a lower version keeps its tables as they are.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.jalvorix.download.entities.AppDownloadStatus;
import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.DownloadTaskInfo;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Volatile so a thread that sees the field set also sees the fully built helper.
     */
    private static volatile DatabaseHelper instance;
    /**
     * Handed to the open helper; a stored database with a lower number triggers onUpgrade.
     */
    private final static int version = 8;
    private final static String DATABASE_NAME = "app.db";

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    // Built from the first caller's context; contexts passed on later calls are
                    // ignored.
                    instance = new DatabaseHelper(context);
                }
            }
        }

        return instance;
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, AppstoreAppInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, DownloadTaskInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, AppDownloadStatus.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
