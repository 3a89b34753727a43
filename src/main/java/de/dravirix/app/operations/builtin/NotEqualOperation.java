/*
 * Evaluates two arguments and returns the negation of the inherited equal test.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * notEqual(a, b) is the negation of equal(a, b).
 */
@OperationName("notEqual")
public final class NotEqualOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 2);
        // Both sides are evaluated, left first, before equal compares them.
        return !equal(expressions[0].evaluate(environment), expressions[1].evaluate(environment));
    }
}
