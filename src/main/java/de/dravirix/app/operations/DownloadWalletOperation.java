/*
 * Evaluates the URL and requires the script's context to be an Activity, then passes both to the
 * wallet service from the application component. The returned boolean tells only whether that
 * service returned a non-null object.
 */
package de.dravirix.app.operations;

import android.app.Activity;
import android.content.Context;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * downloadWallet(jwtUrl): fetches the pass JWT from jwtUrl and hands it to Google Wallet to save;
 * the wallet's answer arrives in the screen's onActivityResult (request 9100).
 */
@OperationName("downloadWallet")
public class DownloadWalletOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1);
        String jwtUrl = toString(args[0].evaluate(env));
        Context context = getContext(env);
        // The wallet service takes an Activity. From any other context, or a null one, nothing is
        // started and false is returned, though the URL has already been evaluated.
        if (!(context instanceof Activity)) {
            return false;
        }
        return Injector.INSTANCE.getApplicationComponent().getGoogleWalletService()
                .loadJWTTokenAndSave2Wallet(jwtUrl, (Activity) context) != null;
    }
}
