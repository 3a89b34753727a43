/*
 * Runs every validation argument and joins the non-empty messages with newlines. It returns null
 * when all of them passed.
 */
package de.dravirix.app.operations.forms;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * validateAll(check1, check2, ...) runs every validation (each gives null when valid, else a
 * message) and returns their messages one per line, or null when all are valid.
 */
@OperationName("validateAll")
public class ValidateAllOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 1, Integer.MAX_VALUE);
        StringBuilder builder = new StringBuilder();
        // Every expression is evaluated and none is skipped after a failure, so all messages are
        // collected at once.
        for (Expression expression : expressions) {
            String message = toString(toValue(expression.evaluate(environment)));
            // Null and empty strings both count as valid.
            if (message != null && !message.isEmpty()) {
                // The separator goes only between messages: null, 'a', '', 'b' gives "a\nb".
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(message);
            }
        }
        return builder.length() > 0 ? builder.toString() : null;
    }
}
