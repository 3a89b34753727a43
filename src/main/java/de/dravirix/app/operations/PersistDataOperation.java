/*
 * Evaluates a key path and a value, writes the value through SharedPreferencesService and returns
 * it unchanged, so a script can store a value and use it in the same expression.
 */
package de.dravirix.app.operations;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.SharedPreferencesService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * persistData(key, value): stores value as JSON in the shared preferences, so it survives a
 * restart of the app; a null value removes it. The key is a name or a list of names, as in
 * getPersistData. Returns the value.
 */
@OperationName("persistData")
public class PersistDataOperation extends AbstractOperation {

    @Inject
    SharedPreferencesService sharedPreferencesService;

    public PersistDataOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 2);
        List<Object> key = toKey(args[0].evaluate(env));
        Object value = toValue(args[1].evaluate(env));
        // Written before returning, so a following getPersistData reads the new value.
        sharedPreferencesService.putPersistData(key, Environment.isNull(value) ? null : value).blockingSubscribe();
        // The value is returned as the script gave it, including the null marker, not as the
        // stored JSON.
        return value;
    }

    /**
     * A list key is copied, so later changes to the script's list cannot alter it. Any other key
     * becomes a one-element list of its string, e.g. "cart" gives ["cart"] and the null marker
     * gives [null].
     */
    static List<Object> toKey(Object key) {
        if (key instanceof List) {
            return new ArrayList<>((List<?>) key);
        }
        return Collections.singletonList(Environment.isNull(key) ? null : key.toString());
    }
}
