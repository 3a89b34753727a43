/*
 * Tells the hint service that a tooltip type has just been shown, and returns whether a type was
 * given.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.HintService;

import javax.inject.Inject;

/**
 * updateTooltipData(type): records that the tooltip of that type was shown now, so its rule
 * (show once, again after some days) counts from now, and lets the next tooltip register.
 */
@OperationName("updateTooltipData")
public class UpdateTooltipDataOperation extends AbstractOperation {

    /**
     * The hint service is created on the first get() call and not at injection.
     */
    @Inject
    Lazy<HintService> lazyHintService;

    public UpdateTooltipDataOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1);
        String tooltipType = toString(args[0].evaluate(env));
        // A null type returns false and leaves the stored tooltip data alone.
        if (tooltipType == null) {
            return false;
        }
        lazyHintService.get().updateTooltipPreferences(tooltipType);
        return true;
    }
}
