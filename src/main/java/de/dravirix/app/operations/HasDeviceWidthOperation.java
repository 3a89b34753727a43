/*
 * Compares DeviceInfo's width with one or two evaluated bounds, both inclusive. The upper bound is
 * optional.
 */
package de.dravirix.app.operations;

import android.content.Context;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Inject;

/**
 * hasDeviceWidth(min) or hasDeviceWidth(min, max): true when the screen width in dp is at least
 * min (and at most max), the measure the "w600" style breakpoints use.
 */
@OperationName("hasDeviceWidth")
public class HasDeviceWidthOperation extends AbstractOperation {

    @Inject
    Context applicationContext;

    @Inject
    DeviceInfo deviceInfo;

    public HasDeviceWidthOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1, 2);
        int width = deviceInfo.getWidth();
        // Below min it returns false at once and the max expression is never evaluated, e.g. a
        // width of 400 with (600, 900) stops here.
        if (width < toInt(args[0].evaluate(env))) {
            return false;
        }
        // With one argument any width at or above min passes. A width of 900 with (600, 900) is
        // still true, because max is inclusive.
        return args.length < 2 || width <= toInt(args[1].evaluate(env));
    }
}
