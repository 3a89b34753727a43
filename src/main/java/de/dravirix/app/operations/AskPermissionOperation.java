/*
 * Handles three permission kinds and returns the outcome as a Flowable of Boolean in every case.
 * 'tracking' goes straight to the consent service and needs no activity. 'location' and 'push'
 * build an RxPermissions request on the calling FragmentActivity. Their results pass through steps
 * that update the location state, start the GPS client, or store the push-asked flag before the
 * granted value reaches the script.
 */
package de.dravirix.app.operations;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;

import dagger.Lazy;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import javax.inject.Inject;

/**
 * askPermission(type) asks the user and emits whether it was granted:
 * 'location' for the device location (on grant the current location is used where the context
 * allows sending it), 'push' for notifications (remembered as asked, so the start does not ask
 * again), 'tracking' for the functional tracking consent.
 */
@OperationName("askPermission")
public class AskPermissionOperation extends AbstractOperation {

    /**
     * Lazy, so the GPS service is only created when a location permission is actually requested.
     */
    @Inject
    Lazy<GpsService> lazyGpsService;

    @Inject
    ContextService contextService;

    @Inject
    SharedPreferencesService sharedPref;

    @Inject
    Lazy<TrackingService> lazyTrackingService;

    @Inject
    Lazy<ConsentService> lazyConsentService;

    /**
     * Declared here as well as in AbstractOperation; inside this class the name refers to this
     * field.
     */
    @Inject
    StateService stateService;

    /**
     * Fields are filled by the application component in the constructor, so they are set before
     * execute can run.
     */
    public AskPermissionOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1);
        String type = toString(args[0].evaluate(env));
        Context context = getContext(env);
        if ("tracking".equals(type)) {
            // Handled before the activity check because the consent dialog only needs a Context.
            return lazyConsentService.get().showConsentDialogFunctionalTracking(context);
        }
        // RxPermissions must be built on a FragmentActivity; any other context emits false without
        // asking.
        if (!(context instanceof FragmentActivity)) {
            Log.w(TAG, "askPermission '" + type + "' without activity");
            return Flowable.just(false);
        }
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        if ("location".equals(type)) {
            GpsService gpsService = lazyGpsService.get();
            return rxPermissions.request(gpsService.getNeededPermissions())
                    .toFlowable(BackpressureStrategy.LATEST)
                    .map(granted -> {
                        // The state is updated with the answer, granted or not, only when the
                        // context enables sending the current location.
                        if (contextService.getBoolean(ContextService.SEND_CURRENT_LOCATION)) {
                            stateService.updateCurrentLocationState(granted);
                        }
                        if (granted) {
                            // The GPS API client is only initialised after a grant.
                            gpsService.checkInitializeApiClient();
                        }
                        return granted;
                    });
        } else if ("push".equals(type)) {
            // From Android 13 (TIRAMISU) notifications need the runtime POST_NOTIFICATIONS
            // permission; below that nothing is asked and the current notification setting is
            // emitted.
            Flowable<Boolean> granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? rxPermissions.request(Manifest.permission.POST_NOTIFICATIONS).toFlowable(BackpressureStrategy.LATEST)
                    : Flowable.just(NotificationManagerCompat.from(context).areNotificationsEnabled());
            // The asked flag is stored as true whatever the answer, and the map passes on the
            // permission result in place of the stored value.
            return granted.flatMap(result -> sharedPref
                    .putBooleanFlowable(IntentBuilder.INTENT_CHECK_PUSH_SETTINGS, true)
                    .map(stored -> result));
        }
        Log.w(TAG, "askPermission unknown type '" + type + "'");
        return Flowable.just(false);
    }
}
