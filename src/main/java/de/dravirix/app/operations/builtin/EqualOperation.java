/*
 * Evaluates two arguments and compares them with the base class's equal helper.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * equal(a, b): numbers compare by value, so equal(1, 1.0) is true; null equals only null.
 */
@OperationName("equal")
public final class EqualOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 2);
        // Both sides are always evaluated, left first, and passed on without being unwrapped by
        // toValue.
        return equal(expressions[0].evaluate(environment), expressions[1].evaluate(environment));
    }
}
