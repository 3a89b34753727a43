/*
 * Evaluates a pattern and any number of arguments, then passes them to String.format and returns
 * the filled string. Every format failure is rethrown as a ScriptingException that names the
 * pattern.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.IllegalFormatException;

/**
 * format(pattern, a, b, ...) fills a java.util.Formatter pattern, e.g. format('%s of %s', 1, 3).
 */
@OperationName("format")
public final class FormatOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 1, Integer.MAX_VALUE);
        String pattern = toString(expressions[0].evaluate(environment));
        // There is one slot for each argument after the pattern, so format('%s of %s', 1, 3)
        // builds [1, 3]. Formatter ignores extra arguments, while too few raise an
        // IllegalFormatException.
        Object[] args = new Object[expressions.length - 1];
        for (int i = 0; i < args.length; i++) {
            Object arg = toValue(expressions[i + 1].evaluate(environment));
            // Values the environment reports as null are passed as Java null, which %s prints as
            // "null".
            args[i] = Environment.isNull(arg) ? null : arg;
        }
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException | NullPointerException e) {
            throw new ScriptingException(name() + " cannot format '" + pattern + "'", e);
        }
    }
}
