/*
 * Returns the Boolean negation of the inherited truthy test applied to one evaluated argument.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * not(x) is true when x is not truthy.
 */
@OperationName("not")
public final class NotOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 1);
        // The result is always a Boolean, unlike if, which returns a branch value.
        return !truthy(expressions[0].evaluate(environment));
    }
}
