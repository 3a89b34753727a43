/*
 * Evaluates the value once and compares it with each case in order using the inherited equal,
 * returning the result paired with the first match. An odd trailing expression serves as the
 * default.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * switch(value, case1, result1, case2, result2, ..., default?) evaluates the result of the first
 * case equal to value, else the default (null without one). Later cases are not evaluated.
 */
@OperationName("switch")
public final class SwitchOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 1, Integer.MAX_VALUE);
        Object value = expressions[0].evaluate(environment);
        // i is declared outside the loop so that afterwards it points at the default slot or past
        // the end.
        int i = 1;
        for (; i + 1 < expressions.length; i += 2) {
            if (equal(value, expressions[i].evaluate(environment))) {
                return expressions[i + 1].evaluate(environment);
            }
        }
        // switch(x, 1, 'a', 2, 'b', 'z') has six expressions, so the pairs at 1 and 3 leave i = 5,
        // the default. With five expressions i = 5 is past the end and the result is null.
        return i < expressions.length ? expressions[i].evaluate(environment) : null;
    }
}
