/*
 * Hands a share url and a params map to DravirixPassService.startTransferFlow and returns its
 * result directly, so the script waits on that Flowable rather than on a boolean.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.DravirixPassService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Starts sharing a pass, e.g. 'startTicketShare(shareUrl, {"passId": passId})': the params are
 * posted to the url, and the link of the reply is shared. Returns the Flowable of the request.
 */
@OperationName("startTicketShare")
public class StartTicketShareOperation extends AbstractOperation {

    /**
     * Lazy, so the pass service is only obtained on the first execute.
     */
    @Inject
    Lazy<DravirixPassService> lazyPassService;

    public StartTicketShareOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1, 2);
        String url = toString(args[0].evaluate(env));
        // Missing or null params become an empty map, so the service never gets null params.
        Map<String, Object> params = args.length > 1 ? toMap(args[1].evaluate(env)) : null;
        return lazyPassService.get().startTransferFlow(url, params != null ? params : new HashMap<>());
    }
}
