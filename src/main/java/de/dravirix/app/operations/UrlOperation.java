/*
 * Implements the script operation "url", which turns its first argument into a URL string. When a
 * non-null second argument is given, it is appended as parameters using HttpParametersUtil. Any
 * exception or assertion failure is logged and swallowed, and the URL string as built so far is
 * returned instead.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.HttpParametersUtil;
import de.dravirix.app.utils.Log;

import java.util.Map;

import javax.inject.Inject;

@OperationName("url")
public class UrlOperation extends AbstractOperation {

    @Inject
    Lazy<HttpParametersUtil> lazyHttpParametersUtil;

    public UrlOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1,2);
        String url = "";
        try {
            final Object urlObject = args[0].evaluate(env);
            if (Environment.isNull(urlObject)) {
                // A null first argument is returned unchanged, so null propagates instead of
                // becoming a string.
                return urlObject;
            }
            url = toString(urlObject);
            if(args.length == 2) {
                final Object parameters = args[1].evaluate(env);
                if (Environment.isNotNull(parameters)) {
                    final Map<String, Object> parametersMap = (Map)toObject(parameters);
                    return lazyHttpParametersUtil.get().addParametersToUrl(url, parametersMap);
                }
            }

        } catch (Exception | AssertionError ex) {
            Log.e(getClass().getSimpleName(), "url " + url, ex);
        }
        // Returned when there are no parameters, or after a failure; a failure before the
        // conversion leaves the empty string.
        return url;
    }

}
