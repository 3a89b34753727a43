/*
 * Bridge object exposed to a WebView's JavaScript: the methods marked JavascriptInterface are
 * called by page scripts and forward to the host through WebViewInterface or to the payment,
 * tracking and event-bus services. The constructor injects the services before storing the
 * activity and host, so the services are ready before any script call arrives. TriggerAppEvent
 * parses a JSON event and routes it by its action string. CheckoutPaymentEvent routes a payment
 * response by pay type and reports a pay-type error on every path that does not start a payment.
 */
package de.dravirix.app.activities.add;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.JavascriptInterface;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.GsonBuilder;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowConsentPageEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.BrainTreePaymentService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import java.util.Map;

import javax.inject.Inject;

/**
 * JavaScriptHelper contains javaScript functions which can be called from the javascript code
 */

public class JavaScriptHelper {
  private static final String TAG = "JavaScriptHelper";

  final WebViewInterface webViewInterface;
  final Activity activity;

  @Inject TrackingService trackingService;
  @Inject L10NService l10NService;
  @Inject BrainTreePaymentService btPaymentService;
  @Inject RxBus rxBus;

  /**
   * Injection goes through the application component, which applies
   * JavaScriptHelper_MembersInjector to the annotated fields.
   */
  public JavaScriptHelper(Activity activity, WebViewInterface webViewInterface) {
        /* inject components */
    Injector.INSTANCE.getApplicationComponent().inject(this);
    this.activity = activity;
    this.webViewInterface = webViewInterface;
  }

  @JavascriptInterface
  public void log(String text) {
    int length = (text!=null)?text.length():0;
  }

  @JavascriptInterface
  public void AppTracking(int orderId, int value, String currency) {
    if (webViewInterface != null) {
      webViewInterface.trackOrderConfirmation(orderId, value, currency);
    }
  }

  @JavascriptInterface
  public void back() {
    // Bridge calls do not arrive on the UI thread, so WebView navigation is posted there. The
    // WebView steps back through its own history first, and the host's back handling runs only
    // when that history is empty.
    activity.runOnUiThread(new Runnable() {
      public void run() {
        if (webViewInterface.getWebView() == null) {
          Log.w(TAG, "WebView is null");
        } else if (webViewInterface.getWebView().canGoBack()) {
          webViewInterface.getWebView().goBack();
        } else {
          webViewInterface.onBackPressed();
        }
      }
    });
  }

  @JavascriptInterface
  public void TriggerAppEvent(String jsonEvent) {
    JavaScriptCustomEvent event = null;

    try {
      // Any failure from parsing or from a handler is caught below and logged with the raw JSON.
      // An action not listed here is ignored.
      event = new GsonBuilder().create().fromJson(jsonEvent, JavaScriptCustomEvent.class);

      if (webViewInterface.getWebView() == null) {
        Log.w(TAG, "--> TriggerAppEvent : WebView is null");
      }
      else if("openAsPopup".equals(event.getAction()) ||
              "openInBrowser".equals(event.getAction()) ||
              "openInAppBrowser".equals(event.getAction())) {
        webViewInterface.setJavaScriptCustomEvent(event);
      }else if("pppPrepare".equals(event.getAction())){
        // The cast requires the hosting activity to be an AppCompatActivity; a ClassCastException
        // lands in the catch below.
        btPaymentService.pppPrepare((AppCompatActivity) activity);
      }
      else if("userDataChanged".equals(event.getAction()) ||
              "finishAction".equals(event.getAction())) {
        webViewInterface.closeCustomerDataWebView(event);
      }else if("signOn".equals(event.getAction())){
        webViewInterface.handleLogin(event);
      }else if("ticketReturnRequestCreated".equals(event.getAction())){
        webViewInterface.handleTicketReturn(event);
      }
    }
    catch(Exception e) {
      Log.e(TAG, "parse '" + jsonEvent + "'", e);
    }
  }

