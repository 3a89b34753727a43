/*
 * Bridges a web page shown in a WebView to Braintree PayPal payments and to a browser-switch
 * PayPal Plus flow, sending outcomes back to the page as JavaScript CustomEvents. The public entry
 * points take the hosting activity, look up its JavaScript-evaluating web view, and do most of
 * their work on the UI thread. Results come back either through SDK callbacks or through
 * checkBrowserSwitch after the browser returns. Every CheckoutPaymentEventResult is built by
 * buildJavaScript, which also embeds the device data that the data-collection paths store in
 * mDeviceData. A result carries device data only if a collection succeeded before it. Failures are
 * logged locally and to Crashlytics.
 */
package de.dravirix.app.services;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.BrowserSwitchResult;
import com.braintreepayments.api.DataCollector;
import com.braintreepayments.api.DataCollectorRequest;
import com.braintreepayments.api.PayPalAccountNonce;
import com.braintreepayments.api.PayPalCheckoutRequest;
import com.braintreepayments.api.PayPalClient;
import com.braintreepayments.api.PayPalListener;
import com.braintreepayments.api.PayPalRequest;
import com.braintreepayments.api.PayPalVaultRequest;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.PostalAddress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.dravirix.app.activities.BasicWebViewActivity;
import de.dravirix.app.activities.add.JavaScriptEvaluateInterface;
import de.dravirix.app.activities.add.WebViewInterface;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.services.ppp.api.DravirixBrowserSwitchClient;
import de.dravirix.app.services.ppp.api.DravirixBrowserSwitchOptions;
import de.dravirix.app.services.ppp.api.DravirixBrowserSwitchResult;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;
import javax.net.ssl.SSLHandshakeException;

/**
 * Created with new. The constructor pulls appContext in through the Dagger application component,
 * so that component must exist before an instance is made. Instances hold state between calls,
 * such as the pending browser-switch client and the last device data.
 */
public class BrainTreePaymentService {
    private static final String TAG = BrainTreePaymentService.class.getSimpleName();
    /**
     * Return URL scheme for the checkout, vault and data-collection BraintreeClients. It is a
     * fixed lowercased string plus ".braintree". The PayPal Plus flow uses a different scheme,
     * derived from the package name by getLowerCaseUrlScheme.
     */
    private final static String returnUrlScheme = "com.example.tickets.mobile.app.Android".toLowerCase() + ".braintree";
    /**
     * RETURN_PATH and CANCEL_PATH are appended to the PayPal Plus scheme in pppPrepare. The same
     * values are later matched by substring against the deep link to tell a completed payment from
     * a cancelled one.
     */
    private final static String RETURN_PATH = "://return_url";
    private final static String CANCEL_PATH = "://cancel_url";

    /**
     * Used for the location-permission checks and to look up CrashlyticsUtils. It is only
     * available after the constructor's inject call.
     */
    @Inject
    Context appContext;
    /**
     * Last device-data string returned by DataCollector, shared by every later event. It stays
     * null until a collection succeeds, and null is sent to the page as the JavaScript value null.
     * A successful collection replaces it; a collection that returns null keeps the previous
     * value.
     */
    private String mDeviceData = null;
    /**
     * Set to null at construction.
     */
    private DataCollector dataCollector = null;
    /**
     * Checked together with braintreeClient by checkBrowserSwitch to decide whether a Braintree
     * browser-switch result is pending. Reset to null once that result is handled.
     */
    private PayPalClient payPalClient = null;
    private BraintreeClient braintreeClient = null;
    /**
     * Set by payPalPlus and read by checkBrowserSwitch, where it takes priority over the Braintree
     * client pair. Cleared after its result is handled, so each browser switch is reported at most
     * once.
     */
    DravirixBrowserSwitchClient browserSwitchClient = null;
    /**
     * Fetched lazily by the two Crashlytics helpers. It stays null until getInstance returns an
     * instance.
     */
    private CrashlyticsUtils crashlyticsUtils = null;

