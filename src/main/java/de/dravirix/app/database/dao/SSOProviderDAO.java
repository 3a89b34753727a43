/*
 * Manages the SSOProvider table: it lists every stored provider and empties the table. clearTable
 * and deleteAllSSOProvider perform the same deletion and differ only in their log messages.
 */
package de.dravirix.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import de.dravirix.app.database.pojo.SSOProvider;
import de.dravirix.app.utils.Log;

import java.sql.SQLException;
import java.util.List;

public class SSOProviderDAO extends BaseDaoImpl<SSOProvider, Integer> {

	private static final String TAG = SSOProviderDAO.class.getSimpleName();

	public SSOProviderDAO(Class<SSOProvider> dataClass) throws SQLException {
		super(dataClass);
	}

	public SSOProviderDAO(ConnectionSource connectionSource,
			Class<SSOProvider> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public SSOProviderDAO(ConnectionSource connectionSource,
			DatabaseTableConfig<SSOProvider> tableConfig)
			throws SQLException {
		super(connectionSource, tableConfig);
	}
	
	public boolean clearTable() {
		boolean result = false;
		try {
			// Removes all rows but keeps the table; true means the clear ran without an exception.
			TableUtils.clearTable(connectionSource, SSOProvider.class);
			result = true;
		} catch (Exception e) {
			Log.e(TAG, "clearTable", e);
		}
		return result;
	}
	

	public List<SSOProvider> getSSOProviderList() {
		List<SSOProvider> result = null;
		try {
			QueryBuilder<SSOProvider, Integer> queryBuilder = queryBuilder();
			// Only rows with a non-null id are returned. On error the result is null rather than
			// an empty list, so callers must check for null.
			Where<SSOProvider, Integer> where = queryBuilder.where();
			where.isNotNull("id");
			result = queryBuilder.query();
		} catch (Exception e) {
			Log.e(TAG, "getSSOProviderList", e);
		}
		return result;
	}
	
	public boolean deleteAllSSOProvider() {
		boolean result = false;
		try {
			TableUtils.clearTable(connectionSource, SSOProvider.class);
			result = true;
		} catch (Exception e) {
			Log.e(TAG, "deleteAllSSOProvider", e);
		}
		return result;
	}
}
