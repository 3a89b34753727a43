/*
 * Replaces one entry of a stored list of maps. It loads the list from the persist service, writes
 * a copy of the new item at a 1-based position and saves the list again, returning the list in
 * either case.
 */
package de.dravirix.app.operations;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.PersistService;
import de.dravirix.app.utils.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * updatePersistListItem(list, index, item): replaces the item at the 1-based index of the
 * persisted list by a copy of item, saves the list and returns it. An index outside the list
 * changes nothing.
 */
@OperationName("updatePersistListItem")
public class UpdatePersistListItemOperation extends AbstractOperation {

    @Inject
    PersistService persistService;

    /**
     * Injects persistService at construction, before any execute call.
     */
    public UpdatePersistListItemOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 3);
        // The list name is derived with GetPersistListOperation's shared helper rather than read
        // as a plain string.
        String listName = GetPersistListOperation.toListName(args[0].evaluate(env));
        // Converts the script's 1-based index to 0-based, e.g. 1 becomes 0, while 0 becomes -1 and
        // so fails the range check below.
        int index = toInt(args[1].evaluate(env)) - 1;
        // The item map is copied, so later changes to the script's map do not alter the entry just
        // stored.
        Map<String, Object> item = new HashMap<>(toObject(toValue(args[2].evaluate(env))));
        List<Map<String, Object>> list = persistService.loadList(listName);
        // Only an index inside the list changes and saves it, e.g. index 3 of a two-item list
        // becomes 2 and is rejected.
        if (index >= 0 && index < list.size()) {
            list.set(index, item);
            persistService.saveList(listName, list);
        } else {
            // The log shows the script's 1-based index again.
            Log.w(TAG, "updatePersistListItem list :" + listName + ", no item " + (index + 1));
        }
        // The loaded list is returned whether or not it changed.
        return list;
    }
}
