/*
 * Posts a ReloadPageEvent on the bus. The no-argument form is used when both url and params are
 * null; otherwise the form with url and params is used, and either of them may still be null.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.ReloadPageEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.Map;

/**
 * Reloads the current page from scratch, e.g. 'reloadPage()' from its own url, 'reloadPage(url)'
 * from another url, or 'reloadPage(url, params)' with a POST request.
 */
@OperationName("reloadPage")
public class ReloadPageOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0, 2);
        String url = args.length > 0 ? toString(args[0].evaluate(env)) : null;
        // When toMap gives null for the second argument and the url is null too, the plain reload
        // is posted.
        Map<String, Object> postParams = args.length > 1 ? toMap(args[1].evaluate(env)) : null;
        bus.post(url == null && postParams == null ? new ReloadPageEvent() : new ReloadPageEvent(url, postParams));
        return true;
    }
}
