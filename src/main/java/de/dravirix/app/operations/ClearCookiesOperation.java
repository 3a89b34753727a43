/*
 * Clears every cookie through CookieService and returns true.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.CookieService;

import javax.inject.Inject;

/**
 * clearCookies(): removes all cookies of the app's cookie store and returns true.
 */
@OperationName("clearCookies")
public class ClearCookiesOperation extends AbstractOperation {

    /**
     * Lazy, so the cookie service is only created when the operation runs.
     */
    @Inject
    Lazy<CookieService> lazyCookieService;

    public ClearCookiesOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0);
        lazyCookieService.get().clearAllCookies();
        // True is returned without checking a result, because clearAllCookies gives none here.
        return true;
    }
}
