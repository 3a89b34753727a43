/*
 * Posts a ShowWebPageEvent for a url and an optional title. It returns false without posting when
 * the url converts to null, and true otherwise.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.ShowWebPageEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * Opens a url in the in-app web view, e.g. 'showWebPage(url)' or 'showWebPage(url, title)'
 */
@OperationName("showWebPage")
public class ShowWebPageOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1, 2);
        String url = toString(args[0].evaluate(env));
        String title = args.length > 1 ? toString(args[1].evaluate(env)) : null;
        // An empty string url is not null and is still posted.
        if (url == null) {
            return false;
        }
        bus.post(new ShowWebPageEvent(url, title));
        return true;
    }
}
