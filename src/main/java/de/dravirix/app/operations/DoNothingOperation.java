/*
 * Always returns true, and never calls checkArgs, so a call with any number of arguments is
 * accepted.
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;

/**
 * Does nothing and leaves its arguments unevaluated, e.g. 'doNothing()'. Returns true, so as an
 * "overrideBack" script it swallows the back key.
 */
@OperationName("doNothing")
public class DoNothingOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) {
        return true;
    }
}
