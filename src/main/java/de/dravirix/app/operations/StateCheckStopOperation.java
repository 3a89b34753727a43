/*
 * Stops a state-check poller from a script by rebuilding its job parameters out of a map argument
 * and asking the timer service to stop the job under the name those parameters give. The job is
 * addressed only by that derived name, so all three values must match the ones the poller was
 * started with.
 */
package de.dravirix.app.operations;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.StateCheckJob;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.utils.Type;

import java.util.Map;

import javax.inject.Inject;

/**
 * stateCheckStop({checkSequence, cancelSequence, reloadUrl}): stops the poller that
 * stateCheckStart started with these values.
 */
@OperationName("stateCheckStop")
public class StateCheckStopOperation extends AbstractOperation {

    @Inject
    TimerService timerService;

    /**
     * Injects the fields at construction, so timerService is set before execute can ever run.
     */
    public StateCheckStopOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1);
        // The single argument is evaluated, unwrapped with toValue and read as a map; an absent
        // key reaches Type.asString as null.
        Map<String, Object> params = toObject(toValue(args[0].evaluate(env)));
        StateCheckJob.StateCheckJobParams jobParams = new StateCheckJob.StateCheckJobParams(
                Type.asString(params.get("checkSequence")), Type.asString(params.get("cancelSequence")),
                Type.asString(params.get("reloadUrl")));
        // Only the derived job name is passed on, and true is returned whether or not such a job
        // was running.
        timerService.stopCheckJobWithParams(jobParams.getJobName());
        return true;
    }
}
