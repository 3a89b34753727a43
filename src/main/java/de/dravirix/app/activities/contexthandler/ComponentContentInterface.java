/*
 * Contract a host screen implements so that components and scripts can drive its user interface
 * without knowing the activity type. It covers content updates and transitions, dialogs, toasts
 * and loading indicators, starting activities and results, broadcast receivers, login and logout,
 * and app-level actions such as restart. Callers depend only on these methods.
 */
package de.dravirix.app.activities.contexthandler;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import de.dravirix.app.Component;
import de.dravirix.app.activities.resultlauncher.SpinnerInfo;
import de.dravirix.app.activities.resultlauncher.StartForResultLifecycleObserver;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.ShowWebPageEvent;
import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.services.result.MediaStatus;
import de.dravirix.app.utils.CallbackFunctionalInterface;

import io.reactivex.rxjava3.core.Emitter;

import java.util.Map;

public interface ComponentContentInterface {

    /**
     * Replaces the displayed content for a section with the given component; showTransition
     * selects whether the change is animated.
     */
    void updateComponentContent(Section section, AbstractComponent component, boolean showTransition);

    void showToast(String message);

    void showSnackBar(String message);

    void startPostponedEnterTransition();

    void prepareTransition();

    void addReturnTransition();

    void showDialog(String type, Map<String, Object> data);

    void startActivityWithAnimation(Section section, View view, Intent intent, int requestCode);

    void startActivityForResultWithAnimation(Intent intent, int requestCode);

    void setActivityResult(int resultCode, Intent intent);

    /**
     * Mirrors the platform's receiver registration. The overload at the end adds receiver flags,
     * and a receiver registered through either should be released through unregisterReceiver.
     */
    Intent registerReceiver(BroadcastReceiver onBroadcastReceiver, IntentFilter intentFilter);

    void unregisterReceiver(BroadcastReceiver onBroadcastReceiver);

    void refreshComponents();

    boolean isSeatMapActivity();

    void startActionChooser(Intent sendIntent);

    /**
     * The Emitter lets the alert push the user's choice back to the caller's reactive stream.
     */
    void showAlert(Map<String, Object> optionMap, Emitter emitter, boolean isAlreadyDisplayed, boolean valid);

    void oAuthLogout();

    Component getRootComponent();

    void showWebPage(ShowWebPageEvent showWebPageEvent);

    boolean isActive();

    void onBackPressed();

    void finish();

    void startExternalActivity(Intent intent);

    ContextUIInterface getContextUIInterface();

    void openBrowserWithUrl(OpenBrowserEvent browserEvent);

    Intent getIntent();

    void resetPage();

    void handleError(Throwable throwable, CallbackFunctionalInterface function);

    /**
     * Three overloads: spinner details, a plain on/off switch, or a message with a focusability
     * choice.
     */
    void showLoadingIndicator(SpinnerInfo spinnerInfo);

    void showLoadingIndicator(boolean show);

    void showLoadingIndicator(String strMessage, boolean focusAble);

    void dismissDialog();

    void showOfflinePassDialog();

    void handleWaitOnResume(Expression expression, Environment scriptEnvironment);

    void showSystemPushSettings();

    void startPushOrDailyOverlay(String section);

    /**
     * Observers added here are expected to be removed through removeObserver when no longer
     * needed.
     */
    void registerObserver(StartForResultLifecycleObserver observer);

    void removeObserver(StartForResultLifecycleObserver observer);

    void showArtistSyncView(MediaStatus mediaStatus);

    void restartApp();

    Intent buildActivityIntent(Section newSection);

    void onLoadSection();

    /**
     * Carries the PKCE verifier and challenge prepared by the caller, and whether the S256 method
     * applies.
     */
    void oAuthLogin(boolean usePkce, String codeVerifier, String codeChallenge, boolean usePkceMethodS256);

    void showBasketPage(String basketTitle, String pageTitle, String url, String navigationBarAction);

    String getPackageNameLowerCase();

    void toggleSleepMode(boolean keepOn);

    /**
     * Takes the decor view because showing or hiding the keyboard acts on a window's view.
     */
    void toggleKeyboard(boolean show, View decorView);

    Intent registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int receiverFlags);
}
