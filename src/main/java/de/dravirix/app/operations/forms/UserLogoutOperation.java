/*
 * Logs the user out and returns a Flowable the script can subscribe to. When OAuth login is
 * configured, it delegates to the OAuth service, which needs an Activity context. Otherwise it
 * posts the JSON argument through the login service. On an OK result it then stops the logout
 * timer, clears the stored password and offline tickets, and marks the state logged out.
 */
package de.dravirix.app.operations.forms;

import android.app.Activity;
import android.content.Context;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.result.ServiceResult;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;

import javax.inject.Inject;

@OperationName("userLogout")
public class UserLogoutOperation extends AbstractUserOperation {

    public static final String TAG = "UserLogoutOperation";

    /**
     * This field hides AbstractUserOperation.contextService. Code here reads this one, while
     * inherited methods such as loginSuccess read the parent's, and each field is filled by its
     * own provider.
     */
    @Inject
    ContextService contextService;

    @Inject
    Lazy<OAuthService> lazyOAuthService;

    public UserLogoutOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {

        checkArgs(args, 1);
        // The single argument is converted to a string and passed on unchanged as the logout
        // payload.
        final String jsonString = toString(args[0].evaluate(env));

        Flowable loginOperation = null;

        if (contextService.hasOAuthLogin()) {
            Context context = getContext(env);
            if (context instanceof Activity) {
                loginOperation = lazyOAuthService.get().doLogout((Activity) context, jsonString);
            } else {
                Log.w(TAG, "Context is not an Activity");
                // Without an Activity the caller still gets a Flowable, one that emits the string
                // error.
                loginOperation =  Flowable.just("error");
            }
        } else {
            // The map steps run for each emitted result once someone subscribes. The second step
            // turns the result into serviceResultText's text, which is "Null" when there is no
            // error message.
            loginOperation = lazyLoginService.get().doPostUserData(jsonString, null)
                    .map(serviceResult -> {
                        if (serviceResult.getCode() == ServiceResult.CODE_OK) {
                            // zeitgesteuerte abmeldung abbestellen
                            lazyLoginService.get().unsubscribeTimer();
                            // passwort in db löschen
                            lazyLoginService.get().resetPasswordFromDBandClearOfflineTickets();
                            // Status wird auf 'ausgeloggt' gesetzt
                            stateService.updateLoggedInState(false);
                        }
                        return serviceResult;
                    })
                    .map(serviceResult -> serviceResultText(serviceResult));
        }

        return loginOperation;
    }

}
