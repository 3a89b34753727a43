/*
 * Opens the offline ticket database file and hands out one ORMLite DAO per table, all over the
 * single connection source of the helper built in the constructor. The helper's onCreate creates
 * the tables from the entity annotations. deleteOrderDetailByOrderId passes the child DAOs into
 * OfflineTicketOrderDetailDAO.deleteWithContent, so an order is removed together with its seats,
 * barcodes and images.
 */
package de.dravirix.app.offlineticket.j256;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import de.dravirix.app.database.DatabaseContext;
import de.dravirix.app.database.DatabaseHelper;
import de.dravirix.app.utils.Log;

import java.io.File;
import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The offline ticket database: its own file next to the app database, opened through
 * DatabaseHelper's ORMLite connection, with the order, seat, content and timestamp tables.
 */
@Singleton
public class OfflineTicketDatabaseServiceJ256 {

	private static final String TAG = OfflineTicketDatabaseServiceJ256.class.getSimpleName();
	private static final String DB_FILE_NAME = "offlineTickets.db";
	/**
	 * Every entity whose table is created on a new database; an entity left out of this list gets
	 * no table, and queries on it fail.
	 */
	private static final Class<?>[] TABLES = { OrderDetail.class, OrderDetailSeat.class, OfflineContent.class,
			OfflineContentEventImage.class, OfflineContentFanticketImage.class, UpdateTimestamp.class };

	private final DatabaseHelper databaseHelper;

	@Inject
	public OfflineTicketDatabaseServiceJ256(Context appContext) {
		// The database file sits directly in the app's files directory under DB_FILE_NAME.
		String path = appContext.getFilesDir().getPath() + File.separator + DB_FILE_NAME;
		databaseHelper = new DatabaseHelper(new DatabaseContext(appContext), path) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				try {
					// Runs ORMLite's CREATE TABLE statements for each entity, in TABLES order,
					// directly on the database passed in.
					for (Class<?> table : TABLES) {
						for (String statement : TableUtils.getCreateTableStatements(getConnectionSource(), table)) {
							db.execSQL(statement);
						}
					}
				} catch (SQLException e) {
					Log.e(TAG, "onCreate", e);
					throw new android.database.SQLException("Cannot create offline ticket tables", e);
				}
			}
		};
	}

	private ConnectionSource getConnectionSource() {
		return databaseHelper.getConnectionSource();
	}

	/**
	 * DaoManager builds the class named in the entity's daoClass, which is why the result can be
	 * returned as OfflineTicketOrderDetailDAO; changing that annotation would make this return
	 * fail at run time with a ClassCastException.
	 */
	public OfflineTicketOrderDetailDAO getOrderDetailDAO() throws SQLException {
		return DaoManager.createDao(getConnectionSource(), OrderDetail.class);
	}

	public OfflineTicketOrderDetailSeatDAO getOrderDetailSeatDAO() throws SQLException {
		return DaoManager.createDao(getConnectionSource(), OrderDetailSeat.class);
	}

	public OfflineTicketOfflineContentDAO getOfflineContentDAO() throws SQLException {
		return DaoManager.createDao(getConnectionSource(), OfflineContent.class);
	}

	public OfflineTicketOfflineContentEventImageDAO getContentEventImageDAO() throws SQLException {
		return DaoManager.createDao(getConnectionSource(), OfflineContentEventImage.class);
	}

	public OfflineTicketOfflineContentFanticketImageDAO getContentFanticketImageDAO() throws SQLException {
		return DaoManager.createDao(getConnectionSource(), OfflineContentFanticketImage.class);
	}

	public UpdateTimestampDAO getUpdateTimestampDAO() throws SQLException {
		return DaoManager.createDao(getConnectionSource(), UpdateTimestamp.class);
	}

	/** Deletes every order with this id, with its seats and content; returns the number of orders deleted. */
	public int deleteOrderDetailByOrderId(long orderId) {
		// Looks up every order row with this order id, whatever its event, and passes them with
		// the four child DAOs to deleteWithContent.
		try {
			OfflineTicketOrderDetailDAO orderDetailDAO = getOrderDetailDAO();
			return orderDetailDAO.deleteWithContent(orderDetailDAO.queryForEq(OrderDetail.ORDER_ID, orderId),
					getOrderDetailSeatDAO(), getOfflineContentDAO(), getContentEventImageDAO(), getContentFanticketImageDAO());
		} catch (SQLException e) {
			Log.e(TAG, "deleteOrderDetailByOrderId " + orderId, e);
			return 0;
		}
	}
}
