/*
 * Runs OpenID Connect sign-in, token refresh and sign-out through the AppAuth library, and reports
 * the resulting login state to the app's own server and event bus. At startup the discovery
 * document is fetched and stored in the AuthState that AuthStateManager holds. A Custom Tabs
 * intent is then prebuilt, and a stored refresh token is used for a silent refresh; failed fetches
 * are retried every four seconds. Interactive logins (doLogin, trigger_WebSSOLogin) chain four
 * steps: config lookup, browser authorization through an activity-result observer, code exchange,
 * and a POST of the ID token to the OAuth login URL. The flows share configRequestDone, the
 * prebuilt intent with its latch, ssoLogin and the AuthState, and the warm-up must release the
 * latch before a login page can open.
 */
package de.dravirix.app.services.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.DecodeException;
import com.auth0.android.jwt.JWT;

import dagger.Lazy;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.R;
import de.dravirix.app.activities.ComponentContentActivity;
import de.dravirix.app.activities.contexthandler.ComponentContentInterface;
import de.dravirix.app.activities.contexthandler.ContextUIInterface;
import de.dravirix.app.activities.resultlauncher.StartForResultLifecycleObserver;
import de.dravirix.app.bus.CheckSideMenuReloadEvent;
import de.dravirix.app.bus.HandleErrorEvent;
import de.dravirix.app.bus.MenuToggleEvent;
import de.dravirix.app.bus.ReloadPageEvent;
import de.dravirix.app.bus.RunEventsToDoEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.SequenceUpdateEvent;
import de.dravirix.app.bus.ShowAlertEvent;
import de.dravirix.app.bus.ShowLoadingIndicatorEvent;
import de.dravirix.app.bus.SignOutCompleteEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.AbstractLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.ResponseStatus;
import de.dravirix.app.model.exceptions.ServerConnectionException;
import de.dravirix.app.model.exceptions.ServerResponseException;
import de.dravirix.app.model.exceptions.ServerResponseRedirectException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.result.ServiceResult;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.EndSessionRequest;
import net.openid.appauth.TokenResponse;
import net.openid.appauth.browser.AnyBrowserMatcher;
import net.openid.appauth.browser.BrowserMatcher;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

@Singleton
public class OAuthService {
    private final static String TAG = OAuthService.class.getSimpleName();

    /**
     * Space-separated scopes set on the configuration and sent with every authorization request;
     * openid is what makes the server return the ID token that getEmail, getCustomerNumber and the
     * server login all read.
     */
    private static final String SCOPE = "openid email profile";

    public final static boolean DEBUG_OAUTH = false;
    public final static boolean DEBUG_VERBOSE = false;

    /**
     * Lets AppAuth use any installed browser for the custom tab; handed to every
     * AuthorizationService built in common_recreateAuthorizationService.
     */
    private final BrowserMatcher browserMatcher = AnyBrowserMatcher.INSTANCE;
    /**
     * Custom Tabs intent built on an IO thread by startup_warmUpBrowser and read on another thread
     * by visual_handleActivity, hence the AtomicReference. It is reset to null whenever
     * authService is recreated, and the login then falls back to an intent built by AppAuth.
     */
    private final AtomicReference<CustomTabsIntent> authIntent = new AtomicReference<>();
    /**
     * Gate between warm-up and login: visual_openOAuthLoginPage awaits it on an IO thread before
     * opening the browser. startup_warmUpBrowser installs a fresh count-one latch and counts it
     * down on success and on error, and signOut's error paths count it down too. A login can
     * therefore open the page only after one of those has released the current latch.
     */
    private CountDownLatch authIntentLatch = new CountDownLatch(1);
    /**
     * Logout endpoint, set by doLogout (caller's URL or the configured userLogout URL) and
     * overwritten by signOut before it posts there.
     */
    private String logOutUrl = null;
    /**
     * Number of failed startup discovery fetches; it only appears in the log message, and the
     * four-second retry does not depend on it.
     */
    private int loadConfigRetryCounter = 0;


    @Inject
    AndroidDeviceUtils deviceUtils;

    /**
     * Passed as ui_locales on every authorization request so the hosted login page uses the app
     * language.
     */
    @Inject
    @Named("appLanguage")
    String appLanguage;


    @Inject
    TimerService timerService;

    @Inject
    Context appContext;

    /**
     * Lazy defers creating the localization service until the first get(); trackingServiceLazy
     * works the same way.
     */
    @Inject
    Lazy<L10NService> lazyL10NService;

    @Inject
    RxBus bus;

    @Inject
    ContextService contextService;

    @Inject
    Lazy<TrackingService> trackingServiceLazy;

    @Inject
    StateService stateService;

    @Inject
    NetworkUtils networkUtils;

    // helper variables
    private Configuration _configuration;
    /**
     * AppAuth service used for intents and token requests. common_recreateAuthorizationService
     * disposes and replaces it at startup and before each discovery fetch on the login path, so a
     * reference taken before those calls may point to a disposed service.
     */
    private AuthorizationService authService;
    /**
     * Fetched on first use by log2CrashlyticsException.
     */
    private CrashlyticsUtils crashlyticsUtils = null;

    /**
     * Subscription of the running doLogin chain; a new doLogin disposes it first so only one
     * interactive login is active.
     */
    @Nullable
    Disposable authDisposable = null;

    /**
     * Subscription of the startup discovery fetch, disposed at the next startup_initializeOAuth
     * call so retries do not pile up.
     */
    @Nullable
    Disposable disposable;

    /**
     * True once a discovery document has been applied, by startup_initializeAuthRequest or by the
     * login-path fetch. It gates getAccessToken and timer_refreshTokenAndSend2MoaLogin and lets
     * visual_getAuthorizationConfiguration reuse the stored document; only a failed login-path
     * fetch sets it back to false.
     */
    private boolean configRequestDone = false;

    /**
     * True only while a trigger_WebSSOLogin chain runs; startup, signOut and doLogin reset it, and
     * isSSOLogin exposes it.
     */
    private boolean ssoLogin = false;
    /**
     * Created anew by each doLogout; signOut pushes the server's logout message into the latest
     * one.
     */
    Subject<String> logOutEmitterSubject;

    /**
     * Last email read from the ID token by getEmail.
     */
    String oldHint = null;


    @Inject
    public OAuthService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Builds the client configuration once and caches it, so later changes to the client name or
     * discovery URL are not picked up. Without a client name the client id is null, which makes
     * getAuthorizationRequest throw ConfigurationException, so no login or warm-up can start. The
     * redirect URIs set here are the ones that authorization and end-session requests send.
     */
    private Configuration getConfiguration() {
        if (_configuration == null) {
            String OAuthClientName = contextService.getOAuthClientName();
            if (OAuthClientName == null) {
                _configuration = Configuration.getInstance(getOAuthDiscoveryURI(), "");
                _configuration.setClientId(null);
            } else {
                _configuration = Configuration.getInstance(getOAuthDiscoveryURI(), OAuthClientName);
            }

            _configuration.setScope(SCOPE);

            // Seeds the configuration with the endpoints already stored in AuthState, if a
            // discovery document was persisted earlier.
            AuthorizationServiceConfiguration auth = getAuthStateManager().getCurrent().getAuthorizationServiceConfiguration();
            if (auth != null) {
                _configuration.updateConfig(auth);
            }

            // Uri.parse does not validate the scheme; the catch only logs if setting the URIs
            // fails, leaving the configuration without them.
            try {
                _configuration.setRedirectUri(Uri.parse("appauth.ticketshop.example://oauth2redirect"));
                _configuration.setEndSessionRedirectUri(Uri.parse("appauth.ticketshop.example://oauth2redirect/appEndSession"));
            } catch (Exception e) {
                Log.e(TAG, Log.Type.OAuth, "set scheme 'appauth.ticketshop.example://oauth2redirect'", e);
            }
        }
        return _configuration;
    }


