/*
 * Posts a ShowDialogEvent built from a type name, optional params and an optional url. It returns
 * true once posted and false when evaluating or posting threw.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.ShowDialogEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a dialog of a type ShowDialogEvent knows (htmlDialog, sectionDialog, sectionUrl, tanDialog,
 * ticketShare), e.g. 'showDialog("htmlDialog", {"title": t, "text": html})' or
 * 'showDialog("sectionUrl", {}, url)'
 */
@OperationName("showDialog")
public class ShowDialogOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] exprs, Environment env) throws ScriptingException {
        checkArgs(exprs, 1, 3);
        try {
            String type = toString(exprs[0].evaluate(env));
            // Params default to an empty map, so the event never gets null params. The url stays
            // null with fewer than three arguments.
            Map<String, Object> params = exprs.length > 1 ? toMap(exprs[1].evaluate(env)) : null;
            String url = exprs.length > 2 ? toString(exprs[2].evaluate(env)) : null;
            bus.post(new ShowDialogEvent(type, url, params != null ? params : new HashMap<>()));
            return true;
        } catch (Exception | AssertionError e) {
            // Exceptions and AssertionErrors alike are logged and turned into false instead of
            // reaching the script.
            Log.e(TAG, "showDialog", e);
        }
        return false;
    }
}
