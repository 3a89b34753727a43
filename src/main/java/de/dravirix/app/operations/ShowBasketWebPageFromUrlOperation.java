/*
 * Reads a url and an optional title, posts them as a checkout ShowBasketEvent and always returns
 * true. The last event argument stays null.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.ShowBasketEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * Opens the basket web view at a url, e.g. 'showBasketWebPageFromUrl(url)' or
 * 'showBasketWebPageFromUrl(url, title)'. An empty url opens the context's "basket" page.
 */
@OperationName("showBasketWebPageFromUrl")
public class ShowBasketWebPageFromUrlOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1, 2);
        // The url is not checked here, so a null or empty value goes to the event as it is.
        String url = toString(toValue(args[0].evaluate(env)));
        String title = args.length > 1 ? toString(toValue(args[1].evaluate(env))) : null;
        bus.post(new ShowBasketEvent(url, title, ShowBasketEvent.BASKET_EVENT_CHECKOUT, null));
        return true;
    }
}
