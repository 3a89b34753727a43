/*
 * ORMLite DAO for download timestamps, giving the latest row and a way to clear them all.
 */
package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class UpdateTimestampDAO extends BaseDaoImpl<UpdateTimestamp, Integer> {

	public UpdateTimestampDAO(ConnectionSource connectionSource, Class<UpdateTimestamp> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}

	/** The newest timestamp row, or null when there is none. */
	public UpdateTimestamp getLastRecordSet() throws SQLException {
		// Sorts by generated id in descending order and keeps one row, so "newest" means the last
		// row inserted, not the one with the largest lastUpdate.
		return queryBuilder().orderBy("id", false).limit(1L).queryForFirst();
	}

	public int clearTable() throws SQLException {
		return TableUtils.clearTable(connectionSource, dataClass);
	}
}
