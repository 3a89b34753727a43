/*
 * Declares the columns every offline content table shares, so each subclass only adds its foreign
 * key to a seat or an order.
 */
package de.dravirix.app.offlineticket.j256;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * A downloaded file (barcode or image) kept for offline use. url is where it came from, dbUrl
 * the "offline://..." name the stored JSON uses for it.
 */
public abstract class OfflineContentBase {

	/**
	 * Zero until the row is created; ORMLite then writes the database-assigned id back into this
	 * field.
	 */
	@DatabaseField(generatedId = true)
	private int offlineContentId;
	@DatabaseField
	private String url;
	@DatabaseField
	private String dbUrl;
	@DatabaseField
	private String mimeType;
	/**
	 * Stored as a blob, so the whole file is held in the row itself.
	 */
	@DatabaseField(dataType = DataType.BYTE_ARRAY)
	private byte[] data;

	public int getOfflineContentId() {
		return offlineContentId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setDbUrl(String dbUrl) {
		this.dbUrl = dbUrl;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
