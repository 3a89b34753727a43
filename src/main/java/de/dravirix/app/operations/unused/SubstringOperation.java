/*
 * Extracts part of a string after clamping both indices, so String.substring always gets valid
 * bounds.
 */
package de.dravirix.app.operations.unused;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * substring(string, begin, end?) like String.substring, with begin and end clamped to the string,
 * so substring('abc', 1, 10) is 'bc'. A null string gives null.
 */
@OperationName("substring")
public final class SubstringOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 2, 3);
        String string = toString(expressions[0].evaluate(environment));
        // Returning here means begin and end are never evaluated for a null string.
        if (string == null) {
            return null;
        }
        // begin is kept within [0, length]: -2 becomes 0, and 10 on 'abc' becomes 3.
        int begin = Math.max(0, Math.min(string.length(), toInt(expressions[1].evaluate(environment))));
        // end is kept within [begin, length], so substring('abc', 2, 1) gives begin 2, end 2 and
        // an empty string.
        int end = expressions.length > 2
                ? Math.max(begin, Math.min(string.length(), toInt(expressions[2].evaluate(environment))))
                : string.length();
        return string.substring(begin, end);
    }
}
