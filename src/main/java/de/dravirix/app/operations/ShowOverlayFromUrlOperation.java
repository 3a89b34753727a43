/*
 * Opens a url as an overlay through the lazily injected OverlayService, which needs an Activity.
 * It returns false when the url is missing or the context is not an Activity, and true once the
 * open request is subscribed.
 */
package de.dravirix.app.operations;

import android.app.Activity;
import android.content.Context;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.utils.Log;

import javax.inject.Inject;

/**
 * Shows a web page as a one-page overlay, e.g. 'showOverlayFromUrl(url)' or
 * 'showOverlayFromUrl(url, headline)'. The overlay answers with request code 7110.
 */
@OperationName("showOverlayFromUrl")
public class ShowOverlayFromUrlOperation extends AbstractOperation {

    /**
     * Lazy, so the OverlayService is only obtained by an execute that reaches the open call.
     */
    @Inject
    Lazy<OverlayService> lazyOverlayService;

    public ShowOverlayFromUrlOperation() {
        // Fills the injected field at construction, so it is set before any execute.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1, 2);
        String url = toString(toValue(args[0].evaluate(env)));
        String headline = args.length > 1 ? toString(toValue(args[1].evaluate(env))) : null;
        // The headline has already been evaluated even when this check fails.
        if (url == null) {
            Log.w(TAG, "showOverlayFromUrl without url");
            return false;
        }
        Context context = getContext(env);
        if (!(context instanceof Activity)) {
            Log.w(TAG, "showOverlayFromUrl needs an activity, got " + context);
            return false;
        }
        // Items are ignored and only errors are logged. The script result does not wait for the
        // overlay.
        lazyOverlayService.get().openOverlayFromUrl((Activity) context, url, headline)
                .subscribe(o -> {
                }, e -> Log.e(TAG, "showOverlayFromUrl " + url, e));
        return true;
    }
}
