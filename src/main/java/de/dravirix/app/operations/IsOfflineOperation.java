/*
 * Merges two sources into one answer: the app's own offline flag from ContextService and the
 * connection state from NetworkUtils.
 */
package de.dravirix.app.operations;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.utils.NetworkUtils;

import javax.inject.Inject;

/**
 * isOffline(): true when the app is in its offline state (setOfflineState) or has no network.
 */
@OperationName("isOffline")
public class IsOfflineOperation extends AbstractOperation {

    @Inject
    ContextService contextService;

    @Inject
    NetworkUtils networkUtils;

    public IsOfflineOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0);
        // The flag is checked first, and when it is set the network is not queried. Either source
        // alone makes the result true, e.g. a connected device in the offline state still reports
        // offline.
        return contextService.isOffLineState() || !networkUtils.isNetworkConnected();
    }
}
