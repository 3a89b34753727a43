/*
 * Holds the OAuth client settings and endpoint URIs as one weakly held shared object. getInstance
 * seeds the discovery URI, the client id and a hash string only when it creates the object. A
 * later call with other arguments gets the existing object unchanged. updateConfig copies
 * endpoints from an AppAuth service configuration and reports whether any of them changed.
 */
package de.dravirix.app.services.oauth;

import android.net.Uri;

import java.lang.ref.WeakReference;

import net.openid.appauth.AuthorizationServiceConfiguration;

/**
 * Configuration shared across the application.
 */
public final class Configuration {
    private static final String TAG = "Configuration";
    /**
     * The weak reference lets the configuration be collected when unused. The next getInstance
     * then starts over, and all setter values and endpoints are lost.
     */
    private static WeakReference<Configuration> sInstance = new WeakReference<>(null);
    private String mConfigHash;
    private String mClientId;
    private String mScope;
    private Uri mRedirectUri;
    private Uri mEndSessionRedirectUri;
    private Uri mDiscoveryUri;
    private Uri mAuthEndpointUri;
    private Uri mTokenEndpointUri;
    private Uri mEndSessionEndpoint;
    private Uri mRegistrationEndpointUri;
    private Uri mUserInfoEndpointUri;
    /**
     * Meaningful only during updateConfig, which resets it and lets check4UriDiff raise it.
     */
    private boolean diffConfig = false;

    public static Configuration getInstance(Uri discoveryUri, String clientId) {
        Configuration config = sInstance.get();
        if (config == null) {
            config = new Configuration();
            config.mConfigHash = "" + discoveryUri.hashCode();
            config.mDiscoveryUri = discoveryUri;
            config.mClientId = clientId;
            sInstance = new WeakReference<>(config);
        }
        return config;
    }

    /**
     * Returns true if any of the four endpoints differs from the stored one or was unset before.
     * The first call therefore returns true, since all four start null. The user-info endpoint
     * does not affect the result, and it keeps its old value when there is no discovery document.
     */
    public boolean updateConfig(AuthorizationServiceConfiguration serviceConfig) {
        diffConfig = false;
        mAuthEndpointUri = check4UriDiff(mAuthEndpointUri, serviceConfig.authorizationEndpoint);
        mTokenEndpointUri = check4UriDiff(mTokenEndpointUri, serviceConfig.tokenEndpoint);
        mEndSessionEndpoint = check4UriDiff(mEndSessionEndpoint, serviceConfig.endSessionEndpoint);
        mRegistrationEndpointUri = check4UriDiff(mRegistrationEndpointUri, serviceConfig.registrationEndpoint);
        if (serviceConfig.discoveryDoc != null) {
            mUserInfoEndpointUri = serviceConfig.discoveryDoc.getUserinfoEndpoint();
        }

        return diffConfig;
    }

    /**
     * A null old value counts as changed even if the new one is also null. A non-null old value is
     * compared with equals, so a null new value counts as a change. The new URI is always
     * returned, and the caller always assigns it.
     */
    private Uri check4UriDiff(Uri configUri, Uri newUri) {
        if (configUri != null) {
            if (!configUri.equals(newUri)) {
                diffConfig = true;
            }
        } else {
            diffConfig = true;
        }
        return newUri;
    }


    public void setClientId(String clientId) {
        mClientId = clientId;
    }

    public String getClientId() {
        return mClientId;
    }

    public void setScope(String scope) {
        mScope = scope;
    }

    public String getScope() {
        return mScope;
    }

    public void setRedirectUri(Uri redirectUri) {
        mRedirectUri = redirectUri;
    }

    public void setEndSessionRedirectUri(Uri endSessionRedirectUri) {
        mEndSessionRedirectUri = endSessionRedirectUri;
    }

    public Uri getRedirectUri() {
        return mRedirectUri;
    }

    public Uri getDiscoveryUri() {
        return mDiscoveryUri;
    }

    public Uri getEndSessionRedirectUri() {
        return mEndSessionRedirectUri;
    }

    public Uri getAuthEndpointUri() {
        return mAuthEndpointUri;
    }

    public Uri getTokenEndpointUri() {
        return mTokenEndpointUri;
    }

    public Uri getEndSessionEndpoint() {
        return mEndSessionEndpoint;
    }

    public Uri getRegistrationEndpointUri() {
        return mRegistrationEndpointUri;
    }

    public Uri getUserInfoEndpointUri() {
        return mUserInfoEndpointUri;
    }

    @Override
    public String toString() {
        // Puts the URIs on separate lines.
        return "Configuration{" +
                "mConfigHash='" + mConfigHash + '\'' +
                ", mClientId='" + mClientId + '\'' +
                ", mScope='" + mScope + '\'' +
                ",\n mRedirectUri=" + mRedirectUri +
                ",\n mEndSessionRedirectUri=" + mEndSessionRedirectUri +
                ",\n mDiscoveryUri=" + mDiscoveryUri +
                ",\n mAuthEndpointUri=" + mAuthEndpointUri +
                ",\n mTokenEndpointUri=" + mTokenEndpointUri +
                ",\n mEndSessionEndpoint=" + mEndSessionEndpoint +
                ",\n mRegistrationEndpointUri=" + mRegistrationEndpointUri +
                ",\n mUserInfoEndpointUri=" + mUserInfoEndpointUri +
                '}';
    }
}
