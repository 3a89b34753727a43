/*
 * Queries and deletes offline orders. Every delete goes through deleteWithContent, which clears an
 * order's rows in the four child tables before the order row itself, so no barcode, seat or image
 * is left pointing at a removed order. The add methods link a child to a stored order and create
 * it through a DAO for the child's class on the same connection source. Date queries compare the
 * eventDate column, which holds milliseconds.
 */
package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import de.dravirix.app.utils.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OfflineTicketOrderDetailDAO extends BaseDaoImpl<OrderDetail, Integer> {

	private static final String TAG = OfflineTicketOrderDetailDAO.class.getSimpleName();
	/** An order stays "future" until 24 hours after its event date. */
	private static final long KEEP_AFTER_EVENT_MS = 24L * 60 * 60 * 1000;

	public OfflineTicketOrderDetailDAO(ConnectionSource connectionSource, Class<OrderDetail> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}

	public void deleteByOrderIdAndEventID(OfflineTicketOrderDetailSeatDAO seatDAO, OfflineTicketOfflineContentDAO contentDAO,
			OfflineTicketOfflineContentEventImageDAO eiDAO, OfflineTicketOfflineContentFanticketImageDAO fiDAO,
			Long orderId, Long eventId) throws SQLException {
		// Both ids must match, so the same order id under another event is kept.
		List<OrderDetail> orderDetails = queryBuilder().where()
				.eq(OrderDetail.ORDER_ID, orderId).and().eq(OrderDetail.EVENT_ID, eventId).query();
		deleteWithContent(orderDetails, seatDAO, contentDAO, eiDAO, fiDAO);
	}

	/** Deletes the orders together with their seats, barcodes and images. */
	int deleteWithContent(List<OrderDetail> orderDetails, OfflineTicketOrderDetailSeatDAO seatDAO,
			OfflineTicketOfflineContentDAO contentDAO, OfflineTicketOfflineContentEventImageDAO eiDAO,
			OfflineTicketOfflineContentFanticketImageDAO fiDAO) throws SQLException {
		for (OrderDetail orderDetail : orderDetails) {
			// A subquery selecting the ids of this order's seats; it is not run on its own but
			// embedded in the barcode delete below.
			QueryBuilder<OrderDetailSeat, Integer> seatIds = seatDAO.queryBuilder().selectColumns("id");
			seatIds.where().eq(OrderDetailSeat.ORDER_DETAIL, orderDetail.getId());
			// Barcodes point at seats, not at orders, so they have to go first, while the seats
			// the subquery reads still exist; deleting the seats first would leave their barcodes
			// behind.
			DeleteBuilder<OfflineContent, Integer> barcodes = contentDAO.deleteBuilder();
			barcodes.where().in(OfflineContent.ORDER_DETAIL_SEAT, seatIds);
			barcodes.delete();
			// Seats and both image tables share the orderDetail_id column name, so one helper
			// deletes from each of them.
			deleteByOrderDetail(seatDAO, orderDetail);
			deleteByOrderDetail(eiDAO, orderDetail);
			deleteByOrderDetail(fiDAO, orderDetail);
		}
		// An empty list skips the delete call and gives 0; otherwise the count comes from deleting
		// the order rows alone, so child rows are not counted.
		return orderDetails.isEmpty() ? 0 : delete(orderDetails);
	}

	/**
	 * Deletes every row of the given table whose orderDetail_id column holds this order's id; the
	 * table must have that column.
	 */
	private static <T> void deleteByOrderDetail(Dao<T, Integer> dao, OrderDetail orderDetail) throws SQLException {
		DeleteBuilder<T, Integer> builder = dao.deleteBuilder();
		builder.where().eq(OrderDetailSeat.ORDER_DETAIL, orderDetail.getId());
		builder.delete();
	}

	public int deleteOrderDetailBeforeEndDate(Date endDate) throws SQLException {
		// Strictly before, so an order whose event date equals endDate is kept; the child DAOs are
		// created here because callers do not pass them.
		List<OrderDetail> orderDetails = queryBuilder().where().lt(OrderDetail.EVENT_DATE, endDate).query();
		return deleteWithContent(orderDetails, DaoManager.createDao(connectionSource, OrderDetailSeat.class),
				DaoManager.createDao(connectionSource, OfflineContent.class),
				DaoManager.createDao(connectionSource, OfflineContentEventImage.class),
				DaoManager.createDao(connectionSource, OfflineContentFanticketImage.class));
	}

	public List<OrderDetail> getOrderDetailsFromTo(Date fromDate, Date toDate) throws SQLException {
		// Ascending by event date; BETWEEN includes both fromDate and toDate.
		QueryBuilder<OrderDetail, Integer> qb = queryBuilder().orderBy(OrderDetail.EVENT_DATE, true);
		qb.where().between(OrderDetail.EVENT_DATE, fromDate, toDate);
		return qb.query();
	}

	/** The orders whose event is not more than 24 hours past, by event date; empty on failure. */
	public List<OrderDetail> getFutureOrderDetail() {
		try {
			QueryBuilder<OrderDetail, Integer> qb = queryBuilder().orderBy(OrderDetail.EVENT_DATE, true);
			// For example, at 10:00 today the cutoff is 10:00 yesterday: an event at 09:59
			// yesterday is left out, and one at 10:00 yesterday is included.
			qb.where().ge(OrderDetail.EVENT_DATE, new Date(System.currentTimeMillis() - KEEP_AFTER_EVENT_MS));
			return qb.query();
		} catch (SQLException e) {
			Log.e(TAG, "getFutureOrderDetail", e);
			return new ArrayList<>();
		}
	}

	/**
	 * Gives the first matching row, or null when none matches; if several rows share both ids, no
	 * order picks which one comes first.
	 */
	public OrderDetail getOrderDetailByEventIdAndOrderId(long eventId, long orderId) throws SQLException {
		return queryBuilder().where().eq(OrderDetail.EVENT_ID, eventId).and().eq(OrderDetail.ORDER_ID, orderId)
				.queryForFirst();
	}

	/**
	 * The order should already be stored, because its id is the value written into the seat's
	 * orderDetail_id column.
	 */
	public void addOrderDetailSeat(OrderDetail orderDetail, OrderDetailSeat orderDetailSeat) throws SQLException {
		orderDetailSeat.setOrderDetail(orderDetail);
		createChild(OrderDetailSeat.class, orderDetailSeat);
	}

	public void addOfflineContentEventImage(OrderDetail orderDetail, OfflineContentEventImage offlineContent)
			throws SQLException {
		offlineContent.setOrderDetail(orderDetail);
		createChild(OfflineContentEventImage.class, offlineContent);
	}

	public void addOfflineContentFanticket(OrderDetail orderDetail, OfflineContentFanticketImage offlineContent)
			throws SQLException {
		offlineContent.setOrderDetail(orderDetail);
		createChild(OfflineContentFanticketImage.class, offlineContent);
	}

	/**
	 * Uses a DAO of the child's own class on this DAO's connection source, so the row lands in the
	 * child's table.
	 */
	private <T> void createChild(Class<T> childClass, T child) throws SQLException {
		Dao<T, ?> dao = DaoManager.createDao(connectionSource, childClass);
		dao.create(child);
	}

	/**
	 * Removes all orders but leaves their seats, barcodes and images in place.
	 */
	public int clearTable() throws SQLException {
		return TableUtils.clearTable(connectionSource, dataClass);
	}
}
