/*
 * ORMLite DAO for seat rows, which also attaches a barcode to a seat and stores it.
 */
package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class OfflineTicketOrderDetailSeatDAO extends BaseDaoImpl<OrderDetailSeat, Integer> {

	public OfflineTicketOrderDetailSeatDAO(ConnectionSource connectionSource, Class<OrderDetailSeat> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}

	/** Stores the barcode of the seat. */
	public void addOfflineContent(OrderDetailSeat orderDetailSeat, OfflineContent offlineContent) throws SQLException {
		// The seat must be stored first, so that its generated id is the value written into the
		// barcode's orderDetailSeat_id column.
		offlineContent.setOrderDetailSeat(orderDetailSeat);
		Dao<OfflineContent, Integer> dao = DaoManager.createDao(connectionSource, OfflineContent.class);
		dao.create(offlineContent);
	}

	/**
	 * Deletes every seat row only; barcodes keep their rows.
	 */
	public int clearTable() throws SQLException {
		return TableUtils.clearTable(connectionSource, dataClass);
	}
}
