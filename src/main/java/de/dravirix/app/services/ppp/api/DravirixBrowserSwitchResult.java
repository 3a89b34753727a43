/*
 * Wraps a Braintree BrowserSwitchResult and passes its status and deep link url straight through,
 * so callers outside this package never handle the library type. The constructor is
 * package-private, so only code in this package creates instances.
 */
package de.dravirix.app.services.ppp.api;

import android.net.Uri;

import com.braintreepayments.api.BrowserSwitchResult;

/**
 * Outcome of a PayPal Plus browser switch. The status is BrowserSwitchStatus.SUCCESS (1) when the
 * browser came back through the return scheme, BrowserSwitchStatus.CANCELED (2) when the app was
 * resumed without it.
 */
public class DravirixBrowserSwitchResult {

    private final BrowserSwitchResult result;

    DravirixBrowserSwitchResult(BrowserSwitchResult result) {
        this.result = result;
    }

    public int getStatus() {
        return result.getStatus();
    }

    public Uri getDeepLinkUrl() {
        return result.getDeepLinkUrl();
    }

    @Override
    public String toString() {
        return "DravirixBrowserSwitchResult status :" + getStatus() + ", deepLinkUrl :" + getDeepLinkUrl();
    }
}
