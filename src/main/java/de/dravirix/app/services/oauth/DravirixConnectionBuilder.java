/*
 * Wraps AppAuth's default connection builder: the connection opens as usual and then gets the
 * app's User-Agent header. One shared instance serves every token request.
 */
package de.dravirix.app.services.oauth;

import android.net.Uri;

import androidx.annotation.NonNull;

import de.dravirix.app.loader.UserAgentInterceptor;

import java.io.IOException;
import java.net.HttpURLConnection;

import net.openid.appauth.connectivity.ConnectionBuilder;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

/**
 * AppAuth's token requests (code exchange and refresh) with AppAuth's https-only rule and timeouts,
 * sending the app's User-Agent like its other requests.
 */
public final class DravirixConnectionBuilder implements ConnectionBuilder {

    public static final DravirixConnectionBuilder INSTANCE = new DravirixConnectionBuilder();

    private DravirixConnectionBuilder() {
    }

    @NonNull
    @Override
    public HttpURLConnection openConnection(@NonNull Uri uri) throws IOException {
        // The default builder applies the https check and the timeouts, so a non-https uri fails
        // there before any header is added.
        HttpURLConnection connection = DefaultConnectionBuilder.INSTANCE.openConnection(uri);
        // UserAgentInterceptor.userAgent is read on every call, so a later change to it shows up
        // in new requests.
        connection.addRequestProperty("User-Agent", UserAgentInterceptor.userAgent);
        return connection;
    }
}
