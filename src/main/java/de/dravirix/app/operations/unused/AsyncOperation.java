/*
 * Wraps the evaluation of its one script argument in a Flowable that emits the result once and
 * completes, or fails with the ScriptingException. Nothing is evaluated until someone subscribes.
 * The work then runs on a new thread, and results arrive on Log's Android main scheduler.
 */
package de.dravirix.app.operations.unused;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

@OperationName("async")
public class AsyncOperation extends AbstractOperation {

    private static final boolean runningOnAndroid = true;

    @Override
    public Object execute(Expression[] args, Environment environment) throws ScriptingException {
        checkArgs(args, 1);
        Flowable<Object> flowable = Flowable.create(e -> {
            // A subscriber that has already cancelled gets no evaluation and no events.
            if (e.isCancelled()) {
                return;
            }
            try {
                Object result = args[0].evaluate(environment);
                e.onNext(result);
                e.onComplete();
            } catch (ScriptingException ex) {
                e.onError(ex);
            }
        }, BackpressureStrategy.BUFFER);
        // The flag is a constant true, so every returned Flowable gets this thread switch.
        if (runningOnAndroid) {
            flowable = flowable
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Log.androidMainScheduler())
            ;
        }
        return flowable;
    }
}
