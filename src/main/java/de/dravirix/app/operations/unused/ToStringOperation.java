/*
 * Returns the string form of one evaluated argument, using the inherited toValue and then
 * toString.
 */
package de.dravirix.app.operations.unused;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * toString(x): the string form of x; null stays null.
 */
@OperationName("toString")
public final class ToStringOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 1);
        // toValue runs before the conversion, the same order that int and format use.
        return toString(toValue(expressions[0].evaluate(environment)));
    }
}
