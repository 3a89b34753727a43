/*
 * Rejects a null URL and otherwise returns the DataLoader's result for it unchanged. Any
 * scheduling, caching or error handling is therefore the loader's.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import javax.inject.Inject;

/**
 * loadData(url): GETs url (relative urls go to the data host) and emits the data of the answer.
 * Scripts handle the answer with await, e.g. await(loadData(url), set(model.items, it)).
 */
@OperationName("loadData")
public class LoadDataOperation extends AbstractOperation {

    /**
     * Lazy, so the loader is built only on the first call.
     */
    @Inject
    Lazy<DataLoader> lazyDataLoader;

    public LoadDataOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1);
        String url = toString(args[0].evaluate(env));
        if (url == null) {
            // The TypeError is raised before the loader is touched, so a null URL never reaches
            // it.
            throw new TypeError(name() + " expected url, but found null");
        }
        return lazyDataLoader.get().loadData(url);
    }
}
