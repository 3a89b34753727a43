/*
 * Stores a seat's barcode file as a row that points at its OrderDetailSeat by id.
 */
package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The barcode image of a seat.
 */
@DatabaseTable(daoClass = OfflineTicketOfflineContentDAO.class)
public class OfflineContent extends OfflineContentBase {

	/**
	 * The foreign column name; OfflineTicketOrderDetailDAO.deleteWithContent uses it to find the
	 * barcodes whose seat belongs to an order.
	 */
	public static final String ORDER_DETAIL_SEAT = "orderDetailSeat_id";

	@DatabaseField(foreign = true, columnName = ORDER_DETAIL_SEAT, index = true)
	private OrderDetailSeat orderDetailSeat;

	public void setOrderDetailSeat(OrderDetailSeat orderDetailSeat) {
		this.orderDetailSeat = orderDetailSeat;
	}
}
