/*
 * Joins the items of a list into one string. It removes null and empty items, sorts what remains,
 * and puts a separator between neighbours. It returns null when the input is null or no items
 * remain.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.Collections;
import java.util.List;

@OperationName("join")
public final class JoinOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 1, 2);
        String delimiter = null;
        // defaultDelimiter is the separator placed between items: ", " unless a second argument is
        // given. The variable named delimiter ends up holding the joined result.
        String defaultDelimiter = ", ";
        StringBuilder stringBuilder = null;
        if (Environment.isNull(expressions[0].evaluate(environment))) {
            return null;
        }
        List array = toArray(expressions[0].evaluate(environment));

        if (expressions.length > 1) {
            defaultDelimiter = toString(expressions[1].evaluate(environment));
        }
        // The loop walks backwards, so removing index i does not shift any item that has not yet
        // been checked.
        for (int i = array.size() - 1; i >= 0; --i) {
            if (Environment.isNull(array.get(i)) || String.valueOf(array.get(i)) == null || String.valueOf(array.get(i)).equals("")) {
                array.remove(i);
            }

        }


        try {
            Collections.sort(array);
        } catch (ClassCastException e) {
            // Items of different types have no natural order, so they are sorted by their text.
            Collections.sort(array, (a, b) -> String.valueOf(a).compareTo(String.valueOf(b)));
        }
        int i = 0;
        for (; i < array.size(); ++i) {
            if (stringBuilder == null) {
                stringBuilder = new StringBuilder();
            }
            // No separator goes before the first item, or when the text so far already ends with
            // the separator. For example, ["a, ", "b"] joins to "a, b", not "a, , b".
            if ((i > 0)
                    && (stringBuilder.length() > 0)
                    && (!stringBuilder.toString().endsWith(defaultDelimiter))) {
                stringBuilder.append(defaultDelimiter);
            }
            stringBuilder.append(String.valueOf(array.get(i)));
        }

        // If no items remain, the builder is never created and null is returned.
        if (stringBuilder != null)
            delimiter = stringBuilder.toString();

        return delimiter;
    }
}
