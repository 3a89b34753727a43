/*
 * Sends a tracking map to the tracking service. An optional second argument picks one of three
 * service calls: a list of key names, a single key name, or none. The service is created lazily on
 * first use.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.TrackingService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * tracking(tracking) or tracking(tracking, include): sends a server tracking map as analytics
 * event; include names the nested maps (one name or a list) to add to it.
 */
@OperationName("tracking")
public class TrackingOperation extends AbstractOperation {

    @Inject
    Lazy<TrackingService> lazyTrackingService;

    public TrackingOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1, 2);
        Object object = toValue(args[0].evaluate(env));
        // A null tracking value returns false and sends nothing.
        if (Environment.isNull(object)) {
            return false;
        }
        Map<String, Object> tracking = toObject(object);
        // The include argument is evaluated only when it is given, so a one-argument call takes
        // the last branch.
        Object include = args.length > 1 ? toValue(args[1].evaluate(env)) : null;
        if (include instanceof List) {
            List<String> includeKeys = new ArrayList<>();
            // Each list element becomes its String.valueOf text, so a number 5 becomes "5" and a
            // null element becomes "null".
            for (Object key : (List<?>) include) {
                includeKeys.add(String.valueOf(key));
            }
            lazyTrackingService.get().track(tracking, includeKeys);
        } else if (Environment.isNotNull(include)) {
            lazyTrackingService.get().track(tracking, include.toString());
        } else {
            lazyTrackingService.get().track(tracking);
        }
        // True is returned once one of the three calls has run.
        return true;
    }
}
