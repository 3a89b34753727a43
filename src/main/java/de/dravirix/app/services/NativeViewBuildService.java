/*
 * Builds the app's native Android UI pieces: alert and debug dialogs, snackbars, loading
 * indicators, and intents that open an external browser or the in-app web views. showAlert turns a
 * parameter map into an AlertDialog and reports the chosen button either to an Rx Emitter or as a
 * StartFurtherEventsEvent on the RxBus. It can also start a timer that closes the dialog and posts
 * an OpenBrowserEvent, the same event type openBrowserWithUrl takes. Only one such timer is
 * tracked at a time, in timerSubscription, and showAlert and every button press cancel it through
 * stopTimer. Dependencies are injected in the constructor, so an instance is usable as soon as it
 * is created.
 */
package de.dravirix.app.services;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.internal.LinkedTreeMap;

import dagger.Lazy;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.R;
import de.dravirix.app.activities.BasketWebViewActivity;
import de.dravirix.app.activities.WebViewActivity;
import de.dravirix.app.activities.contexthandler.ComponentContentInterface;
import de.dravirix.app.bus.InternalActionEvent;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowBasketEvent;
import de.dravirix.app.bus.StartFurtherEventsEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.services.result.MediaStatus;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.SnackbarUtil;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.DravirixProgressDialog;
import de.dravirix.app.views.HTMLDialog;

