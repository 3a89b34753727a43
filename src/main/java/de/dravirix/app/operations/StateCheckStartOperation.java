/*
 * Reads a parameter object, fills in defaults for the start sequences, the interval and the start
 * delay, and hands a StateCheckJobParams to TimerService to start the polling job. The start
 * values default to the current state under "sequence" plus the sequence name, so the job compares
 * later values against what the state holds at call time. A missing checkUrl or hidingState raises
 * a TypeError before anything starts.
 */
package de.dravirix.app.operations;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.StateCheckJob;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.utils.Type;

import java.util.Arrays;
import java.util.Map;

import javax.inject.Inject;

/**
 * stateCheckStart({checkSequence, cancelSequence, checkUrl, reloadUrl, reloadComponent,
 * hidingState, interval, startAfter}): starts polling checkUrl every interval ms (first after
 * startAfter ms) until the update sequence checkSequence (done: reloadComponent is replaced from
 * reloadUrl) or cancelSequence grows beyond its current value; then the boolean at hidingState is
 * toggled. Only one poller runs per checkSequence, cancelSequence and reloadUrl.
 */
@OperationName("stateCheckStart")
public class StateCheckStartOperation extends AbstractOperation {

    /**
     * Poll interval in milliseconds, used when the params give none.
     */
    private static final int DEFAULT_INTERVAL = 5000;

    @Inject
    TimerService timerService;

    public StateCheckStartOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1);
        Map<String, Object> params = toObject(toValue(args[0].evaluate(env)));
        String checkSequence = Type.asString(params.get("checkSequence"));
        String cancelSequence = Type.asString(params.get("cancelSequence"));
        if (params.get("checkUrl") == null || params.get("hidingState") == null) {
            throw new TypeError(name() + " needs checkUrl and hidingState, but found " + params);
        }
        // startAfter falls back to this interval, so by default the first check waits one full
        // interval, which is 5000 ms when no interval is given.
        int interval = Type.asInt(params.get("interval"), DEFAULT_INTERVAL);
        // An explicit checkSequenceStart or cancelSequenceStart overrides the current state. For
        // example, with the stored sequence at 3 and no start value given, the job starts from 3
        // and waits for a greater value.
        StateCheckJob.StateCheckJobParams jobParams = new StateCheckJob.StateCheckJobParams(
                Type.asInt(params.get("checkSequenceStart"), currentSequence(checkSequence)),
                Type.asInt(params.get("cancelSequenceStart"), currentSequence(cancelSequence)),
                checkSequence, cancelSequence,
                Type.asString(params.get("checkUrl")), Type.asString(params.get("reloadUrl")),
                Type.asString(params.get("reloadComponent")), Type.asString(params.get("hidingState")),
                interval, Type.asInt(params.get("startAfter"), interval));
        timerService.startCheckJobWithParams(jobParams);
        return true;
    }

    /**
     * The value the sequence has now; the poller waits for a greater one.
     */
    private int currentSequence(String sequence) {
        // Reads the state path made of "sequence" and the name. A missing value counts as 0.
        return Type.asInt(stateService.get(Arrays.asList("sequence", sequence)), 0);
    }
}
