/*
 * Evaluates its arguments in sequence like a block and yields the last value.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;

/**
 * do(a, b, ...) evaluates its arguments in order and returns the last result. A Flowable result of
 * an earlier argument is subscribed at once, so its work runs; its errors are only logged.
 */
@OperationName("do")
public final class DoOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 1, Integer.MAX_VALUE);
        // At least one argument is required, so result is always overwritten.
        Object result = null;
        for (int i = 0; i < expressions.length; i++) {
            result = expressions[i].evaluate(environment);
            // The last result is never subscribed here but returned, leaving its subscription to
            // the caller.
            if (i < expressions.length - 1 && result instanceof Flowable) {
                // The expression is captured so that the error log can show which argument failed.
                Expression expression = expressions[i];
                ((Flowable<?>) result).subscribe(item -> { },
                        error -> Log.e(TAG, "error in <" + expression + ">", error));
            }
        }
        return result;
    }
}