  @JavascriptInterface
  public void CheckoutPaymentEvent(String jsonString){
    // Runs outside the try, so an exception from parsing here reaches the script caller instead of
    // the error report.
    BrainTreePaymentService.WebPayPalResponse data = btPaymentService.getJsResponse(jsonString);
    String paytype = null;
    String errorDetail = "";
    try{
      if(data!=null){
        if(data.paytype!=null) {
          // Lower-casing makes the comparisons below case-insensitive, for example "PayPal"
          // matches "paypal".
          paytype = data.paytype.toLowerCase();
        }
        if("paypalplus".equals(paytype)) {
          if(data.pppData!=null && data.pppData.get("urlToLoad")!=null){
            // A non-String urlToLoad still returns early, so neither a payment nor an error report
            // is started.
            if(data.pppData.get("urlToLoad") instanceof String){
              String urlToLoad = (String) data.pppData.get("urlToLoad");
              btPaymentService.payPalPlus((AppCompatActivity) activity, urlToLoad);
            }
            return;
          }else{
            errorDetail = "paypalplus no urlToLoad ";
          }
        }else if(StringUtil.isEmpty(paytype) || "paypal".equals(paytype)){
          // a missing paytype is treated as plain PayPal
          if(StringUtil.isNotEmpty(data.token)){
            if(data.checkoutData!=null) {
              String amount = btPaymentService.formatAmount(data.checkoutData.get("amount"));
              Map<String, Object> shippingAddress = (Map<String, Object>) data.checkoutData.get("shippingAddress");
              // Example: token set but amount empty gives "no amount ". If vaultData is also null,
              // the detail grows to "no amount wrong vault data ".
              if(!StringUtil.isEmpty(amount)){
                String currency = (String)data.checkoutData.get("currency");
                btPaymentService.payPaypalCheckout((AppCompatActivity)activity, data.token,
                        amount, currency, shippingAddress);
                return;
              }else{
                errorDetail = "no amount ";
              }
            }
            // Reached only when checkoutData is null or its amount is empty.
            if(data.vaultData!=null) {
              btPaymentService.payPaypalVault((AppCompatActivity)activity,
                      data.token,
                      (String)data.vaultData.get("agreementText"),
                      (Boolean)data.vaultData.get("hasBillingAgreement"));
              return;
            }else{
              errorDetail += "wrong vault data ";
            }
          }
        }else if("pp_braintree_cc".equals(paytype)){
          if(StringUtil.isNotEmpty(data.token)){
            btPaymentService.collectCCDataPPBraintree((AppCompatActivity)activity, data.token);
            return;
          }else{
            Log.e(TAG, "pp_braintree_cc token is null !");
            errorDetail = "No token";
          }
        }
        else{
          errorDetail = " unknown paytype :"+paytype+" ";
        }
      }
      else{
        errorDetail = " WebPayPalResponse is NULL ";
      }
    }catch (Exception e){
      Log.e(TAG, "CheckoutPaymentEvent pars params '"+ jsonString + "' errorDetail:"+errorDetail, e);
    }
    // Every path that starts a payment returns before this line, so reaching it always means an
    // error is reported.
    btPaymentService.sendPayTypeError((AppCompatActivity)activity, errorDetail);
  }


  @JavascriptInterface
  public void showTrackingDialog() {
    // Posts the event for a bus subscriber to show the consent page; nothing here waits for the
    // result.
    rxBus.post(new ShowConsentPageEvent());
  }

  private void onTrackingSwitchChanged(CompoundButton switchButton, boolean trackingStatus) {
    if (trackingStatus == true) {
      trackingService.trackEnableDisableTracking(false);
      trackingService.setTrackingEnabled(false);
    } else {
      trackingService.setTrackingEnabled(true);
      trackingService.trackEnableDisableTracking(true);
    }
  }

  private static void onTrackingDialogCancel(DialogInterface dialog, int id) {
    dialog.cancel();
  }

  /**
   * Builds a script that dispatches a DOM Event named actionCall on window and swallows any script
   * error. The name is inserted between single quotes without escaping, so it must not contain a
   * quote. Example: "close" yields "try {    var eventResult = new Event('close');
   * window.dispatchEvent(eventResult);  } catch(e) { }".
   */
  public static String createJavaScriptEvent(String actionCall) {
    String jsEvent =
        "try {" +
            "    var eventResult = new Event('" + actionCall + "');" +
            "    window.dispatchEvent(eventResult);" +
            "  } catch(e) {";
    jsEvent += " }";

    return jsEvent;
  }

  public void dumpWebViewStack() {
    if (webViewInterface.getWebView() == null) {
      Log.w(TAG, "WebView is null");
      return;
    }
  }
}
