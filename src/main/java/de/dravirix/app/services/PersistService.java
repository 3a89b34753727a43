/*
 * Saves lists of string-keyed maps as JSON files in app-private internal storage and loads them
 * back. saveList numbers the entries, wraps them in ListObjectClass and writes them with Gson to
 * the id plus ".json"; loadList parses the same wrapper from the path plus ".json". When writing
 * or reading fails the file is deleted, so a later load finds no file instead of a broken one.
 */
package de.dravirix.app.services;

import android.content.Context;

import com.google.gson.Gson;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PersistService {

	/**
	 * Wrapper whose single field gives the JSON its top-level shape: an object holding the entries
	 * under "list".
	 */
	public class ListObjectClass {
		List<Map<String, Object>> list;
		public ListObjectClass(List<Map<String, Object>> list) {
			this.list = list;
		}
	}

	@Inject Context appContext;
	@Inject AndroidDeviceUtils deviceUtils;

	private static final String TAG = PersistService.class.getSimpleName();

	private static final String LIST_EXTENSION = ".json";

	public PersistService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
	}

	/**
	 * Replaces any earlier file with that name, and changes the caller's maps in place because
	 * each one gets an "id" key.
	 */
	public void saveList(String id,  List<Map<String,Object>> entries){

		long time = System.currentTimeMillis();
		String fileName=id+LIST_EXTENSION;
		BufferedWriter out = null;
		try {
			// Numbers entries from 1 in list order and overwrites any existing "id" value, so
			// three maps get ids 1, 2 and 3.
			int i = 1;
			for (Map<String, Object> map : entries) {
				map.put("id", i++);	
			}
			ListObjectClass listObjectClassToSave= new ListObjectClass(entries);
			FileOutputStream fout= appContext.openFileOutput(fileName,Context.MODE_PRIVATE);
			out = new BufferedWriter(new OutputStreamWriter(fout, "utf-8"));

			Gson gson = new Gson();
			gson.toJson(listObjectClassToSave, out);
		} catch (Exception e) {
			Log.e(TAG, "save list " + id + ", size :" + (entries != null? entries.size():0),e);
			// On error, ensure no partial file remains on disk
			deleteFile(fileName);
		} finally {
			if (out != null) {
				try {
					// The buffered JSON reaches the file only on flush and close, so a failure
					// here also removes the file.
					out.flush();
					out.close();
					Log.logTime(TAG, "--> saveList : " + fileName + ", entries : " + entries.size() + ", # loadTime " , time);
				} catch (Exception e) {
					Log.e(TAG, "Save " + id, e);	
					deleteFile(fileName);
				}
			}
		}
	}
	
	/**
	 * Never returns null: a missing file, an unreadable file or JSON without a list all give an
	 * empty list.
	 */
	public List<Map<String, Object>> loadList(String path){
		long time = System.currentTimeMillis();
		String file = path+LIST_EXTENSION;
		BufferedReader in = null;
	    List<Map<String, Object>> myList = new ArrayList<Map<String, Object>>();

		if (deviceUtils.isFileExistInInternalMemory(path + LIST_EXTENSION)) {
			try {
				FileInputStream fIn = appContext.openFileInput(file);
				in = new BufferedReader(new InputStreamReader(fIn, "utf-8"));
			    Gson gson = new Gson();
			    
		        // Gson reads JSON numbers in these maps as Double, so an id written as 1 comes
		        // back as 1.0.
		        ListObjectClass objectClassList = gson.fromJson(in, ListObjectClass.class);
		        if (objectClassList != null && objectClassList.list != null) {
			        myList = objectClassList.list;
				}
		        
			} catch (Exception e) {
				// Remove a file that cannot be read
				try {
					appContext.deleteFile(file);
				} catch (Exception e2) {
					Log.e(TAG, "Delete file " + file, e2);
				}
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception e) {
						Log.e(TAG, "close reader", e);
					}
				}
			}
		}
		return myList;
	}
	
	/**
	 * Any error while deleting is only logged, so cleanup on the save path cannot throw.
	 */
	private void deleteFile(String file) {
		try {
			appContext.deleteFile(file);
		} catch (Exception e2) {
			Log.e(TAG, "delete file " + file);
		}
	}
}
