/*
 * Opens the database file named by the name argument directly through SQLiteDatabase, rather than
 * in the app's default database folder.
 */
package de.dravirix.app.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;

import de.dravirix.app.utils.Log;

import java.io.File;

// Opens databases at absolute paths, creating missing parent directories
public class DatabaseContext extends ContextWrapper {

	public DatabaseContext(Context context) {
		super(context);
	}
	
	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
		SQLiteDatabase result = null;
		try{
			File dbFile = new File(name);
			// For a bare name with no parent directory, getParent() is null and new File(null)
			// throws; the catch below logs this and the method returns null.
			File parentDbFile= new File(dbFile.getParent());
			if(!parentDbFile.exists()){
				parentDbFile.mkdirs();
			}
			result = SQLiteDatabase.openOrCreateDatabase(dbFile, factory);
		}catch (Exception e) {
			Log.e(getClass().getName(), "openOrCreateDatabase", e);
		}
		return result;
	}


}
