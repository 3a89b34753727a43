/*
 * Runs the script operation showSection2, which takes zero to three arguments: a url, a model and
 * a bottom-navigation flag. Depending on these it hands the url and model to bottom navigation,
 * shows a section the environment already holds, or loads a section from the url. Every display
 * goes out as an event on the shared bus. Loading uses a Flowable from createlFlowable, which
 * posts its event in doOnNext only once something subscribes. The queue service's waiting-room
 * check decides whether execute subscribes that Flowable itself or returns it to the caller. Load
 * failures go to the error handler, whose retry callback rebuilds the Flowable and subscribes
 * again.
 */
package de.dravirix.app.operations;

import android.content.Context;
import android.view.View;

import com.rits.cloning.Cloner;

import dagger.Lazy;

import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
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

import java.util.Arrays;
import java.util.Map;

import javax.inject.Inject;

/**
 * Shows an already expanded section or loads one from a url, e.g. 'showSection2(url, model, bottomNavigation)'
 */
@OperationName("showSection2")
public class ShowSectionCombinedOperation extends AbstractOperation {
    /**
     * Each dependency is wrapped in a Lazy, so it is resolved only when a branch first calls get()
     * on it.
     */
    @Inject
    Lazy<SectionLoader> lazySectionLoader;
    @Inject
    Lazy<QueueITService> lazyQueueITService;
    @Inject
    Lazy<ErrorHandler> lazyErrorHandler;
    @Inject
    Lazy<MacroRegistry> lazyMacroRegistry;
    @Inject
    Lazy<StyleRegistry> lazyStyleRegistry;

    public ShowSectionCombinedOperation() {
        // Sets the injected fields inside the constructor, so they are filled before execute can
        // run.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] exprs, Environment env) throws ScriptingException {
        checkArgs(exprs, 0, 3);
        // This is evaluated outside the try, so a ScriptingException from the third argument
        // reaches the caller instead of being logged. With fewer than three arguments the flag is
        // false.
        boolean isBottomNavigation = exprs.length == 3 ? toBoolean(exprs[2].evaluate(env)) : false;
        String url = null;
        Map<String, Object> model = null;
        try {
            if (exprs.length > 0) {
                Object urlObj = exprs[0].evaluate(env);
                if (Environment.isNotNull(urlObj)) {
                    // A null url value leaves url null, which later means there is nothing to
                    // load.
                    url = toString(urlObj);
                }
            }
            if (exprs.length > 1) {
                Object modelObj = exprs[1].evaluate(env);
                if (Environment.isNotNull(modelObj)) {
                    // The model is deep-cloned before conversion, so the posted events carry a
                    // copy that later changes to the script's object do not reach.
                    model = toObject(new Cloner().deepClone(modelObj));
                }
            }
            if (isBottomNavigation) {
                // The bottom-navigation path posts an event and returns an empty Flowable, without
                // looking at any expanded section.
                bus.post(new PutFragmentOnBottomNavigationStackEvent(url, model));
                return Flowable.empty();
            } else {
                Section expandedSection = getExpandedSection(env, lazyMacroRegistry.get(), lazyStyleRegistry.get());
                // An expanded section takes priority over the url, but the url and model still
                // travel in the event.
                if (expandedSection != null) {
                    bus.post(new ShowSectionEvent(expandedSection, getView(env), url, model, false));
                    return Flowable.just(expandedSection);
                } else if (url != null) {
                    Context context = getContext(env);
                    View view = getView(env);
                    Flowable<Section> flowable = createlFlowable(url, view, model);
                    // When this check is false, the operation subscribes itself and returns true
                    // at once. Otherwise the caller gets the unsubscribed Flowable, and the
                    // section appears only when the caller subscribes.
                    if (!lazyQueueITService.get().hasValidWaitingRoomOrDidNotNeedOne(url)) {
                        subscribeFlowable(flowable, context, url, model, view);
                        return Flowable.just(true);
                    } else {
                        return flowable;
                    }
                }
            }
        } catch (Exception | AssertionError exception) {
            // Any exception or assertion error is logged together with the url and the model's
            // entries, and execution then falls through to the empty Flowable.
            Log.e(TAG, "showSection2 url:" + url + ", model :" + (model != null ? Arrays.toString(model.entrySet().toArray()) : ""), exception);
        }
        // This is also reached when there is no expanded section and the url is null.
        return Flowable.empty();
    }

    private Flowable<Section> createlFlowable(String url, View view, Map<String, Object> model) {
        // A ShowSectionEvent is posted for every emitted section. Unlike the expanded-section
        // branch, this event carries a null url.
        return lazySectionLoader.get().loadSection(url, false)
                .doOnNext(section -> {
                    bus.post(new ShowSectionEvent(section, view, null, model, false));
                });
    }

    private void subscribeFlowable(Flowable<Section> flowable, Context context, String url, Map<String, Object> model, View view) {
        // The success callback is empty because createlFlowable already posts each section. Errors
        // are reported only while isBackPressedOrClosed is false.
        flowable.subscribe(section -> {
        }, e -> {
            if (!lazyQueueITService.get().isBackPressedOrClosed()) {
                lazyErrorHandler.get().logErrorOrWarning(TAG, "showSection2 : Can't load " + url, e);
                lazyErrorHandler.get().handleError(context, e, retry -> {
                    if (retry) {
                        // When the user chooses to retry, a brand-new Flowable is built and
                        // subscribed, so each retry starts a fresh load with the same url, view
                        // and model.
                        subscribeFlowable(createlFlowable(url, view, model), context, url, model, view);
                    }
                });
            }
        });
    }
}
