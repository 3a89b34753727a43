/*
 * Loads a section from a url through SectionLoader and hands it to the current page's section view
 * through SetSectionDialogEvent, with the given model and renumbered ids. The load is subscribed
 * inside execute, so the script gets Flowable.just(true) at once. Load errors go through the
 * inherited error handler, whose retry callback starts a fresh load. Evaluation failures are
 * logged and yield an empty Flowable.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;

import de.dravirix.app.bus.SetSectionDialogEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;

import java.util.Map;

import javax.inject.Inject;

/**
 * Loads a section from a url and shows it in the section view of the current page, e.g.
 * 'showSectionViewFromUrl(url, model)'
 */
@OperationName("showSectionViewFromUrl")
public class ShowSectionViewFromUrlOperation extends ShowSectionFromUrlOperation {

    @Inject
    Lazy<SectionLoader> lazySectionLoader;

    public ShowSectionViewFromUrlOperation() {
        // Injects the section loader at construction, so it is set before any execute.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] exprs, Environment env) throws ScriptingException {
        checkArgs(exprs, 1, 2);
        String url = null;
        try {
            url = toString(exprs[0].evaluate(env));
            Map<String, Object> model = exprs.length > 1 ? toMap(exprs[1].evaluate(env)) : null;
            // The url and model are captured here and reused by every retry.
            subscribeFlowable(loadSectionView(url, model), getContext(env), url, model);
            return Flowable.just(true);
        } catch (Exception | AssertionError e) {
            Log.e(TAG, "showSectionViewFromUrl " + url, e);
        }
        return Flowable.empty();
    }

    private void subscribeFlowable(Flowable<Section> flowable, Context context, String url, Map<String, Object> model) {
        flowable.subscribe(section -> {
        }, e -> {
            // When the queue service reports a back press or close, the error is dropped with no
            // log and no retry offer.
            if (!lazyQueueITService.get().isBackPressedOrClosed()) {
                errorHandler.logErrorOrWarning(TAG, "showSectionViewFromUrl : Can't load " + url, e);
                // A retry builds a new load instead of resubscribing the old Flowable, and goes
                // through this same method, so it can retry again if it fails again.
                errorHandler.handleError(context, e, retry -> {
                    if (retry) {
                        subscribeFlowable(loadSectionView(url, model), context, url, model);
                    }
                });
            }
        });
    }

    private Flowable<Section> loadSectionView(String url, Map<String, Object> model) {
        // The event is posted from doOnNext, so it only happens for a subscribed load, once for
        // each emitted section.
        return lazySectionLoader.get().loadSection(url, false)
                .doOnNext(section -> bus.post(new SetSectionDialogEvent(section.withModel(model).renumberSectionId())));
    }
}
