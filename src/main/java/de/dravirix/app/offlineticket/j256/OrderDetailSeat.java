/*
 * Maps one seat row, linked to its order through the order's id.
 */
package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One seat (ticket) of an offline order; json holds the seat as sent by the server.
 */
@DatabaseTable(daoClass = OfflineTicketOrderDetailSeatDAO.class)
public class OrderDetailSeat {

	/**
	 * Also the column name of the foreign key in both order image tables.
	 */
	public static final String ORDER_DETAIL = "orderDetail_id";

	@DatabaseField(generatedId = true)
	private int id;
	/**
	 * Only the order's id is stored in the row; when read back, only the id of this OrderDetail
	 * object is filled in.
	 */
	@DatabaseField(foreign = true, columnName = ORDER_DETAIL, index = true)
	private OrderDetail orderDetail;
	@DatabaseField(dataType = DataType.BYTE_ARRAY)
	private byte[] json;

	public OrderDetailSeat() {
	}

	public int getId() {
		return id;
	}

	public void setOrderDetail(OrderDetail orderDetail) {
		this.orderDetail = orderDetail;
	}

	public void setJson(byte[] json) {
		this.json = json;
	}
}
