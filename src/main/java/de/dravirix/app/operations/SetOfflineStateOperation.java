/*
 * Script operation that sets the offline flag on ContextService from its single argument. When the
 * flag is turned on, it also asks PassTicketService to show the offline page. The page is shown
 * for the calling context when that context implements ComponentContentInterface, and otherwise
 * with null plus the current view.
 */
package de.dravirix.app.operations;

import android.content.Context;
import android.view.View;

import dagger.Lazy;

import de.dravirix.app.activities.contexthandler.ComponentContentInterface;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.utils.Type;

import javax.inject.Inject;

/**
 * Sets the offline state; when it is switched on, the offline page is shown.
 */
@OperationName("setOfflineState")
public class SetOfflineStateOperation extends AbstractOperation {

    @Inject
    ContextService contextService;

    @Inject
    Lazy<PassTicketService> lazyPassTicketService;

    /**
     * The operation injects itself on construction, so its fields are set before execute can run.
     */
    public SetOfflineStateOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(final Expression[] args, final Environment env)
            throws ScriptingException {
        checkArgs(args, 1);

        // The argument is converted with false as the fallback, and the flag is stored before any
        // branching.
        boolean state = Type.asBool(args[0].evaluate(env), false);
        contextService.setOffLineState(state);
        // Turning the flag off only records it; no page is shown or hidden here.
        if (!state) {
            return true;
        }

        Context context = getContext(env);
        View view = getView(env);

        // The instanceof test already excludes null. Both branches pass true as the last argument.
        if (context != null && context instanceof ComponentContentInterface) {
            lazyPassTicketService.get().showOfflinePage((ComponentContentInterface) context, view, true);
        } else {
            lazyPassTicketService.get().showOfflinePage(null, view, true);
        }

        return true;
    }
}
