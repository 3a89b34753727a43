/*
 * Script operation registered as loadOfflineTickets. It takes no arguments, calls reloadAllPasses
 * on the pass ticket service and returns true.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.PassTicketService;

import javax.inject.Inject;

@OperationName("loadOfflineTickets")
public class LoadOfflineTicketsOperation extends AbstractOperation {

    @Inject
    Lazy<PassTicketService> lazyPassTicketService;

    public LoadOfflineTicketsOperation() {
        // The fields are injected in the constructor, so the service is available before execute
        // runs. The Lazy wrapper delays creating the service until its first get.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment context) throws ScriptingException {
        checkArgs(args, 0);

        lazyPassTicketService.get().reloadAllPasses();

        // Returns true once reloadAllPasses returns; that call gives nothing back to check.
        return true;
    }
}
