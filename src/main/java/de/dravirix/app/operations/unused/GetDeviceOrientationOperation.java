/*
 * Reads the current orientation from the context's resource configuration and maps it to a string.
 */
package de.dravirix.app.operations.unused;

import android.content.res.Configuration;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * getDeviceOrientation() is 'landscape' or 'portrait'.
 */
@OperationName("getDeviceOrientation")
public final class GetDeviceOrientationOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 0);
        int orientation = getContext(environment).getResources().getConfiguration().orientation;
        // Only ORIENTATION_LANDSCAPE gives 'landscape'. Portrait and any other value, including
        // undefined, give 'portrait'.
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
    }
}
