/*
 * Starts the Spotify sign-in on the current Activity and hands back whatever
 * SpotifyService.authorize returns. An optional argument of "code" selects the authorization-code
 * mode instead of the token mode.
 */
package de.dravirix.app.operations;

import android.app.Activity;
import android.content.Context;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.SpotifyService;
import de.dravirix.app.utils.Log;

import javax.inject.Inject;

/**
 * Signs in to Spotify for the favourites import, e.g. 'authorize()' gives the access token and
 * 'authorize("code")' the authorization code, once the screen hands the sign-in result back.
 */
@OperationName("authorize")
public class AuthorizeOperation extends AbstractOperation {

    /**
     * Lazy, so the Spotify service is only created when a script calls authorize.
     */
    @Inject
    Lazy<SpotifyService> lazySpotifyService;

    public AuthorizeOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0, 1);
        // With no argument the type is null, which selects the token mode.
        String type = args.length > 0 ? toString(toValue(args[0].evaluate(env))) : null;
        Context context = getContext(env);
        // The sign-in needs an Activity to start from, so any other context returns plain false.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "authorize needs an activity, got " + context);
            return false;
        }
        // Only the exact string "code" turns code mode on; any other value uses the token mode.
        return lazySpotifyService.get().authorize((Activity) context, "code".equals(type));
    }
}
