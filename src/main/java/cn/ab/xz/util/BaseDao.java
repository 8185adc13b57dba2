/*
 * Wraps one ORMLite Dao keyed by String for an entity class, and gets it from a DatabaseHelper
 * obtained through OpenHelperManager with the application context. Each operation catches its own
 * exceptions, prints them, and returns false or null, so callers see failure only as a missing
 * result.
 */
package cn.ab.xz.util;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.jalvorix.mobao.android305.database.DatabaseHelper;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

import java.sql.SQLException;
import java.util.List;

public class BaseDao<T> {


    protected Dao<T, String> dao;
    protected DatabaseHelper helper = null;

    /**
     * If getDao throws, the error is printed and dao stays null.
     */
    public BaseDao(Class<T> clazz) {
        try {
            dao = getHelper().getDao(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 插入或更新
     */
    public boolean saveOrUpdate(final T obj) {
        // Returns true only when createOrUpdate reports a created or updated row; any exception
        // gives false.
        boolean result = false;
        try {
            Dao.CreateOrUpdateStatus status = dao.createOrUpdate(obj);
            if (status.isUpdated() || status.isCreated()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns rows whose column equals value, an empty list when none match, or null after an
     * SQLException, so callers must check both cases.
     */
    public List<T> queryByField(String field, String value) {
        List<T> res;
        try {
            res = dao.queryForEq(field, value);
        } catch (SQLException e) {
            e.printStackTrace();
            res = null;
        }
        return res;
    }


    /**
     * 删除
     **/
    public void deleteById(String id) {
        // Failures, including a missing id, are only printed; the caller gets no signal.
        try {
            dao.deleteById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no row has this id or when the query fails.
     */
    public T get(String id) {
        T res = null;
        try {
            res = dao.queryForId(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    
    /*-----------------------------------数据库初始化-------------------------*/

    /**
     * 获取数据数据库
     */
    protected DatabaseHelper getHelper() {
        // The helper is fetched lazily on first use and cached on this instance, so each BaseDao
        // asks OpenHelperManager only once.
        if (helper == null) {
            helper = OpenHelperManager.getHelper(BaseApplication.getContext(), DatabaseHelper.class);
        }
        return helper;
    }

}
