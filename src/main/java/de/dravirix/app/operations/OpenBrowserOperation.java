/*
 * Posts an OpenBrowserEvent with the evaluated url and the forceBrowser flag, or returns false
 * without posting when the url is null.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * Opens a url outside the app, e.g. 'openBrowser(url)'; 'openBrowser(url, true)' insists on a
 * browser even if another app claims the url.
 */
@OperationName("openBrowser")
public class OpenBrowserOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1, 2);
        String url = toString(args[0].evaluate(env));
        // A missing second argument means false. When present, the second argument is evaluated
        // before the null check, so its side effects happen even for a null url.
        boolean forceBrowser = args.length > 1 && toBoolean(args[1].evaluate(env));
        if (url == null) {
            return false;
        }
        bus.post(new OpenBrowserEvent(url, null, forceBrowser));
        return true;
    }
}
