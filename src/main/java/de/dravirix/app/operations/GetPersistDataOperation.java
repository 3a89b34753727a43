/*
 * Reads a stored value through SharedPreferencesService by blocking for the first item of its
 * stream. When nothing usable comes back, it falls back to the optional second argument.
 */
package de.dravirix.app.operations;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.utils.Log;

import javax.inject.Inject;

/**
 * getPersistData(key) or getPersistData(key, default): the value persistData stored under key,
 * else the default (null without one).
 */
@OperationName("getPersistData")
public class GetPersistDataOperation extends AbstractOperation {

    @Inject
    SharedPreferencesService sharedPreferencesService;

    public GetPersistDataOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1, 2);
        Object key = args[0].evaluate(env);
        // Starts as the script null, so a failed read counts as missing and reaches the default.
        Object value = Environment.NULL_OBJ;
        try {
            // blockingFirst waits on the calling thread. The key goes through the same toKey
            // conversion that persistData uses when storing.
            value = sharedPreferencesService.getPersistData(PersistDataOperation.toKey(key)).blockingFirst();
        } catch (RuntimeException e) {
            Log.e(TAG, "getPersistData " + key, e);
        }
        // The default expression is evaluated only on a miss, so any side effects it has happen
        // only then.
        if (Environment.isNull(value) && args.length > 1) {
            return args[1].evaluate(env);
        }
        return value;
    }
}
