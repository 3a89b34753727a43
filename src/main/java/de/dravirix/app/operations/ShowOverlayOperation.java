/*
 * Resolves an overlay id from an optional argument and loads and shows that overlay through
 * OverlayService off the main thread. A DismissDialogEvent is posted when the load ends either
 * way, and errors also go to OverlayService.handleOverlayError with the activity.
 */
package de.dravirix.app.operations;

import android.app.Activity;
import android.content.Context;

import dagger.Lazy;

import de.dravirix.app.bus.DismissDialogEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Loads a CRM overlay from the context's "crm" url and shows it, e.g. 'showOverlay(colId)'; "0"
 * asks for the current overlay. The loading indicator shown meanwhile is dismissed at the end.
 */
@OperationName("showOverlay")
public class ShowOverlayOperation extends AbstractOperation {

    /**
     * Lazy, so the service is only obtained after the activity check passes.
     */
    @Inject
    Lazy<OverlayService> lazyOverlayService;

    public ShowOverlayOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0, 1);
        // Non-numeric values such as strings go through toString unchanged.
        Object colId = args.length > 0 ? toValue(args[0].evaluate(env)) : null;
        // Script numbers are doubles: 42 becomes "42", not "42.0".
        String overlayId = colId instanceof Number ? String.valueOf(((Number) colId).longValue()) : toString(colId);
        if (overlayId == null) {
            // No argument, or one that converts to null, falls back to id "0".
            overlayId = "0";
        }
        Context context = getContext(env);
        // Checked before OverlayService is fetched, so a non-activity context never obtains the
        // service.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "showOverlay needs an activity, got " + context);
            return false;
        }
        OverlayService overlayService = lazyOverlayService.get();
        // The load runs on a fresh thread for each call. Results come back on the main thread,
        // where the dismiss events and error handling run.
        overlayService.loadOverlayAndShow2((Activity) context, overlayId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Log.androidMainScheduler())
                .subscribe(o -> {
                        },
                        e -> {
                            // Dismiss is posted before handleOverlayError runs, so the indicator
                            // is gone first.
                            bus.post(new DismissDialogEvent());
                            overlayService.handleOverlayError(context, e);
                        },
                        () -> bus.post(new DismissDialogEvent()));
        return true;
    }
}
