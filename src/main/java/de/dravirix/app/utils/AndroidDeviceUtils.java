/*
 * Reads install state and handles files through the injected application context, which the
 * constructor fills from the Dagger application component before any method runs. The install
 * checks compare the package's first install time with its last update time, and the file checks
 * look in the app's internal files folder. copyFileAndDelete moves a file by copying it and
 * removing the source only after the copy succeeded.
 */
package de.dravirix.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

/**
 * Install state and files of the app in internal storage.
 */
public class AndroidDeviceUtils {

    private static final String TAG = "AndroidDeviceUtils";

    @Inject
    Context appContext;

    public AndroidDeviceUtils() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * True when the database file already lies in the app's internal files folder.
     */
    public boolean isDBinApp() {
        return new File(appContext.getFilesDir(), appContext.getString(R.string.app_db_name)).exists();
    }

    /**
     * True while the installed version is the first one ever installed (never updated).
     */
    public boolean isFirstInstall() {
        PackageInfo info = getPackageInfo();
        // If the package info can't be read, this counts as a first install and
        // isInstallFromUpdate answers false, so the two are never both true.
        return info == null || info.firstInstallTime == info.lastUpdateTime;
    }

    /**
     * True when the installed version replaced an earlier one.
     */
    public boolean isInstallFromUpdate() {
        PackageInfo info = getPackageInfo();
        return info != null && info.firstInstallTime != info.lastUpdateTime;
    }

    public boolean isFileExistInInternalMemory(String fileName) {
        return new File(appContext.getFilesDir(), fileName).exists();
    }

    /**
     * Copies source to destination and deletes the source once the copy is complete. Returns false
     * when the source is missing or the copy fails; the source is then kept.
     */
    public boolean copyFileAndDelete(String sourcePath, String destPath) {
        File source = new File(sourcePath);
        if (!source.isFile()) {
            Log.w(TAG, "copyFileAndDelete no source " + sourcePath);
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        // Missing parent folders are created first; if that fails, no copy is tried.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Log.w(TAG, "copyFileAndDelete can't create " + parent);
            return false;
        }
        // FileOutputStream truncates an existing destination. Try-with-resources closes both
        // streams before the source is deleted below.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "copyFileAndDelete " + sourcePath + " -> " + destPath, e);
            // Removes the partly written destination, so a failed copy leaves no truncated file
            // behind.
            dest.delete();
            return false;
        }
        // A source that can't be deleted is only logged; the method still returns true because the
        // destination is complete.
        if (!source.delete()) {
            Log.w(TAG, "copyFileAndDelete can't delete " + sourcePath);
        }
        return true;
    }

    private PackageInfo getPackageInfo() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getPackageInfo", e);
            return null;
        }
    }
}
