package de.dravirix.app.services.ppp.api;

import com.braintreepayments.api.BrowserSwitchOptions;

/**
 * Options of a PayPal Plus browser switch: the url to open and the scheme that brings the browser
 * back to the app.
 */
public class DravirixBrowserSwitchOptions extends BrowserSwitchOptions {
}