    @NonNull
    private AuthStateManager getAuthStateManager() {
        return AuthStateManager.getInstance(appContext, deviceUtils);
    }


    @NonNull
    private AuthorizationRequest getAuthorizationRequest(@Nullable String hint, @Nullable String ssoProvider, @Nullable String idTokenHint) throws Exception {
        if (getAuthStateManager().getCurrent().getAuthorizationServiceConfiguration() == null
                || getConfiguration().getClientId() == null) {
            throw new ConfigurationException("no config availabel");
        }

        AuthorizationRequest.Builder authRequestBuilder = new AuthorizationRequest.Builder(
                getAuthStateManager().getCurrent().getAuthorizationServiceConfiguration(),
                getConfiguration().getClientId(),
                "code",
                getConfiguration().getRedirectUri())
                .setUiLocales(appLanguage)
                .setScope(getConfiguration().getScope());

        if (StringUtil.isNotEmpty(hint)) {
            authRequestBuilder.setLoginHint(hint);
        }

        Map<String, String> additionalParams = new HashMap<>();


        String idpHint;
        // An explicit ssoProvider wins; only without one is the context's preferred SSO provider
        // setting used as kc_idp_hint.
        if (ssoProvider != null) {
            idpHint = ssoProvider;
        } else {
            idpHint = contextService.getString("keycloakPreferedSSOProvider");
        }

        if (StringUtil.isNotEmpty(idpHint) || StringUtil.isNotEmpty(idTokenHint)) {
            if (StringUtil.isNotEmpty(idpHint)) {
                additionalParams.put("kc_idp_hint", idpHint);
            }

            if (StringUtil.isNotEmpty(idTokenHint)) {
                additionalParams.put("id_token_hint", idTokenHint);
            }

            // prompt=login, which asks the server to show the login form again, is set only when
            // the caller passed a provider or an ID-token hint. Example: ssoProvider null, context
            // provider set, idTokenHint null → kc_idp_hint is sent without a prompt.
            if (StringUtil.isNotEmpty(ssoProvider) || StringUtil.isNotEmpty(idTokenHint)) {
                authRequestBuilder.setPrompt("login");
            }

        }

        // Extra parameters are attached only when a hint was added, so plain requests carry none.
        if (additionalParams.keySet().size() > 0) {
            authRequestBuilder.setAdditionalParameters(additionalParams);
        }
        return authRequestBuilder.build();
    }


