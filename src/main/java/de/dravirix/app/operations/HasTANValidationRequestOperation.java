/*
 * Script operation named "hasTANValidationRequest". It returns whatever
 * PassTicketService.hasTANValidationRequest gives for an order id built from the script's first
 * argument.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.utils.Type;

import javax.inject.Inject;

@OperationName("hasTANValidationRequest")
public class HasTANValidationRequestOperation extends AbstractOperation {
    @Inject
    Lazy<PassTicketService> lazyPassTicketService;

    /**
     * Injects itself from the application component when constructed, so lazyPassTicketService is
     * already set when execute runs.
     */
    public HasTANValidationRequestOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment scope) throws ScriptingException {
        checkArgs(args, 1);
        // Stays null when args is empty, and the null is then passed to the service unchanged.
        String orderId = null;
        if (args.length > 0) {
            Object arg1 = args[0].evaluate(scope);
            // The evaluated argument goes through Type.asInt before Type.asString. The id handed
            // on is therefore the text of that integer, not the raw value the script produced.
            orderId = Type.asString(Type.asInt(arg1, 0));
        }

        // The service is obtained only here, on the first execute, rather than when the operation
        // is constructed.
        PassTicketService passTicketService = lazyPassTicketService.get();
        return passTicketService.hasTANValidationRequest(orderId);
    }
}