    public BrainTreePaymentService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * PayPal Braintree Checkout
     */
    public void payPaypalCheckout(final AppCompatActivity activity, final String token, final String amountStr, final String currencyIso, Map<String, Object> shippingAddress) {
        // Precondition: the activity must implement WebViewInterface, and its web view must
        // implement JavaScriptEvaluateInterface. If either check fails, nothing is started and
        // only an error is logged, so the page receives no event.
        if (activity instanceof WebViewInterface) {
            WebViewInterface vi = (WebViewInterface) activity;
            if (vi.getWebView() instanceof JavaScriptEvaluateInterface) {
                final JavaScriptEvaluateInterface webViewInterface = vi.getWebView();
                // The request is built and launched inside a Runnable posted to the UI thread, so
                // this method returns before any SDK call runs. Exceptions thrown inside are
                // reported to the page as events, not thrown to the caller.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // amountStr is handed to the SDK as given. formatAmount yields strings
                            // in the expected form; for example, 1234.0 cents becomes "12.34".
                            PayPalCheckoutRequest checkoutReq = new PayPalCheckoutRequest(amountStr);
                            // "authorize" asks for an authorization of the amount instead of an
                            // immediate sale.
                            checkoutReq.setIntent("authorize");
                            // The currency is set only when non-empty; otherwise the request keeps
                            // the SDK's default currency.
                            if (StringUtil.isNotEmpty(currencyIso)) {
                                checkoutReq.setCurrencyCode(currencyIso);
                            }
                            // The shipping override is applied only when the map passes
                            // isRecommendedFieldsOK. Otherwise the request is sent without it, and
                            // the page is not told.
                            addShippingAddress(checkoutReq, shippingAddress);
                            // "commit" makes the PayPal pages present the final pay action rather
                            // than a continue step.
                            checkoutReq.setUserAction("commit");
                            // A fresh BraintreeClient is built per call, authorized by the token
                            // and returning through the fixed returnUrlScheme. These locals are
                            // not assigned to the fields of the same name.
                            final BraintreeClient braintreeClient = new BraintreeClient(activity, token, returnUrlScheme);
                            PayPalClient payPalClient = new PayPalClient(activity, braintreeClient);
                            // The listener is attached before tokenizing, so the asynchronous
                            // success or failure reaches this web view.
                            addPayPalListener(payPalClient, webViewInterface);
                            payPalClient.tokenizePayPalAccount(activity, checkoutReq);
                        } catch (Exception ex) {
                            Log.e(TAG, Log.Type.Payment, "payPaypalCheckout " + "error token:" + token + ", amount:" + amountStr + ", currency :" + currencyIso, ex);
                            log2CrashlyticsException("payPaypalCheckout :" + ex.getMessage(), ex);
                            // Any exception while building or starting the request becomes an
                            // internal_dataInvalid event: null nonce, the errorStr of that
                            // constant as the message, and errorCode 3.
                            String js = buildJavaScript("", null, BrainTreePaymentError.internal_dataInvalid.errorStr, BrainTreePaymentError.internal_dataInvalid.errorCode);
                            webViewInterface.evaluateJavascript(js);
                        }
                    }
                });
                // Returning here skips the "not a WebViewInterface" log below, which is reached
                // only when a precondition fails.
                return;
            }
        }
        Log.e(TAG, Log.Type.Payment, "Activity is not a WebViewInterface ");
    }

    /**
     * Copies the page-supplied address map into a PayPal shipping override. A null or empty map,
     * or one that fails isRecommendedFieldsOK, leaves the request unchanged.
     */
    private void addShippingAddress(PayPalRequest request, Map<String, Object> shippingAddress) {
        if (shippingAddress != null && !shippingAddress.isEmpty()) {
            if (!isRecommendedFieldsOK(shippingAddress)) {
                return;
            }
            PostalAddress pppAddress = new PostalAddress();
            // The sorting code is always sent empty, because the map carries no such key.
            pppAddress.setSortingCode("");
            // Each value is cast to String, so a non-String value throws ClassCastException; in
            // payPaypalCheckout that ends in the internal_dataInvalid event. A null or empty value
            // becomes "".
            pppAddress.setCountryCodeAlpha2(formatNullStringNoEmptyString((String) shippingAddress.get("countryCodeAlpha2")));
            pppAddress.setStreetAddress(formatNullStringNoEmptyString((String) shippingAddress.get("streetAddress")));
            pppAddress.setExtendedAddress(formatNullStringNoEmptyString((String) shippingAddress.get("extendedAddress")));
            pppAddress.setLocality(formatNullStringNoEmptyString((String) shippingAddress.get("locality")));
            pppAddress.setPostalCode(formatNullStringNoEmptyString((String) shippingAddress.get("postalCode")));
            pppAddress.setRegion(formatNullStringNoEmptyString((String) shippingAddress.get("region")));
            // The phone number is read from the key "phone"; the other keys match the
            // PostalAddress field names.
            pppAddress.setPhoneNumber(formatNullStringNoEmptyString((String) shippingAddress.get("phone")));
            pppAddress.setRecipientName(formatNullStringNoEmptyString((String) shippingAddress.get("recipientName")));
            request.setShippingAddressOverride(pppAddress);
        }
    }

    /**
     * Returns false when any of the five listed keys is missing, null or empty. For example, a map
     * with every key filled but postalCode set to "" gives false, and no override is added. The
     * keys region, extendedAddress and phone are optional.
     */
    private boolean isRecommendedFieldsOK(Map<String, Object> shippingAddress) {
        String[] requiredFields = new String[]{"countryCodeAlpha2", "streetAddress", "locality", "postalCode", "recipientName"};
        for (String requiredField : requiredFields) {
            // The same String cast as in addShippingAddress applies here, so a non-String value
            // throws before any field is set.
            if (StringUtil.isEmpty(formatNullStringNoEmptyString((String) shippingAddress.get(requiredField)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * PayPal Braintree Vault , create customer
     */
    public void payPaypalVault(final AppCompatActivity activity, final String token, final String agreementText, Boolean isVerified) {
        // Same precondition as payPaypalCheckout: without a JavaScript-evaluating web view,
        // nothing starts and only a log line is written.
        if (activity instanceof WebViewInterface) {
            WebViewInterface vi = (WebViewInterface) activity;
            if (vi.getWebView() instanceof JavaScriptEvaluateInterface) {
                final JavaScriptEvaluateInterface webViewInterface = vi.getWebView();
                // A null isVerified counts as false, so the PayPal vault flow is started.
                final boolean isAlreadyVerified = isVerified == null ? false : isVerified.booleanValue();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A vault request stores the PayPal account for later charges instead
                            // of paying an amount now.
                            PayPalVaultRequest vaultReq = new PayPalVaultRequest();
                            // The billing agreement description is set only for non-empty text.
                            if (StringUtil.isNotEmpty(agreementText)) {
                                vaultReq.setBillingAgreementDescription(agreementText);
                            }
                            final BraintreeClient braintreeClient = new BraintreeClient(activity, token, returnUrlScheme);
                            PayPalClient payPalClient = new PayPalClient(activity, braintreeClient);
                            // The DataCollector shares the BraintreeClient, and with it the token
                            // and the configuration.
                            final DataCollector dataCollector = new DataCollector(braintreeClient);
                            // Device-data collection starts inside the configuration callback,
                            // whatever that callback reports. Only the collector's own error,
                            // error1, decides which branch runs below.
                            braintreeClient.getConfiguration((configuration, error2) ->
                                    dataCollector.collectDeviceData(activity, new DataCollectorRequest(hasUserLocationConsent()), (deviceDataResult, error1) -> {
                                        if (error1 == null) {
                                            // On success with a null result, the miss is logged
                                            // and the flow still continues. mDeviceData keeps
                                            // whatever value it had before.
                                            if (deviceDataResult != null) {
                                                mDeviceData = deviceDataResult;
                                            } else {
                                                String msg = "No deviceData deviceDataResult :" + deviceDataResult;
                                                Log.e(TAG, Log.Type.Payment, msg);
                                                logCrashlytics(msg);
                                            }
                                            // When already verified, no PayPal UI is shown, and
                                            // the page gets an event with errorCode 0 and only
                                            // device data. Otherwise the vault tokenization
                                            // starts, and addPayPalListener's callbacks report the
                                            // result.
                                            if (isAlreadyVerified) {
                                                String js = buildJavaScript(null, null, null, 0);
                                                webViewInterface.evaluateJavascript(js);
                                            } else {
                                                addPayPalListener(payPalClient, webViewInterface);
                                                payPalClient.tokenizePayPalAccount(activity, vaultReq);
                                            }
                                        } else {
                                            // If collection fails, the PayPal flow is never
                                            // started, and the page gets internal_dataInvalid
                                            // (errorCode 3).
                                            Log.e(TAG, Log.Type.Payment, "payPaypalVault " + "error token:" + token + ", agreementText :" + agreementText, error1);
                                            log2CrashlyticsException("payPaypalVault :" + error1.getMessage(), error1);
                                            String js = buildJavaScript("", null, BrainTreePaymentError.internal_dataInvalid.errorStr, BrainTreePaymentError.internal_dataInvalid.errorCode);
                                            webViewInterface.evaluateJavascript(js);
                                        }
                                    }));
                        } catch (Exception ex) {
                            Log.e(TAG, Log.Type.Payment, "payPaypalVault " + "error token:" + token + ", agreementText :" + agreementText, ex);
                            log2CrashlyticsException("payPaypalVault :" + ex.getMessage(), ex);
                            String js = buildJavaScript("", null, BrainTreePaymentError.internal_dataInvalid.errorStr, BrainTreePaymentError.internal_dataInvalid.errorCode);
                            webViewInterface.evaluateJavascript(js);
                        }
                    }
                });
                return;
            }
        }
        Log.e(TAG, Log.Type.Payment, "Activity is not a WebViewInterface ");
    }

    /**
     * Returns true when either fine or coarse location permission is granted; one of the two is
     * enough.
     */
    private Boolean hasUserLocationConsent() {
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Prepares the PayPal Plus login: sends a new client metadata id together with
     * the return and cancel urls to the web page.
     */
    public void pppPrepare(AppCompatActivity activity) {
        // Unlike the other entry points, the activity is cast without a type check. An activity
        // that does not implement WebViewInterface throws ClassCastException on the caller's
        // thread.
        JavaScriptEvaluateInterface webViewInterface = ((WebViewInterface) activity).getWebView();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String returnUrlScheme = getLowerCaseUrlScheme(activity) + ".ppp";
                    String returnUrl = returnUrlScheme + RETURN_PATH;
                    String cancelUrl = returnUrlScheme + CANCEL_PATH;
                    // A new random UUID is sent on every call. It is not kept here, so only the
                    // page holds it afterwards.
                    String clientMetadataId = UUID.randomUUID().toString();
                    // Success is reported as a TriggerWebEvent with action createPaymentPrepare,
                    // not as a CheckoutPaymentEventResult.
                    String js = buildJavaScriptTriggerWebEvent(clientMetadataId, returnUrl, cancelUrl);
                    webViewInterface.evaluateJavascript(js);
                } catch (Exception ex) {
                    Log.e(TAG, Log.Type.Payment, "pppPrepare", ex);
                    log2CrashlyticsException("pppPrepare :" + ex.getMessage(), ex);
                    // On failure the page gets a CheckoutPaymentEventResult with errorCode 3 and a
                    // fixed message instead of the prepare event.
                    String js = buildJavaScript("", null, "pppPrep get clientMetadataId", BrainTreePaymentError.internal_dataInvalid.errorCode);
                    webViewInterface.evaluateJavascript(js);
                }
            }
        });
    }

    /**
     * Collects Braintree device data only, with no PayPal UI. It stores the result in mDeviceData
     * and reports success as an event with errorCode 0 that carries it. Unlike the vault path, a
     * null result here is reported to the page as internal_dataInvalid. The activity must satisfy
     * the same WebViewInterface precondition as the other entry points.
     */
    public void collectCCDataPPBraintree(final AppCompatActivity activity, final String token) {
        if (activity instanceof WebViewInterface) {
            WebViewInterface vi = (WebViewInterface) activity;
            if (vi.getWebView() instanceof JavaScriptEvaluateInterface) {
                final JavaScriptEvaluateInterface webViewInterface = vi.getWebView();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The token is used here only so the client can load the configuration
                            // that DataCollector needs.
                            BraintreeClient braintreeClient = new BraintreeClient(activity, token, returnUrlScheme);
                            final DataCollector dataCollector = new DataCollector(braintreeClient);
                            braintreeClient.getConfiguration((configuration, error2) ->
                                    dataCollector.collectDeviceData(activity, new DataCollectorRequest(hasUserLocationConsent()), (deviceDataResult, error1) -> {
                                        if (error1 == null) {
                                            if (deviceDataResult != null) {
                                                mDeviceData = deviceDataResult;
                                                // The success event has null nonce, customer id and
                                                // message; its payload is the device data just
                                                // stored.
                                                String js = buildJavaScript(null, null, null, 0);
                                                webViewInterface.evaluateJavascript(js);
                                            } else {
                                                String msg = "No deviceData deviceDataResult is null";
                                                Log.e(TAG, Log.Type.Payment, msg);
                                                String js = buildJavaScript("", null, BrainTreePaymentError.internal_dataInvalid.errorStr, BrainTreePaymentError.internal_dataInvalid.errorCode);
                                                webViewInterface.evaluateJavascript(js);
                                            }
                                        } else {
                                            Log.e(TAG, Log.Type.Payment, "collectCCDataPPBraintree " + "error token:" + token, error1);
                                            log2CrashlyticsException("collectCCDataPPBraintree :" + error1.getMessage(), error1);
                                            String js = buildJavaScript("", null, BrainTreePaymentError.internal_dataInvalid.errorStr, BrainTreePaymentError.internal_dataInvalid.errorCode);
                                            webViewInterface.evaluateJavascript(js);
                                        }
                                    }));
                        } catch (Exception ex) {
                            Log.e(TAG, Log.Type.Payment, "payPaypal " + "error token:" + token, ex);
                            log2CrashlyticsException("collectCCDataPPBraintree :" + ex.getMessage(), ex);
                            String js = buildJavaScript("", null, BrainTreePaymentError.internal_dataInvalid.errorStr, BrainTreePaymentError.internal_dataInvalid.errorCode);
                            webViewInterface.evaluateJavascript(js);
                        }
                    }
                });
                return;
            }
        }
        Log.e(TAG, Log.Type.Payment, "Activity is not a WebViewInterface ");
    }

    /**
     * Opens urlToLoad in the browser through DravirixBrowserSwitchClient. The outcome is not
     * reported here: it is consumed only by checkBrowserSwitch, once the app is reopened through
     * the ".ppp" return scheme. As in pppPrepare, the activity is cast to WebViewInterface without
     * a check.
     */
    public void payPalPlus(final AppCompatActivity activity, final String urlToLoad) {
        JavaScriptEvaluateInterface webViewInterface = ((WebViewInterface) activity).getWebView();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String returnUrlScheme = getLowerCaseUrlScheme(activity) + ".ppp";
                    // Stored in the field so checkBrowserSwitch can find it later. A second call
                    // before that result is handled replaces the pending client.
                    browserSwitchClient = new DravirixBrowserSwitchClient();

                    DravirixBrowserSwitchOptions options = new DravirixBrowserSwitchOptions();
                    // This scheme must match the one pppPrepare sent to the page, so the return
                    // and cancel URLs lead back into the app.
                    options.returnUrlScheme(returnUrlScheme);
                    options.url(Uri.parse(urlToLoad));

                    browserSwitchClient.start(activity, options);
                } catch (Exception ex) {
                    Log.e(TAG, Log.Type.Payment, "payPalPlus", ex);
                    log2CrashlyticsException("payPalPlus :" + ex.getMessage(), ex);
                    String js = buildJavaScript("", null, "PayPlus faild", BrainTreePaymentError.internal_dataInvalid.errorCode);
                    webViewInterface.evaluateJavascript(js);
                }
            }
        });
    }

    /**
     * Lowercases the package name with the root locale and removes underscores. URI schemes may
     * contain only letters, digits, "+", "-" and ".", so for example "com.foo_bar" becomes
     * "com.foobar".
     */
    private String getLowerCaseUrlScheme(AppCompatActivity activity) {
        return activity.getApplicationContext().getPackageName().toLowerCase(Locale.ROOT).replace("_", "");
    }

    /**
     * Reports a finished PayPal Plus switch to the page. A non-null nonce replaces deepLinkUrl
     * with its authenticate URL; handleBrowserSwitchResult always passes null. The activity must
     * be a BasicWebViewActivity, because the cast is unchecked.
     */
    private void onPayPalPlusSuccess(Activity activity, PayPalAccountNonce payPalAccountNonce, String deepLinkUrl) {
        JavaScriptEvaluateInterface webViewInterface = ((BasicWebViewActivity) activity).getWebView();
        if (payPalAccountNonce != null) {
            deepLinkUrl = payPalAccountNonce.getAuthenticateUrl();
        }
        try {
            if (StringUtil.isNotEmpty(deepLinkUrl)) {
                int error = BrainTreePaymentError.cancel.errorCode;
                if (deepLinkUrl.contains(RETURN_PATH)) {
                    error = BrainTreePaymentError.noerror.errorCode;
                }
                String js = buildJavaScript(null, null, null, error);
                webViewInterface.evaluateJavascript(js);
            } else {
                // An empty link is reported as cancel, with an explanatory message, and is logged
                // to Crashlytics.
                String js = buildJavaScript("", null, "PayPlus faild, no valid url", BrainTreePaymentError.cancel.errorCode);
                logCrashlytics("onPayPalPlusSuccess :PayPlus faild, no valid url");
                webViewInterface.evaluateJavascript(js);
            }
        } catch (Exception ex) {
            Log.e(TAG, Log.Type.Payment, "onSuccess ", ex);
        }
    }

    /**
     * Reports a PayPal Plus failure or cancel with errorCode 1. Double and single quotes are
     * stripped from the message. A null error yields the message "null", and the Crashlytics call
     * receives a null throwable. handleBrowserSwitchResult always calls this with null.
     */
    private void onPayPalPlusFailure(Activity activity, Exception error) {
        JavaScriptEvaluateInterface webViewInterface = ((BasicWebViewActivity) activity).getWebView();
        String errorMessage = (error == null) ? "null" : error.getMessage();
        String errorForJS = null;
        if (StringUtil.isNotEmpty(errorMessage)) {
            errorForJS = errorMessage;
            errorForJS = errorForJS.replace("\"", "");
            errorForJS = errorForJS.replace("'", "");
        }

        log2CrashlyticsException("onPayPalPlusFailure :" + errorMessage, error);
        String js = buildJavaScript("", null, errorForJS, BrainTreePaymentError.cancel.errorCode);
        webViewInterface.evaluateJavascript(js);
    }

    /**
     * Attaches the callbacks that report a tokenization to the page. Success sends the nonce
     * string and the payer id with errorCode 0. Failure maps the exception type to a code and
     * sends the raw exception message, which formatEmptyString escapes.
     */
    private void addPayPalListener(PayPalClient payPalClient, final JavaScriptEvaluateInterface webViewInterface) {
        payPalClient.setListener(new PayPalListener() {
            @Override
            public void onPayPalSuccess(@NonNull PayPalAccountNonce payPalAccountNonce) {
                String clientMetadataId = payPalAccountNonce.getClientMetadataId();
                String payPalCustomerId = payPalAccountNonce.getPayerId();
                String js = buildJavaScript(payPalAccountNonce.getString(), payPalCustomerId, null, 0);
                webViewInterface.evaluateJavascript(js);
            }

            @Override
            public void onPayPalFailure(@NonNull Exception error) {
                BrainTreePaymentError errorCode = BrainTreePaymentError.unknown;
                // The order of these checks matters. UnknownHostException, SocketTimeoutException
                // and SSLHandshakeException are all IOExceptions, so they must be tested before
                // the IOException branch. The result is that an SSL failure reports unknown (2),
                // not network_no_connection (10). Any non-IO exception also stays unknown.
                if (error instanceof UnknownHostException) {
                    errorCode = BrainTreePaymentError.network_no_host;
                } else if (error instanceof SocketTimeoutException) {
                    errorCode = BrainTreePaymentError.network_timeout;
                } else if (error instanceof SSLHandshakeException) {
                    errorCode = BrainTreePaymentError.unknown;
                } else if (error instanceof IOException) {
                    errorCode = BrainTreePaymentError.network_no_connection;
                }
                log2CrashlyticsException("onPayPalFailure :" + errorCode, error);
                String js = buildJavaScript("", null, error.getMessage(), errorCode.errorCode);
                webViewInterface.evaluateJavascript(js);
            }
        });
    }

    /**
     * Delivers a pending browser-switch result to the page. A client stored by payPalPlus is
     * handled first; the Braintree client pair is checked only when no such client is pending. If
     * neither is set, the call does nothing.
     */
    public void checkBrowserSwitch(FragmentActivity activity) {
        if (browserSwitchClient != null) { //DravirixBrowserSwitchClient
            Intent intent = activity.getIntent();
            DravirixBrowserSwitchResult browserSwitchResult = browserSwitchClient.deliverResult(activity);
            // The intent's data is set to null and the intent put back, so later reads of the
            // activity's intent no longer carry the return link.
            intent.setData(null);
            activity.setIntent(intent);
            handleBrowserSwitchResult(activity, browserSwitchResult);
            // Cleared so a later call without a new payPalPlus does nothing.
            // handleBrowserSwitchResult has already reset it too.
            browserSwitchClient = null;
        } else if (payPalClient != null && braintreeClient != null) {
            Intent intent = activity.getIntent();
            BrowserSwitchResult browserSwitchResult = braintreeClient.deliverBrowserSwitchResult(activity);
            intent.setData(null);
            activity.setIntent(intent);
            handleBrowserSwitchResult(activity, browserSwitchResult);
            payPalClient = null;
            braintreeClient = null;
        }
    }

    /**
     * Maps a DravirixBrowserSwitchResult to a page event. Status 1 with a return link means
     * success. Status 2, or a cancel link with any status, means cancel. Other cases send nothing;
     * for example, status 1 with a cancel link fails the first test and is reported as cancel. A
     * null result sends nothing.
     */
    private void handleBrowserSwitchResult(Activity activity, DravirixBrowserSwitchResult browserSwitchResult) {
        try {
            if (browserSwitchResult != null) {
                String deepLinkUrl = "";
                if (browserSwitchResult.getDeepLinkUrl() != null) {
                    deepLinkUrl = browserSwitchResult.getDeepLinkUrl().toString();
                }
                // status 1: success, status 2: canceled
                if (browserSwitchResult.getStatus() == 1 && deepLinkUrl.contains(RETURN_PATH)) {
                    onPayPalPlusSuccess(activity, null, deepLinkUrl);
                } else if (browserSwitchResult.getStatus() == 2 || deepLinkUrl.contains(CANCEL_PATH)) {
                    onPayPalPlusFailure(activity, null);
                }
            }
            // All three clients are cleared whether or not an event was sent. An exception inside
            // the try skips this clearing and is only logged.
            payPalClient = null;
            braintreeClient = null;
            browserSwitchClient = null;
        } catch (Exception ex) {
            Log.e(TAG, Log.Type.Payment, "checkBrowserSwitch browserSwitchResult :" + browserSwitchResult, ex);
        }
    }

    /**
     * Same mapping as the overload above, applied to the Braintree SDK's BrowserSwitchResult, with
     * the same status values.
     */
    private void handleBrowserSwitchResult(Activity activity, BrowserSwitchResult browserSwitchResult) {
        try {
            if (browserSwitchResult != null) {
                String deepLinkUrl = "";
                if (browserSwitchResult.getDeepLinkUrl() != null) {
                    deepLinkUrl = browserSwitchResult.getDeepLinkUrl().toString();
                }
                // status 1: success, status 2: canceled
                if (browserSwitchResult.getStatus() == 1 && deepLinkUrl.contains(RETURN_PATH)) {
                    onPayPalPlusSuccess(activity, null, deepLinkUrl);
                } else if (browserSwitchResult.getStatus() == 2 || deepLinkUrl.contains(CANCEL_PATH)) {
                    onPayPalPlusFailure(activity, null);
                }
            }
            payPalClient = null;
            braintreeClient = null;
            browserSwitchClient = null;
        } catch (Exception ex) {
            Log.e(TAG, Log.Type.Payment, "checkBrowserSwitch browserSwitchResult :" + browserSwitchResult, ex);
        }
    }

    /**
     * Sends an internal_dataInvalid event whose message includes the given text. It calls
     * evaluateJavascript directly on the caller's thread, not through runOnUiThread. It does
     * nothing if the activity is not a WebViewInterface.
     */
    public void sendPayTypeError(AppCompatActivity activity, String text) {
        if (activity instanceof WebViewInterface) {
            WebViewInterface vi = (WebViewInterface) activity;
            JavaScriptEvaluateInterface webViewInterface = vi.getWebView();
            String js = buildJavaScript("", null, "some thing is wrong :" + text, BrainTreePaymentError.internal_dataInvalid.errorCode);
            webViewInterface.evaluateJavascript(js);
        }
    }

    /**
     * Converts an amount in minor units to a decimal string. Only a Double is accepted; null or
     * any other type, such as an Integer, returns null. For example, 1999.0 gives "19.99", 5.0
     * gives "0.05", and 123456.0 gives "1234.56".
     */
    public String formatAmount(Object amount) {
        String sAmount = null;
        if (amount != null && amount instanceof Double) {
            try {
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);//root locale, plain ASCII digits
                symbols.setDecimalSeparator('.');
                // "##0.00" means at least one integer digit, exactly two fraction digits and no
                // grouping separator. Together with the '.' symbol, the output never depends on
                // the device locale.
                DecimalFormat df = new DecimalFormat("##0.00");
                df.setDecimalFormatSymbols(symbols);
                sAmount = df.format(((Double) amount / 100));
            } catch (Exception e) {
                Log.e(TAG, Log.Type.Payment, " formatAmount '" + amount + "'");
            }
        }
        return sAmount;
    }

    /**
     * details to send back to the web page
     */
    private String buildJavaScript(String nonce, String payPalCustomerId, String errorMsg, int errorCode) {
        // Dispatches a CheckoutPaymentEventResult on window, with detail fields nonce,
        // payPalCustomerId, deviceData (taken from mDeviceData), errorMsg and a numeric errorCode.
        // Strings pass through formatEmptyString, so buildJavaScript("", null, "x", 3) yields
        // nonce: null, payPalCustomerId: null, errorMsg: 'x', errorCode: 3. If the page's event
        // handling throws, the error goes to window.Android.log.
        return "try {" +
                "    var appPaymentEventResult = new CustomEvent('CheckoutPaymentEventResult', {" +
                "         detail: {" +
                "            nonce: " + formatEmptyString(nonce) + "," +
                "            payPalCustomerId: " + formatEmptyString(payPalCustomerId) + "," +
                "            deviceData: " + formatEmptyString(mDeviceData) + "," +
                "            errorMsg: " + formatEmptyString(errorMsg) + "," +
                "            errorCode: " + errorCode +
                "         }" +
                "    });" +
                "    window.dispatchEvent(appPaymentEventResult);" +
                "  } catch(e) { " +
                "    window.Android.log('Error CheckoutPaymentEventResult :');" +
                "    window.Android.log(e); " +
                "}";
    }

    /**
     * Null or empty input returns Java null, which string concatenation writes as the JavaScript
     * literal null. Backslashes are escaped before quotes, so the added escape characters are not
     * doubled. For example, it's becomes 'it\'s'.
     */
    private String formatEmptyString(String str) {
        // escaped so the value cannot break out of the JavaScript string literal
        return StringUtil.isEmpty(str) ? null : "'" + str.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r") + "'";
    }

    /**
     * The counterpart of formatEmptyString for SDK fields: null or empty becomes "", and any other
     * value is returned unchanged.
     */
    private String formatNullStringNoEmptyString(String str) {
        return StringUtil.isEmpty(str) ? "" : str;
    }

    /**
     * Builds the TriggerWebEvent that pppPrepare sends, with action "createPaymentPrepare" and the
     * metadata id and URLs quoted by formatEmptyString. Errors in the page's handler go to
     * window.Android.log.
     */
    private String buildJavaScriptTriggerWebEvent(String clientMetaId, String returnUrl, String cancelUrl) {
        return "try {" +
                "        var appPaymentEventResult = new CustomEvent('TriggerWebEvent', {" +
                "            detail: {\n" +
                "                action: \"createPaymentPrepare\"," +
                "                createPaymentPrepare: {" +
                "                    clientMetaId: " + formatEmptyString(clientMetaId) + "," +
                "                    returnUrl: " + formatEmptyString(returnUrl) + "," +
                "                    cancelUrl: " + formatEmptyString(cancelUrl) +
                "                }" +
                "            }" +
                "        });" +
                "        window.dispatchEvent(appPaymentEventResult);" +
                "        } catch(e) {" +
                "            window.Android.log('Error TriggerWebEvent :');" +
                "            window.Android.log(e);" +
                "        }";
    }

    /**
     * Writes the nonce string to the debug log. For PayPal nonces it also writes the payer's name,
     * email, phone, payer id, metadata id and both addresses.
     */
    private void debugNonce(@NonNull final PaymentMethodNonce paymentMethodNonce) {
        Log.d(TAG, "--> onPaymentMethodNonceCreated , Nonce :" + paymentMethodNonce.getString());
        if (paymentMethodNonce instanceof PayPalAccountNonce) {
            PayPalAccountNonce payPalAccountNonce = (PayPalAccountNonce) paymentMethodNonce;
            String details = "First name: " + payPalAccountNonce.getFirstName() + "\n" +
                    "Last name: " + payPalAccountNonce.getLastName() + "\n" +
                    "Email: " + payPalAccountNonce.getEmail() + "\n" +
                    "Phone: " + payPalAccountNonce.getPhone() + "\n" +
                    "PayerId: " + payPalAccountNonce.getPayerId() + "\n" +
                    "Client metadata id: " + payPalAccountNonce.getClientMetadataId() + "\n" +
                    "Billing address: " + formatAddress(payPalAccountNonce.getBillingAddress()) + "\n" +
                    "Shipping address: " + formatAddress(payPalAccountNonce.getShippingAddress()
                    );
            Log.d(TAG, "Nonce \n" + details + "\n");
        }
    }

    /**
     * Produces one line of quoted field values; a null field prints as 'null'. The address itself
     * must be non-null, because its getters are called directly.
     */
    private String formatAddress(PostalAddress adress) {
        String output = "";
        output += "RecipientName :'" + adress.getRecipientName() + "', ";
        output += "StreetAddress :'" + adress.getStreetAddress() + "', ";
        output += "ExtendedAddress :'" + adress.getExtendedAddress() + "', ";
        output += "PostalCode :'" + adress.getPostalCode() + "', ";
        output += "CountryCodeAlpha2 :'" + adress.getCountryCodeAlpha2() + "', ";
        output += "Locality :'" + adress.getLocality() + "', ";
        output += "Region :'" + adress.getRegion() + "', ";
        output += "PhoneNumber :'" + adress.getPhoneNumber() + "', ";
        output += "SortingCode :'" + adress.getSortingCode() + "'";
        return output;
    }

    /**
     * Parses the object sent from the web page (js) into a WebPayPalResponse.
     */
    public WebPayPalResponse getJsResponse(String json) {
        // Returns null when parsing throws; the input is logged. Gson also returns null for null
        // or empty input, so callers must check for null in every case.
        WebPayPalResponse webPayPalResponse = null;
        try {
            Gson gson = new GsonBuilder().create();
            webPayPalResponse = gson.fromJson(json, WebPayPalResponse.class);
        } catch (Exception ex) {
            Log.e(TAG, Log.Type.Payment, "parse '" + json + "'", ex);
        }
        return webPayPalResponse;
    }

    /**
     * Fetches CrashlyticsUtils on first use and retries on later calls while it is still null. The
     * message and exception go to Crashlytics and the local log; without Crashlytics, only the
     * local log is written.
     */
    private void log2CrashlyticsException(String msg, Throwable ex) {
        if (crashlyticsUtils == null) {
            crashlyticsUtils = CrashlyticsUtils.getInstance(appContext);
        }
        if (crashlyticsUtils != null) {
            crashlyticsUtils.log(msg);
            crashlyticsUtils.logException(ex);
            Log.e(TAG, Log.Type.Payment, msg, ex);
        } else {
            Log.e(TAG, Log.Type.Payment, "Error : crashlytics not initialized :" + msg, ex);
        }
    }

    /**
     * Message-only counterpart of log2CrashlyticsException. When Crashlytics is unavailable,
     * nothing is logged at all.
     */
    private void logCrashlytics(String msg) {
        if (crashlyticsUtils == null) {
            crashlyticsUtils = CrashlyticsUtils.getInstance(appContext);
        }
        if (crashlyticsUtils != null) {
            crashlyticsUtils.log(msg);
        }
    }

    /**
     * Target of getJsResponse: fields are filled by matching JSON keys. Nested JSON objects under
     * vaultData, checkoutData and pppData become raw HashMaps, such as the shipping-address map
     * read by addShippingAddress.
     */
    public class WebPayPalResponse {
        public String token;
        public String paytype;
        public HashMap vaultData;
        public HashMap checkoutData;
        public HashMap pppData;
    }

    /**
     * errorCode is the number sent to the page in each event. Codes 0–3 describe flow outcomes and
     * 10–12 network failures. In this code errorStr is sent as the message only for
     * internal_dataInvalid.
     */
    public enum BrainTreePaymentError {
        noerror(0, ""),
        cancel(1, "cancel"),
        unknown(2, "unknown"),
        internal_dataInvalid(3, "TXT Übergebene Daten ungültig"),

        network_no_connection(10, ""),
        network_timeout(11, "timeout"),
        network_no_host(12, "no host");

        final int errorCode;
        final String errorStr;

        BrainTreePaymentError(int errorCode, String errorStr) {
            this.errorCode = errorCode;
            this.errorStr = errorStr;
        }
    }

}
