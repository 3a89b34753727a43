/*
 * Wraps a macro name and optional params into a dialog model and posts it as a ShowDialogEvent of
 * SECTION_TYPE. It returns true once posted, and false after logging when anything threw.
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
 * Shows a macro as dialog on the current page, e.g. 'showSectionDialog(macroName, params)'. The
 * macro's model gets "sectionMacroName" and, when given, the params under "params".
 */
@OperationName("showSectionDialog")
public class ShowSectionDialogOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] exprs, Environment env) throws ScriptingException {
        checkArgs(exprs, 1, 2);
        try {
            Map<String, Object> dialogParams = new HashMap<>();
            // The macro name is stored even when it converts to null, because nothing here
            // validates it.
            dialogParams.put("sectionMacroName", toString(exprs[0].evaluate(env)));
            if (exprs.length > 1) {
                Object params = exprs[1].evaluate(env);
                // A script null, as Environment.isNotNull judges it, leaves the "params" key out
                // entirely rather than storing a null value.
                if (Environment.isNotNull(params)) {
                    dialogParams.put("params", toObject(params));
                }
            }
            bus.post(new ShowDialogEvent(ShowDialogEvent.SECTION_TYPE, dialogParams));
            return true;
        } catch (Exception | AssertionError e) {
            Log.e(TAG, "showSectionDialog", e);
        }
        return false;
    }
}
