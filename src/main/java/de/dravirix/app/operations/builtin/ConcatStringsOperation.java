/*
 * Joins the text of every argument, in order, into one string.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * concatStrings(a, b, ...) joins the string forms of its arguments; null arguments add nothing.
 */
@OperationName("concatStrings")
public final class ConcatStringsOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        // No arguments are allowed and give the empty string.
        checkArgs(expressions, 0, Integer.MAX_VALUE);
        StringBuilder builder = new StringBuilder();
        for (Expression expression : expressions) {
            String string = toString(toValue(expression.evaluate(environment)));
            // A null value adds nothing, so concatStrings("a", null, "b") gives "ab".
            if (string != null) {
                builder.append(string);
            }
        }
        return builder.toString();
    }
}
