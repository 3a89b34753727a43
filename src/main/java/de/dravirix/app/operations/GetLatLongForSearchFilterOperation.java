/*
 * Checks location permission, then hands off to currentCoordinates. That helper turns one location
 * into a lat/long map and records it in StateService as it maps. The helper is static and takes
 * its services as parameters, so any caller can pass its own. The state update sits inside map, so
 * it happens only when the result is subscribed and a location arrives.
 */
package de.dravirix.app.operations;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.StateService;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * getLatLongForSearchFilter(): emits the device location as {lat, long} and stores it as the
 * current location's coordinates, which searchUrl sends with the search. Emits false without
 * location permission.
 */
@OperationName("getLatLongForSearchFilter")
public class GetLatLongForSearchFilterOperation extends AbstractOperation {

    /**
     * Lazy, so the GPS service is built only on the first execute.
     */
    @Inject
    Lazy<GpsService> lazyGpsService;

    public GetLatLongForSearchFilterOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0);
        GpsService gpsService = lazyGpsService.get();
        // Without permission a single false is emitted instead of a map, so subscribers must
        // handle both kinds of item.
        if (!gpsService.hasPermissions()) {
            return Flowable.just(false);
        }
        // stateService is the inherited field that every operation receives through injection.
        return currentCoordinates(gpsService, getContext(env), stateService);
    }

    /**
     * One location as {lat, long}, also written to the state. Outside an activity the last known
     * location is used; without one nothing is emitted.
     */
    static Flowable<Map<String, Object>> currentCoordinates(GpsService gpsService, Context context,
                                                            StateService stateService) {
        Flowable<Location> locations;
        if (context instanceof Activity) {
            // take(1) completes after the first fix, so the stream ends and the state is written
            // once.
            locations = gpsService.getLocation((Activity) context).take(1);
        } else {
            // This last known location is read at call time, not at subscription, and may be null
            // when none is known.
            Location location = gpsService.getCurrentLocation();
            locations = location != null ? Flowable.just(location) : Flowable.empty();
        }
        // Builds the keys "lat" and "long" with double values, e.g. a location at 1.5, 2.5 becomes
        // {lat=1.5, long=2.5}.
        return locations.map(location -> {
            Map<String, Object> coords = new HashMap<>();
            coords.put("lat", location.getLatitude());
            coords.put("long", location.getLongitude());
            // The state is updated before the map is emitted, so subscribers already see the new
            // coordinates in the state.
            stateService.updateGpsCoordinateState(coords);
            return coords;
        });
    }
}
