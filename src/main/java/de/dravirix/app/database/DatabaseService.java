/*
 * Owns the app's SQLite connection and hands out lazily built ORMLite DAOs. The constructor
 * injects the context and device helpers, then initDB moves an older database from external or
 * cache storage into internal files storage and opens it. Each DAO getter retries initDB while the
 * helper is missing and returns null if opening still fails. getDeviceId and deleteDeviceId keep a
 * device UUID mirrored between the ApplicationInfo table and SharedPreferences, and isNewUUID
 * records when an id was generated or removed.
 */
package de.dravirix.app.database;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.database.dao.ApplicationInfoDAO;
import de.dravirix.app.database.dao.ArtistRankingDAO;
import de.dravirix.app.database.dao.C2dmGcmUpdateDAO;
import de.dravirix.app.database.dao.SSOLoginDataDAO;
import de.dravirix.app.database.dao.SSOProviderDAO;
import de.dravirix.app.database.pojo.ApplicationInfo;
import de.dravirix.app.database.pojo.ArtistRanking;
import de.dravirix.app.database.pojo.C2dmGcmUpdate;
import de.dravirix.app.database.pojo.SSOLoginData;
import de.dravirix.app.database.pojo.SSOProvider;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.DeviceIdGenerator;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import java.io.File;
import java.sql.SQLException;

import javax.inject.Inject;

public class DatabaseService {
	
	@Inject
	Context appContext;
	@Inject
	DeviceInfo deviceInfo;
	@Inject
	AndroidDeviceUtils deviceUtils;
	
	public static final String UUID_KEY = "uuid";
	public static final String OS_TYPE = "Android";
	public static final String BAD_BEEF = "badbeef";
	private static final String TAG = DatabaseService.class.getSimpleName();
	
	private ApplicationInfoDAO applicationInfoDAO = null;
	private SSOProviderDAO ssoProviderDAO = null;
	private SSOLoginDataDAO ssoLoginDataDAO = null;
	private ArtistRankingDAO artistRankingDAO = null;
	private C2dmGcmUpdateDAO c2dmGcmUpdateDAO = null;
	
	/**
	 * Set to true when getDeviceId generates a fresh id or deleteDeviceId removes one; only
	 * setNewUUID resets it.
	 */
	private boolean isNewUUID = false;
	private DatabaseHelper databaseHelper;
	private SQLiteDatabase db;

	public DatabaseService() {
		// Injection has to happen first because initDB reads appContext, deviceInfo and
		// deviceUtils.
		Injector.INSTANCE.getApplicationComponent().inject(this);
		initDB();
	}

	private void initDB() {
		try {
			DatabaseContext contexWrapper = new DatabaseContext(appContext);
			// The migration source root is external storage when deviceInfo reports storage,
			// otherwise the cache directory.
			File mediaStorageDir = deviceInfo.hasStorage() ? Environment.getExternalStorageDirectory()
					: contexWrapper.getCacheDir(); // if no external storage get the internal one
			String dbFileName = appContext.getString(R.string.app_db_name);
			String destPath = appContext.getFilesDir().getPath() + File.separator + dbFileName;
			// check if old Version
			boolean isDBinApp = deviceUtils.isDBinApp(); // check if DB in App
			// This is true when WRITE_EXTERNAL_STORAGE is not granted, so the migration below runs
			// only while the permission is held.
			boolean writePermission = (ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED);							
			boolean firstInstall = deviceUtils.isFirstInstall();
			
			// Migration runs only when no internal database exists yet and this is not a first
			// install; a fresh install just creates a new database at destPath.
			if (!isDBinApp && !firstInstall && !writePermission) {
				if (!deviceUtils.isInstallFromUpdate()) {
					Log.w(TAG, "Ups not first install and no Update");
				}
				String sourcePath = mediaStorageDir.getAbsolutePath()
					+ deviceInfo.getAppStorageBasePath() + File.separator
					+ dbFileName;
				// The source path is the storage root plus getAppStorageBasePath() plus the
				// database name. After a reported copy, the internal check runs again. Either
				// failure only logs, so a new empty database is created and the old uuid and user
				// are lost.
				if(deviceUtils.copyFileAndDelete(sourcePath, destPath)) { //copy Old db to new Path
					if (!deviceUtils.isDBinApp()) { // check if old db is copied correctly 
						Log.e(TAG,
								"DB Migration faild : (no DB in internal Storage, create new one (lose uuid and user))");
					}
					
				} else {
					Log.e(TAG,
							"DB Migration faild : copy faild ! (no DB in internal Storage, create new one (lose uuid and user))" );
				}
			}	
			// create connection
			this.databaseHelper = new DatabaseHelper(contexWrapper, destPath);
			
			// Opening the database writable here makes any failure surface inside this try. On an
			// exception, both db and databaseHelper are nulled, so isInit() reports false and
			// later getters retry.
			this.db = databaseHelper.getWritableDatabase();
		} catch (Exception e) {
			Log.e(getClass().getName(), "initDB", e);
			this.db = null;
			this.databaseHelper = null;
		}
	}
	
	private boolean isInit(){
		return this.databaseHelper != null;
	}
	
	public ApplicationInfoDAO getApplicationInfoDAO() throws SQLException {
		if(!isInit()){
			initDB();
		}
		// The helper null check covers a retry that failed again; in that case the cached DAO or
		// null is returned. Each DAO is built once and reused by this service.
		if(this.applicationInfoDAO == null && this.databaseHelper != null) {
			this.applicationInfoDAO = new ApplicationInfoDAO(this.databaseHelper.getConnectionSource(), ApplicationInfo.class);
		}
		
		return this.applicationInfoDAO;
	}

