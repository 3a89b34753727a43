/*
 * Reads a map of post jobs from the state service, under the key given by the script argument, and
 * returns a Flowable that posts each job's url and params through the DataLoader. The results of
 * all posts are merged into one stream. A loading indicator shown at call time is dismissed on the
 * first result and again when the stream ends.
 */
package de.dravirix.app.operations.unused;

import android.app.Dialog;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * send more than one post request in JS
 */
@OperationName("batchPost")
public class BatchPostOperation extends AbstractOperation {

    @Inject
    Lazy<DataLoader> lazyDataLoader;

    public BatchPostOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment environment) throws ScriptingException {
        checkArgs(args, 1);
        Object batchPostNrObj = args[0].evaluate(environment);
        // The evaluated argument is wrapped as a one-element path. A missing or empty map makes
        // the operation return a Flowable of false.
        Object batchPost = stateService.get(Arrays.asList(batchPostNrObj));
        if (batchPost instanceof Map && ((Map) batchPost).size() != 0) {
            try {
                Map batchPostMap = toMap(batchPost);
                // The indicator appears as soon as execute runs, before anyone subscribes to the
                // returned stream.
                Dialog progressDialog = nativeViewBuildService.showLoadingIndicator(getContext(environment));

                return Flowable.just(batchPostMap)
                        .map(x -> (Set<Map.Entry>) x.entrySet())
                        .flatMapIterable(x -> x)
                        .flatMap(entry -> extractAndPost(entry.getValue()))
                        .doOnNext(next -> {
                            nativeViewBuildService.dismissDialog(progressDialog);
                        })
                        .doAfterTerminate(() -> {
                            nativeViewBuildService.dismissDialog(progressDialog);
                        })
                        ;
            } catch (Exception | AssertionError e) {
                Log.e(getClass().getSimpleName(), "BatchPostOperation", e);
            }
            // If building the stream throws, the error is logged and an empty Flowable is
            // returned.
            return Flowable.empty();
        }
        return Flowable.just(false);
    }

    /**
     * Expects each job value to be a map with a String under url and a Map under params. Any other
     * value yields false instead of a post.
     */
    private Flowable<Object> extractAndPost(Object postData) {
        if (postData instanceof Map) {
            Map map = (Map) postData;
            Object paramsMap = map.get("params");
            Object url = map.get("url");

            return lazyDataLoader.get().postDataToServerAsync((String) url, (Map) paramsMap);
        }
        return Flowable.just(false);
    }
}
