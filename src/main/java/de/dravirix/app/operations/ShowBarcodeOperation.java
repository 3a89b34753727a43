/*
 * Script operation that tells whether a UTC timestamp argument has been reached. It returns false
 * only when the timestamp parses and lies in the future, and true otherwise.
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;


import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@OperationName("showBarcode")
public class ShowBarcodeOperation  extends AbstractOperation  {

    @Override
    public Object execute(final Expression[] args, final Environment env) throws ScriptingException {
        checkArgs(args, 1, 2);

        String utcDateString = "";
        try {
            utcDateString = toString(args[0].evaluate(env));
            // An empty value or the literal text Null skips parsing and yields true.
            if (StringUtil.isNotEmpty(utcDateString) && !"Null".equals(utcDateString)) {
                // The pattern expects a literal Z and the zone is set to UTC, so the text is read
                // as UTC whatever the device zone is.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    Date date = format.parse(utcDateString);

                    Date now = new Date();
                    // compareTo is at least zero when now is equal to or after the parsed moment.
                    if (now.compareTo(date) >= 0) {
                        return true;
                    }
                    return false;
                } catch (Exception e) {
                    Log.e(TAG, "utcDateString : "+ utcDateString, e);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "utcDateString :" + utcDateString, e);
        }

        // Parse failures and evaluation errors are logged and fall through to true.
        return true;
    }
}
