/*
 * Runs one Spotify sign-in at a time and hands its result to whoever subscribed to authorize.
 * authorize builds the request, replaces the pending PublishSubject and starts the sign-in
 * activity. The screen later passes its activity result to getAccessToken or getAccessCode, and
 * both settle the pending subject through readResponse, complete and fail. The
 * AuthorizationService is created on first use and kept for later requests.
 */
package de.dravirix.app.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.R;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.StartFurtherEventsEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import javax.inject.Inject;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.CodeVerifierUtil;
import net.openid.appauth.ResponseTypeValues;

/**
 * Signs in to Spotify (OAuth authorization code, with PKCE when the app exchanges the code itself,
 * through AppAuth) so that the favourite
 * artists can be imported. The screen hands the sign-in result back under
 * REQUEST_SPOTIFY_AUTH_TOKEN (the code is exchanged for an access token) or
 * REQUEST_SPOTIFY_CODE_TOKEN (the code itself is the result).
 */
public class SpotifyService {

    private static final String TAG = "SpotifyService";

    /**
     * The dravirix.spotify system property, if set, replaces the accounts host from which both
     * endpoints are built.
     */
    private static final String ACCOUNTS = System.getProperty("dravirix.spotify", "https://accounts.spotify.com");
    private static final Uri AUTHORIZATION_ENDPOINT = Uri.parse(ACCOUNTS + "/authorize");
    private static final Uri TOKEN_ENDPOINT = Uri.parse(ACCOUNTS + "/api/token");
    private static final String[] SCOPES = {"user-top-read", "user-follow-read", "user-library-read"};

    @Inject
    Context appContext;
    @Inject
    AndroidDeviceUtils deviceUtils;
    @Inject
    RxBus bus;
    @Inject
    SynchronizeService synchronizeService;

    private AuthorizationService authorizationService;
    private PublishSubject<String> authorizationResult;

    public SpotifyService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Opens Spotify's sign-in page. The Flowable gives the access token, or with withCode the
     * authorization code, once the screen passes the result on; a failed or cancelled sign-in ends
     * it with an error.
     */
    public Flowable<String> authorize(Activity activity, boolean withCode) {
        // With withCode the verifier is null, so the request carries no PKCE challenge; otherwise
        // the generated verifier stays in the request and later in the response's token exchange
        // request.
        AuthorizationRequest request = new AuthorizationRequest.Builder(
                new AuthorizationServiceConfiguration(AUTHORIZATION_ENDPOINT, TOKEN_ENDPOINT),
                appContext.getString(R.string.SPOTIFY_CLIENT_ID),
                ResponseTypeValues.CODE,
                Uri.parse(appContext.getString(R.string.SPOTIFY_REDIRECT_URI)))
                .setScopes(SCOPES)
                .setCodeVerifier(withCode ? null : CodeVerifierUtil.generateRandomCodeVerifier())
                .build();

        // a sign-in that never came back is given up
        if (authorizationResult != null) {
            authorizationResult.onComplete();
        }
        // The subject is hot and drops values that arrive before a subscription, so the caller
        // must subscribe to the returned Flowable before the screen can deliver a result.
        authorizationResult = PublishSubject.create();
        // LATEST is enough, since the subject emits at most one value before completing.
        Flowable<String> result = authorizationResult.toFlowable(BackpressureStrategy.LATEST);

        // The request code chosen here is the one the screen must match to call getAccessCode or
        // getAccessToken.
        activity.startActivityForResult(getAuthorizationService().getAuthorizationRequestIntent(request),
                withCode ? IntentBuilder.REQUEST_SPOTIFY_CODE_TOKEN : IntentBuilder.REQUEST_SPOTIFY_AUTH_TOKEN);
        return result;
    }

    /**
     * Result of REQUEST_SPOTIFY_AUTH_TOKEN: exchanges the code for an access token, with which the
     * screen goes on to the favourites import.
     */
    public void getAccessToken(int resultCode, Intent data) {
        AuthorizationResponse response = readResponse(resultCode, data);
        if (response == null) {
            return;
        }
        // performTokenRequest answers asynchronously; the Flowable from authorize stays open until
        // this callback runs.
        getAuthorizationService().performTokenRequest(response.createTokenExchangeRequest(), (tokenResponse, exception) -> {
            if (tokenResponse != null && tokenResponse.accessToken != null) {
                // The import screen event is posted before the token is emitted to the authorize
                // subscriber.
                bus.post(new StartFurtherEventsEvent(synchronizeService.createFurtherEventLoadingScreen("SPOTIFY", tokenResponse.accessToken)));
                complete(tokenResponse.accessToken);
            } else {
                fail(exception != null ? exception : new IllegalStateException("no access token"));
            }
        });
    }

    /**
     * Result of REQUEST_SPOTIFY_CODE_TOKEN: the authorization code.
     */
    public void getAccessCode(int resultCode, Intent data) {
        AuthorizationResponse response = readResponse(resultCode, data);
        if (response != null) {
            complete(response.authorizationCode);
        }
    }

    /**
     * Null, after failing the pending sign-in, when the result holds no authorization response.
     */
    private AuthorizationResponse readResponse(int resultCode, Intent data) {
        AuthorizationResponse response = data != null ? AuthorizationResponse.fromIntent(data) : null;
        // Example: a cancelled sign-in gives a result code other than RESULT_OK; the error carried
        // in the intent is used when there is one, else an IllegalStateException naming the result
        // code.
        if (resultCode != Activity.RESULT_OK || response == null) {
            AuthorizationException exception = data != null ? AuthorizationException.fromIntent(data) : null;
            fail(exception != null ? exception : new IllegalStateException("Spotify sign-in cancelled, result " + resultCode));
            return null;
        }
        return response;
    }

    /**
     * Clearing the subject after completing makes a second result for the same sign-in do nothing.
     */
    private void complete(String value) {
        if (authorizationResult != null) {
            authorizationResult.onNext(value);
            authorizationResult.onComplete();
            authorizationResult = null;
        }
    }

    /**
     * Logs even when no sign-in is pending, which is then the only effect.
     */
    private void fail(Throwable throwable) {
        Log.w(TAG, "Spotify sign-in failed", throwable);
        if (authorizationResult != null) {
            authorizationResult.onError(throwable);
            authorizationResult = null;
        }
    }

    /**
     * Created on first use with the app context and reused for every request and token exchange.
     */
    private AuthorizationService getAuthorizationService() {
        if (authorizationService == null) {
            authorizationService = new AuthorizationService(appContext);
        }
        return authorizationService;
    }
}
