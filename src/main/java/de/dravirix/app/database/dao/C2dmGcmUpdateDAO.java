/*
 * Keeps a push-update flag in the C2dmGcmUpdate table. setC2dmGcmUpdate writes to the newest row
 * found by getLastRecordSet, or inserts a new row when the table is empty.
 */
package de.dravirix.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import de.dravirix.app.database.pojo.C2dmGcmUpdate;
import de.dravirix.app.utils.Log;

import java.sql.SQLException;
import java.util.List;

public class C2dmGcmUpdateDAO extends BaseDaoImpl<C2dmGcmUpdate, Integer> {

	private static final String TAG = C2dmGcmUpdateDAO.class.getSimpleName();
	
	public C2dmGcmUpdateDAO(final Class<C2dmGcmUpdate> dataClass) throws SQLException {
		super(dataClass);
	}

	public C2dmGcmUpdateDAO(final ConnectionSource connectionSource,
			final Class<C2dmGcmUpdate> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public C2dmGcmUpdateDAO(final ConnectionSource connectionSource,
			final DatabaseTableConfig<C2dmGcmUpdate> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	
	public C2dmGcmUpdate getLastRecordSet() {
		C2dmGcmUpdate result = null;
		try {
			final QueryBuilder<C2dmGcmUpdate, Integer> qb = queryBuilder();
			// The highest id with a limit of 1 selects the newest row; an empty table or a query
			// error returns null.
			qb.orderBy("id", false);
			qb.limit(1L);
			
			final List<C2dmGcmUpdate> list = qb.query();
			if (list != null && list.size() > 0) {
				result = list.get(0);
			} 
		} catch (final Exception e) {
			Log.e(TAG, "getLastRecordSet", e);
		}
		return result;
	}
	
	public void setC2dmGcmUpdate(final boolean c2dmGcmUpdate) {
		try {
			C2dmGcmUpdate lastRecordSet = getLastRecordSet();
			
			if (lastRecordSet == null) {
				lastRecordSet = new C2dmGcmUpdate();
			}
			
			lastRecordSet.setC2dmGcmUpdate(c2dmGcmUpdate);
			// createOrUpdate inserts the new object or updates the existing row by id, so repeated
			// calls keep a single row; for example, calling with true and then false leaves one
			// row holding false.
			createOrUpdate(lastRecordSet);
		} catch (final Exception e) {
			Log.e(TAG, "setC2dmGcmUpdate", e);
		}
	}
	
}
