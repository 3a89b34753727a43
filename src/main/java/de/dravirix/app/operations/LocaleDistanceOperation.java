package de.dravirix.app.operations;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Formats a distance together with the localized distance unit. It doesn't calculate the distance.
 * eg : 30 KM.
 */
@OperationName("localeDistance")
public class LocaleDistanceOperation extends AbstractOperation
{
    /**
     * Used only for number formatting. The unit text comes from the localized strings.
     */
    @Inject
    Locale locale;

    public LocaleDistanceOperation()
    {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment context) throws ScriptingException
    {
        checkArgs(args, 1);

        // A missing distance defaults to 30.
        Object arg1     = args[0].evaluate(context);
        double distance = Environment.isNull(arg1) ? 30d : toDouble(arg1);

        // Fetch the unit.
        String unit = l10NService.getString("ux_cities_distanceunit");

        // The distance without decimals followed by the unit. eg. 30 KM.
        String result = String.format(locale, "%.0f %s", distance, unit);
        // "%.0f" rounds half up, so 12.5 gives "13 <unit>". Digits follow the injected locale.
        return result;
    }
}
