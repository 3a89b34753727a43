/*
 * Script operation that loads a named list from PersistService, appends one entry and writes the
 * list back, all in one call.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.PersistService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * addEntry2PersistList(list, entry): appends a copy of the map entry to the persisted list, saves
 * it and returns the saved list.
 */
@OperationName("addEntry2PersistList")
public class AddEntry2PersistListOperation extends AbstractOperation {

    /**
     * Lazy, so PersistService is only obtained on the first execute, not when the operation is
     * constructed.
     */
    @Inject
    Lazy<PersistService> lazyPersistService;

    public AddEntry2PersistListOperation() {
        // The base constructor's inject call is resolved for AbstractOperation and leaves
        // lazyPersistService unset, so this second call fills it.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        // The count is checked before either argument is evaluated, so a wrong count has no side
        // effects.
        checkArgs(args, 2);
        String listName = GetPersistListOperation.toListName(args[0].evaluate(env));
        // Copies the top-level keys so the stored entry does not share the script's map; toObject
        // throws TypeError when the second argument is not a map.
        Map<String, Object> entry = new HashMap<>(toObject(toValue(args[1].evaluate(env))));
        PersistService persistService = lazyPersistService.get();
        List<Map<String, Object>> list = persistService.loadList(listName);
        list.add(entry);
        persistService.saveList(listName, list);
        // The same list object that was saved is handed back to the script.
        return list;
    }
}
