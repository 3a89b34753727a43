/*
 * ORMLite entity whose fields map to columns of the same names in the table ORMLite names after
 * the class. Rows are built by ORMLite through the no-argument constructor and filled from the
 * annotated fields, while the app reads and changes them through the accessors. osType can only be
 * written here, and id has no accessor at all.
 */
package de.dravirix.app.database.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The device's record: its uuid, the push registration code and the stored login data. The row
 * with the highest id is the current one.
 */
@DatabaseTable
public class ApplicationInfo {

	/**
	 * The database assigns this on create, so a new object keeps 0 until it is stored.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String uuid;
	@DatabaseField
	private String osType;
	@DatabaseField
	private String c2dmRegistrationCode;
	@DatabaseField
	private String username;
	@DatabaseField
	private String password;
	@DatabaseField
	private String usernameFingerprint;
	@DatabaseField
	private String passwordFingerprint;
	/**
	 * A primitive, so a new record starts as false.
	 */
	@DatabaseField
	private boolean firstLogin;

	/**
	 * ORMLite needs this constructor to build rows from query results.
	 */
	public ApplicationInfo() {
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public String getC2dmRegistrationCode() {
		return c2dmRegistrationCode;
	}

	public void setC2dmRegistrationCode(String c2dmRegistrationCode) {
		this.c2dmRegistrationCode = c2dmRegistrationCode;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUsernameFingerprint() {
		return usernameFingerprint;
	}

	public void setUsernameFingerprint(String usernameFingerprint) {
		this.usernameFingerprint = usernameFingerprint;
	}

	public String getPasswordFingerprint() {
		return passwordFingerprint;
	}

	public void setPasswordFingerprint(String passwordFingerprint) {
		this.passwordFingerprint = passwordFingerprint;
	}

	public boolean isFirstLogin() {
		return firstLogin;
	}

	public void setFirstLogin(boolean firstLogin) {
		this.firstLogin = firstLogin;
	}
}
