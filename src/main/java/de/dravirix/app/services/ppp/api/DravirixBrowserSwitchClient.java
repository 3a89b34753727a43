/*
 * Thin wrapper over the Braintree browser switch client. start passes the activity and options
 * straight through, and deliverResult wraps the library's result in DravirixBrowserSwitchResult. A
 * result comes only after start and the return to the app.
 */
package de.dravirix.app.services.ppp.api;

import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.api.BrowserSwitchClient;
import com.braintreepayments.api.BrowserSwitchException;
import com.braintreepayments.api.BrowserSwitchResult;

/**
 * Opens the PayPal Plus page in a browser and reads the result when the return url brings the
 * activity back. The pending request is kept by the browser switch library, so it survives the
 * activity while the browser is in front.
 */
public class DravirixBrowserSwitchClient {

    /**
     * One library client per wrapper; this field holds no request state of its own.
     */
    private final BrowserSwitchClient browserSwitchClient = new BrowserSwitchClient();

    /**
     * Throws if the options have no return scheme or no activity of the app handles it.
     */
    public void start(FragmentActivity activity, DravirixBrowserSwitchOptions options) throws BrowserSwitchException {
        browserSwitchClient.start(activity, options);
    }

    /**
     * Null while no switch is pending. A result is delivered only once.
     */
    public DravirixBrowserSwitchResult deliverResult(FragmentActivity activity) {
        BrowserSwitchResult result = browserSwitchClient.deliverResult(activity);
        // A null library result passes through as null instead of being wrapped.
        return result == null ? null : new DravirixBrowserSwitchResult(result);
    }
}
