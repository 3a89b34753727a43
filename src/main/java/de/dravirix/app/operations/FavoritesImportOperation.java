/*
 * Chooses between the MediaLibService attach and detach sequences by the activate flag and returns
 * that Flowable. The stream subscribes on the io scheduler and delivers on the main scheduler. The
 * optional third argument is read only when present and is passed only to the detach sequence. A
 * screen context, when there is one, goes to the sequence, and its loading indicator is switched
 * off however the stream ends.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;

import de.dravirix.app.activities.contexthandler.ComponentContentInterface;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.MediaLibService;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * favoritesImport(url, activate, clear?): with activate the artists of the device's music are
 * ranked and posted to url; without it the import is switched off on the server, and clear also
 * forgets the artists sent so far. Gives a Flowable of "done" (or "read no_permission").
 */
@OperationName("favoritesImport")
public class FavoritesImportOperation extends AbstractOperation {

    /**
     * Lazy, so the media library service is created on the first execute, not when the operation
     * is constructed.
     */
    @Inject
    Lazy<MediaLibService> lazyMediaLibService;

    public FavoritesImportOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 2, 3);
        String url = toString(args[0].evaluate(env));
        boolean activate = toBoolean(args[1].evaluate(env));
        // Short-circuits: with only two arguments no third expression is evaluated, and clear
        // stays false.
        boolean clear = args.length > 2 && toBoolean(args[2].evaluate(env));

        // MediaLibService shows the loading indicator on a screen context, so only such a context
        // is handed on, and the indicator is hidden again at the end.
        Context context = getContext(env);
        ComponentContentInterface screen = context instanceof ComponentContentInterface ? (ComponentContentInterface) context : null;
        // Null both when the context is not a screen and when getContext gives null, so the
        // sequence then gets no context for an indicator.
        Context screenContext = screen != null ? context : null;

        Flowable<String> result = activate
                ? lazyMediaLibService.get().startExportMediaAttachSequence(screenContext, url)
                : lazyMediaLibService.get().startExportMediaDetachSequence(screenContext, clear, url);
        // Nothing runs until a script subscribes. doFinally fires on completion, on error and on
        // disposal, so the indicator is hidden on every way out.
        return result
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .doFinally(() -> {
                    // Without a screen no context was handed to the sequence, so there is no
                    // indicator to hide.
                    if (screen != null) {
                        screen.showLoadingIndicator(false);
                    }
                });
    }
}
