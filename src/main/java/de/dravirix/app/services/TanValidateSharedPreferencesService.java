/*
 * Stores when the pass TAN validation dialog was last shown. The value is a long in a preferences
 * file of its own, read and written through RxSharedPreferences observables.
 */
package de.dravirix.app.services;

import android.content.Context;
import android.content.SharedPreferences;

import de.dravirix.app.dagger.Injector;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Inject;

/**
 * Keeps the state of the pass TAN validation dialog in its own preferences file.
 */
public class TanValidateSharedPreferencesService
{
    private static final String TAG = TanValidateSharedPreferencesService.class.getSimpleName();
    private static final String TAN_DIALOG_SHOWN_DATE = "TanValidateDialogShownDate";

    @Inject
    Context appContext;
    @Inject
    RxSharedPreferences rxShared;

    public TanValidateSharedPreferencesService()
    {
        Injector.INSTANCE.getApplicationComponent().inject(this);
        // The file name is the package name plus this class's simple name, which keeps the key
        // apart from other preference files. Injection must run first, because appContext is read
        // here.
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(appContext.getPackageName() + "." + TAG, Context.MODE_PRIVATE);
        // Replaces the injected RxSharedPreferences with one bound to this file, so every read and
        // write goes there.
        rxShared = RxSharedPreferences.with(sharedPreferences);
    }

    /**
     * When the TAN dialog was last shown, in milliseconds; 0 if never.
     */
    public Observable<Long> getTanDialogShownDate()
    {
        return rxShared.getLong(TAN_DIALOG_SHOWN_DATE, 0L);
    }

    public Observable<Long> putTanDialogShownDate(long timestamp)
    {
        return rxShared.putLong(TAN_DIALOG_SHOWN_DATE, timestamp);
    }
}
