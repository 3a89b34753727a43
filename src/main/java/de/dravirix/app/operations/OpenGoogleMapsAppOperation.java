/*
 * Builds a geo: view intent aimed at the Maps package and starts it. On ActivityNotFoundException
 * it retries the same intent without a package, so any app that handles geo: can take it. It logs
 * and returns false when the retry fails or anything else throws.
 */
package de.dravirix.app.operations;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

/**
 * Shows a place in the Google Maps app, e.g. 'openGoogleMapsApp(50.2, 8.6, "Main Hall")'. Without
 * the Maps app, any app that shows geo: locations is used.
 */
@OperationName("openGoogleMapsApp")
public class OpenGoogleMapsAppOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 2, 3);
        double lat = toDouble(args[0].evaluate(env));
        double lon = toDouble(args[1].evaluate(env));
        String address = args.length > 2 ? toString(args[2].evaluate(env)) : null;
        // e.g. geo:50.2,8.6?q=Main%20Hall, or geo:50.2,8.6?q=50.2,8.6 to mark the point itself
        String query = address != null ? Uri.encode(address) : lat + "," + lon;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lon + "?q=" + query));
        // setPackage limits the intent to that one app; the inner catch clears it again for the
        // fallback.
        intent.setPackage("com.google.android.apps.maps");
        Context context = getContext(env);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context;
        // the flag stays set for the fallback intent too.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                intent.setPackage(null);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Log.w(TAG, "openGoogleMapsApp " + lat + "," + lon, e);
            return false;
        }
        return true;
    }
}
