/*
 * Wraps a SharedPreferences file in RxJava sources for reading, writing and deleting keys, plus
 * JSON storage of whole objects through Gson. The public constructor opens the app's default
 * preferences file after injection, while with wraps any given file. Each getter or putter returns
 * a cold source built with fromCallable or create. Every typed put goes through commit, which
 * turns a failed write into an error on that source.
 */
package de.dravirix.app.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import de.dravirix.app.dagger.Injector;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import javax.inject.Inject;

/**
 * Reads and writes shared preferences lazily: nothing is read or written before the returned
 * source is subscribed, so callers choose the thread with subscribeOn. Writes are committed
 * synchronously and emit the written value.
 */
public class RxSharedPreferences {

    @Inject
    Context appContext;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public RxSharedPreferences() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
        // Package name plus _preferences is the file name Android's PreferenceManager uses for
        // default preferences, so the same values are seen through it.
        preferences = appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Skips injection, so appContext stays null in instances made by with; only the public
     * constructor reads it.
     */
    private RxSharedPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * A wrapper over the given preferences file.
     */
    public static RxSharedPreferences with(SharedPreferences preferences) {
        return new RxSharedPreferences(preferences);
    }

    public Observable<Map<String, ?>> getAll() {
        return Observable.fromCallable(preferences::getAll);
    }

    public Observable<Boolean> deleteAllKeys() {
        // deleteAllKeys and removeValue emit the commit result, false on a failed write, instead
        // of erroring as the puts do.
        return Observable.fromCallable(() -> preferences.edit().clear().commit());
    }

    public Observable<Boolean> deleteKey(final String key) {
        return removeValue(key);
    }

    public Observable<Boolean> removeValue(final String key) {
        return Observable.fromCallable(() -> preferences.edit().remove(key).commit());
    }

    public Flowable<Boolean> removeValueFlowable(final String key) {
        return Flowable.fromCallable(() -> preferences.edit().remove(key).commit());
    }

    public Observable<Long> getLong(final String key, final long defValue) {
        return Observable.fromCallable(() -> preferences.getLong(key, defValue));
    }

    public Flowable<Long> getLongFlowable(final String key, final long defValue) {
        return Flowable.fromCallable(() -> preferences.getLong(key, defValue));
    }

    /**
     * The value is emitted only after commit returned true; a failed write ends the source with
     * the IllegalStateException instead.
     */
    public Observable<Long> putLong(final String key, final long value) {
        return Observable.fromCallable(() -> {
            commit(preferences.edit().putLong(key, value), key);
            return value;
        });
    }

    public Flowable<Long> putLongFlowable(final String key, final long value) {
        return Flowable.fromCallable(() -> {
            commit(preferences.edit().putLong(key, value), key);
            return value;
        });
    }

    public Flowable<Boolean> getBooleanFlowable(final String key, final boolean defValue) {
        return Flowable.fromCallable(() -> preferences.getBoolean(key, defValue));
    }

    public Flowable<Boolean> putBooleanFlowable(final String key, final boolean value) {
        return Flowable.fromCallable(() -> {
            commit(preferences.edit().putBoolean(key, value), key);
            return value;
        });
    }

    /**
     * Completes without a value when neither a stored value nor a default exists.
     */
    public Observable<String> getString(final String key, final String defValue) {
        // create is used because RxJava 3 rejects a null from fromCallable; with no stored value
        // and a null default the source just completes.
        return Observable.create(emitter -> {
            String value = preferences.getString(key, defValue);
            if (value != null) {
                emitter.onNext(value);
            }
            emitter.onComplete();
        });
    }

    public Flowable<String> getStringFlowable(final String key, final String defValue) {
        // BUFFER never drops anything here, since at most one item is emitted.
        return getString(key, defValue).toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * A null value removes the key; the source then completes without a value.
     */
    public Observable<String> putString(final String key, final String value) {
        return Observable.create(emitter -> {
            commit(preferences.edit().putString(key, value), key);
            if (value != null) {
                emitter.onNext(value);
            }
            emitter.onComplete();
        });
    }

    public Flowable<String> putStringFlowable(final String key, final String value) {
        return putString(key, value).toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Stores the object as JSON; it is read back with getJsonObj as maps, lists, strings, doubles
     * and booleans.
     */
    public Observable<Object> putJsonObject(final String key, final Object data) {
        return Observable.fromCallable(() -> {
            // Example of the number rule: a stored 3 reads back as 3.0.
            commit(preferences.edit().putString(key, gson.toJson(data)), key);
            return data;
        });
    }

    /**
     * Emits defValue when nothing is stored under the key, or the stored JSON is null.
     */
    public Observable<Object> getJsonObj(final String key, final Object defValue) {
        return Observable.fromCallable(() -> {
            String json = preferences.getString(key, null);
            // Example: putJsonObject(key, null) stores the text null, which parses back to null,
            // so defValue is emitted.
            Object value = json == null ? null : gson.fromJson(json, Object.class);
            return value != null ? value : defValue;
        });
    }

    /**
     * Thrown inside fromCallable or create, the exception reaches the subscriber as onError rather
     * than escaping to the caller.
     */
    private static void commit(SharedPreferences.Editor editor, String key) {
        if (!editor.commit()) {
            throw new IllegalStateException("Failed to write shared preference " + key);
        }
    }
}
