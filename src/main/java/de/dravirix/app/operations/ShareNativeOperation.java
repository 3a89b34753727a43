/*
 * Script operation that reads a title and a link from its single map argument and percent-escapes
 * parts of the link. It posts both on the bus as a regular ShareNativeEvent and returns true even
 * when that fails.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.ShareNativeEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a native share event with title and link.
 */
@OperationName("shareNative")
public class ShareNativeOperation extends AbstractOperation {
    @Override public Object execute(final Expression[] args, final Environment env) throws ScriptingException {
        checkArgs(args, 1);

        try {
            // A fresh map of strings is built, so the event carries only titel and link.
            Map<String, Object> map = toObject(args[0].evaluate(env));
            Map<String, String> copy = new HashMap<>();

            copy.put("titel", toString(map.get("titel")));
            // Only $, [ and ] are escaped; for example, a[1]$ becomes a%5B1%5D%24.
            copy.put("link",
                toString(map.get("link"))
                    .replace("$", "%24")
                    .replace("[", "%5B")
                    .replace("]", "%5D"));
            bus.post(new ShareNativeEvent(copy, ShareNativeEvent.ShareNativeTypes.regular));
        } catch (Exception | AssertionError e) {
            // Errors are logged, not thrown, so the script never sees a failure here.
            Log.e(getClass().getSimpleName(), "shareNative", e);
        }

        return true;
    }
}
