/*
 * Builds and hands out the ORMLite DAOs of the check-in tables. The first DAO request lazily
 * creates one DatabaseHelper on the application context set earlier through setApplicationContext.
 * On a new database file, that helper's onCreate creates every table in TABLES. All DAO getters
 * share that helper's connection source, so every DAO works on the same file.
 */
package de.dravirix.app.qrscan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import de.dravirix.app.R;
import de.dravirix.app.database.DatabaseContext;
import de.dravirix.app.database.DatabaseHelper;
import de.dravirix.app.utils.Log;

import java.io.File;
import java.sql.SQLException;

/**
 * The check-in database: its own file (R.string.scann_db_name) next to the app database, opened
 * through DatabaseHelper's ORMLite connection, with the addresses, scanned codes, history and
 * validated phone numbers.
 */
public class AddressDatabaseServiceJ256 {

    private static final String TAG = AddressDatabaseServiceJ256.class.getSimpleName();
    /**
     * onCreate creates the tables in this order; a new table class must be added here, or a new
     * database file will not have it.
     */
    private static final Class<?>[] TABLES = {Address.class, ScannedQRcode.class, History.class,
            HistoryAddress.class, PhoneNumberValid.class};

    /**
     * The module creates this service without a Context, so the scan activities hand in the
     * application context before the first DAO is asked for.
     */
    private static volatile Context appContext;

    /**
     * Created once, on the first call to getConnectionSource, and kept for the life of this
     * service.
     */
    private DatabaseHelper databaseHelper;

    public AddressDatabaseServiceJ256() {
    }

    public static void setApplicationContext(Context context) {
        // Keeps the application context, not the passed activity, so the static field holds
        // nothing shorter-lived.
        appContext = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads asking for their first DAO at the same time still create only
     * one helper.
     */
    private synchronized ConnectionSource getConnectionSource() {
        if (databaseHelper == null) {
            if (appContext == null) {
                throw new IllegalStateException("No context for the check-in database");
            }
            // The file sits in the app's files directory, under the name taken from the string
            // resource.
            String path = appContext.getFilesDir().getPath() + File.separator + appContext.getString(R.string.scann_db_name);
            databaseHelper = new DatabaseHelper(new DatabaseContext(appContext), path) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    try {
                        for (Class<?> table : TABLES) {
                            // Inside the anonymous helper this resolves to the helper's own
                            // getConnectionSource, not the outer method, so it does not re-enter
                            // the lazy setup.
                            for (String statement : TableUtils.getCreateTableStatements(getConnectionSource().getDatabaseType(), table)) {
                                db.execSQL(statement);
                            }
                        }
                    } catch (SQLException e) {
                        Log.e(TAG, "onCreate", e);
                        // onCreate cannot throw a checked SQLException, so the failure is rethrown
                        // unchecked and table creation stops.
                        throw new android.database.SQLException("Cannot create check-in tables", e);
                    }
                }
            };
        }
        return databaseHelper.getConnectionSource();
    }

    /**
     * DaoManager builds the class named as daoClass on the table, as History does, and the result
     * is cast to whatever type the caller expects; a mismatch fails with ClassCastException there.
     */
    private <D extends Dao<T, ?>, T> D createDao(Class<T> table) {
        try {
            return DaoManager.createDao(getConnectionSource(), table);
        } catch (SQLException e) {
            Log.e(TAG, "createDao " + table.getSimpleName(), e);
            // Turns the checked exception into an unchecked one, so callers such as
            // BarcodeValidationService must catch Exception to see it.
            throw new IllegalStateException("No DAO for " + table.getSimpleName(), e);
        }
    }

    public AddressDAO getAddressDAO() {
        return createDao(Address.class);
    }

    public ScannedQRcodeDAO getScannedQRcodeDAO() {
        return createDao(ScannedQRcode.class);
    }

    public HistoryDAO getHistoryDAO() {
        return createDao(History.class);
    }

    public HistoryAddressDAO getHistoryAddressDAO() {
        return createDao(HistoryAddress.class);
    }

    public PhoneNumberValidDAO getPhoneNumberValidDAO() {
        return createDao(PhoneNumberValid.class);
    }
}
