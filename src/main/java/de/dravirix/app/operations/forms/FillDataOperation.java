/*
 * Loads prefill data for a form from a URL through the injected DataLoader and maps the result
 * into a mutable map. Where the data has no e-mail, it adds the signed-in user's e-mail from
 * LoginService. Both services come from Dagger wrapped in Lazy, so each one is created only on its
 * first get.
 */
package de.dravirix.app.operations.forms;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * fillData(url) loads the data that prefills a form and emits it as a map. When the data has no
 * "email", the e-mail of the signed-in user is filled in. Use it as wait(fillData(url), ...).
 */
@OperationName("fillData")
public class FillDataOperation extends AbstractOperation {

    /**
     * The key that is read from and written into the loaded data.
     */
    private static final String EMAIL = "email";

    @Inject
    Lazy<LoginService> lazyLoginService;
    @Inject
    Lazy<DataLoader> lazyDataLoader;

    /**
     * Injection happens in the constructor, so both Lazy fields are set before execute can run.
     */
    public FillDataOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 1);
        String url = toString(expressions[0].evaluate(environment));
        // The mapping step runs when data is loaded, not here. The operation returns the result of
        // map.
        return lazyDataLoader.get().loadData(url).map(data -> {
            // Copying into a new HashMap leaves the loaded map unchanged. Data that is not a map
            // yields an empty map, which can still receive the e-mail.
            Map<String, Object> map = Type.asMap(data) != null ? new HashMap<>(Type.asMap(data)) : new HashMap<>();
            // The e-mail is filled in only when the value under the key is empty or missing.
            if (StringUtil.isEmpty(Type.asString(map.get(EMAIL)))) {
                String email = lazyLoginService.get().getEmail();
                // When the login service has no e-mail, the key stays absent.
                if (StringUtil.isNotEmpty(email)) {
                    map.put(EMAIL, email);
                }
            }
            return map;
        });
    }
}
