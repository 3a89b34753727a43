/*
 * Asks ContextService whether a feature is on for the country string in the app's localised
 * resources. Its three-way answer goes to the script, with a null answer mapped to the script's
 * null object.
 */
package de.dravirix.app.operations;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.ContextService;

import javax.inject.Inject;

/**
 * hasFeature(name): whether the app offers the feature (GoogleWallet, ConsentRejectAll, ...) for
 * the app's country; null for a feature the app does not know.
 */
@OperationName("hasFeature")
public class HasFeatureOperation extends AbstractOperation {

    @Inject
    ContextService contextService;

    @Inject
    L10NService l10NService;

    public HasFeatureOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1);
        String feature = toString(args[0].evaluate(env));
        // The country is looked up through L10NService on every call rather than held in a field.
        Boolean result = contextService.hasFeature(feature, l10NService.getString(R.string.app_country));
        // NULL_OBJ rather than Java null keeps an unknown feature apart from false for the script,
        // e.g. for Environment.isNull checks.
        return result != null ? result : Environment.NULL_OBJ;
    }
}
