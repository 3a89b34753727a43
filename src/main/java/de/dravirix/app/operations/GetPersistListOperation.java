/*
 * Loads a persisted list by its normalised name and can also assign it to a variable. Its static
 * toListName is reused by other persist list operations, so they all resolve names the same way.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.PersistService;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * getPersistList(list) or getPersistList(variable, list): the persisted list of that name (empty
 * if there is none), also assigned to the variable when one is given. Its items are maps with the
 * 1-based "id" the other persist list operations take as index.
 */
@OperationName("getPersistList")
public class GetPersistListOperation extends AbstractOperation {

    @Inject
    Lazy<PersistService> lazyPersistService;

    public GetPersistListOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1, 2);
        // The list name is always the last argument. With two arguments the first is therefore the
        // target and the second the name.
        String listName = toListName(args[args.length - 1].evaluate(env));
        List<Map<String, Object>> list = lazyPersistService.get().loadList(listName);
        if (args.length > 1) {
            // setValue on the first expression writes the same list object into env, so the
            // variable and the return value are one list.
            args[0].setValue(env, list);
        }
        return list;
    }

    /**
     * Single quotes are stripped, as getPersistListItem does, so 'name' and name are one list.
     */
    static String toListName(Object object) {
        // Null becomes the empty name. Otherwise every single quote anywhere in the string form is
        // removed, not only those at the ends, so 'fav' and fav name one list.
        return Environment.isNull(object) ? "" : object.toString().replace("'", "");
    }
}
