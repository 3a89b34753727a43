/*
 * ORMLite maps this class to a table with an auto-assigned integer id and one boolean column,
 * which callers change through the setter.
 */
package de.dravirix.app.database.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Whether the push registration has been moved to the current push service.
 */
@DatabaseTable
public class C2dmGcmUpdate {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private boolean c2dmGcmUpdate;

	public C2dmGcmUpdate() {
	}

	public void setC2dmGcmUpdate(boolean c2dmGcmUpdate) {
		this.c2dmGcmUpdate = c2dmGcmUpdate;
	}
}
