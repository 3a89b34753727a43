/*
 * Sends the params as a JSON body to a url through SectionLoader.loadSectionFromPOST and opens the
 * returned section with a ShowSectionEvent, showing a loading indicator in the meantime. When the
 * queue service reports no valid waiting room for the url, execute subscribes the load itself with
 * retry handling and returns Flowable.just(true). Otherwise it returns the unsubscribed load for
 * the caller to subscribe. Any failure while preparing yields an empty Flowable.
 */
package de.dravirix.app.operations;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;

import dagger.Lazy;

import de.dravirix.app.bus.ShowSectionEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Loads a section with a POST request and opens it, e.g. 'showSectionWithPOST(url, params)'
 */
@OperationName("showSectionWithPOST")
public class ShowSectionWithPOSTOperation extends AbstractOperation {
    /**
     * All three dependencies are lazy and only fetched when they are used.
     */
    @Inject
    Lazy<SectionLoader> lazySectionLoader;
    @Inject
    Lazy<QueueITService> lazyQueueITService;
    @Inject
    Lazy<ErrorHandler> errorHandler;

    public ShowSectionWithPOSTOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] exprs, Environment env) throws ScriptingException {
        checkArgs(exprs, 1, 2);
        String url = null;
        try {
            url = toString(exprs[0].evaluate(env));
            Map<String, Object> params = exprs.length > 1 ? toMap(exprs[1].evaluate(env)) : null;
            // the body is always a JSON object, an empty one without params
            String json = new Gson().toJson(params != null ? params : new HashMap<String, Object>());
            Context context = getContext(env);
            View view = getView(env);
            Flowable<Section> flowable = loadSection(url, json, context, view);
            // As in showSectionFromUrl: without a valid waiting room the load is subscribed here,
            // so errors get the retry handling.
            if (!lazyQueueITService.get().hasValidWaitingRoomOrDidNotNeedOne(url)) {
                // The true only tells the script that the request started, not that the section
                // arrived.
                subscribeFlowable(flowable, context, url, json, view);
                return Flowable.just(true);
            }
            return flowable;
        } catch (Exception | AssertionError e) {
            Log.e(TAG, "showSectionWithPOST " + url, e);
        }
        return Flowable.empty();
    }

    private void subscribeFlowable(Flowable<Section> flowable, Context context, String url, String json, View view) {
        flowable.subscribe(section -> {
        }, e -> {
            // When the queue service reports a back press or close, the error is dropped with no
            // log and no retry.
            if (!lazyQueueITService.get().isBackPressedOrClosed()) {
                errorHandler.get().logErrorOrWarning(TAG, "showSectionWithPOST : Can't load " + url, e);
                errorHandler.get().handleError(context, e, retry -> {
                    if (retry) {
                        // Each retry calls loadSection again, which shows a new indicator and
                        // sends a new request with the same JSON body.
                        subscribeFlowable(loadSection(url, json, context, view), context, url, json, view);
                    }
                });
            }
        });
    }

    private Flowable<Section> loadSection(String url, String json, Context context, View view) {
        // The indicator appears as soon as the Flowable is built, before anyone subscribes.
        Dialog dialog = nativeViewBuildService.showLoadingIndicator(context);
        return lazySectionLoader.get().loadSectionFromPOST(url, json)
                .doOnNext(section -> {
                    // Dismissed before the event is posted, so the indicator is gone when the
                    // section opens. doFinally also dismisses it on error, completion or
                    // cancellation, which covers failed loads.
                    nativeViewBuildService.dismissDialog(dialog);
                    bus.post(new ShowSectionEvent(section.renumberSectionId(), view));
                })
                .doFinally(() -> nativeViewBuildService.dismissDialog(dialog));
    }
}
