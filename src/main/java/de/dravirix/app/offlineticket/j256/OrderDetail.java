/*
 * Maps one offline order row, with indexed order and event ids, the event date and the order's
 * JSON bytes; seats and images in other tables point back at its generated id.
 */
package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * An offline order of one event. The public fields are filled by name from the order JSON
 * (OfflineTicketService.map2Class); json holds the whole order as sent, with offline urls.
 */
@DatabaseTable(daoClass = OfflineTicketOrderDetailDAO.class)
public class OrderDetail {

	/**
	 * Column names shared by the field mappings and the DAO queries, so the two stay in step.
	 */
	public static final String ORDER_ID = "orderId";
	public static final String EVENT_ID = "eventId";
	public static final String EVENT_DATE = "eventDate";

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(columnName = ORDER_ID, index = true)
	public Long orderId;
	@DatabaseField(columnName = EVENT_ID, index = true)
	public Long eventId;
	/**
	 * Stored as milliseconds in a long column, so the DAO's date comparisons are numeric.
	 */
	@DatabaseField(columnName = EVENT_DATE, dataType = DataType.DATE_LONG)
	public Date eventDate;
	@DatabaseField(dataType = DataType.BYTE_ARRAY)
	private byte[] json;

	/**
	 * ORMLite needs this no-argument constructor to build objects from the rows it reads.
	 */
	public OrderDetail() {
	}

	public int getId() {
		return id;
	}

	public Long getOrderId() {
		return orderId;
	}

	public Long getEventId() {
		return eventId;
	}

	public byte[] getJson() {
		return json;
	}

	public void setJson(byte[] json) {
		this.json = json;
	}
}
