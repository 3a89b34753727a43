/*
 * Merges optional params with the device coordinates and POSTs them through the DataLoader,
 * returning that request's Flowable. The coordinates come from
 * GetLatLongForSearchFilterOperation.currentCoordinates, and the request only starts after they
 * arrive. A missing url, current location not in use, or missing permission emits false at once.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.GpsService;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * checkAndPostGPS(url) or checkAndPostGPS(url, params): when the current location is in use and
 * permitted, POSTs params plus "lat" and "long" of the device to url and emits the data of the
 * answer; otherwise emits false.
 */
@OperationName("checkAndPostGPS")
public class CheckAndPostGPSOperation extends AbstractOperation {

    @Inject
    Lazy<DataLoader> lazyDataLoader;

    @Inject
    Lazy<GpsService> lazyGpsService;

    public CheckAndPostGPSOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1, 2);
        String url = toString(args[0].evaluate(env));
        // A new map, so adding the coordinates later never changes the script's own object.
        Map<String, Object> params = new HashMap<>();
        if (args.length > 1) {
            Object object = toValue(args[1].evaluate(env));
            // A null second argument is skipped and leaves the map empty.
            if (Environment.isNotNull(object)) {
                params.putAll(toObject(object));
            }
        }
        GpsService gpsService = lazyGpsService.get();
        // The services are checked only after the arguments are evaluated, so argument errors are
        // raised even when false would be returned.
        if (url == null || !stateService.isCurrentLocation() || !gpsService.hasPermissions()) {
            return Flowable.just(false);
        }
        return GetLatLongForSearchFilterOperation.currentCoordinates(gpsService, getContext(env), stateService)
                .flatMap(coords -> {
                    // Coordinates are added after params, so their keys overwrite keys of the same
                    // name passed by the script.
                    params.putAll(coords);
                    return lazyDataLoader.get().loadDataWithPost(url, params);
                });
    }
}
