/*
 * ORMLite maps this class to a table with an auto-assigned id plus username and password columns.
 * The empty constructor lets ORMLite build instances from rows, and afterwards only the password
 * can be changed.
 */
package de.dravirix.app.database.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Login data stored for a single sign-on login. The row with the highest id is the current one.
 */
@DatabaseTable
public class SSOLoginData {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String username;
	@DatabaseField
	private String password;

	public SSOLoginData() {
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
