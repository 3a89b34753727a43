/*
 * Stores an order's fan ticket image file as a row that points at its OrderDetail.
 */
package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The fan ticket image of an order.
 */
@DatabaseTable(daoClass = OfflineTicketOfflineContentFanticketImageDAO.class)
public class OfflineContentFanticketImage extends OfflineContentBase {

	/**
	 * Same column name as seats and event images; deleteByOrderDetail relies on this shared name
	 * to delete an order's images.
	 */
	@DatabaseField(foreign = true, columnName = OrderDetailSeat.ORDER_DETAIL, index = true)
	private OrderDetail orderDetail;

	public void setOrderDetail(OrderDetail orderDetail) {
		this.orderDetail = orderDetail;
	}
}
