/*
 * Runs showSectionFromUrl, which takes a url plus an optional model and an optional
 * bottom-navigation flag. If the flag is set, it only posts the url for bottom navigation.
 * Otherwise it shows a loading dialog and builds a Flowable in loadSection. That Flowable posts a
 * ShowSectionEvent for the section combined with the model and dismisses the dialog. Depending on
 * the queue service's waiting-room check, execute either subscribes the Flowable or returns it.
 * dismissDialog is called after posting, on error, after termination and in the subscriber
 * callbacks, so one dialog may be dismissed several times. Failures go to the error handler, whose
 * retry starts a fresh load.
 */
package de.dravirix.app.operations;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import dagger.Lazy;

import de.dravirix.app.bus.PutFragmentOnBottomNavigationStackEvent;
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

import java.util.Map;

import javax.inject.Inject;

/**
 * Show section from a url, e.g. 'showSectionFromUrl(url, model)'
 */
@OperationName("showSectionFromUrl")
public class ShowSectionFromUrlOperation extends AbstractOperation {
    @Inject
    Lazy<SectionLoader> lazySectionLoader;
    @Inject
    Lazy<QueueITService> lazyQueueITService;
    /**
     * Unlike the two Lazy fields, this dependency is resolved at injection time.
     */
    @Inject
    ErrorHandler errorHandler;

    public ShowSectionFromUrlOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] exprs, Environment env) throws ScriptingException {
        // checkArgs runs outside the try, so an argument-count error reaches the caller. Failures
        // inside the body are only logged.
        checkArgs(exprs, 1, 3);
        try {
            // The url is converted with no null check. If evaluation or conversion fails, the
            // catch below returns an empty Flowable.
            final String url = toString(exprs[0].evaluate(env));
            final Map<String, Object> model;
            final boolean isBottomNavigation;
            if (exprs.length > 1) {
                Object modObj = exprs[1].evaluate(env);
                model = modObj == null ? null : toObject(modObj);
            } else {
                model = null;
            }
            if (exprs.length == 3) {
                isBottomNavigation = toBoolean(exprs[2].evaluate(env));
            } else {
                isBottomNavigation = false;
            }
            if (isBottomNavigation) {
                Log.d(TAG, "@@ ShowBottomFragmentEvent " + isBottomNavigation + ", " + url);
                // Only the url is sent on this path. The model is not used and no loading dialog
                // is shown.
                bus.post(new PutFragmentOnBottomNavigationStackEvent(url));
                return Flowable.empty();
            } else {
                Context context = getContext(env);
                // The dialog is shown before the load starts and stays visible until the section
                // is posted or the load fails or terminates.
                Dialog dialog = nativeViewBuildService.showLoadingIndicator(context);
                View view = null;
                try {
                    // A failing view lookup is only logged. view stays null and the section is
                    // still shown, with a null view in the event.
                    view = getView(env);
                } catch (Exception e) {
                    Log.w(TAG, "getView ", e);
                }
                View finalView = view;
                Flowable<Section> flowable = loadSection(url, dialog, model, finalView);
                // When this check is false, the operation subscribes itself and returns true.
                // Otherwise the caller must subscribe the returned Flowable before anything loads.
                if (!lazyQueueITService.get().hasValidWaitingRoomOrDidNotNeedOne(url)) {
                    subscribeFlowable(flowable, context, url, dialog, model, finalView);
                    return Flowable.just(true);
                }
                return flowable;
            }
        } catch (Exception | AssertionError e) {
            // Logs under the runtime class name rather than TAG.
            Log.e(getClass().getSimpleName(), "showSectionFromUrl", e);
            return Flowable.empty();
        }
    }

    /**
     * Both callbacks dismiss the dialog. A retry reuses the same dialog reference, view and model,
     * builds a new Flowable with loadSection and subscribes it recursively.
     */
    private void subscribeFlowable(Flowable<Section> flowable, Context context, String url, Dialog dialog, Map<String, Object> model, View view) {
        flowable.subscribe(section -> nativeViewBuildService.dismissDialog(dialog),
                e -> {
                    nativeViewBuildService.dismissDialog(dialog);
                    if (!lazyQueueITService.get().isBackPressedOrClosed()) {
                        errorHandler.logErrorOrWarning(TAG, "showSectionFromUrl : Can't load " + url, e);
                        errorHandler.handleError(context, e, retry -> {
                            if (retry) {
                                subscribeFlowable(loadSection(url, dialog, model, view), context, url, dialog, model, view);
                            }
                        });
                    }
                });
    }

    private Flowable<Section> loadSection(String url, Dialog dialog, Map<String, Object> model, View view) {
        return lazySectionLoader.get().loadSection(url, false)
                .map(section -> {
                    try {
                        // If preparing or posting the section fails, the error is logged and
                        // swallowed. The section is still emitted downstream, so the subscriber's
                        // success callback runs.
                        bus.post(new ShowSectionEvent(section.withModel(model).renumberSectionId(), view));
                        nativeViewBuildService.dismissDialog(dialog);
                    } catch (Exception e) {
                        Log.e(TAG, "show section " + (section == null ? "null" : section.toStringShort()), e);
                    }
                    return section;
                })
                .doOnError(e -> nativeViewBuildService.dismissDialog(dialog))
                .doAfterTerminate(() -> nativeViewBuildService.dismissDialog(dialog));
    }
}