	public SSOProviderDAO getSSOProviderDAO() throws SQLException {
		
		if (!isInit()) {
			initDB();
		}
		
		if(this.ssoProviderDAO == null && this.databaseHelper != null) {
			this.ssoProviderDAO = new SSOProviderDAO(this.databaseHelper.getConnectionSource(), SSOProvider.class);
		}
		return this.ssoProviderDAO;
	}

	public SSOLoginDataDAO getSSOLoginDataDAO() throws SQLException {
		
		if (!isInit()) {
			initDB();
		}
		
		if (this.ssoLoginDataDAO == null && this.databaseHelper != null) {
			this.ssoLoginDataDAO = new SSOLoginDataDAO(this.databaseHelper.getConnectionSource(), SSOLoginData.class);
		}
		return ssoLoginDataDAO;
	}

	public ArtistRankingDAO getArtistRankingDAO() throws SQLException {

		if (!isInit()) {
			initDB();
		}
		
		if(this.artistRankingDAO == null && this.databaseHelper != null) {
			this.artistRankingDAO = new ArtistRankingDAO(this.databaseHelper.getConnectionSource(), ArtistRanking.class);
		}
		
		return this.artistRankingDAO;
	}

	public C2dmGcmUpdateDAO getC2dmGcmUpdateDAO() throws SQLException {
		
		if (!isInit()) {
			initDB();
		}
		
		if(this.c2dmGcmUpdateDAO == null && this.databaseHelper != null) {
			this.c2dmGcmUpdateDAO = new C2dmGcmUpdateDAO(this.databaseHelper.getConnectionSource(), C2dmGcmUpdate.class);
		}
		
		return this.c2dmGcmUpdateDAO;
	}
	
	public String getDeviceId() {
		String deviceId = null;
		String dbUuid = null;

		try {
			// Lookup errors are logged and treated like a missing id, so the code falls through to
			// the preferences copy.
			dbUuid = getApplicationInfoDAO().getUUID();
		} catch (Exception e) {
			Log.e(TAG, "get uuid from DB", e);
		}

		// Sources are tried in order: the newest ApplicationInfo row, then the UUID_KEY
		// preference, then a newly generated id that is also written to preferences.
		if (StringUtil.isEmpty(dbUuid)) {
			// get id from preferences
			dbUuid = this.appContext.getSharedPreferences(UUID_KEY, Context.MODE_PRIVATE).getString(UUID_KEY, null);

			if (dbUuid == null) {
				DeviceIdGenerator deviceIdGenerator = new DeviceIdGenerator();
				// create a new uuid
				deviceId = deviceIdGenerator.getDeviceId();
				isNewUUID = true;
				// backup to prefs
				this.appContext.getSharedPreferences(UUID_KEY, Context.MODE_PRIVATE).edit().putString(UUID_KEY, deviceId).apply();
			}else{
				// use the id saved in prefs
				deviceId = dbUuid;
			}
			// backup to db
			try {
				ApplicationInfo info = new ApplicationInfo();
				info.setUuid(deviceId);
				info.setOsType(OS_TYPE);
				// This uses the applicationInfoDAO field directly; if the DAO was never built, the
				// resulting exception lands in the catch like any save failure. A row is inserted
				// even when the id came from preferences, which restores the database copy.
				applicationInfoDAO.create(info);
			} catch (Exception e) {
				// mark the id with BAD_BEEF if it could not be saved
				String saveLoseID = deviceId;
				// For example, id abc becomes abc-badbeef; the suffixed value is returned but not
				// stored here, so the next call tries the save again.
				deviceId = deviceId + "-" + BAD_BEEF;
				Log.e(TAG, "Can't save deviceId " + saveLoseID + " add " + BAD_BEEF, e);
			}
		}else{
			deviceId = dbUuid;
		}
		return deviceId;
	}

	/**
	 * Removes the stored UUID from the database and the preferences.
	 */
	public void deleteDeviceId() {
		// delete uuid in DB
		try{
			// db is null when initDB failed, so this line throws into the catch before anything is
			// deleted.
			db.beginTransaction();
			getApplicationInfoDAO().deleteUUID();
			// deleteUUID catches and logs its own errors, so the transaction is marked successful
			// even when nothing was removed.
			db.setTransactionSuccessful();
			db.endTransaction();
			// delete uuid in preferences
			this.appContext.getSharedPreferences(UUID_KEY, Context.MODE_PRIVATE)
					.edit().remove(UUID_KEY).commit(); 
			this.appContext.getSharedPreferences(UUID_KEY, Context.MODE_PRIVATE)
					.edit().remove(UUID_KEY).apply(); 
			this.appContext.getSharedPreferences(UUID_KEY, Context.MODE_PRIVATE)
					.edit().remove(UUID_KEY).clear(); 
			// With the table cleared and the preference removed, the next getDeviceId call
			// generates a fresh id.
			isNewUUID = true;
		} catch (Exception e) {
			Log.e(TAG, "Can't delete ", e);
		}
	}
	
	public boolean isNewUUID() {
		return isNewUUID;
	}

	public void setNewUUID(boolean isNewUUID) {
		this.isNewUUID = isNewUUID;
	}
	
	public void close(){
		// The helper is closed only if it exists and is open; the fields stay set, so isInit()
		// still returns true afterwards.
		if(this.databaseHelper != null && this.databaseHelper.isOpen())
			this.databaseHelper.close();
	}
}
