/*
 * Looks up a localised text through the l10n service, either by key alone or with format arguments
 * filled in.
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * translate(key, arg, ...): the localised text of key (loaded texts, then string resources, else
 * the key itself), with the args filled into its placeholders.
 */
@OperationName("translate")
public class TranslateStringOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1, Integer.MAX_VALUE);
        String key = toString(args[0].evaluate(env));
        if (args.length == 1) {
            // With only a key, a null key yields NULL_OBJ without asking the service.
            return key != null ? l10NService.getString(key) : Environment.NULL_OBJ;
        }
        // The format arguments are the arguments after the key, e.g. translate("k", 3, "x") gives
        // [3, "x"], each unwrapped with toValue.
        Object[] formatArgs = new Object[args.length - 1];
        for (int i = 1; i < args.length; i++) {
            formatArgs[i - 1] = toValue(args[i].evaluate(env));
        }
        return l10NService.getString(key, formatArgs);
    }
}
