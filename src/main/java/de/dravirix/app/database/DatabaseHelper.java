/*
 * Creates the app's tables from their ORMLite annotations the first time the database file is
 * made, and runs ORMLite's JDBC-style interfaces on one android SQLiteDatabase.
 * HelperConnectionSource hands out HelperConnection wrappers around getWritableDatabase.
 * HelperConnection runs direct updates, inserts and queries, and HelperStatement runs ORMLite's
 * built statements, opening its cursor lazily. CursorResults exposes an Android Cursor as
 * DatabaseResults. All arguments pass through bindArgs, and closing the connection source closes
 * the helper itself and clears the open flag that ORMLite reads.
 */
package de.dravirix.app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.db.BaseSqliteDatabaseType;
import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.logger.Level;
import com.j256.ormlite.logger.Logger;
import com.j256.ormlite.logger.LoggerFactory;
import com.j256.ormlite.stmt.GenericRowMapper;
import com.j256.ormlite.stmt.StatementBuilder.StatementType;
import com.j256.ormlite.support.BaseConnectionSource;
import com.j256.ormlite.support.CompiledStatement;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.support.DatabaseResults;
import com.j256.ormlite.support.GeneratedKeyHolder;
import com.j256.ormlite.table.TableUtils;

import de.dravirix.app.database.pojo.ApplicationInfo;
import de.dravirix.app.database.pojo.ArtistRanking;
import de.dravirix.app.database.pojo.C2dmGcmUpdate;
import de.dravirix.app.database.pojo.SSOLoginData;
import de.dravirix.app.database.pojo.SSOProvider;
import de.dravirix.app.utils.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens the app database at an absolute path and gives ORMLite access to it. ORMLite's core is
 * connected to android.database.sqlite through the small ConnectionSource below.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String TAG = DatabaseHelper.class.getSimpleName();
	/**
	 * SQLiteOpenHelper compares this with the file's stored version; raising it makes onUpgrade
	 * run, and onUpgrade currently changes nothing, so any schema change needs code there.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * onCreate creates the tables in this order.
	 */
	private static final Class<?>[] TABLES = {
			ApplicationInfo.class, SSOProvider.class, SSOLoginData.class, ArtistRanking.class, C2dmGcmUpdate.class };

	static {
		// without ormlite-android ORMLite falls back to its console log, which would print every query
		Logger.setGlobalLogLevel(Level.WARNING);
	}

	/**
	 * One connection source per helper, shared by every DAO built on getConnectionSource.
	 */
	private final HelperConnectionSource connectionSource = new HelperConnectionSource();
	/**
	 * Starts true even before the database file is opened; only close sets it to false. It is
	 * volatile so that ORMLite's isOpen checks on other threads see the change.
	 */
	private volatile boolean open = true;

	public DatabaseHelper(Context context, String databasePath) {
		// The absolute path goes in as the database name, and the null cursor factory selects
		// SQLite's default. Nothing is opened until getWritableDatabase is first called.
		super(context, databasePath, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The db handed in is used directly, because going through the connection source would
		// call getWritableDatabase again while that call is still opening the database.
		try {
			for (Class<?> table : TABLES) {
				for (String statement : TableUtils.getCreateTableStatements(connectionSource.getDatabaseType(), table)) {
					db.execSQL(statement);
				}
			}
		} catch (SQLException e) {
			Log.e(TAG, "onCreate", e);
			// Rethrowing unchecked makes the open fail, so SQLiteOpenHelper does not commit its
			// creation transaction and the tables are not left half made.
			throw new android.database.SQLException("Cannot create tables", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// there is only one schema version so far
	}

	public ConnectionSource getConnectionSource() {
		return connectionSource;
	}

	public boolean isOpen() {
		return open;
	}

	@Override
	public void close() {
		// The flag is cleared before the database closes, so ORMLite stops reporting the source as
		// open first.
		open = false;
		super.close();
	}

	/** Binds the arguments by their Java type; booleans become 1 or 0. */
	private static void bindArgs(SQLiteProgram program, List<Object> args) {
		// SQLite parameters are numbered from 1 while the list is numbered from 0. For example,
		// [true, 2.5f, 7, "x", null] binds long 1 at ?1, double 2.5 at ?2, long 7 at ?3, string
		// "x" at ?4 and NULL at ?5.
		for (int i = 0; i < args.size(); i++) {
			Object arg = args.get(i);
			if (arg == null) {
				program.bindNull(i + 1);
			} else if (arg instanceof Boolean) {
				program.bindLong(i + 1, (Boolean) arg ? 1 : 0);
			} else if (arg instanceof Float || arg instanceof Double) {
				program.bindDouble(i + 1, ((Number) arg).doubleValue());
			} else if (arg instanceof Number && !(arg instanceof BigDecimal)) {
				program.bindLong(i + 1, ((Number) arg).longValue());
			} else if (arg instanceof byte[]) {
				program.bindBlob(i + 1, (byte[]) arg);
			} else {
				program.bindString(i + 1, arg.toString());
			}
		}
	}

	private static List<Object> argList(Object[] args) {
		// A null array gives an empty list, so nothing gets bound; otherwise the list is a
		// fixed-size view of the caller's array.
		return args == null ? new ArrayList<>() : Arrays.asList(args);
	}

	private static Cursor query(SQLiteDatabase db, String sql, List<Object> args) {
		// rawQuery can only bind strings. The factory receives the compiled SQLiteQuery before the
		// cursor is built, so the typed values are bound there, and the null selection arguments
		// add no string bindings.
		return db.rawQueryWithFactory((database, driver, editTable, query) -> {
			bindArgs(query, args);
			return new SQLiteCursor(driver, editTable, query);
		}, sql, null, null);
	}

	/**
	 * The caller owns the returned statement and must close it; every caller here uses
	 * try-with-resources.
	 */
	private static SQLiteStatement compile(SQLiteDatabase db, String sql, List<Object> args) {
		SQLiteStatement statement = db.compileStatement(sql);
		bindArgs(statement, args);
		return statement;
	}

	private static SQLException sqlException(String sql, RuntimeException e) {
		// Android reports SQL failures as unchecked exceptions, while ORMLite expects the checked
		// java.sql.SQLException, so the SQL text is kept in the message.
		return new SQLException("SQL failed: " + sql, e);
	}

	/**
	 * Keeps BaseSqliteDatabaseType's SQLite dialect for generating SQL, while no JDBC driver is
	 * involved. No URL ever matches it, loading the driver always reports success, and the driver
	 * class name is null.
	 */
	private static class SqliteAndroidDatabaseType extends BaseSqliteDatabaseType {

		@Override
		public boolean isDatabaseUrlThisType(String url, String dbTypePart) {
			return false;
		}

		@Override
		public boolean loadDriver() {
			return true;
		}

		@Override
		protected String getDriverClassName() {
			return null;
		}

		@Override
		public String getDatabaseName() {
			return "Android SQLite";
		}
	}

	/**
	 * An inner class, so close and isOpen can reach the enclosing helper and its open flag.
	 */
	private class HelperConnectionSource extends BaseConnectionSource {

		private final Logger logger = LoggerFactory.getLogger(HelperConnectionSource.class);
		private final DatabaseType databaseType = new SqliteAndroidDatabaseType();

		@Override
		public DatabaseConnection getReadOnlyConnection(String tableName) throws SQLException {
			// One SQLiteDatabase handles both reads and writes, so read-only requests get the same
			// connection.
			return getReadWriteConnection(tableName);
		}

		@Override
		public DatabaseConnection getReadWriteConnection(String tableName) throws SQLException {
			// While ORMLite holds a saved special connection, for example during a transaction,
			// every request must get that same wrapper, so the transaction's calls stay on one
			// connection.
			DatabaseConnection saved = getSavedConnection();
			if (saved != null) {
				return saved;
			}
			try {
				// Any other request gets a new wrapper. After the first open, getWritableDatabase
				// returns the database already open, so this allocates only the wrapper.
				return new HelperConnection(getWritableDatabase());
			} catch (RuntimeException e) {
				// A failure to open, such as a disk or permission error, arrives unchecked and is
				// turned into the checked exception ORMLite declares.
				throw new SQLException("Cannot open database", e);
			}
		}

		@Override
		public void releaseConnection(DatabaseConnection connection) {
			// connections only wrap the helper's database, which stays open
		}

		@Override
		public boolean saveSpecialConnection(DatabaseConnection connection) throws SQLException {
			return saveSpecial(connection);
		}

		@Override
		public void clearSpecialConnection(DatabaseConnection connection) {
			clearSpecial(connection, logger);
		}

		@Override
		public void close() {
			// Closing the source closes the whole helper, so every DAO on it loses its database.
			DatabaseHelper.this.close();
		}

		@Override
		public void closeQuietly() {
			close();
		}

		@Override
		public DatabaseType getDatabaseType() {
			return databaseType;
		}

		@Override
		public boolean isOpen(String tableName) {
			return open;
		}

		@Override
		public boolean isSingleConnection(String tableName) {
			// Reports a single shared connection, since every wrapper talks to the same
			// SQLiteDatabase.
			return true;
		}
	}

	/**
	 * Maps ORMLite's connection calls onto one SQLiteDatabase. Auto-commit means no open
	 * transaction, and the wrapper never closes the database, because the helper owns it.
	 */
	private static class HelperConnection implements DatabaseConnection {

		private final SQLiteDatabase db;

		HelperConnection(SQLiteDatabase db) {
			this.db = db;
		}

		@Override
		public boolean isAutoCommitSupported() {
			return true;
		}

		@Override
		public boolean isAutoCommit() {
			return !db.inTransaction();
		}

		@Override
		public void setAutoCommit(boolean autoCommit) {
			// Turning auto-commit off starts a transaction unless one is already open. Turning it
			// back on marks the current transaction successful and ends it, so false then true
			// commits the work done in between.
			if (!autoCommit) {
				if (!db.inTransaction()) {
					db.beginTransaction();
				}
			} else if (db.inTransaction()) {
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		}

		/** Starts a nested transaction; commit or rollback ends it. */
		@Override
		public Savepoint setSavePoint(String name) {
			// The Savepoint result is always null and the argument is ignored by commit and
			// rollback, which end the innermost transaction. With SQLiteDatabase's nesting, an
			// inner transaction ended without success makes the outer one roll back when it ends.
			db.beginTransaction();
			return null;
		}

		@Override
		public void commit(Savepoint savepoint) {
			// Outside a transaction this does nothing.
			if (db.inTransaction()) {
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		}

		@Override
		public void rollback(Savepoint savepoint) {
			// Ending without setTransactionSuccessful rolls the transaction back.
			if (db.inTransaction()) {
				db.endTransaction();
			}
		}

		@Override
		public void releaseSavePoint(Savepoint savepoint) {
		}

		@Override
		public int executeStatement(String sql, int resultFlags) throws SQLException {
			// Runs with no arguments and returns the changed row count; resultFlags is not used.
			return update(sql, null, null);
		}

		@Override
		public CompiledStatement compileStatement(String sql, StatementType type, FieldType[] argFieldTypes,
				int resultFlags, boolean cacheStore) {
			// The arguments arrive later through HelperStatement.setObject, so argFieldTypes and
			// resultFlags are not used.
			return new HelperStatement(db, sql, type, cacheStore);
		}

		@Override
		public int insert(String sql, Object[] args, FieldType[] argFieldTypes, GeneratedKeyHolder keyHolder)
				throws SQLException {
			try (SQLiteStatement statement = compile(db, sql, argList(args))) {
				// executeInsert returns the new rowid, or -1 when nothing was inserted, so the
				// method reports 1 or 0. The key holder receives the rowid, which is the generated
				// id for tables whose primary key is an integer.
				long rowId = statement.executeInsert();
				if (keyHolder != null) {
					keyHolder.addKey(rowId);
				}
				return rowId < 0 ? 0 : 1;
			} catch (RuntimeException e) {
				throw sqlException(sql, e);
			}
		}

		@Override
		public int update(String sql, Object[] args, FieldType[] argFieldTypes) throws SQLException {
			try (SQLiteStatement statement = compile(db, sql, argList(args))) {
				// Returns the number of rows changed by the UPDATE or DELETE.
				return statement.executeUpdateDelete();
			} catch (RuntimeException e) {
				throw sqlException(sql, e);
			}
		}

		@Override
		public int delete(String sql, Object[] args, FieldType[] argFieldTypes) throws SQLException {
			// Deletes take the same path as updates.
			return update(sql, args, argFieldTypes);
		}

		@Override
		public <T> Object queryForOne(String sql, Object[] args, FieldType[] argFieldTypes,
				GenericRowMapper<T> rowMapper, ObjectCache objectCache) throws SQLException {
			// Returns null for no rows and the first mapped row for exactly one. For three rows it
			// maps the first row, moveToNext succeeds and MORE_THAN_ONE is returned, so callers
			// can tell the cases apart. The results get false for cacheStore, so mapping only
			// reads from the object cache.
			try (Cursor cursor = query(db, sql, argList(args))) {
				if (!cursor.moveToFirst()) {
					return null;
				}
				T first = rowMapper.mapRow(new CursorResults(cursor, objectCache, false));
				return cursor.moveToNext() ? MORE_THAN_ONE : first;
			} catch (RuntimeException e) {
				throw sqlException(sql, e);
			}
		}

		@Override
		public long queryForLong(String sql) throws SQLException {
			return queryForLong(sql, null, null);
		}

		@Override
		public long queryForLong(String sql, Object[] args, FieldType[] argFieldTypes) throws SQLException {
			try (SQLiteStatement statement = compile(db, sql, argList(args))) {
				// simpleQueryForLong reads the first column of the first row; with no rows it
				// throws unchecked, which is rethrown as SQLException.
				return statement.simpleQueryForLong();
			} catch (RuntimeException e) {
				throw sqlException(sql, e);
			}
		}

		@Override
		public boolean isTableExists(String tableName) throws SQLException {
			// Counts matching entries in sqlite_master, so any count above zero means the table
			// exists.
			return queryForLong("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
					new Object[] { tableName }, null) > 0;
		}

		@Override
		public boolean isClosed() {
			// Reflects the database itself, not the helper's open flag.
			return !db.isOpen();
		}

		@Override
		public void close() {
			// the database belongs to the helper
		}

		@Override
		public void closeQuietly() {
		}

		@Override
		public java.sql.Connection getUnderlyingConnection() {
			// No java.sql.Connection exists behind this wrapper.
			return null;
		}
	}

	/**
	 * Collects the arguments through setObject, then either runs them once as an update or opens
	 * one cursor lazily. getColumnCount, getColumnName and runQuery share that cursor, so all
	 * setObject calls must come before the first of them.
	 */
	private static class HelperStatement implements CompiledStatement {

		private final SQLiteDatabase db;
		private final String sql;
		private final StatementType type;
		private final boolean cacheStore;
		private final List<Object> args = new ArrayList<>();
		/**
		 * Null until first needed, and null again after close.
		 */
		private Cursor cursor;

		HelperStatement(SQLiteDatabase db, String sql, StatementType type, boolean cacheStore) {
			this.db = db;
			this.sql = sql;
			this.type = type;
			this.cacheStore = cacheStore;
		}

		private Cursor getCursor() throws SQLException {
			// The cursor is opened once with the arguments known at that moment; later setObject
			// calls do not change it.
			if (cursor == null) {
				try {
					cursor = query(db, sql, args);
				} catch (RuntimeException e) {
					throw sqlException(sql, e);
				}
			}
			return cursor;
		}

		@Override
		public int getColumnCount() throws SQLException {
			return getCursor().getColumnCount();
		}

		@Override
		public String getColumnName(int column) throws SQLException {
			return getCursor().getColumnName(column);
		}

		@Override
		public int runUpdate() throws SQLException {
			// A new compiled statement is built on every call, so it always binds the current
			// argument list.
			try (SQLiteStatement statement = compile(db, sql, args)) {
				return statement.executeUpdateDelete();
			} catch (RuntimeException e) {
				throw sqlException(sql, e);
			}
		}

		@Override
		public DatabaseResults runQuery(ObjectCache objectCache) throws SQLException {
			// Refuses statement types that StatementType does not mark as fit for a query.
			if (!type.isOkForQuery()) {
				throw new SQLException(type + " statement is no query: " + sql);
			}
			// The results wrap the statement's own cursor, and objects are stored in the cache
			// only when the statement was compiled with cacheStore.
			return new CursorResults(getCursor(), objectCache, cacheStore);
		}

		@Override
		public int runExecute() throws SQLException {
			return runUpdate();
		}

		@Override
		public void cancel() {
		}

		@Override
		public void setObject(int parameterIndex, Object obj, SqlType sqlType) {
			// The index counts from 0, and bindArgs adds 1. On an empty list, setObject(2, "a")
			// pads to [null, null, "a"], so "a" is bound at ?3. The binding follows the Java type,
			// and sqlType is ignored.
			while (args.size() <= parameterIndex) {
				args.add(null);
			}
			args.set(parameterIndex, obj);
		}

		@Override
		public void setMaxRows(int max) {
			// SQLite statements carry their LIMIT in the SQL
		}

		@Override
		public void setQueryTimeout(long millis) {
		}

		@Override
		public String getStatement() {
			return sql;
		}

		@Override
		public void close() {
			if (cursor != null) {
				cursor.close();
				// Clearing the field means a later column or query call opens a fresh cursor.
				cursor = null;
			}
		}

		@Override
		public void closeQuietly() {
			close();
		}
	}

	/**
	 * Presents an Android Cursor as ORMLite's DatabaseResults. Column indexes count from 0, as in
	 * Cursor, and positioning calls pass straight through.
	 */
	private static class CursorResults implements DatabaseResults {

		private final Cursor cursor;
		private final ObjectCache objectCache;
		private final boolean cacheStore;

		CursorResults(Cursor cursor, ObjectCache objectCache, boolean cacheStore) {
			this.cursor = cursor;
			this.objectCache = objectCache;
			this.cacheStore = cacheStore;
		}

		@Override
		public int getColumnCount() {
			return cursor.getColumnCount();
		}

		@Override
		public String[] getColumnNames() {
			return cursor.getColumnNames();
		}

		@Override
		public boolean first() {
			return cursor.moveToFirst();
		}

		@Override
		public boolean previous() {
			return cursor.moveToPrevious();
		}

		@Override
		public boolean next() {
			return cursor.moveToNext();
		}

		@Override
		public boolean last() {
			return cursor.moveToLast();
		}

		@Override
		public boolean moveRelative(int offset) {
			// The offset is counted from the current position, not from the first row.
			return cursor.move(offset);
		}

		@Override
		public boolean moveAbsolute(int position) {
			return cursor.moveToPosition(position);
		}

		@Override
		public int findColumn(String columnName) throws SQLException {
			// getColumnIndex returns -1 for an unknown name, which is reported with the list of
			// available columns.
			int index = cursor.getColumnIndex(columnName);
			if (index < 0) {
				throw new SQLException("Unknown column '" + columnName + "' in " + Arrays.toString(cursor.getColumnNames()));
			}
			return index;
		}

		@Override
		public String getString(int column) {
			return cursor.getString(column);
		}

		@Override
		public boolean getBoolean(int column) {
			// Any nonzero integer reads as true, which matches the 1 or 0 that bindArgs stores.
			return cursor.getInt(column) != 0;
		}

		@Override
		public char getChar(int column) {
			String value = cursor.getString(column);
			// Returns the first character, or 0 for NULL or an empty string.
			return value == null || value.isEmpty() ? 0 : value.charAt(0);
		}

		@Override
		public byte getByte(int column) {
			// Reads a short and narrows it, so a stored 300 comes back as 44.
			return (byte) cursor.getShort(column);
		}

		@Override
		public byte[] getBytes(int column) {
			return cursor.getBlob(column);
		}

		@Override
		public short getShort(int column) {
			return cursor.getShort(column);
		}

		@Override
		public int getInt(int column) {
			return cursor.getInt(column);
		}

		@Override
		public long getLong(int column) {
			return cursor.getLong(column);
		}

		@Override
		public float getFloat(int column) {
			return cursor.getFloat(column);
		}

		@Override
		public double getDouble(int column) {
			return cursor.getDouble(column);
		}

		@Override
		public Timestamp getTimestamp(int column) {
			String value = cursor.getString(column);
			// SQL NULL gives null. Otherwise Timestamp.valueOf parses the text and throws
			// IllegalArgumentException unless it has the form yyyy-mm-dd hh:mm:ss with optional
			// fraction.
			return value == null ? null : Timestamp.valueOf(value);
		}

		@Override
		public InputStream getBlobStream(int column) {
			byte[] value = cursor.getBlob(column);
			return value == null ? null : new ByteArrayInputStream(value);
		}

		@Override
		public BigDecimal getBigDecimal(int column) {
			String value = cursor.getString(column);
			// Parses the text written by bindArgs' toString path, and throws NumberFormatException
			// for text that is not a number.
			return value == null ? null : new BigDecimal(value);
		}

		@Override
		public Object getObject(int column) {
			// Follows SQLite's storage class: integer gives Long, float gives Double, blob gives
			// byte[], and text gives String.
			switch (cursor.getType(column)) {
				case Cursor.FIELD_TYPE_NULL:
					return null;
				case Cursor.FIELD_TYPE_INTEGER:
					return cursor.getLong(column);
				case Cursor.FIELD_TYPE_FLOAT:
					return cursor.getDouble(column);
				case Cursor.FIELD_TYPE_BLOB:
					return cursor.getBlob(column);
				default:
					return cursor.getString(column);
			}
		}

		@Override
		public boolean wasNull(int column) {
			// Checks the column itself, not the value read last.
			return cursor.isNull(column);
		}

		@Override
		public ObjectCache getObjectCacheForRetrieve() {
			return objectCache;
		}

		@Override
		public ObjectCache getObjectCacheForStore() {
			// Without cacheStore, mapped rows are read from the cache but not put into it.
			return cacheStore ? objectCache : null;
		}

		@Override
		public void close() {
			// Closes the cursor it wraps, which may be the one a HelperStatement also holds.
			cursor.close();
		}

		@Override
		public void closeQuietly() {
			close();
		}
	}
}