import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class NativeViewBuildService {
    /**
     * Log tag taken from the class name, so it follows the class if it is renamed.
     */
    static final String TAG = NativeViewBuildService.class.getSimpleName();

    @Inject
    Context appContext;

    /**
     * Lazy defers building the consent service until get() is first called, which here happens
     * only from the debug menu.
     */
    @Inject
    Lazy<ConsentService> lazyConsentService;

    @Inject
    Lazy<OAuthService> lazyOAuthService;

    @Inject
    Lazy<QueueITService> lazyQueueITService;

    @Inject
    LifeCycleService lifeCycleService;

    @Inject
    Lazy<HintService> lazyHintService;

    @Inject
    Lazy<MediaSyncService> lazyMediaSyncService;

    @Inject
    StateService stateService;

    @Inject
    ContextService contextService;

    @Inject
    DeviceInfo deviceInfo;

    @Inject
    L10NService l10NService;

    @Inject
    Lazy<TrackingService> lazyTrackingService;

    @Inject
    RxBus bus;

    /**
     * Handle of the one pending auto-open timer started by showAlert, or null when none is
     * pending; stopTimer disposes it and resets it to null.
     */
    Disposable timerSubscription = null;

    public NativeViewBuildService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Builds the same map shape that showAlert reads from remote data, with one localized OK
     * button and no emitter. Pressing the button therefore only cancels a pending timer and closes
     * the dialog; isError still sends the text to tracking.
     */
    public void showSimpleAlert(Context context, String title, String text, boolean isError) {
        Map<String, Object> alertParams = new LinkedTreeMap<>();
        alertParams.put("title", title);
        alertParams.put("text", text);
        List<String> buttonList = Arrays.asList(l10NService.getString(R.string.ux_button_ok));
        alertParams.put("buttonList", buttonList);

        showAlert(context, alertParams, null, false, isError);
    }

    /**
     * Shows a debug list dialog in which each label's array index picks the matching switch case.
     * Any exception while building or showing the dialog is logged instead of thrown.
     */
    public void showRestDialog(final Context context, final View view) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DravirixAlertDialogTheme);
            builder.setTitle("Debug Menu");
            final String[] item = new String[]{"ToolTip", "Consent", "oAuth logout", "Clear QueueIt", "QA Checkout", "Reset PassTicket",
                    "ReloadMacros", "Clear Cookies", "DeleteUUID and RxSharedPref", "PayPal"};
            builder.setItems(item, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirms the tapped label in a snackbar on the given view before the action
                    // runs.
                    SnackbarUtil.showTextSnackbar("Action "+item[which], view, context);
                    switch(which) {
                        default:
                            // Only reached if the list ever holds more labels than the cases below
                            // handle.
                            Log.w(TAG, "Not supported '"+item[which]+"'");
                            break;
                        case 0:
                            lazyHintService.get().deleteSharedPrefs();
                            break;
                        case 1:
                            lazyConsentService.get().clearConsent();
                            break;
                        case 2:
                            // Assumes the dialog was opened from an Activity context, because
                            // logout is given the context cast to Activity.
                            lazyOAuthService.get().doLogout((Activity)context, null);
                            break;
                        case 3:
                            lazyQueueITService.get().clearWaitingRooms();
                            break;
                        case 4:
                            // Opens the basket view with a fixed test checkout page through the
                            // bus, so whoever handles ShowBasketEvent decides how it is shown.
                            bus.post(new ShowBasketEvent("http://checkout-test.example/distribute/bbm/js_qs.html"));
                            break;
                        case 5:
                            bus.post(new InternalActionEvent("PassTicket", null));
                            break;
                        case 6:
                            bus.post(new InternalActionEvent("ReloadMacros", null));
                            break;
                        case 7:
                            CookieManager cookieManager = CookieManager.getInstance();
                            // Passing null skips the completion callback; the flush that follows
                            // writes the now empty cookie store to disk.
                            cookieManager.removeAllCookies(null);
                            cookieManager.flush();
                            break;
                        case 8:
                            bus.post(new InternalActionEvent("DeleteUUID", null));
                            break;
                        case 9:
                            bus.post(new InternalActionEvent("PayPal", null));
                            break;
                    }
                }
            });
            AlertDialog alertDialog = builder.create();

            // The list view exists once create() has run, so the gray 2-pixel dividers can be
            // styled before show().
            ListView listview = alertDialog.getListView();
            ColorDrawable divider = new ColorDrawable(Color.GRAY);
            listview.setDivider(divider);
            listview.setDividerHeight(2);

            alertDialog.show();
        } catch(Exception e) {
            Log.e(TAG, "showRestDialog ", e);
        }

    }

    /**
     * Params keys read: title, text, isModal, buttonList, backActionIndex, urlType, url, referer,
     * delay. The result is the shown dialog, or null if anything throws before builder.show().
     * With isFurtherEvent a press posts a StartFurtherEventsEvent; otherwise it sends the button's
     * value to the emitter, if one was given.
     */
    public AlertDialog showAlert(Context context, Map<String, Object> params, Emitter emitter, boolean isFurtherEvent, boolean isError) {
        AlertDialog dialog = null;
        try {
            // Cancels any auto-open timer left by an earlier alert, so an old timer cannot close
            // this new dialog.
            stopTimer();

            String title = null;
            String message = null;
            boolean isModal = false;

            if(params.get("title") != null) {
                title = String.valueOf(params.get("title"));
            }

            if(params.get("text") != null) {
                message = String.valueOf(params.get("text"));
            }
            // isModal defaults to false when the key is absent or cannot be read as a boolean.
            isModal = Type.asBool(params.get("isModal"), false);

            // Error tracking prefers the message and uses the title only when the message is
            // empty, so at most one error is tracked per alert.
            if(isError && StringUtil.isNotEmpty(message)) {
                lazyTrackingService.get().trackError(message);
            } else if(isError && StringUtil.isNotEmpty(title)) {
                lazyTrackingService.get().trackError(title);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DravirixAlertDialogTheme);
            if (StringUtil.isNotEmpty(title)) {
                builder.setTitle(title);
            }

            List<Object> buttonList = Type.asList(params.get("buttonList"));
            if (buttonList == null) {
                buttonList = Collections.emptyList();
            }
            // The list is reversed in place, so the last button in the input becomes index 0. For
            // example, ["Cancel", "OK"] becomes ["OK", "Cancel"]: OK is the positive button and
            // Cancel the negative one.
            Collections.reverse(buttonList);
            final String[] items = new String[buttonList.size()];
            final Object[] values = new Object[items.length];
            final Object[] btnType = new Object[items.length];
            final Object[] eventLists = new Object[items.length];
            for (int i = 0; i < buttonList.size(); i++) {
                Object item = buttonList.get(i);
                // Each entry is either a map carrying title, value and, for further events,
                // buttonType, or a plain string that serves as both label and value.
                Map<String, Object> menuPoint = Type.asMap(item);
                if(menuPoint != null) {
                    items[i] = String.valueOf(menuPoint.get("title"));
                    values[i] = menuPoint.get("value");
                    if(isFurtherEvent){
                        btnType[i] = String.valueOf(menuPoint.get("buttonType"));
                        Log.w(TAG, "#### buttonMap "+menuPoint);
                    }
                } else {
                    // An entry that is neither a map nor a string leaves a null label and a null
                    // value at that index.
                    String s = Type.asString(item);     // simple list of strings
                    if(s != null) {
                        items[i] = s;
                        values[i] = s;
                    }
                }
            }

            if (params.get("text") != null) {
                String msg = String.valueOf(params.get("text"));
                // Empty text is skipped so the dialog has no blank message area.
                if (!msg.equals("")){
                    builder.setMessage(msg);
                }
            }

            final boolean bModal = isModal;
            final int size = items.length;
            // No buttons still gets a plain OK button whose only effect is closing the dialog; the
            // emitter receives nothing and the timer keeps running.
            if (buttonList.isEmpty()) {
                builder.setPositiveButton(android.R.string.ok,
                        (dialog1, which) -> {
                        });
            } else if(buttonList.size() <= 2) {
                builder.setPositiveButton(items[0],
                        (dialog1, which) -> {
                            stopTimer();
                            if(isFurtherEvent) {
                                bus.post(new StartFurtherEventsEvent((List<Object>) eventLists[0]));
                            } else if (emitter != null) {
                                emitter.onNext(values[0]);
                            }
                        });
                if(buttonList.size() == 2) {
                    builder.setNegativeButton(items[1],
                            (dialog1, which) -> {
                                stopTimer();
                                if(isFurtherEvent){
                                    bus.post(new StartFurtherEventsEvent((List<Object>) eventLists[1]));
                                } else if (emitter != null) {
                                    emitter.onNext(values[1]);
                                }
                            });
                    }
            } else {
                // In the list form, which is the tapped row's index in the reversed order, so it
                // lines up directly with values and eventLists.
                builder.setItems(items, (dialog12, which) -> {
                    stopTimer();
                    if(isFurtherEvent) {
                        bus.post(new StartFurtherEventsEvent((List<Object>) eventLists[which]));
                    } else {
                        if (emitter != null) {
                            emitter.onNext(values[which]);
                        }
                    }
                });
            }

            // builder.show() both creates and shows the dialog; the result is kept final for the
            // listeners below and is also what the method returns.
            final AlertDialog newDialog = dialog = builder.show();

            // A modal alert cannot be closed by touching outside it; a non-modal one can.
            if (bModal) {
                newDialog.setCanceledOnTouchOutside(false);
            } else {
                newDialog.setCanceledOnTouchOutside(true);
            }

            // make message text selectable
            try {
                // If the message view is missing, for example when no text was set, the exception
                // is caught below and only logged.
                TextView msgView = newDialog.getWindow().getDecorView().findViewById(android.R.id.message);
                msgView.setTextIsSelectable(true);
            } catch (Exception e) {
                Log.e(TAG, "set selectable", e);
            }

            if (params.get("backActionIndex") != null) {
                // backActionIndex counts in the original button order, but values is reversed. It
                // is converted with (size - 1) - index; with 3 buttons, backActionIndex 0 becomes
                // 2, which is the first button as given in the input.
                int backKeyActionResult = Type.asInteger(params.get("backActionIndex"));
                int indexSubtractor = (size - 1) - backKeyActionResult;

                final int calculatedIndex  = indexSubtractor;

                // Pressing Back dismisses the dialog and emits the chosen value; the listener
                // returns true, so the dialog gets no default key handling.
                newDialog.setOnKeyListener( (dialog1, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismissDialog(newDialog);
                        emitter.onNext(values[calculatedIndex]);
                    }
                    return true;
                });

                // A cancel, such as touching outside, emits the same back value, but only for
                // non-modal alerts.
                newDialog.setOnCancelListener((dialog1) -> {
                    if (!bModal) {
                        dismissDialog(newDialog);
                        emitter.onNext(values[calculatedIndex]);
                    }
                });
            }
            // Only urlType EXTERNAL starts the auto-open timer; any other non-null value is just
            // logged.
            String urlType = (String)params.get("urlType");
            if("EXTERNAL".equals(urlType)) {
                String externalUrl = (String)params.get("url");
                String referer = (String)params.get("referer");
                Object delaySeconds = params.get("delay");
                if(externalUrl != null && delaySeconds != null) {
                    // This default is used when delay is present but not a Double; numbers parsed
                    // into a Gson LinkedTreeMap arrive as Double.
                    int delaySec = 1542;

                    if(delaySeconds instanceof Double) {
                        // A fractional value is truncated, so 2.9 becomes 2.
                        delaySec = ((Double)delaySeconds).intValue();
                    }
                    // The value is passed to the timer in milliseconds and the result is observed
                    // on the main scheduler, because dismissing the dialog and posting the event
                    // touch the UI.
                    timerSubscription = Flowable.timer(delaySec, TimeUnit.MILLISECONDS)
                            .observeOn(Log.androidMainScheduler())
                            .subscribe(
                                    aLong -> {
                                        dismissDialog(newDialog);
                                        // Clears the field after firing, so a later stopTimer does
                                        // not dispose a timer that has already finished.
                                        stopTimer();
                                        bus.post(new OpenBrowserEvent(externalUrl, referer));
                                    }, e -> {});
                }
            } else if(urlType != null) {
                Log.w(TAG, "showAlert with unexpected urlType "+urlType);
            }

        } catch (Exception e) {
            Log.w(TAG, "Error showAlert params "+params, e);
        }
        return dialog;
    }

    /**
     * Safe to call repeatedly: with no pending timer it does nothing, and afterwards the field is
     * always null.
     */
    private void stopTimer() {
        if(timerSubscription != null) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
    }

    /**
     * Opens the event's URL with ACTION_VIEW. With forceBrowser it pins the intent to a browser
     * chosen from the activities that resolve a fixed web URL. If anything in the main path
     * throws, it retries once with a plain intent and no component, and logs a failure of that
     * retry too.
     */
    public void openBrowserWithUrl(Context context, OpenBrowserEvent openBrowserEvent) {
        ComponentName component = null;
        try {
            PackageManager packageManager = appContext.getPackageManager();
            String packageName = appContext.getPackageName();
            String url = openBrowserEvent.getExternalUrl();
            boolean forceBrowser = openBrowserEvent.forceBrowser();
            Uri parsedUri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(parsedUri);

            if(forceBrowser) {
                Uri uri = Uri.parse("http://www.google.com");
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(uri);
                // Queries handlers of a generic web URL rather than the target URL, so the
                // candidates are real browsers and not apps that handle this specific link.
                List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(webIntent, 0);

                ComponentName tmpComp = null;
                ComponentName systemBrowser = null;
                try {
                    for(ResolveInfo ri : resolveInfos) {
                        if(ri.activityInfo != null) {
                            // Skips this app's own activities so the URL cannot loop back into the
                            // app.
                            if(ri.activityInfo.name.startsWith("de.dravirix.mobile.app") || ri.activityInfo.name.contains(packageName)) {
                                continue;
                            }
                            // An entry flagged as system is used at once. If there are several,
                            // the later one overwrites the earlier, so the last system entry in
                            // the list wins.
                            if ((ri.activityInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                systemBrowser = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                                component = systemBrowser;
                            } else if (ri.activityInfo.packageName.contains(".chrome")) {
                                tmpComp = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                            } else if (tmpComp == null) {
                                tmpComp = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                            }
                        }
                    }
                } catch (Exception e) {
                    // report the fallback candidate and open the URL without a component
                    component = tmpComp;
                    // Rethrowing sends control to the outer catch, which retries with a plain
                    // intent without the component.
                    throw e;
                }
                // Without a system browser, the fallback candidate from the loop is used, if there
                // is one.
                if(component == null) {
                    component = tmpComp;
                }

                if(component != null) {
                    intent.setComponent(component);
                } else {
                    Log.w(TAG, "** no system browser found..... for URL " + url);
                }
            }
            addRefererToIntent(intent, openBrowserEvent.getReferer());
            // NEW_TASK is set because the context may not be an Activity, and it replaces any
            // flags already on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "start browser comp:'"+component+"', for "+openBrowserEvent.getExternalUrl(), e);
            try {
                Uri uri = Uri.parse(openBrowserEvent.getExternalUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                addRefererToIntent(intent, openBrowserEvent.getReferer());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e2) {
                Log.e(TAG, "start browser, for "+openBrowserEvent.getExternalUrl(), e2);
            }
        }
    }

    private void addRefererToIntent(Intent intent, String referer) {
        if (StringUtil.isNotEmpty(referer)) {
            int i = referer.indexOf("//");
            referer = "android-app:" + "//" + referer.substring(i + 2);
            Bundle bundle = new Bundle();
            bundle.putString("referer", referer);
            intent.putExtra(Browser.EXTRA_HEADERS, bundle);
        }
    }

    /**
     * An empty URL opens the basket address taken from the context service under INTENT_SHOW_URL;
     * any other URL goes under INTENT_WEB_URL. Both paths pass the URL through
     * stateService.modifySequenceLink first.
     */
    public void showBasketPage(Context context, String url, String title, String newInstanceUrl, String updateSequenceUrl){
        if (StringUtil.isEmpty(url)) {
            url = contextService.getUrl("basket");
            showBasketWebPage(true, url, title, context, newInstanceUrl, updateSequenceUrl);
        }
        else {
            showBasketWebPage(false, url, title, context, newInstanceUrl, updateSequenceUrl);
        }
    }

    /**
     * Builds the BasketWebViewActivity intent with fixed extra keys; newInstanceUrl is sent under
     * INTENT_TYPE, and the update-sequence URL is added only when it is not empty.
     */
    private void showBasketWebPage(boolean isShowUrl, String url, String title, Context context, String newInstanceUrl, String updateSequenceUrl) {

        Intent basketIntent = new Intent(context,  BasketWebViewActivity.class);

        if(isShowUrl) {
            basketIntent.putExtra("INTENT_SHOW_URL", stateService.modifySequenceLink(url));
        }
        else {
            basketIntent.putExtra("INTENT_WEB_URL", stateService.modifySequenceLink(url));
        }
        basketIntent.putExtra("NoSectionContent", "NoSectionContent");
        if(title != null) {
            basketIntent.putExtra("INTENT_TITLE", title);
        }
        if(newInstanceUrl != null){
            basketIntent.putExtra("INTENT_TYPE", newInstanceUrl);
        }

        if(StringUtil.isNotEmpty(updateSequenceUrl)) {
            basketIntent.putExtra("INTENT_UPDATE_SEQUENCE_URL", updateSequenceUrl);
        }

        // Only an activity can start for a result. The start page's request code is shared with showWebPage.
        if(context instanceof Activity) {
            ((Activity)context).startActivityForResult(basketIntent, IntentBuilder.REQUEST_CODE_START_PAGE);
        } else {
            // A non-Activity context cannot start for a result and needs NEW_TASK to start an
            // activity, so the result is given up in that case.
            basketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(basketIntent);
        }
    }

    /**
     * Opens WebViewActivity with the URL as given, without the sequence-link change the basket
     * path applies, and starts it the same way as the basket page.
     */
    public void showWebPage(Context context, String urlString, String title) {
        Intent basketIntent = new Intent(context,  WebViewActivity.class);

        basketIntent.putExtra("INTENT_WEB_URL", urlString);
        basketIntent.putExtra("NoSectionContent", "NoSectionContent");
        if(title != null) {
            basketIntent.putExtra("INTENT_TITLE", title);
        }

        if(context instanceof Activity) {
            ((Activity)context).startActivityForResult(basketIntent, IntentBuilder.REQUEST_CODE_START_PAGE);
        } else {
            // Same non-Activity fallback as the basket page: NEW_TASK and no result.
            basketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(basketIntent);
        }
    }

    /**
     * Shows a 5000 ms reload snackbar filled with a custom layout, and returns it so the caller
     * can close it later, for example with dismissRefreshSnackbar.
     */
    public Snackbar getReloadView(Context context, View snackbarParentView, View.OnClickListener onClickListener) {
        Snackbar snackbar = Snackbar.make(snackbarParentView, "", 5000);

        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        layout.setPadding(0, 0, 0, 0);

        float scaleFactor = context.getResources().getDisplayMetrics().density;
        boolean isTablet = deviceInfo.isTablet();
        if(isTablet) {
            double screenWidthReducer = 0.8;
            // On tablets the width is the device width times 0.8 times the display density; a
            // width of 800 at density 2 gives 1280 pixels.
            int snackbarWidth = (int)(deviceInfo.getWidth() * screenWidthReducer * scaleFactor);
            layout.getLayoutParams().width = snackbarWidth;
        }
        // A height of 56 scaled by density; at density 3 that is 168 pixels.
        int snackbarHeight = (int) (56 * scaleFactor);
        layout.getLayoutParams().height = snackbarHeight;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View snackView = inflater.inflate(R.layout.custom_reload_message_snackbar, null);

        TextView textViewTitle = snackView.findViewById(R.id.snackbarTextview);
        textViewTitle.setText(l10NService.getString(R.string.ux_snackbar_refresh));

        // Inserting at index 0 places the custom view first inside the snackbar layout.
        layout.addView(snackView, 0);

        final ImageView closeButton = snackView.findViewById(R.id.imageViewClose);
        // Without a listener, the close icon just dismisses the snackbar; a given listener
        // replaces that behaviour entirely.
        if (onClickListener == null) {
            closeButton.setOnClickListener(view -> snackbar.dismiss());
        }
        else {
            closeButton.setOnClickListener(onClickListener);
        }
        // If show() throws, the error is logged and the snackbar is still returned.
        try {
            snackbar.show();
        } catch (Exception e) {
            Log.w(TAG, "show snackbar", e);
        }
        return snackbar;
    }

    /**
     * Shows a media-library update snackbar that stays until dismissed. Tapping its body opens a
     * refresh dialog, and the close icon declines the update through the media sync service.
     */
    public Snackbar showArtistSyncView(final Activity context, final View snackbarParentView, final MediaStatus data) {
        final Snackbar snackbar = Snackbar.make(snackbarParentView, "", BaseTransientBottomBar.LENGTH_INDEFINITE);

        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        layout.setPadding(0, 0, 0, 0);

        float scaleFactor = context.getResources().getDisplayMetrics().density;
        boolean isTablet = deviceInfo.isTablet();
        if(isTablet) {
            // Tablets use half the width here, compared with 0.8 for the reload snackbar; 800 at
            // density 2 gives 800 pixels.
            double screenWidthReducer = 0.5;
            int snackbarWidth = (int)(deviceInfo.getWidth() * screenWidthReducer * scaleFactor);
            layout.getLayoutParams().width = snackbarWidth;
        }
        int snackbarHeight = (int) (166 * scaleFactor);
        layout.getLayoutParams().height = snackbarHeight;

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View snackView = inflater.inflate(R.layout.custom_artist_sync_snackbar, null);
        // The snackbar is dismissed before the dialog opens, so the two are never visible
        // together.
        snackView.setOnClickListener(v -> {
            snackbar.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DravirixAlertDialogTheme);
            final View dialogView = inflater.inflate(R.layout.refresh_artist_dialog, null);
            builder.setView(dialogView);

            final TextView headerTextView = dialogView.findViewById(R.id.artistRefreshDialogHeader);
            headerTextView.setText(l10NService.getString(R.string.ux_artist_refresh));

            final TextView textViewTitle = dialogView.findViewById(R.id.artistRefreshDialogUseFacebookTextView);
            textViewTitle.setText(l10NService.getString(R.string.ux_mediaupload_use_facebook));

            final Dialog dialog = builder.create();
            try {
                dialog.show();
            } catch (Exception e) {
                Log.w(TAG, "show dialog", e);
            }

            // The Facebook row is hidden after the dialog has been shown.
            dialogView.findViewById(R.id.artistRefreshDialogUseFacebook).setVisibility(View.GONE);
            builder.setNegativeButton(l10NService.getString(R.string.ux_button_cancel), (dialog1, which) -> facebookSyncOnComplete(dialogView, dialog));
        });

        ((TextView) snackView.findViewById(R.id.snackbarTextview)).setText(data.getUpdateText());
        ((TextView) snackView.findViewById(R.id.snackbarTextviewSubtitle)).setText(l10NService.getString(R.string.ux_snackbar_update_medialib_subtitle));
        ((TextView) snackView.findViewById(R.id.snackbarTextviewButton)).setText(l10NService.getString(R.string.ux_snackbar_update_medialib_button_title));

        layout.addView(snackView, 0);

        final ImageView closeButton = snackView.findViewById(R.id.imageViewClose);
            closeButton.setOnClickListener(view -> {
                snackbar.dismiss();
                // The refusal runs on the io scheduler; its result is ignored and an error is only
                // logged.
                lazyMediaSyncService.get().refuseUpdate(data).subscribeOn(Schedulers.io())
                        .observeOn(Log.androidMainScheduler())
                            .subscribe( result -> {}, throwable -> Log.e(TAG, "Error canceling media sync: ", throwable));
        });
        try {
            snackbar.show();
        } catch (Exception e) {
            Log.w(TAG, "show snackbar", e);
        }
        return snackbar;
    }

    /**
     * Marks the dialog's Facebook row as done, checked icon shown and loading indicator hidden,
     * then closes the dialog; a failure during dismiss is ignored.
     */
    private void facebookSyncOnComplete(View snackView, Dialog dialog) {
        snackView.findViewById(R.id.artistRefreshDialogUseFacebookChecked).setVisibility(View.VISIBLE);

        snackView.findViewById(R.id.artistRefreshDialogUseFacebookLoadingIndicator).setVisibility(View.INVISIBLE);

        if(dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // not important
            }
        }
    }

    /**
     * The error counterpart of facebookSyncOnComplete: logs the throwable, shows the error icon,
     * hides the loading indicator and closes the dialog.
     */
    private void facebookSyncOnError(View snackView, Dialog dialog, Throwable t) {
        Log.e(TAG, "Error syncing facebook likes: ", t);

        snackView.findViewById(R.id.artistRefreshDialogUseFacebookError).setVisibility(View.VISIBLE);

        snackView.findViewById(R.id.artistRefreshDialogUseFacebookLoadingIndicator).setVisibility(View.INVISIBLE);

        if(dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // not important
            }
        }
    }


    /**
     * Only type "htmlDialog" is handled, with text and title cast to String; any other type does
     * nothing.
     */
    public void showDialog(Context context, String type, Map<String, Object> params) {
        if ("htmlDialog".equals(type)) {
            String htmlContent = (String) params.get("text");
            String title = (String) params.get("title");
            HTMLDialog dialog = new HTMLDialog(title, htmlContent, context);
            try {
                dialog.show();
            } catch (Exception e) {
                Log.w(TAG, "show dialog " + params, e);
            }
        }
    }

    /**
     * Returns null once it has dismissed a visible snackbar; otherwise it returns the argument
     * unchanged, so callers can write snackbar = dismissRefreshSnackbar(snackbar).
     */
    public Snackbar dismissRefreshSnackbar(Snackbar refreshSnackbar) {
        try {
            if(refreshSnackbar != null &&  refreshSnackbar.isShown()) {
                refreshSnackbar.dismiss();
                return null;
            }
        } catch(Exception e) {
            Log.d(TAG, "dismissRefrashSnackBar", e);
        }
        return refreshSnackbar;
    }

    /**
     * Returns the shown dialog, or null when the context is null, the Activity is finishing or
     * destroyed, the component is inactive, or showing throws.
     */
    public Dialog showLoadingIndicator(Context context, String title, boolean isCancelable) {
        if (context == null) {
            return null;
        }
        try {
            if(context instanceof Activity) {
                Activity activity = (Activity)context;
                if(activity.isDestroyed() || activity.isFinishing()){
                    Log.w(TAG, "Activity is not visible");
                    return null;
                }
            }
            // The bus is passed only when the dialog is cancelable; a non-cancelable dialog gets
            // null instead.
            DravirixProgressDialog dialog = new DravirixProgressDialog(context, title, isCancelable ? bus : null);
            // Even when the dialog has been built, it is not shown if the component reports itself
            // inactive, and null is returned.
            if(context instanceof ComponentContentInterface) {
                if(!((ComponentContentInterface)context).isActive()) {
                    return null;
                }
            }
            dialog.show();
            return dialog;
        } catch (Exception e) {
            Log.w(TAG, "show dialog ", e);
        }
        return null;
    }

    /**
     * Overload with no title.
     */
    public Dialog showLoadingIndicator(Context context, boolean isCancelable) {
        return showLoadingIndicator(context, null, isCancelable);
    }

    /**
     * Overload with no title that defaults to cancelable.
     */
    public Dialog showLoadingIndicator(Context context) {
        return showLoadingIndicator(context, true);
    }

    /**
     * Always returns null, so callers can write dialog = dismissDialog(dialog). Dismissing is
     * skipped when the owning Activity is finishing or destroyed, and any exception is only logged
     * at debug level.
     */
    public Dialog dismissDialog(Dialog dialog) {
        try {
            if(dialog != null && dialog.isShowing()) {
                Context context = dialog.getContext();
                if(context instanceof Activity) {
                    if(!((Activity)context).isFinishing() && !((Activity)context).isDestroyed()){
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "dismissDialog", e);
        } catch (Exception e) {
            Log.d(TAG, "dismissDialog", e);
        } finally {
        }
        return null;
    }

    /**
     * The AlertDialog overload follows the same rules as the Dialog version, so a call with an
     * AlertDialog resolves here and still returns a null AlertDialog.
     */
    public AlertDialog dismissDialog(AlertDialog dialog) {
        try {
            if(dialog != null && dialog.isShowing()) {
                Context context = dialog.getContext();
                if(context instanceof Activity) {
                    if(!((Activity)context).isFinishing() && !((Activity)context).isDestroyed()){
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "dismissDialog", e);
        } catch (Exception e) {
            Log.d(TAG, "dismissDialog", e);
        } finally {

        }
        return null;
    }

}
