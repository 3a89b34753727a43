/*
 * Passes DeviceInfo's tablet flag to scripts and queries it on every call.
 */
package de.dravirix.app.operations;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Inject;

/**
 * isTablet(): true on a tablet layout.
 */
@OperationName("isTablet")
public class IsTabletOperation extends AbstractOperation {

    @Inject
    DeviceInfo deviceInfo;

    public IsTabletOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0);
        // Unlike hasDeviceWidth, no width bound is taken; the decision rests entirely with
        // DeviceInfo.
        return deviceInfo.isTablet();
    }
}
