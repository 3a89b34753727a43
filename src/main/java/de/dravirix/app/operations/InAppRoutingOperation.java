/*
 * Converts a routing list into a path through InAppNavigatorService and posts it on the bus as a
 * StartFurtherEventsEvent. The routing is only checked to be a non-empty list before conversion.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.bus.StartFurtherEventsEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Follows a routing list as the server sends it for in-app links, e.g.
 * 'inAppRouting([{"stepBack": 1}, {"tabName": "tabHomeHighlights"}])'
 */
@OperationName("inAppRouting")
public class InAppRoutingOperation extends AbstractOperation {

    /**
     * Lazy, so the navigator is built only when a routing is actually followed.
     */
    @Inject
    Lazy<InAppNavigatorService> lazyInAppNavigatorService;

    public InAppRoutingOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1);
        List<Map<String, Object>> routing = Type.asList(args[0].evaluate(env));
        // A null result and an empty list both take the warning branch and return false without
        // posting.
        if (routing == null || routing.isEmpty()) {
            Log.w(TAG, "inAppRouting without routing");
            return false;
        }
        // The conversion runs here on the calling thread, and only its result is posted; the steps
        // themselves are left to the event's subscribers.
        bus.post(new StartFurtherEventsEvent(lazyInAppNavigatorService.get().convertAndfindPath(routing)));
        return true;
    }
}
