/*
 * ORMLite DAO for the SSOLoginData table, where the row with the highest id is taken as the
 * current login data. getLastRecordSet fetches that row, and the other two methods build on it.
 * Database errors are logged and swallowed, so callers get null, false or no change instead of an
 * exception.
 */
package de.dravirix.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import de.dravirix.app.database.pojo.SSOLoginData;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import java.sql.SQLException;
import java.util.List;

public class SSOLoginDataDAO extends BaseDaoImpl<SSOLoginData, Integer> {

	private static final String TAG = SSOLoginDataDAO.class.getSimpleName();

	public SSOLoginDataDAO(ConnectionSource connectionSource,
			Class<SSOLoginData> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public SSOLoginData getLastRecordSet() {
		SSOLoginData result = null;
		try {
			final QueryBuilder<SSOLoginData, Integer> qb = queryBuilder();
			// Sorting by id descending with limit 1 fetches only the newest row.
			qb.orderBy("id", false);
			qb.limit(1L);

			final List<SSOLoginData> list = qb.query();
			if (list != null && list.size() > 0) {
				result = list.get(0);
			}
		} catch (final Exception e) {
			Log.e(TAG, "getLastRecordSet", e);
		}
		// Null both when the table is empty and when the query failed.
		return result;
	}

	public boolean isSSOLoginInformationAvailable() {
		SSOLoginData lastRecordSet = getLastRecordSet();
		// True only when the newest row's user name and password both pass StringUtil.isNotEmpty.
		return lastRecordSet != null && StringUtil.isNotEmpty(lastRecordSet.getUsername())
				&& StringUtil.isNotEmpty(lastRecordSet.getPassword());
	}

	/**
	 * Removes the stored password; the user name is kept.
	 */
	public void clearLoginCredentials() {
		try {
			SSOLoginData lastRecordSet = getLastRecordSet();
			if (lastRecordSet != null) {
				// Only the newest row is changed; older rows keep their stored passwords.
				lastRecordSet.setPassword(null);
				// update writes all of the row's columns, matched by its id.
				update(lastRecordSet);
			}
		} catch (SQLException e) {
			Log.e(TAG, "clearLoginCredentials", e);
		}
	}
}
