/*
 * ORMLite maps this class to a table of named providers, each with an auto-assigned id.
 */
package de.dravirix.app.database.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A single sign-on provider the user can log in with.
 */
@DatabaseTable
public class SSOProvider {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String name;

	public SSOProvider() {
	}
}
