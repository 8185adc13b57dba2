/*
 * Gives the app one shared SQLite database, stored in the file mobao.db, through OrmLite.
 * getInstance builds a single helper from the application context on the first call. onCreate
 * creates four tables the first time the file is made. Each typed getter fetches its DAO once
 * through getDao, which caches DAOs by class simple name in daoCache, so repeated requests reuse
 * the same object. close shuts the connection and clears five typed fields, but daoCache keeps its
 * entries, so a later getter call gets the same cached DAO back from getDao.
 */
package com.jalvorix.mobao.android305.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.PushMessage;
import cn.ab.xz.util.ShoppingCartDao;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.jalvorix.mobao.android305.entity.AddressEntity;
import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.mobao.android305.entity.FavoriteAdEntity;
import com.jalvorix.mobao.android305.entity.RelationshipAdListPolicy2Ad;
import com.jalvorix.mobao.android305.entity.RelationshipAdPolicy2Ad;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartDBData;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    
    private Dao<RelationshipAdListPolicy2Ad, String> relationshipAdListPolicy2AdDao;
    private Dao<RelationshipAdPolicy2Ad, String> relationshipAdPolicy2AdDao;
    private Dao<FavoriteAdEntity, String> favoriteAdDao;
    private Dao<AppstoreAppInfo, String> allAppInfoDao;
    private Dao<AddressEntity, String> addressDao;
    private Dao<ShoppingCartDao, String> otherDao;

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a helper that is only partly built.
     */
    private static volatile DatabaseHelper instance;
    

    /**
     * Keyed by Class.getSimpleName() and written only inside the synchronized getDao.
     */
    private Map<String, Dao> daoCache;
    
    public DatabaseHelper(Context context) {
        // Version 1 is passed to the open helper, and onUpgrade runs only when this number is
        // above the version stored in the database file.
        super(context, "mobao.db", null, 1);
        daoCache = new HashMap<String, Dao>();

        relationshipAdListPolicy2AdDao = null;
        relationshipAdPolicy2AdDao = null;
        favoriteAdDao = null;
        addressDao = null;
        allAppInfoDao = null;
        otherDao = null;
    }

    public static DatabaseHelper getInstance() {
        // The first check avoids locking once the helper exists. The second check, inside the
        // lock, stops two racing threads from each building a helper.
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(BaseApplication.getContext());
            }
        }
        return instance;
    }

    @Override
    public void close() {
        // The superclass closes the connection source first. The field clearing below only affects
        // what the getters hold.
        super.close();

        relationshipAdListPolicy2AdDao = null;
        relationshipAdPolicy2AdDao = null;
        favoriteAdDao = null;
        addressDao = null;
        allAppInfoDao = null;

        // The loop reads each cached DAO without changing the map, so daoCache still holds every
        // entry after close.
        Set<String> daoNames = daoCache.keySet();
        for (String daoName : daoNames) {
            Dao dao = daoCache.get(daoName);
        }
        LogUtil.debug("DatabaseHelperTag", "Close");
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase,
            ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists does not fail when a table already exists. Any SQLException
            // is rethrown unchecked, which aborts opening the database.
            TableUtils.createTableIfNotExists(connectionSource, AddressEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, AppstoreAppInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, PushMessage.class);
            TableUtils.createTableIfNotExists(connectionSource, ShoppingCartDBData.class);
        } catch (SQLException e) {
          throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase,
            ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }

    public Dao<RelationshipAdListPolicy2Ad, String>
            getRelationshipAdListPolicy2AdDao() throws SQLException {
        // The getter itself is not synchronized, but getDao is, so two callers racing here both
        // receive the same cached DAO.
        if (relationshipAdListPolicy2AdDao == null) {
            relationshipAdListPolicy2AdDao =
                    getDao(RelationshipAdListPolicy2Ad.class);
        }
        return relationshipAdListPolicy2AdDao;
    }

    public Dao<RelationshipAdPolicy2Ad, String>
            getRelationshipAdPolicy2AdDao() throws SQLException {
        if (relationshipAdPolicy2AdDao == null) {
            relationshipAdPolicy2AdDao =
                    getDao(RelationshipAdPolicy2Ad.class);
        }
        return relationshipAdPolicy2AdDao;
    }

    public Dao<FavoriteAdEntity, String>
            getFavoriteAdDao() throws SQLException {
        if (favoriteAdDao == null) {
            favoriteAdDao = getDao(FavoriteAdEntity.class);
        }
        return favoriteAdDao;
    }

    public Dao<AddressEntity, String>
            getAddressDao() throws SQLException {
        if (addressDao == null) {
            addressDao = getDao(AddressEntity.class);
        }
        return addressDao;
    }

    public Dao<AppstoreAppInfo, String>
    getAllAppInfoDao() throws SQLException {
        if (allAppInfoDao == null) {
            allAppInfoDao = getDao(AppstoreAppInfo.class);
        }
        return allAppInfoDao;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        // Covers both a missing key and a key mapped to null. In either case the DAO is fetched
        // again and stored.
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }
}
