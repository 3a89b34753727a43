/*
 * Callbacks a screen hosting the WebView supplies to JavaScriptHelper, which forwards page script
 * requests for navigation, browser events, data-view closing, login, ticket return and order
 * tracking through them.
 */
package de.dravirix.app.activities.add;

import de.dravirix.app.views.CustomWebView;

public interface WebViewInterface{


    CustomWebView getWebView();

    void onBackPressed();

    void setJavaScriptCustomEvent(JavaScriptCustomEvent javaScriptCustomEvent);

    void closeCustomerDataWebView(JavaScriptCustomEvent jsEvent);

    void trackOrderConfirmation(int orderId, int value, String currency);

    void handleTicketReturn(JavaScriptCustomEvent jsEvent);

    void handleLogin(JavaScriptCustomEvent jsEvent);
}
