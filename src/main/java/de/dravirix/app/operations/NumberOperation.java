/*
 * Formats the first argument as a number string. It uses a DecimalFormat pattern when a second
 * argument is given, and otherwise the injected locale's number format. Any failure is logged with
 * the collected details and "0" is returned.
 */
package de.dravirix.app.operations;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.inject.Inject;

@OperationName("number")
public class NumberOperation extends AbstractOperation
{
    @Inject
    Locale locale;

    public NumberOperation()
    {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment context) throws ScriptingException
    {
        checkArgs(args, 1, 2);

        // Collects the values reached so far, so the error log shows how far formatting got.
        String info = "";
        
        try
        {
            double number = toDouble(args[0].evaluate(context));
            info += "Number :" + number;
            NumberFormat decimalFormat = null;
            if(args.length == 2)
            {
                String format = toString(args[1].evaluate(context));
                info += ", format :" + format;
                // The pattern constructor uses the default locale's symbols, not the injected
                // locale. For example, 1234.5 with "#,##0.00" gives "1,234.50" under an English
                // default locale. An invalid pattern throws, which returns "0".
                decimalFormat = new DecimalFormat(format);
            } else
            {
                decimalFormat = NumberFormat.getNumberInstance(locale);
            }

            info += ", decimalFormat :" + decimalFormat;

            return decimalFormat.format(number);
        }
        catch(Exception | AssertionError e)
        {
            Log.e(this.getClass().getSimpleName(), "info :" + info, e);
            return "0";
        }
    }
}
