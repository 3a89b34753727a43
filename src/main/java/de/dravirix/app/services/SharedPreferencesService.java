/*
 * Wraps one private SharedPreferences file in RxSharedPreferences so callers can read and write
 * longs, strings, booleans and JSON objects as Observable or Flowable streams. The constructor
 * builds the file and its wrapper, and every method then delegates to that wrapper. Object methods
 * first flatten a list key into a prefixed string, so put, get and remove of an object all reach
 * the same stored entry.
 */
package de.dravirix.app.services;

import android.content.Context;
import android.content.SharedPreferences;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Service to provide access to shared preferences
 */
public class SharedPreferencesService
{
    private static final String TAG = SharedPreferencesService.class.getSimpleName();
    private final SharedPreferences sharedPreferences;
    /**
     * Prefix that keeps object entries apart from plain keys; for the key list ["user", 7] the
     * stored key is "OBJECT_[user, 7]".
     */
    private final String OBJ_PRE = "OBJECT_";
    public static final String TOOLTIP_SETTINGS = "tooltipSettings";
    private static final String LastPushActivateDate = "LastPushActivateDate";
    @Inject
    Context appContext;
    @Inject
    RxSharedPreferences rxShared;

    public SharedPreferencesService()
    {
        // Injection must run first because appContext is read on the next line.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        // The file name is the package name plus "." plus the class simple name, which keeps it
        // apart from other preference files of the app.
        String TagForSharedPreference = appContext.getPackageName() + "." + TAG;
        sharedPreferences = appContext.getSharedPreferences(TagForSharedPreference, Context.MODE_PRIVATE);
        // Replaces whatever rxShared the injection assigned with a wrapper bound to this file, so
        // every method below works on it.
        rxShared = RxSharedPreferences.with(sharedPreferences);
    }

    private static void logStoredPref(final String key) throws Throwable
    {
        Log.d(TAG, "Stored shared pref :" + key);
    }

    public Observable<String> getAll()
    {
        // Turns the whole map into one string of key=value entries; a null map yields the text
        // "null".
        return rxShared.getAll().map(map -> map != null ? Arrays.toString(map.entrySet().toArray()) : "null");
    }

    public Observable<Boolean> deleteAllKeys()
    {
        return rxShared.deleteAllKeys();
    }

    public Observable<Boolean> deleteKey(final String key)
    {
        return rxShared.deleteKey(key);
    }

    public Observable<Long> getPushActivateDate()
    {
        // Yields -1 when no date has been stored yet.
        return this.rxShared.getLong(LastPushActivateDate, -1L);
    }

    public Observable<Long> putPushActivateDate(long timestamp)
    {
        return this.rxShared.putLong(LastPushActivateDate, timestamp);
    }

    public Observable<Long> getLong(final String key)
    {
        // A missing key reads as -1, so callers cannot tell it apart from a stored -1.
        return this.rxShared.getLong(key, -1L);
    }

    public Observable<Long> putLong(final String key, long value)
    {
        return this.rxShared.putLong(key, value);
    }

    public Flowable<Long> putLongFlowable(final String key, long version)
    {
        return rxShared.putLongFlowable(key, version);
    }

    public Flowable<Long> getLongFlowable(final String key)
    {
        return rxShared.getLongFlowable(key, -1L);
    }

    public Observable<?> removeSharedPerference(final String key)
    {
        return this.rxShared.removeValue(key);
    }

    public Observable<String> putString(final String key, final String value)
    {
        return this.rxShared.putString(key, value);
    }

    public Flowable<String> putStringFlowable(final String key, final String value)
    {
        return rxShared.putStringFlowable(key, value);
    }

    public Observable<String> getString(final String key, final String defValue)
    {
        return this.rxShared.getString(key, defValue);
    }

    public Flowable<String> getStringFlowable(final String key, final String defValue)
    {
        return rxShared.getStringFlowable(key, defValue);
    }

    public Flowable<Boolean> getBooleanFlowable(final String key, boolean defValue)
    {
        return rxShared.getBooleanFlowable(key, defValue);
    }

    public Flowable<Boolean> putBooleanFlowable(final String key, final boolean value)
    {
        return rxShared.putBooleanFlowable(key, value);
    }

    public Flowable<Boolean> removeSharedPrefFlowable(final String key)
    {
        return rxShared.removeValueFlowable(key);
    }

    public Observable<?> putPersistData(final List<Object> key, final Object data)
    {
        // Arrays.toString makes the key depend on element order and on each element's toString, so
        // ["a", 1] and [1, "a"] are separate entries.
        final String value = OBJ_PRE + Arrays.toString(key.toArray());
        // Passing null data deletes the entry instead of storing null.
        if (null == data) {
          return rxShared.removeValue(value);
        }
        return rxShared.putJsonObject(value, data);
    }

    public Observable<Object> getPersistData(List<Object> key)
    {
        final String value = OBJ_PRE + Arrays.toString(key.toArray());
        // A missing entry yields Environment.NULL_OBJ rather than null.
        return rxShared.getJsonObj(value, Environment.NULL_OBJ);
    }

    public Observable<Boolean> removeSharedPerferenceObject(final List<Object> key)
    {
        final String value = OBJ_PRE + Arrays.toString(key.toArray());
        return this.rxShared.removeValue(value);
    }
}
