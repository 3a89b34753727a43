/*
 * Builds an ACTION_DIAL intent from the evaluated number and starts it with the script's context.
 * It returns false for a null number or when starting fails, and true once the dialer was started.
 */
package de.dravirix.app.operations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

/**
 * Opens the dialer with a phone number, e.g. 'phoneCall("+49 30 1234")'; the user starts the call.
 */
@OperationName("phoneCall")
public class PhoneCallOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1);
        String number = toString(args[0].evaluate(env));
        if (number == null) {
            return false;
        }
        // ACTION_DIAL only fills in the number in the dialer, so no CALL_PHONE permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
        Context context = getContext(env);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // e.g. a tablet without dialer
            Log.w(TAG, "phoneCall " + number, e);
            return false;
        }
        return true;
    }
}
