/*
 * Adds tickets to Google Wallet. On construction it injects its fields, creates a PayClient and
 * publishes through canAddPasses whether the Pay API reports that passes can be saved.
 * loadJWTTokenAndSave2Wallet fetches a JWT from the ticket server on an I/O thread and hands it to
 * savePassesJwt with the wallet request code. The host activity must then forward its
 * onActivityResult to handleOnActivityResult, which hides the spinner and shows a localized toast.
 * The two held Disposables are shared between these calls and released by disposeRx, and failures
 * go to Crashlytics and the app log.
 */
package de.dravirix.app.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.pay.Pay;
import com.google.android.gms.pay.PayClient;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.R;
import de.dravirix.app.activities.contexthandler.ComponentContentInterface;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.exceptions.ETicketServerException;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.HttpUrl;

@Singleton
public class GoogleWalletService {

    private static final String TAG = "GoogleWalletService";

    @Inject
    Context appContext;
    @Inject
    @Named("appLanguage")
    String appLanguage;

    private CrashlyticsUtils crashlyticsUtils ;


    private final String WALLET_ICON_NAME = "google_wallet_" ;

    private PayClient walletClient ;

    /**
     * Injection must run before initWallet, because Pay.getClient reads appContext and
     * getWalletImageResourceID later reads appLanguage.
     */
    public GoogleWalletService (){
        Injector.INSTANCE.getApplicationComponent().inject(this);

        initWallet();
    }
    /**
     * Starts canAddPasses at false, then replaces it with the asynchronous availability answer:
     * true only when the returned status equals 0, and false on any failure. If Pay.getClient
     * itself throws, the exception is logged and walletClient stays null.
     */
    private void  initWallet(){
        try {
            walletClient = Pay.getClient(appContext);
            try {
                // Field initializers run before the constructor body, so _canAddPasses already
                // exists here even though it is declared further down; postValue delivers the
                // value on the main thread later.
                _canAddPasses.postValue(false);
            } catch (Exception e){
                log2CrashlyticsException("_canAddPasses", e);
            }
            walletClient.getPayApiAvailabilityStatus(2)
                    .addOnSuccessListener(status -> {
                        try {
                            _canAddPasses.postValue(status == 0);
                        } catch (Exception e){
                            log2CrashlyticsException("_canAddPasses 2", e);
                        }
                    })
                    .addOnFailureListener(e -> {
                        try {
                            _canAddPasses.postValue(false);
                        } catch (Exception ex){
                            log2CrashlyticsException("_canAddPasses 3", ex);
                        }
                        log2CrashlyticsException("Can't access Google Pay API ", e);
                    });
        } catch (Exception e){
            log2CrashlyticsException("init GoogleWalletService", e);
        }
    }

    /**
     * disposable tracks the current JWT request and errorDisposable the retry flow started on a
     * non-server error; both are overwritten by later calls and cleared by disposeRx.
     */
    Disposable disposable , errorDisposable ;

