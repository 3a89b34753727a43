/*
 * Script operation hasExperiment(name, variant). It evaluates both arguments to strings, wraps
 * them in an Experiment and returns whether the ABTestingService contains it. The constructor asks
 * the application component to inject this object, so both services are set before execute can
 * run.
 */
package de.dravirix.app.operations;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.abtest.Experiment;

import javax.inject.Inject;

@SuppressWarnings("unused")
@OperationName(value = "hasExperiment")
public class HasExperiment extends AbstractOperation {
  @Inject
  StateService stateService;

  @Inject
  ABTestingService abTestingService;

  public HasExperiment() {
    Injector.INSTANCE.getApplicationComponent().inject(this);
  }

  @Override public Object execute(Expression[] args, Environment env)
      throws ScriptingException {
    checkArgs(args, 2);

    // Both arguments are evaluated through the inherited toString, in order. Their values are
    // passed to Experiment unchanged.
    String experimentName = toString(args[0].evaluate(env));
    String experimentVariant = toString(args[1].evaluate(env));

    Experiment experiment = new Experiment(experimentName, experimentVariant);
    // The result is whatever containsExperiment returns for this name and variant pair.
    return abTestingService.containsExperiment(experiment);
  }
}
