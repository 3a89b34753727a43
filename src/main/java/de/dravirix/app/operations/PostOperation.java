/*
 * Evaluates a url and an optional params object and returns the result of
 * DataLoader.loadDataWithPost for the script to await. A null url raises a TypeError instead of
 * giving a false result.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * post(url) or post(url, params): POSTs params as JSON body to url and emits the data of the
 * answer, to be handled with await like loadData.
 */
@OperationName("post")
public class PostOperation extends AbstractOperation {

    @Inject
    Lazy<DataLoader> lazyDataLoader;

    public PostOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1, 2);
        String url = toString(args[0].evaluate(env));
        if (url == null) {
            // loadPDF answers a null url with a false Flowable; here the null url is raised to the
            // script as an error.
            throw new TypeError(name() + " expected url, but found null");
        }
        // The map starts empty, so a missing or null params argument still posts an empty map and
        // never null.
        Map<String, Object> params = new HashMap<>();
        if (args.length > 1) {
            Object object = toValue(args[1].evaluate(env));
            if (Environment.isNotNull(object)) {
                // The map from toObject replaces the empty one; it is not copied into it.
                params = toObject(object);
            }
        }
        return lazyDataLoader.get().loadDataWithPost(url, params);
    }
}
