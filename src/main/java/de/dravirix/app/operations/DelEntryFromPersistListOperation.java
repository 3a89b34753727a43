/*
 * Loads the named persisted list, turns the script's 1-based index into a 0-based one, and removes
 * that item. The list is written back only when the index is in range. The loaded list is returned
 * either way, with or without the removal, so a script can use it at once.
 */
package de.dravirix.app.operations;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.PersistService;
import de.dravirix.app.utils.Log;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * delEntryFromPersistList(list, index): removes the item at the 1-based index from the persisted
 * list, saves the list (the later items move up one id) and returns it.
 */
@OperationName("delEntryFromPersistList")
public class DelEntryFromPersistListOperation extends AbstractOperation {

    /**
     * The same service both loads and saves, so the removal is written to the store the list was
     * read from.
     */
    @Inject
    PersistService persistService;

    public DelEntryFromPersistListOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 2);
        // Uses the name normalisation from getPersistList, so a name written with quotes still
        // finds the same list.
        String listName = GetPersistListOperation.toListName(args[0].evaluate(env));
        // Script index 1 becomes 0. An index of 0 or below becomes negative and takes the warning
        // branch.
        int index = toInt(args[1].evaluate(env)) - 1;
        List<Map<String, Object>> list = persistService.loadList(listName);
        // Out of range nothing is saved. For example, index 4 on a 3-item list gives 3, which is
        // not below 3, so the list comes back unchanged.
        if (index >= 0 && index < list.size()) {
            list.remove(index);
            persistService.saveList(listName, list);
        } else {
            // Adding 1 back logs the number the script actually passed.
            Log.w(TAG, "delEntryFromPersistList list :" + listName + ", no item " + (index + 1));
        }
        return list;
    }
}