    /**
     * Only activities implementing ComponentContentInterface with a non-null UI interface get a
     * spinner; for any other activity, or null, this does nothing. hideLoadingSpinner and
     * showToast use the same guard.
     */
    private void showLoadingSpinner(Activity activity){
        if (activity != null && (activity instanceof ComponentContentInterface)){
            if (((ComponentContentInterface) activity).getContextUIInterface() != null){
                ((ComponentContentInterface)activity).getContextUIInterface().updateSpinnerInfo("", true, true) ;
            }
        }
    }
    private void hideLoadingSpinner(Activity activity){
        if (activity != null && (activity instanceof ComponentContentInterface)){
            if (((ComponentContentInterface) activity).getContextUIInterface() != null){
                ((ComponentContentInterface)activity).getContextUIInterface().hideSpinnerInfo() ;
            }
        }
    }
    /**
     * Shows the text as a snackbar; exceptions from the UI are caught and logged so a failing
     * message does not break the wallet flow.
     */
    private void showToast(Activity activity, String txt){
        if (activity != null && (activity instanceof ComponentContentInterface)
                && ((ComponentContentInterface)activity).getContextUIInterface() != null){
            try {
                ((ComponentContentInterface)activity).getContextUIInterface().updateSnackbarMessage(txt);
            } catch (Exception e){
                Log.e(TAG, "showToast ", e) ;
            }
        }
    }
    /**
     * Carries a message so that wallet result codes and API error texts can be logged to
     * Crashlytics as exceptions.
     */
    public static class DravirixGoogleWalletException extends Exception{
        public DravirixGoogleWalletException(String message) {
            super(message);
        }
    }
    /**
     * Fetches CrashlyticsUtils lazily on the first error and keeps it; if it is still unavailable,
     * the message only goes to the app log with a prefix saying so.
     */
    private void log2CrashlyticsException(String msg, Throwable eventText){
        if (crashlyticsUtils == null){
            crashlyticsUtils = CrashlyticsUtils.getInstance(appContext) ;
        }
        if (crashlyticsUtils != null){
            crashlyticsUtils.log(msg);
            crashlyticsUtils.logException(eventText);
            Log.e(TAG, Log.Type.GoogleWallet, msg, eventText) ;
        } else {
            Log.e(TAG, Log.Type.GoogleWallet, "Error : crashlytics not initialized :" + msg, eventText);
        }
    }
    private final MutableLiveData<Boolean> _canUseGooglePay = new MutableLiveData<>();
    /**
     * Reads the last delivered availability value; before any value arrives, getValue returns null
     * and Boolean.TRUE.equals turns that into false.
     */
    public boolean hasWalletApi() {
        return Boolean.TRUE.equals(_canAddPasses.getValue()) ;
    }

    private final MutableLiveData<Boolean> _canAddPasses = new  MutableLiveData<>();
    /**
     * Read-only view for observers; only this class posts to the backing MutableLiveData.
     */
    public final LiveData<Boolean> canAddPasses = _canAddPasses;
    /**
     * Plain holder for the ticket server's response fields, all kept as strings.
     */
    public static class ETicketResponse{
        public String jwt ;
        public String timestamp ;
        public String applicationMessage ;
        public String consumerMessage ;
        public String errorCode ;
    }

