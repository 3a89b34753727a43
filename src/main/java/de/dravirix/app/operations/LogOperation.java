/*
 * Evaluates each argument in order and converts it to a string, then discards the strings. An
 * exception during this is logged and skips evaluation of the remaining arguments.
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;

import java.util.Objects;

/**
 * Evaluates its arguments; only a failure during evaluation is logged.
 */
@OperationName("log")
public class LogOperation extends AbstractOperation
{

    @Override
    public Object execute(Expression[] args, Environment context) throws ScriptingException
    {
        checkArgs(args, 1, Integer.MAX_VALUE);

        try
        {
            toString(args[0].evaluate(context));
            for(int i = 1; i < args.length; i++)
                Objects.toString(args[i].evaluate(context));
        }

        catch(Exception ex)
        {
            Log.e(TAG, "log", ex);
        }

        // Returns a Flowable of true on every path, including after a logged failure.
        return Flowable.just(true);
    }
}