    ///
    // Startup routines
    ///
    public void startup_initializeOAuth() {
        // Start of the startup chain and target of the four-second retries: clears the SSO flag,
        // checks the discovery URL, rebuilds the AuthorizationService and fetches the document on
        // an IO thread. fetchFromUrl reports asynchronously to
        // startup_handleConfigurationRetrievalResult, so this Flowable completes as soon as the
        // fetch is started, not when the document arrives.
        this.ssoLogin = false;
        try {
            String discoveryUrlStr = contextService.getUrl("keycloakDiscoveryUrl");


            // The check uses the keycloakDiscoveryUrl entry from getUrl, while the fetch uses
            // getOAuthDiscoveryURI. An invalid URL ends startup with only a warning, and no retry
            // is scheduled.
            if (!AbstractLoader.isValidUrl(discoveryUrlStr)) {
                Log.w(TAG, "No OAuth discovery url !!!!");
                return;
            }

            // Recreating the service also clears the prebuilt intent, which the warm-up after a
            // successful fetch rebuilds.
            common_recreateAuthorizationService();

            if (disposable != null) {
                disposable.dispose();
            }

            disposable = Flowable.create(emitter -> {
                if (emitter.isCancelled()) return;

                try {
                    AuthorizationServiceConfiguration.fetchFromUrl(
                            getOAuthDiscoveryURI(), this::startup_handleConfigurationRetrievalResult, DefaultConnectionBuilder.INSTANCE);

                } catch (Exception e) {
                    log2CrashlyticsException("initializeOAuth.ASC", e);
                }
                // The emitted value only signals completion; the subscriber ignores it.
                emitter.onNext("any obj");
                emitter.onComplete();
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Log.androidMainScheduler())
                    .subscribe((a) -> {

                    }, e -> {
                        Log.e(TAG, Log.Type.OAuth, "error get config", e);
                    });

        } catch (Exception e) {
            Log.e(TAG, Log.Type.OAuth, "GetConfiguration", e);
        }
    }

    // dispose the old authservice, before creating a new one
    private void common_recreateAuthorizationService() {
        if (authService != null) {
            authService.dispose();
        }

        AppAuthConfiguration.Builder builder = new AppAuthConfiguration.Builder();
        builder.setBrowserMatcher(browserMatcher);
        // Token and end-session traffic of this service goes through DravirixConnectionBuilder,
        // while discovery fetches pass DefaultConnectionBuilder explicitly.
        builder.setConnectionBuilder(DravirixConnectionBuilder.INSTANCE);
        authService = new AuthorizationService(appContext, builder.build());
        // The old intent came from the disposed service, so it is dropped together with that
        // service.
        authIntent.set(null);
    }

    private Uri getOAuthDiscoveryURI() {
        // Parsed again on each call, so it always reflects the current context setting.
        String discoveryUrlStr = contextService.getOAuthDiscoveryUrl();
        return Uri.parse(discoveryUrlStr);
    }

    /**
     * AppAuth callback for the startup fetch; on success the remaining work runs on an IO thread,
     * and any failure, either here or in the fetch, schedules startup_initializeOAuth again after
     * four seconds.
     */
    private void startup_handleConfigurationRetrievalResult(
            AuthorizationServiceConfiguration config, AuthorizationException ex) {

        if (config != null && ex == null) {

            // hole die aktuelle Config und initialisiere Token etc
            Flowable.create(emitter -> {
                if (emitter.isCancelled()) return;

                // Tokens are kept only if updateConfig returns false and AuthState already has a
                // discovery document and a refresh token. In every other case AuthState is
                // replaced by one holding only the new document, which drops all tokens, and no
                // silent refresh follows.
                if (!getConfiguration().updateConfig(config)
                        && getAuthStateManager().getCurrent().getAuthorizationServiceConfiguration() != null && !StringUtil.isEmpty(getAuthStateManager().getCurrent().getRefreshToken())) {
                    // noting to do, intent is already warmed up for refreshToken
                    startup_initializeAuthRequest();

                } else {
                    // Replacement and follow-up run in a separate background flow, so their errors
                    // are only logged there and do not trigger the retry below.
                    startup_doItInBackground(() -> {
                        AuthState authState = new AuthState(config);
                        getAuthStateManager().replace(authState);
                        startup_initializeAuthRequest();
                    });
                }

                emitter.onNext("next obj");
                emitter.onComplete();
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                    .observeOn(Log.androidMainScheduler())

                    .subscribe((a) -> {
                    }, e -> {
                        Log.e(TAG, Log.Type.OAuth, "error startup_handleConfigurationRetrievalResult", e);
                        Flowable.timer(4, TimeUnit.SECONDS)
                                .observeOn(Log.androidMainScheduler())
                                .subscribe(l -> startup_initializeOAuth(), e2 -> {
                                    Log.e(TAG, Log.Type.OAuth, "Reinit oAuth", e2);
                                });
                    });
        } else {
            loadConfigRetryCounter ++;
            String tmp = "Failed to retrieve oAuth configuration, retry in 4sec, counter :" + loadConfigRetryCounter + ", configUrl:" + contextService.getOAuthDiscoveryUrl();
            Log.e(TAG, Log.Type.OAuth, tmp, ex);
            Flowable.timer(4, TimeUnit.SECONDS)
                    .observeOn(Log.androidMainScheduler())
                    .subscribe(l -> startup_initializeOAuth(), e2 -> {
                        Log.e(TAG, Log.Type.OAuth, "Reinit oAuth", e2);
                    });
        }
    }

    /**
     * Runs the action once on an IO thread inside map, so an exception becomes onError and is only
     * logged; the caller gets nothing back.
     */
    private void startup_doItInBackground(@NonNull Action action) {
        Flowable.just(true)
                .map(a -> {
                    action.run();
                    return a;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe((a) -> {
                }, e -> {
                    Log.e(TAG, Log.Type.OAuth, "error startup_doItInBackground " + e, e);
                });
    }

    private void startup_initializeAuthRequest() {
        // Last startup step: rebuild the prebuilt intent and its latch, mark the configuration
        // ready, then refresh silently if tokens exist.
        startup_warmUpBrowser();
        configRequestDone = true;

        // Refresh only when AuthState holds tokens and the CDN mode is off.
        if (getAuthStateManager().getCurrent().isAuthorized() && contextService.isNotCdnEnabled()) {
            try {
                // startup_refreshAccessToken only subscribes, so these catch blocks see just
                // errors thrown while the chain is assembled; the second attempt runs on the
                // already cleared state.
                startup_refreshAccessToken();
            } catch (Exception e) {
                log2CrashlyticsException("init refreshAccessToken", e);
                clearState();
                try {
                    startup_refreshAccessToken();
                } catch (Exception e2) {
                    log2CrashlyticsException("init refreshAccessToken 2, clear didn't work", e);
                    clearState();
                }
            }
        }
    }

    /**
     * Starts the LoginService timer only when the CDN mode is off, passing callNow through to
     * TimerService.startTimer; failures are logged and swallowed.
     */
    private void startTimerLoginService(boolean callNow) {
        // TIMER
        try {
            if (contextService.isNotCdnEnabled()) {
                LoginService loginService = Injector.INSTANCE.getApplicationComponent().getLoginService();
                timerService.startTimer(callNow, loginService, true);
            }

        } catch (Exception e) {
            Log.e(TAG, "startTimerLoginService", e);
        }
    }

    /**
     * Initiates a prefetch of the browser
     * so that no delay occurs
     */
    private void startup_warmUpBrowser() {
        // A new latch per warm-up, so a login that starts after this point waits for this build
        // rather than an earlier one.
        authIntentLatch = new CountDownLatch(1);
        // warm up the browser
        Flowable.create(emitter -> {
            if (emitter.isCancelled()) return;

            // Uses the current email as login hint; a missing configuration or client id throws
            // ConfigurationException, which the error handler below logs after releasing the
            // latch.
            AuthorizationRequest authRequest = getAuthorizationRequest(getEmail(), null, null);
            // The request URI is handed to the builder as a likely launch target so the browser
            // can prepare that page.
            CustomTabsIntent.Builder builder = authService.createCustomTabsIntentBuilder(authRequest.toUri());
            builder.setToolbarColor(getColorCompat(R.color.colorPrimary));
            CustomTabsIntent intent = builder.build();
            authIntent.set(intent);
            authIntentLatch.countDown();
            emitter.onNext("next obj");
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())

                .subscribe((a) -> {
                }, e -> {
                    authIntentLatch.countDown();
                    Log.e(TAG, Log.Type.OAuth, "error warmUpBrowser", e);
                });
    }

    private void startup_refreshAccessToken() {
        // Silent refresh at startup, then the ID token read after the refresh is posted to the
        // server with the timer on and no page reload; errors go through
        // common_handleOAuthException and are logged.
        common_refreshTokenIfNeeded()
                .doOnError(e -> common_handleOAuthException("startup_refreshAccessToken", e))
                .flatMap(x -> {
                    String id_token = getAuthStateManager().getCurrent().getIdToken();
                    if (id_token != null) {
                        // Emits false instead of posting when no ID token is stored.
                        return common_sendUserSessionAccessToken(true, id_token, false, /*reload Page*/false);
                    } else {
                        return Flowable.just(false);
                    }
                })

                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe((a) -> {
                }, e -> {
                    Log.e(TAG, Log.Type.OAuth, "error startup_refreshAccessToken " + e, e);
                });
    }


    public void refreshIfNeeded() {
        // Captured before refreshing so a changed ID token can be detected afterwards.
        String oldIdToken = getAuthStateManager().getCurrent().getIdToken();

        common_refreshTokenIfNeeded()
                .doOnError(e -> common_handleOAuthException("refreshFfNeeded", e))
                .flatMap(x -> {
                    String id_token = getAuthStateManager().getCurrent().getIdToken();
                    // Posts only if the refresh produced a new ID token. Example: token A before
                    // and A after → false, nothing sent; A before, B after → B is posted to the
                    // server.
                    if (id_token != null && !id_token.equals(oldIdToken)) {
                        return common_sendUserSessionAccessToken(true, id_token, false, false);
                    } else {
                        return Flowable.just(false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())

                .subscribe((a) -> {
                }, e -> {
                    Log.e(TAG, Log.Type.OAuth, "error refreshIfNeeded " + e, e);
                });
    }

    private int getColorCompat(@ColorRes int color) {
        return appContext.getColor(color);
    }


    /*

    doLogin and its functions

     */


    public Flowable<String> doLogout(Activity activity, String logoutUrl) {
        // Falls back to the configured userLogout URL when the caller passes none or an empty one.
        if (!StringUtil.isNotEmpty(logoutUrl)) {
            logoutUrl = contextService.getUrl("userLogout");
        }

        this.logOutUrl = logoutUrl;

        // A fresh serialized subject per call; the returned Flowable (LATEST backpressure)
        // receives the message a later signOut pushes. Nothing here completes it, so subscribers
        // dispose it themselves.
        this.logOutEmitterSubject = PublishSubject.<String>create().toSerialized();
        final Flowable<String> publishSubject = this.logOutEmitterSubject.toFlowable(BackpressureStrategy.LATEST);

        // ending the session @ keycloak needs an activity for the browser
        endSession(activity);

        // Tracking user properties are cleared at once, before the browser end-session result
        // arrives.
        trackingServiceLazy.get().updateUserProperties(null, null);
        return publishSubject;
    }


    /**
     * ends the session at the end session endpoint without any UI
     */
    private void endSessionWithoutActivity() {
        // Does nothing without a discovery document and an ID token, or without an end-session
        // endpoint. It runs from common_persistTokenRefresh before the stored state is wiped, so
        // the ID token is still present here.
        if (getAuthStateManager().getCurrent().getAuthorizationServiceConfiguration() == null || getAuthStateManager().getCurrent().getIdToken() == null) {
            return;
        }

        Uri logoutUri = getAuthStateManager().getCurrent().getAuthorizationServiceConfiguration().endSessionEndpoint;

        if (logoutUri == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("id_token_hint", getAuthStateManager().getCurrent().getIdToken());

        // Fire-and-forget GET with id_token_hint on an IO thread; failures are only logged.
        Injector.INSTANCE.getApplicationComponent().getDataLoader().apiCallWithGet(logoutUri, params)
                .subscribeOn(Schedulers.io())
                .subscribe((result) -> {
                }, (e) -> {
                    Log.e(TAG, Log.Type.OAuth, "endSessionWithoutActivity :" + e);
                });
    }

    /**
     * This is a "LOCAL" logout.
     * It will remove tokens, sets loggedIn-state to false and attempt to make a final post-request.
     * Optional messages from the server are passed to the logout subscriber.
     */
    public void signOut(final boolean withSignOutEvent) {
        // Local sign-out on an IO thread: clearState wipes tokens first, then the userLogout URL
        // is posted to.
        ssoLogin = false;
        Flowable.create(emitter -> {
            if (emitter.isCancelled()) return;

            clearState(); // this is the only "local" logout i.e. Token removal etc
            logOutUrl = contextService.getUrl("userLogout");

            if (StringUtil.isNotEmpty(logOutUrl)) {
                LoginService loginService = Injector.INSTANCE.getApplicationComponent().getLoginService();

                // Runs for every server answer; the message, or an empty string when none came, is
                // forwarded to a pending doLogout subscriber.
                loginService.doPostUserData(logOutUrl, null).subscribe(codeMessage -> {
                            String messageCode = "";


                            if (StringUtil.isNotEmpty(codeMessage.getMsg())) {
                                messageCode = codeMessage.getMsg();
                            }

                            // Only a CODE_OK answer stops the login timer, clears the stored
                            // password and offline tickets, marks the user logged out and, if
                            // requested, posts SignOutCompleteEvent.
                            if (codeMessage.getCode() == ServiceResult.CODE_OK) {

                                loginService.unsubscribeTimer();
                                loginService.resetPasswordFromDBandClearOfflineTickets();
                                stateService.updateLoggedInState(false);

                                if (withSignOutEvent) {
                                    bus.post(new SignOutCompleteEvent());
                                }
                            }

                            if (logOutEmitterSubject != null) {
                                logOutEmitterSubject.onNext(messageCode);
                            }
                            emitter.onComplete();
                        },
                        (e) -> {
                            // Releases any login waiting on the warm-up latch, then hands the
                            // error to the global error handling via the bus.
                            authIntentLatch.countDown();
                            Log.e(TAG, Log.Type.OAuth, "signOut error", e);
                            bus.post(new HandleErrorEvent(e, (isErrorHandled) -> {
                                Log.d(TAG, "signOut: HandleError, success:" + isErrorHandled);
                            }));
                            emitter.onComplete();
                        });
            } else {
                emitter.onComplete();
            }

        }, BackpressureStrategy.BUFFER)
                .doOnComplete(() -> {
                    // Runs on every completing path, including the no-URL and failed-post cases,
                    // so the side menu is re-checked after each sign-out.
                    bus.post(new CheckSideMenuReloadEvent());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())

                .subscribe((a) -> {
                }, e -> {
                    authIntentLatch.countDown();
                    Log.e(TAG, Log.Type.OAuth, "signOut error", e);
                });
    }

    public void clearState() {
        // Keeps the discovery document and the last registration response, if any, and drops all
        // tokens by swapping in a new AuthState. Without a discovery document nothing is stored,
        // so nothing is cleared. Exceptions go to crash logging and are not thrown.
        try {
            AuthState oldAuthState = getAuthStateManager().getCurrent();
            if (oldAuthState.getAuthorizationServiceConfiguration() == null) {
                return;
            }

            AuthState newAuthState = new AuthState(oldAuthState.getAuthorizationServiceConfiguration());
            if (oldAuthState.getLastRegistrationResponse() != null) {
                newAuthState.update(oldAuthState.getLastRegistrationResponse());
            } else {
                newAuthState.update(null);
            }
            getAuthStateManager().replace(newAuthState);
        } catch (Exception e) {
            log2CrashlyticsException("clear state", e);
        }
    }

    private void endSession(Activity activity) {
        // Starts the browser end-session flow with id_token_hint and the end-session redirect URI.
        // It returns silently when the discovery document, the ID token or the end-session
        // endpoint is missing.
        if (getAuthStateManager().getCurrent().getAuthorizationServiceConfiguration() == null) {
            // cannot logout because the login did not finish yet
            return;
        }

        AuthState authState = getAuthStateManager().getCurrent();
        AuthorizationServiceConfiguration authServiceConfig = authState.getAuthorizationServiceConfiguration();

        if (authServiceConfig == null || getAuthStateManager().getCurrent().getAuthorizationServiceConfiguration() == null) {
            return;
        }

        if (!StringUtil.isNotEmpty(getAuthStateManager().getCurrent().getIdToken())) {
            return;
        }

        if (authServiceConfig.endSessionEndpoint == null) {
            return;
        }

        try {
            Intent endSessionIntent = authService.getEndSessionRequestIntent(
                    new EndSessionRequest.Builder(authServiceConfig)
                            .setIdTokenHint(authState.getIdToken())
                            .setPostLogoutRedirectUri(getConfiguration().getEndSessionRedirectUri())
                            .build());

            // The result is delivered to the activity under REQUEST_CODE_OAUTH_END_SESSION, not
            // back to this class.
            activity.startActivityForResult(endSessionIntent, IntentBuilder.REQUEST_CODE_OAUTH_END_SESSION);

        } catch (Exception e) {
            Log.e(TAG, Log.Type.OAuth, "endSession", e);
        }
    }


    public void doLogin(Activity activity, boolean forwardUserEmail, @Nullable String ssoProvider, @Nullable String idTokenHint, boolean forceLogin, boolean reloadLogout) {
        // Interactive login: stops the login timer, cancels a running login, then chains
        // configuration → authorization → POST of the ID token with the timer, error dialog and
        // spinner enabled. forwardUserEmail is passed on as webshopRequired, and reloadLogout as
        // the page-reload flag.
        Injector.INSTANCE.getApplicationComponent().getLoginService().stopTimer();
        this.ssoLogin = false;
        // A disposed or finished earlier chain is left alone; only an active one is cancelled.
        if (authDisposable != null && !authDisposable.isDisposed()) {
            authDisposable.dispose();
        }

        // Der komplette Workflow
        this.authDisposable = visual_getAuthorizationConfiguration()

                .flatMap(con -> visual_doAuth2(activity, ssoProvider, idTokenHint, forceLogin)
                        .subscribeOn(Schedulers.io()))
                .doOnError(e -> common_handleOAuthException("visual_getAuthorizationConfiguration", e))
                .flatMap((authSuccess) -> visual_sendOAuthResultToServerObs(activity, true, forwardUserEmail, getAuthStateManager().getCurrent().getIdToken(), authSuccess, true, reloadLogout))

                .doFinally(() -> {
                })

                .subscribe(a -> {
                }, e -> {

                });
    }


    /**
     * When already authorized and not forced, emits false after a silent refresh; otherwise emits
     * true once the browser login and code exchange have completed. trigger_WebSSOLogin passes
     * forceLogin true, so it always takes the browser path.
     */
    private Flowable<Boolean> visual_doAuth2(Activity activity, @Nullable String ssoProvider, @Nullable String idTokenHint, boolean forceLogin) {
        if (getAuthStateManager().getCurrent().isAuthorized() && !forceLogin) {
            return common_refreshTokenIfNeeded()
                    .subscribeOn(Schedulers.io())
                    .map(t -> false);

        } else {

            return visual_openOAuthLoginPage(activity, ssoProvider, idTokenHint)
                    .map(x -> true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Log.androidMainScheduler());
        }
    }

    /**
     * Blocks an IO thread on the warm-up latch, then opens the browser and turns its result Intent
     * into a code exchange; on any error the activity's spinner is hidden before the error travels
     * on.
     */
    private Flowable visual_openOAuthLoginPage(Activity activity, @Nullable String ssoProvider, @Nullable String idTokenHint) {
        return Flowable.just("").flatMap(s -> {
            authIntentLatch.await(); // wait for completion of the warm-up browser
            return visual_handleActivity(activity, ssoProvider, idTokenHint).observeOn(Log.androidMainScheduler());
        }).flatMap(activityResult -> visual_doUpdateAuthStateObs(activityResult.getData()))
                .observeOn(Log.androidMainScheduler())
                .doOnError(e -> {
                    ContextUIInterface cuii = visual_getContextUIInterface(activity);
                    if (cuii != null) {
                        cuii.hideSpinnerInfo();
                    }
                })
                .subscribeOn(Schedulers.io());
    }


    /**
     * Builds the authorization intent and launches it through a StartForResultLifecycleObserver on
     * the activity's result registry. The activity must be a ComponentContentActivity, or the
     * casts throw ClassCastException.
     */
    private Flowable<ActivityResult> visual_handleActivity(Activity activity, @Nullable String ssoProvider, @Nullable String idTokenHint) {
        // 1 . geh mal holen : AuthorizationRequest, idTokenHint, einen Activity
        final AuthorizationRequest authRequest;
        try {
            authRequest = getAuthorizationRequest(getEmail(), ssoProvider, idTokenHint);
        } catch (Exception e) {
            // A failed request build (missing configuration or client id) is returned as an error
            // Flowable instead of being thrown.
            return Flowable.error(e);
        }


        // 3 . observable (muss fertig sein wenn activity weg ist)
        final Subject<ActivityResult> subject = PublishSubject.<ActivityResult>create().toSerialized();


        // 2 . baue mir einen Intent
        // (a service recreated since the warm-up has no warmed-up intent: AppAuth builds one)
        CustomTabsIntent warmedUp = this.authIntent.get();
        // When a prebuilt intent exists, its Custom Tabs settings (toolbar colour, warmed session)
        // are reused for this request.
        final Intent authIntent = warmedUp != null ? this.authService.getAuthorizationRequestIntent(authRequest, warmedUp)
                : this.authService.getAuthorizationRequestIntent(authRequest);


        // 4 is for callback when the result comes again
        final ActivityResultCallback<ActivityResult> callback = activityResult -> {
            // Every returned result is tracked, with success meaning exactly RESULT_OK.
            this.trackingServiceLazy.get().trackLoginAttempt(activityResult.getResultCode() == Activity.RESULT_OK);
            // 5. the callback completes the subject
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                subject.onNext(activityResult);
                subject.onComplete();
            } else if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
                // A closed or back-pressed browser arrives as RESULT_CANCELED and becomes
                // UserCanceled, which trigger_WebSSOLogin maps to code 1; any other code becomes
                // Unknown.
                subject.onError(new OAuthException(OAuthException.OAuthExceptionType.UserCanceled));
                subject.onComplete();
            } else {
                subject.onError(new OAuthException(OAuthException.OAuthExceptionType.Unknown));
                subject.onComplete();
            }
        };

        // 6 .
        final StartForResultLifecycleObserver observer = new StartForResultLifecycleObserver(((ComponentContentActivity) activity).getActivityResultRegistry(), authIntent, callback, "oauthObserver");

        // Deferred so that registering and launching happen only on subscription. PublishSubject
        // delivers only to current subscribers, and flatMap subscribes to the returned subject as
        // soon as this lambda returns.
        return Flowable.defer(() -> Flowable.just(true))
                .flatMap(x -> {
                    ContextUIInterface contextUIInterface = ((ComponentContentActivity) activity).getContextUIInterface();
                    if (contextUIInterface != null) {
                        contextUIInterface.registerStartForResultObserver(observer);
                    }
                    this.trackingServiceLazy.get().trackLoginWebViewOpened();

                    observer.startForResult();
                    return subject.toFlowable(BackpressureStrategy.LATEST);

                })
                // 7 . removeObserver
                .doOnNext((a) -> {
                    // Success removes the navigateBackAgain state entry; any error, user cancel
                    // included, sets it to true for whatever reads that key.
                    stateService.remove(Arrays.asList("navigateBackAgain"));

                })

                .doOnError((e) -> {
                    stateService.update(Arrays.asList("navigateBackAgain"), true);
                })


                .doFinally(() -> {

                    // Runs on success, error and disposal alike, so the observer and the
                    // activity's reference to it never outlive the flow.
                    observer.unregister();
                    ContextUIInterface contextUIInterface = ((ComponentContentActivity) activity).getContextUIInterface();
                    if (contextUIInterface != null) {

                        contextUIInterface.removeStartForResultObserver();
                    }
                });
    }


    private Flowable<AuthorizationServiceConfiguration> visual_getAuthorizationConfiguration() {
        // Reuses the stored discovery document once startup or an earlier login has finished;
        // otherwise the service is rebuilt, which clears the prebuilt intent, and the document is
        // fetched again.
        if (configRequestDone && getAuthStateManager().getCurrent().getAuthorizationServiceConfiguration() != null) {
            return Flowable.just(getAuthStateManager().getCurrent().getAuthorizationServiceConfiguration());
        } else {
            // TODO: the URl Check can be done statically somehere else,
            // that we know if this works.
            // if this does not work, we might define the necessary parts
            String discoveryUrl = contextService.getOAuthDiscoveryUrl();

            if (StringUtil.isEmpty(discoveryUrl)) {
                return Flowable.error(new ConfigurationException("No Configuration"));
            } else {
                return Flowable.<AuthorizationServiceConfiguration>create(emitter -> {
                    if (emitter.isCancelled()) return;

                    // hole die aktuelle Config und initialisiere Token etc
                    //    - Wenn diese gecachten Tokens verwendet werden enden diese mit success
                    //    - ist der Refresh-Token Fehlerhaft funktioniert alles wie normal -> Login
                    common_recreateAuthorizationService();
                    // fetchFromUrl answers asynchronously; each branch both signals and completes
                    // so the chain ends in every case.
                    AuthorizationServiceConfiguration.fetchFromUrl(getOAuthDiscoveryURI(), (auth, authException) -> {
                        if (authException != null) {
                            Log.e(TAG, Log.Type.OAuth, "Failed to retrieve oAuth discovery document", authException);
                            emitter.onError(authException);
                            emitter.onComplete();

                        } else if (auth != null) {
                            emitter.onNext(auth);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new ConfigurationException("empty"));
                            emitter.onComplete();
                        }

                    }, DefaultConnectionBuilder.INSTANCE);
                }, BackpressureStrategy.BUFFER)
                        .map(config -> { // Konfiguration

                            // AuthState is replaced, dropping tokens, when updateConfig returns
                            // true or when no document or refresh token was stored; otherwise the
                            // existing tokens survive.
                            if (getConfiguration().updateConfig(config)
                                    || getAuthStateManager().getCurrent().getAuthorizationServiceConfiguration() == null || StringUtil.isEmpty(getAuthStateManager().getCurrent().getRefreshToken())) {

                                // merke mir die Config
                                AuthState authState = new AuthState(config);
                                getAuthStateManager().replace(authState);
                            }

                            configRequestDone = true;

                            return config;
                        }).doOnError(e -> {
                            Log.e(TAG, Log.Type.OAuth, "error doAuth", e);
                            // A failed fetch clears the flag so the next login fetches again
                            // instead of reusing stale state.
                            configRequestDone = false;
                        });
            }
        }
    }

    /**
     * Shared error policy: every error except an AppAuth network error is sent to crash logging
     * and triggers signOut without SignOutCompleteEvent. It only reacts; the error still flows on
     * in the caller's chain. Example: a user-cancelled browser login (OAuthException) is not a
     * network error, so it also signs out locally.
     */
    private void common_handleOAuthException(String occurrencePoint, Throwable e) {
        if (isTokenException(e)) {
            log2CrashlyticsException("handleOAuthException :" + occurrencePoint, e);
            signOut(false);
        }
    }


    /**
     * Classifies by exclusion: false only for an AuthorizationException with the general
     * NETWORK_ERROR code, true for every other throwable, including ones that do not come from
     * AppAuth.
     */
    private boolean isTokenException(Throwable e) {
        if ((e instanceof AuthorizationException)
                && ((AuthorizationException) e).code == AuthorizationException.GeneralErrors.NETWORK_ERROR.code) {
            // ignore Network error
            return false;
        }
        return true;
    }

    private boolean isUserCanceled(Throwable e) {
        return (e instanceof OAuthException && OAuthException.OAuthExceptionType.UserCanceled.equals(((OAuthException) e).getExceptionType()));
    }

    /**
     * Only AppAuth exceptions raise an alert: without network the short no-connection text,
     * otherwise the expired-token text. The composed exc text is logged, then replaced in both
     * branches.
     */
    private void visual_showAuthorizationError(Throwable e) {
        if (!(e instanceof AuthorizationException)) return;

        String exc = "Authorization Code exchange failed :" + e.getMessage();
        Log.w(TAG, exc);

        String text = exc;

        if (!networkUtils.isNetworkConnected()) {
            text = lazyL10NService.get().getString("ux_networkerror_no_connect_short");
        } else {
            // TODO : this is not perfect, we don't know for sure what caused this, maybe the deeplink was old... but there is no chance to do so.
            text = lazyL10NService.get().getString("ux_oauth_expired_token_error");
        }

        Map<String, Object> alertData = new HashMap<>();
        alertData.put("title", lazyL10NService.get().getString("ux_servererror_headline_error"));
        alertData.put("text", text);
        bus.post(new ShowAlertEvent(alertData, true));
    }

    /**
     * Parses the browser result Intent. A response with an authorization code is stored and passed
     * on to the code exchange. A null Intent, an error or a response without a code fails the
     * flow.
     */
    public Flowable visual_doUpdateAuthStateObs(Intent data) {
        if (data == null) {
            return Flowable.error(new OAuthException(OAuthException.OAuthExceptionType.Unknown));
        }
        return Flowable.create(emitter -> {
            if (emitter.isCancelled()) {
                emitter.onError(new ConfigurationException("no subscriber"));
                emitter.onComplete();
            }


            AuthorizationResponse resp = AuthorizationResponse.fromIntent(data);
            AuthorizationException ex = AuthorizationException.fromIntent(data);
            // Read before any change, so the error branch below decides by the state that existed
            // before this result.
            boolean isAuthorized = getAuthStateManager().getCurrent().isAuthorized();
            if (ex != null) {// something went horribly wrong
                // An error on an already authorized state resets it to the discovery document
                // only, dropping tokens; otherwise the error is recorded in AuthState via
                // updateAfterAuthorization.
                if (isAuthorized && getAuthStateManager().getCurrent().getAuthorizationServiceConfiguration() != null) {
                    AuthState authState = new AuthState(getAuthStateManager().getCurrent().getAuthorizationServiceConfiguration());
                    getAuthStateManager().replace(authState);
                } else {
                    // initialisiere den stateManager mit den Ergebnissen und ex
                    getAuthStateManager().updateAfterAuthorization(resp, ex);
                }
            }

            if (ex != null) {
                log2CrashlyticsException("doUpdateAuthState", ex);
                emitter.onError(ex);
                emitter.onComplete();

            } else if (resp != null && resp.authorizationCode != null) {
                // authorization completed

                getAuthStateManager().updateAfterAuthorization(resp, null);

                emitter.onNext(resp);
                emitter.onComplete();

            } else {

                emitter.onError(new ConfigurationException("kein authorizationCode"));
                emitter.onComplete();
            }

        }, BackpressureStrategy.BUFFER).flatMap(x -> visual_performCodeExchange((AuthorizationResponse) x));
    }


    /**
     * True as soon as any access token is stored, whether or not it has expired.
     */
    public boolean hasToken() {
        return StringUtil.isNotEmpty(getAuthStateManager().getCurrent().getAccessToken());
    }


    /**
     * Exchanges the authorization code for tokens using the client authentication from AuthState.
     * visual_mapTokenRespone stores the outcome before the emitter reacts, so subscribers see the
     * updated AuthState when true arrives.
     */
    private Flowable<Boolean> visual_performCodeExchange(AuthorizationResponse resp) {
        return Flowable.<Boolean>create(emitter -> {
            if (emitter.isCancelled()) {
                ((FlowableEmitter) emitter).onNext("updateState");
                emitter.onComplete();
            }
            try {
                ClientAuthentication authentification = getAuthStateManager().getCurrent().getClientAuthentication();
                authService.performTokenRequest(resp.createTokenExchangeRequest(), authentification, (response, ex) -> {
                    visual_mapTokenRespone(response, ex);

                    if (ex != null) {
                        emitter.onError(ex);
                        emitter.onComplete();
                    } else if (response != null && response.accessToken != null) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new ConfigurationException("dont know"));
                        emitter.onComplete();
                    }
                });
            } catch (ClientAuthentication.UnsupportedAuthenticationMethod ex) {
                // Raised when AuthState cannot build client authentication for the token endpoint;
                // the request is then never sent.
                Log.e(TAG, Log.Type.OAuth, "Token request cannot be made, client authentication for the token endpoint could not be constructed (%s)", ex);
                emitter.onError(ex);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .doOnError(e -> visual_showAuthorizationError(e));
    }


    /**
     * Final UI step of a successful server login. Spinner and optional success snackbar are
     * handled only without bottom navigation, the side menu is closed and queued events run via
     * the bus. The returned true becomes the emitted item.
     */
    private boolean visual_afterLoginEvents(Activity activity, boolean showMessage) {
        ContextUIInterface cuii = visual_getContextUIInterface(activity);
        if (cuii != null && !contextService.isBottomNavigation()) {
            cuii.hideSpinnerInfo();
            if (showMessage) {
                cuii.updateSnackbarMessage(lazyL10NService.get().getString("ux_login_success"));
            }
        }
        bus.post(new MenuToggleEvent(MenuToggleEvent.MenuDisplayState.Closed)); // Toggle back menu

        bus.post(new RunEventsToDoEvent());

        return true;
    }

    /**
     * Without an OAuth login URL it fails at once with ConfigurationError. Otherwise it shows the
     * login spinner, posts the ID token and on success runs the after-login events.
     */
    private Flowable<Boolean> visual_sendOAuthResultToServerObs(Activity activity, boolean setTimer, boolean webshopRequired, String idToken, boolean showMessage, boolean withErrorHandling, boolean withReloadPage) {
        if (StringUtil.isNotEmpty(contextService.getOAuthLoginUrl())) {
            return Flowable.defer(() -> Flowable.just(true))
                    .flatMap(x -> {
                        ContextUIInterface cuii = visual_getContextUIInterface(activity);
                        if (cuii != null) {
                            cuii.updateSpinnerInfo(lazyL10NService.get().getString("ux_loadingindicator_login"), showMessage, false);
                        }
                        return common_sendUserSessionAccessToken(setTimer, idToken, webshopRequired, withReloadPage);
                    })
                    .map((a) -> {
                        // am Ende, das Done senden
                        return visual_afterLoginEvents(activity, showMessage);
                    }).onErrorResumeNext(e -> {
                        ContextUIInterface cuii = visual_getContextUIInterface(activity);
                        if (cuii != null) {
                            cuii.hideSpinnerInfo();
                        }

                        Log.e(TAG, Log.Type.OAuth, "sendOAuthResultToServer: 2", e);
                        // Redirect errors are only logged as a warning here and still reach the
                        // caller through the error below.
                        if (e instanceof ServerResponseRedirectException) {
                            Log.w(TAG, "ServerResponseRedirectException ignore :", e);

                        } else if (activity != null && withErrorHandling && (e instanceof ServerConnectionException || e instanceof ServerResponseException)) {

                            ErrorHandler errorHandler = Injector.INSTANCE.getApplicationComponent().getErrorHandler();
                            if (errorHandler != null) {
                                errorHandler.handleError(activity, e, (success) -> {
                                    // The retry runs on its own subscription outside the caller's
                                    // chain, whatever success value the handler reports, so
                                    // disposing the original login does not stop it.
                                    visual_sendOAuthResultToServerObs(activity, setTimer, webshopRequired, idToken, showMessage, withErrorHandling, withReloadPage).subscribe();
                                });
                                return Flowable.empty();
                            } else {
                                Log.e(TAG, Log.Type.OAuth, "oAuth2 : Inject error Handler");
                            }
                        }
                        return Flowable.error(e);
                    });
        } else {

            return Flowable.error(new OAuthException(OAuthException.OAuthExceptionType.ConfigurationError));
        }
    }

    private ContextUIInterface visual_getContextUIInterface(Activity activity) {
        // Null for activities that do not implement ComponentContentInterface, including a null
        // activity.
        if (activity instanceof ComponentContentInterface) {
            return ((ComponentContentInterface) activity).getContextUIInterface();
        }
        return null;
    }

    private Flowable<Object> common_sendUserSessionAccessToken(boolean setTimer, String idToken, boolean webshopRequired, boolean withReloadPage) {
        // With no ID token the user is marked logged out and an empty string is emitted without
        // any server call.
        if (StringUtil.isEmpty(idToken)) {
            stateService.updateLoggedInState(false);
            return Flowable.just("");
        }

        // Tracking gets the customer number and email decoded from the stored ID token, which may
        // differ from the idToken argument when a caller passes an older one.
        this.trackingServiceLazy.get().updateUserProperties(getCustomerNumber(), getEmail());
        Map<String, Object> params = new HashMap<>();

        params.put("idToken", idToken);
        if (webshopRequired) {
            params.put("webshopRequired", true);
        } else {
            params.put("webshopRequired", false);
        }

        return Injector.INSTANCE.getApplicationComponent().getDataLoader().postDataToServer(contextService.getOAuthLoginUrl(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())

                .doOnComplete(() -> {
                }).map((a) -> {
                    if (a instanceof DataResponse) {

                        // Only an ok DataResponse marks the user logged in. It also starts the
                        // timer when requested outside CDN mode and posts SequenceUpdateEvent,
                        // plus ReloadPageEvent when withReloadPage is set.
                        if (((DataResponse) a).isOk()) {
                            stateService.updateLoggedInState(true);
                            if (setTimer && contextService.isNotCdnEnabled()) {
                                startTimerLoginService(/*callNow*/false);
                            }
                            bus.post(new SequenceUpdateEvent());
                            if (withReloadPage) {
                                bus.post(new ReloadPageEvent());
                            }
                        }
                    }
                    // Posted for every emitted item, ok or not; only an error skips it and marks
                    // the user logged out instead.
                    bus.post(new CheckSideMenuReloadEvent());
                    return a;
                }).doOnError((e) -> {
                    stateService.updateLoggedInState(false);
                });
    }


    // returned den Accesstoken (refreshed wenn notwendig)
    public Flowable<String> getAccessToken() {
        try {
            // Returns a fresh access token only when the configuration is ready, OAuth login is
            // enabled and AuthState is authorized. Every other case, and every refresh failure
            // after common_handleOAuthException has run, yields an empty string rather than an
            // error, so callers treat "" as no token.
            if (configRequestDone && contextService.hasOAuthLogin() && getAuthStateManager().getCurrent().isAuthorized()) {
                return common_refreshTokenIfNeeded()
                        .doOnError(e -> {
                            Log.e(TAG, Log.Type.OAuth, "refreshTokenIfNeeded: onError 2", e);
                            common_handleOAuthException("getAccessToken", e);
                        })
                        .onErrorResumeNext(e -> Flowable.just(""))
                        .subscribeOn(Schedulers.io());
            } // else return empty
        } catch (Exception e) {
            Log.e(TAG, Log.Type.OAuth, "Error : getAccessToken", e);
        }

        return Flowable.just("").subscribeOn(Schedulers.io());
    }

    // refreshes the token, sends the id token to the oAuth login url and returns the access token
    public Flowable<String> timer_refreshTokenAndSend2MoaLogin(boolean webshopRequired) {
        // Outside that guarded state it emits "" without refreshing or posting.
        if (configRequestDone && contextService.hasOAuthLogin() && getAuthStateManager().getCurrent().isAuthorized()) {
            // Read before the refresh, so the server receives the ID token stored before it. The
            // emitted value is the access token read after the post, or "" when none is stored.
            String idToken = getAuthStateManager().getCurrent().getIdToken();

            return common_refreshTokenIfNeeded()
                    .doOnError(e -> common_handleOAuthException("common_refreshTokenIfNeeded", e))
                    .flatMap(x -> common_sendUserSessionAccessToken(false, idToken, webshopRequired, false))
                    .map(a -> {
                        return (StringUtil.isNotEmpty(getAuthStateManager().getCurrent().getAccessToken())) ? getAuthStateManager().getCurrent().getAccessToken() : "";
                    })
                    .doOnError((e) -> {
                        // a redirect with status code 8 is only logged as warning
                        if (e instanceof ServerResponseRedirectException &&
                                ((ServerResponseRedirectException) e).getStatus().getCode() == ResponseStatus.REINITIALIZE) {
                            Log.w(TAG, "common_refreshTokenIfNeeded onError 3", e);
                        } else {
                            Log.e(TAG, Log.Type.OAuth, "common_refreshTokenIfNeeded onError 3", e);
                        }
                    })
                    .subscribeOn(Schedulers.io());
        }
        return Flowable.just("");
    }

    /**
     * Stores the code-exchange outcome. On success, and on a network error,
     * updateAfterTokenResponse records it; any other error with a stored document resets AuthState
     * to that document alone.
     */
    private void visual_mapTokenRespone(TokenResponse result, AuthorizationException ex) {
        if (ex != null) {
            if (isTokenException(ex) && getAuthStateManager().getCurrent().getAuthorizationServiceConfiguration() != null) {
                AuthState authState = new AuthState(getAuthStateManager().getCurrent().getAuthorizationServiceConfiguration());
                getAuthStateManager().replace(authState);
            } else {
                getAuthStateManager().updateAfterTokenResponse(result, ex);
            }
        } else {
            getAuthStateManager().updateAfterTokenResponse(result, null);
        }
    }


    /**
     * Refresh counterpart of visual_mapTokenRespone. On a non-network error with a stored
     * document, the server session is ended first while the ID token still exists, then AuthState
     * is reset. Success and network errors go to updateAfterRefreshToken.
     */
    private void common_persistTokenRefresh(AuthorizationException ex) {
        if (ex != null) {
            if (isTokenException(ex) && getAuthStateManager().getCurrent().getAuthorizationServiceConfiguration() != null) {
                endSessionWithoutActivity();
                AuthState authState = new AuthState(getAuthStateManager().getCurrent().getAuthorizationServiceConfiguration());
                getAuthStateManager().replace(authState);
            } else {
                getAuthStateManager().updateAfterRefreshToken();
            }
        } else {
            getAuthStateManager().updateAfterRefreshToken();
        }
    }

    /**
     * Wraps AppAuth's performActionWithFreshTokens, which refreshes only when the access token has
     * expired or was marked stale via setNeedsRefreshToken. It emits the access token, or fails
     * with the AppAuth error or a ConfigurationException when no token came back. It sets no
     * scheduler, so callers choose one.
     */
    public Flowable<String> common_refreshTokenIfNeeded() {
        return Flowable.create(emitter -> {
            if (emitter.isCancelled()) return;

            final AuthState authState = getAuthStateManager().getCurrent();
            // Captured before the call to see whether a refresh happened. Example: "a" before and
            // "a" after → nothing persisted; "a" before, "b" after → persisted.
            String currentToken = authState.getAccessToken();

            authState.performActionWithFreshTokens(authService, authState.getClientAuthentication(), (accessToken, idToken, ex) -> {
                /*
                bei einem Fehler speichere den status
                bei einem neuen AccessToken speichere den status
                 */
                if (ex != null) {
                    // Errors always reach common_persistTokenRefresh, which decides whether to
                    // reset the state.
                    common_persistTokenRefresh(ex);

                } else if (accessToken != null && !accessToken.equals(currentToken)) {
                    // Got a new token
                    common_persistTokenRefresh(ex);
                }

                if (ex != null) {
                    emitter.onError(ex);
                    emitter.onComplete();
                } else if (accessToken != null) {
                    emitter.onNext(accessToken);
                    emitter.onComplete();
                } else {
                    emitter.onError(new ConfigurationException("no fresh access token"));
                    emitter.onComplete();
                }
            });
        }, BackpressureStrategy.BUFFER);
    }

    public boolean isAuthorized() {
        AuthState currentState = getAuthStateManager().getCurrent();
        return currentState.isAuthorized();
    }

    /**
     * Gets the crash-report helper on first use. AppAuth errors are logged with code, description,
     * error and URI, and OAuthExceptions with their text. Every exception is recorded; a user
     * cancel is mirrored to the local log as a warning instead of an error.
     */
    private void log2CrashlyticsException(String info, @Nullable Throwable e) {
        if (crashlyticsUtils == null) {
            crashlyticsUtils = CrashlyticsUtils.getInstance(appContext);
        }
        if (crashlyticsUtils != null) {
            boolean ignore = false;

            String fullInfo = info;
            if (e instanceof AuthorizationException) {
                String ex2 = ((AuthorizationException) e).errorDescription;
                String errorMsg = "class: " + e.getClass().getName() + " info:" + fullInfo + ", errorcode: " + ((AuthorizationException) e).code + ", description: " + ex2 +
                        " error: " + ((AuthorizationException) e).error + ", errorUri: " + ((AuthorizationException) e).errorUri;

                crashlyticsUtils.log(errorMsg);

            } else if (e instanceof OAuthException) {
                fullInfo += ", " + e.toString();
                ignore = OAuthException.OAuthExceptionType.UserCanceled.equals(((OAuthException) e).getExceptionType());
                crashlyticsUtils.log("info :" + fullInfo);
            } else {
                crashlyticsUtils.log("info :" + info);
            }

            crashlyticsUtils.logException(e);

            if (ignore) {
                Log.w(TAG, "logException : " + fullInfo, e);
            } else {
                Log.e(TAG, Log.Type.OAuth, "logException : " + fullInfo, e);
            }
        } else {
            Log.e(TAG, Log.Type.OAuth, "Error : crashlytics not initialized :" + info, e);
        }
    }

    /**
     * Decodes the stored ID token without verifying it and returns the named claim as a string.
     * Returns "" when there is no token, the claim is missing or the claim is not a string; a
     * malformed token throws DecodeException.
     */
    public String getValueFromIdToken(String nameOfClaim) throws DecodeException {
        AuthState currentState = getAuthStateManager().getCurrent();
        String value = "";
        if (currentState != null) {
            if (StringUtil.isNotEmpty(currentState.getIdToken())) {
                JWT jwt = new JWT(currentState.getIdToken());

                Claim value_ = jwt.getClaim(nameOfClaim);
                if (value_.asString() != null) {
                    value = value_.asString();
                }
            }
        }
        return value;
    }

    /**
     * Reads the email claim from the stored ID token; null without an ID token or email claim. Its
     * value is also kept in oldHint and serves as the login hint for authorization requests.
     */
    public String getEmail() {
        String emailAdress = null;
        AuthState currentState = getAuthStateManager().getCurrent();
        if (StringUtil.isNotEmpty(currentState.getIdToken())) {
            JWT jwt = new JWT(currentState.getIdToken());
            for (String key : jwt.getClaims().keySet()) {
                Claim value = jwt.getClaim(key);
                if ("email".equals(key)) {
                    emailAdress = value.asString();
                    oldHint = emailAdress;
                    break;
                }
            }
        }
        return emailAdress;
    }

    /**
     * Same decoding rules as getValueFromIdToken, so "" when the claim is absent.
     */
    public String getCustomerNumber() {
        return getValueFromIdToken("customer_number");
    }


    private void logStatus(String info) {
    }

    /**
     * Decodes standard Base64 into a UTF-8 string. Returns the literal text "null" for null input,
     * and null when decoding throws.
     */
    private String decode64Value(String value) {
        if (value == null) {
            return "null";
        }

        String decodedValue = null;
        try {
            byte[] data = Base64.decode(value, Base64.DEFAULT);

            decodedValue = new String(data, StandardCharsets.UTF_8);
            Log.d(TAG, "decoded RefreshToken");
        } catch (Exception e) {
            Log.w(TAG, "decode refresh token ", e);
        }


        return decodedValue;
    }

    /**
     * Decodes the access token, not the ID token, and collects the requested claims. String claims
     * are stored as strings, others as a HashMap when conversion succeeds, and any other claim is
     * left out. The map is empty without an access token.
     */
    public HashMap<String, Object> getValuesFromToken(String[] nameOfClaims) throws DecodeException {
        AuthState currentState = getAuthStateManager().getCurrent();
        HashMap<String, Object> stateMap = new HashMap<>();
        if (StringUtil.isNotEmpty(currentState.getAccessToken())) {
            JWT jwt = new JWT(currentState.getAccessToken());

            for (String nameOfClaim : nameOfClaims) {
                Claim value = jwt.getClaim(nameOfClaim);
                String stringValue = value.asString();
                if (stringValue != null) {
                    stateMap.put(nameOfClaim, stringValue);
                } else {
                    HashMap props = value.asObject(HashMap.class);
                    if (props != null) {
                        stateMap.put(nameOfClaim, props);
                    }
                }
            }
        }
        return stateMap;
    }

    /**
     * Marks the in-memory AuthState so the next common_refreshTokenIfNeeded refreshes regardless
     * of expiry; this call does not pass the state to AuthStateManager.replace.
     */
    public void setNeedsRefreshToken() {
        getAuthStateManager().getCurrent().setNeedsTokenRefresh(true);
    }


    /**
     *
     * @param idpHint The idpHint bezeichnet das SSO-Tool welches verwendet werden soll.
     *                Beispiel: kc_idp_hint=facebook oder kc_idp_hint=google
     ** @param idTokenHint (Optional) The idTokenHint kann verwendet werden, um den Benutzer direkt zur SSO weiterzuleiten.
     *                     idtokenhint=USERBUCHUNGSPROFILBUCHUNGSID
     * @param activity
     */

    public Flowable<Integer> trigger_WebSSOLogin(String idpHint, String idTokenHint, // from SSO
                                                 Activity activity) {

        // Der komplette Workflow
        ssoLogin = true;
        // SSO login: forces the browser with the given provider and ID-token hint, then posts the
        // ID token with the timer on, webshopRequired true, no success message and no error
        // dialog. It emits 0 on success, 1 for a user cancel and 2 for any other error, so it
        // never fails; ssoLogin is false again once it ends.
        return visual_getAuthorizationConfiguration()

                .flatMap(con -> visual_doAuth2(activity, idpHint /*ssoProvider*/, idTokenHint, true)
                        .subscribeOn(Schedulers.io()))
                .doOnError(e -> {
                    ssoLogin = false;
                    common_handleOAuthException("trigger_WebSSOLogin", e);
                })
                .flatMap((authSuccess) -> {
                    // Posted just before the server call, showing a loading indicator for the
                    // post.
                    bus.post(new ShowLoadingIndicatorEvent());
                    return visual_sendOAuthResultToServerObs(activity, true, true, getAuthStateManager().getCurrent().getIdToken(), false, false, false);
                })
                .map(x -> {
                    return 0;
                })
                .onErrorReturn(e -> {
                    ssoLogin = false;
                    // Example: the user closes the browser → RESULT_CANCELED → OAuthException
                    // UserCanceled → 1.
                    if (isUserCanceled(e)) {
                        return 1;
                    } else {
                        return 2;
                    }
                })
                .doFinally(() -> {
                    ssoLogin = false;
                });
    }


    /**
     * True only while a trigger_WebSSOLogin chain is in progress.
     */
    public boolean isSSOLogin() {
        return ssoLogin;
    }
}
