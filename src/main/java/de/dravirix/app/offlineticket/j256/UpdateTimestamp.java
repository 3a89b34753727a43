/*
 * Maps one row recording a download timestamp; UpdateTimestampDAO treats the row with the highest
 * id as the newest.
 */
package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The server timestamp of an offline order download; the newest row is sent with the next one.
 */
@DatabaseTable(daoClass = UpdateTimestampDAO.class)
public class UpdateTimestamp {

	@DatabaseField(generatedId = true)
	private int id;
	/**
	 * Kept as the plain long value it is given; no conversion is done here.
	 */
	@DatabaseField
	private long lastUpdate;

	public UpdateTimestamp() {
	}

	public long getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
}
