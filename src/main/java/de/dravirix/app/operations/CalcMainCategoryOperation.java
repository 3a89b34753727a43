/*
 * Works out one selection state for a whole category from a map of subcategory objects, each
 * carrying a "selected" value of "all" or "none". execute evaluates its single argument, walks the
 * map's values and notes whether it has seen "all" and whether it has seen "none". As soon as both
 * have been seen it returns "some". Otherwise, a category with at least one "all" gives "all". An
 * empty map, only "none" values, or only unexpected values give "none".
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import java.util.Map;

/**
 * Calculates the status of an entire category based on its subcategories
 */

@OperationName("calcMainCategory")
public class CalcMainCategoryOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment context)
            throws ScriptingException {
        checkArgs(expressions, 1);

        try {
            Map<String, Object> categories = toObject(expressions[0].evaluate(context));

            boolean hasAll = false, hasNone = false;

            for(Object subcategoryObj : categories.values()) {
                Map<String, Object> subcategory = toObject(subcategoryObj);

                String select = toString(subcategory.get("selected"));

                switch (select) {
                    case "all":
                        hasAll = true;
                        break;
                    case "none":
                        hasNone = true;
                        break;
                    default:
                        // Unknown states are logged and skipped, so {a: "all", b: "other"} still
                        // yields "all".
                        Log.w(getClass().getSimpleName(), "Unexpected selection state of subcategory: " + select);
                        break;
                }

                // we have both selection -> we can abort here
                if(hasAll && hasNone)
                    return "some";
            }


            String state = "none";

            // only fully selected subcategories
            if(hasAll)
                state = "all";

            return state;
        } catch(Exception | AssertionError e) {
            Log.e(getClass().getSimpleName(), "calcMainCategory", e);
        }
        return "none";
    }
}
