/*
 * Generic ORMLite data access for one entity type with String ids, built on the shared
 * DatabaseHelper for the context. Each method calls the underlying Dao and turns a failure into a
 * neutral result (false, 0 or null) after printing the stack trace, so callers must check return
 * values. Most methods catch Exception; queryByField and update catch only SQLException.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class BaseDao2<T> {
	protected Dao<T, String> dao;
	private Context context;

	public BaseDao2(Context context, Class<T> clazz) {
		this.context = context;
		try {
			// If getDao throws, the error is only printed and dao stays null.
			dao = getHelper().getDao(clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean saveOrUpdate(T t) {
		try {
			Dao.CreateOrUpdateStatus status = dao.createOrUpdate(t);
			// True when ORMLite reports an insert or an update; false covers both failure and a
			// call that changed nothing.
			return status.isCreated() || status.isUpdated();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public int create(T t) {
		int res = 0;
		try {
			// Returns the number of rows inserted, or 0 on failure.
			res = dao.create(t);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	public T getById(String id) {
		T t = null;
		try {
			// Null both when no row has this id and when the query fails.
			t = dao.queryForId(id);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return t;
	}

	public int deleteById(String id) {
		int res = 0;
		try {
			res = dao.deleteById(id);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	public List<T> queryByField(String fieldName, Object fieldVal) {
		List<T> list = null;
		try {
			// Null when the query fails, an empty list when nothing matches.
			list = dao.queryForEq(fieldName, fieldVal);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return list;
	}

	public List<T> queryAll() {
		List<T> list = null;
		try {
			// Null on failure, an empty list for an empty table.
			list = dao.queryForAll();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	public long count() {
		long res = 0;
		try {
			res = dao.countOf();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	public int update(T t) {
		int res = 0;
		try {
			// Returns the rows updated: 0 when no row has this id or the update failed.
			res = dao.update(t);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return res;
	}

	protected DatabaseHelper getHelper() {
		// Every DAO made from any context shares the single DatabaseHelper instance.
		return DatabaseHelper.getInstance(context);
	}

	public int deleteAll() {
		int res = 0;

		try {
			// A DeleteBuilder with no where clause removes every row of the table; the result is
			// the number removed.
			DeleteBuilder<T, String> deleteBuilder = dao.deleteBuilder();
			res = deleteBuilder.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}
}
