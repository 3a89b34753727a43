/*
 * Reads and edits the ApplicationInfo table, always working on the newest row returned by
 * getLastRecordSet. The UUID, push registration code, login credentials, their fingerprint copies
 * and the first-login flag all live on that row. Each method loads the row first and writes it
 * back with update(). Most methods catch and log their own errors and return null or false
 * instead.
 */
package de.dravirix.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import de.dravirix.app.database.pojo.ApplicationInfo;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import java.sql.SQLException;
import java.util.List;

public class ApplicationInfoDAO extends BaseDaoImpl<ApplicationInfo, Integer> {

	private static final String TAG = ApplicationInfoDAO.class.getSimpleName();

	public ApplicationInfoDAO(Class<ApplicationInfo> dataClass)
			throws SQLException {
		super(dataClass);
	}

	public ApplicationInfoDAO(ConnectionSource connectionSource,
			Class<ApplicationInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public ApplicationInfoDAO(ConnectionSource connectionSource,
			DatabaseTableConfig<ApplicationInfo> tableConfig)
			throws SQLException {
		super(connectionSource, tableConfig);
	}
	
	
	public ApplicationInfo getLastRecordSet() throws SQLException {
		
		ApplicationInfo result = null;
		try {
			final QueryBuilder<ApplicationInfo, Integer> qb = queryBuilder();
			// Sorting by id in descending order with a limit of 1 selects the newest row. An empty
			// table or any query error yields null, despite the throws clause.
			qb.orderBy("id", false);
			qb.limit(1L);
			
			final List<ApplicationInfo> list = qb.query();
			if (list != null && list.size() > 0) {
				result = list.get(0);
			} 
		} catch (final Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		
		return result;
	}
	
	public String getUUID() throws SQLException {
		String result = null;
		ApplicationInfo lastRecordSet = getLastRecordSet();
		if (lastRecordSet != null) {
			result = lastRecordSet.getUuid();
		}
		return result;
	}
	
	public void deleteUUID(){
		try {
			ApplicationInfo lastRecordSet = getLastRecordSet();
			if(lastRecordSet != null){
				lastRecordSet.setUuid("");
				// The row's uuid is blanked and saved, and then the whole table is cleared.
				// Afterwards getUUID returns null and getLastRecordSet finds nothing.
				update(lastRecordSet);
			}
			TableUtils.clearTable(this.connectionSource, this.dataClass);
		} catch (Exception e) {
			Log.e(TAG, "can't delete uuid", e);
		}
	}

	
	public String getC2dmRegistrationCode() throws SQLException {
		String result = null;
		ApplicationInfo lastRecordSet = getLastRecordSet();
		if (lastRecordSet != null) {
			result = lastRecordSet.getC2dmRegistrationCode();
		}
		return result;
	}
	
	
	
	public void updateUserLoginData(String username, String password, ApplicationInfo lastRecordSet){
		
		try {
			if(username != null){
				lastRecordSet.setUsername(username);
				// Fingerprint copies are refreshed only when one already exists; for example, with
				// a stored username fingerprint, a new username overwrites both fields. A null
				// username leaves both untouched, but the password is always written, even when
				// null. A null lastRecordSet throws, and the exception is logged.
				if(StringUtil.isNotEmpty(lastRecordSet.getUsernameFingerprint())){
					lastRecordSet.setUsernameFingerprint(username);
				}
			}
			lastRecordSet.setPassword(password);
			if(StringUtil.isNotEmpty(lastRecordSet.getPasswordFingerprint())){
				lastRecordSet.setPasswordFingerprint(password);
			}
			update(lastRecordSet);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}
	
	public void updateUserLoginForFingerprintData(){
		try {
			ApplicationInfo lastRecordSet = getLastRecordSet();
			// isUpdatable() comes from ORMLite's BaseDaoImpl and requires an id field. The current
			// username and password are copied into the fingerprint fields, and null values are
			// skipped.
			if(lastRecordSet != null && isUpdatable()){
				if(lastRecordSet.getUsername() != null){
					lastRecordSet.setUsernameFingerprint(lastRecordSet.getUsername());
				}
				if(lastRecordSet.getPassword() != null){
					lastRecordSet.setPasswordFingerprint(lastRecordSet.getPassword());
				}
				update(lastRecordSet);
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}
	
	public boolean isLoginInformationAvailable() {
		boolean result = false;
		try {
			ApplicationInfo lastRecordSet = getLastRecordSet();
			if(lastRecordSet != null && StringUtil.isNotEmpty(lastRecordSet.getUsername()) 
					&& StringUtil.isNotEmpty(lastRecordSet.getPassword())){
				result = true;
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return result;
	}
	
	public boolean isFirstLogin(){
		boolean result = false;
		try {
			ApplicationInfo lastRecordSet = getLastRecordSet();
			// With an empty table lastRecordSet is null; the resulting exception is caught and
			// false is returned.
			result = lastRecordSet.isFirstLogin();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return result;
	}
	
	public void setFirstLogin(boolean firstLogin){
		try {
			ApplicationInfo lastRecordSet = getLastRecordSet();
			// With an empty table nothing is saved, and the exception is only logged.
			lastRecordSet.setFirstLogin(firstLogin);
			update(lastRecordSet);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}
	
	public boolean isLoginFingerprintInformationAvailable(){
		boolean result = false;
		try {
			ApplicationInfo lastRecordSet = getLastRecordSet();
			if(lastRecordSet != null && StringUtil.isNotEmpty(lastRecordSet.getUsernameFingerprint()) 
					&& StringUtil.isNotEmpty(lastRecordSet.getPasswordFingerprint())){
				result = true;
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return result;
	}
	
	public boolean isUserInformationAvailable() {
		boolean result = false;
		try {
			ApplicationInfo lastRecordSet = getLastRecordSet();
			// Unlike isLoginInformationAvailable, an empty username still counts here, because
			// only null is checked.
			if(lastRecordSet != null && lastRecordSet.getUsername() != null){
				result = true;
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return result;
	}
	
	public void clearLoginCredentials(boolean fingerprintAlsoClear) {
		try {
			ApplicationInfo lastRecordSet = getLastRecordSet();
			if(lastRecordSet != null && isUpdatable()){
				// Passing false clears only the password and keeps the username and both
				// fingerprints; passing true also clears the username and both fingerprints.
				if(fingerprintAlsoClear) {
					lastRecordSet.setUsername(null);
					lastRecordSet.setUsernameFingerprint(null);
					lastRecordSet.setPasswordFingerprint(null);
				}
				lastRecordSet.setPassword(null);
				update(lastRecordSet);
			}
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}
}
