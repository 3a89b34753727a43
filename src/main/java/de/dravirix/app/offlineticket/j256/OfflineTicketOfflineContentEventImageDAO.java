/*
 * ORMLite DAO for event image rows; DaoManager builds it because OfflineContentEventImage names it
 * as its daoClass.
 */
package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class OfflineTicketOfflineContentEventImageDAO extends BaseDaoImpl<OfflineContentEventImage, Integer> {

	public OfflineTicketOfflineContentEventImageDAO(ConnectionSource connectionSource, Class<OfflineContentEventImage> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Deletes every event image row only; orders and the other content tables keep their rows.
	 */
	public int clearTable() throws SQLException {
		return TableUtils.clearTable(connectionSource, dataClass);
	}
}