    /**
     * Returns null for an empty URL; otherwise it returns the Disposable of the request, which is
     * also stored in disposable. On success nothing happens here, so the spinner shown now stays
     * up until handleOnActivityResult hides it. On error the spinner is hidden at once.
     */
    public Disposable loadJWTTokenAndSave2Wallet(String jwtTokenURLStr, Activity activity){
        if (StringUtil.isEmpty(jwtTokenURLStr)){
            Log.e(TAG, Log.Type.GoogleWallet, "loadJWTTokenAndSave2Wallet url is null");
            return null ;
        }
        HttpUrl httpUrl = HttpUrl.parse(jwtTokenURLStr);
        HttpUrl.Builder builder = httpUrl.newBuilder() ;
        // Keeps any existing query parameters and appends redirect=false.
        builder.addQueryParameter("redirect", "false");
        final String urlStr = builder.toString() ;
        showLoadingSpinner(activity);

        DataLoader dataLoader = Injector.INSTANCE.getApplicationComponent().getDataLoader() ;
        // Cancels a request still in flight so that repeated calls do not leave two subscriptions
        // saving passes into the same activity.
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
        disposable = dataLoader.getGoogleWalletJwtToken(urlStr)
                .map(resultMap -> {
                    String jwtStr = "";
                    if (resultMap != null && !resultMap.isEmpty() ){
                        jwtStr = (String) resultMap.get("jwt") ;
                        walletClient.savePassesJwt(jwtStr, activity, IntentBuilder.REQUEST_CODE_GOOGLE_WALLET_SAVE); // the result arrives in handleOnActivityResult
                    }
                    return jwtStr;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(jwtStr -> {},
                        throwable -> {
                            hideLoadingSpinner(activity);
                            // Server errors carry a data map; the toast keeps "Unknown Server
                            // Error" when the map is null or has no applicationMessage entry.
                            if (throwable instanceof ETicketServerException){
                                ETicketServerException eTicketServerException = (ETicketServerException) throwable ;
                                String errorMessage = "Unknown Server Error" ;
                                Map<String, Object> data = eTicketServerException.getData() ;
                                if (data != null && (data.get("applicationMessage") != null)){
                                    errorMessage = (String) data.get("consumerMessage") ;
                                }
                                showToast(activity, errorMessage);
                                log2CrashlyticsException("eTicketService error", eTicketServerException);
                            } else {
                                log2CrashlyticsException("access eTicketService", throwable);
                                // Other errors go to the section loader's retry handling. Each
                                // item it emits is turned into an activity intent and started for
                                // a result, and errors from that flow are ignored.
                                errorDisposable = Injector.INSTANCE.getApplicationComponent().getSectionLoader()
                                        .handleErrorAndRetry(throwable, 0)
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(Log.androidMainScheduler())
                                        .subscribe(rxData -> {
                                            Intent i = Injector.INSTANCE.getApplicationComponent().getIntentBuilder().buildActivityIntent(activity, rxData) ;
                                            activity.startActivityForResult(i, 42) ;
                                    }, rxError -> {
                                        }) ;
                            }
                        });

        return disposable ;
    }


    /**
     * Handles the "save to Google Wallet" request.
     *
     * Call this method from the onActivityResult of your activity.
     *
     * @param activity The Activity that is combined with onActivityResult to manage the save
     *     request.
     * @param resultCode Integer result code returned by the Google Wallet application.
     * @param data Intent from the Google Wallet application with data to identify the transaction.
     */
    public void handleOnActivityResult(Activity activity, int resultCode, Intent data) {
        // Every result first hides the spinner shown by loadJWTTokenAndSave2Wallet.
        L10NService l10NService = Injector.INSTANCE.getApplicationComponent().l10NService() ;
        hideLoadingSpinner(activity);
        // RESULT_OK shows the success text and RESULT_CANCELED does nothing. Codes 2 and 3 both
        // show the generic error text, and 3 also logs the API error message. Any other code is
        // logged with its value.
        switch (resultCode) {
            case Activity.RESULT_OK:
                showToast(activity,
                        l10NService.getString("ux_wallet_save_success"));
                break;
            case Activity.RESULT_CANCELED:
                // The user has canceled the operation.
                break;
            case 2:
                if (data != null) {
                    data.getStringExtra("extra_api_error_message");
                }
                showToast(activity, l10NService.getString("ux_wallet_save_error"));
                break;
            case 3:
                // A missing intent is logged with the text "null" so that the Crashlytics entry is
                // still created.
                String apiErrorMessage = data != null ? data.getStringExtra("extra_api_error_message") : "null";
                log2CrashlyticsException(" Save Ticket Pay INTERNAL ERROR ", new DravirixGoogleWalletException(apiErrorMessage)) ;
                showToast(activity, l10NService.getString("ux_wallet_save_error"));
                break;
            default:
                log2CrashlyticsException("Save Wallet : Unexpected API Error " + resultCode, new DravirixGoogleWalletException("SaveWallet : unknown :" + resultCode));
                showToast(activity, l10NService.getString("ux_wallet_save_error"));
        }
    }
    /**
     * Builds the drawable name from the app language, so "de" gives google_wallet_de.
     * getIdentifier returns 0 when no drawable has that name, and the English badge is returned
     * instead.
     */
    public int  getWalletImageResourceID(){
        String ticketIconName = WALLET_ICON_NAME + appLanguage ;
        Resources resources = appContext.getResources();
        final int resourceId = resources.getIdentifier(ticketIconName, "drawable",
                appContext.getPackageName());
        if (resourceId == 0){ // default is en
            return R.drawable.google_wallet_en ;
        }
        return resourceId ;
    }
    /**
     * Disposes both subscriptions if they are still active and nulls them, so a later load starts
     * without old subscriptions.
     */
    public void disposeRx(){
        if (errorDisposable != null && !errorDisposable.isDisposed()){
            errorDisposable.dispose();
            errorDisposable = null ;
        }
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
            disposable = null ;
        }
    }


}
