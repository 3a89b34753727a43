/*
 * An OkHttp interceptor that replaces the User-Agent header of each request. The new value is
 * built from the build config and device data.
 */
package de.dravirix.app.loader;

import android.os.Build;

import androidx.annotation.NonNull;

import de.dravirix.app.BuildConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets the app's User-Agent on every request, e.g.
 * "com.ticketshop.mobile.app.Android/4.26.9 (Android 14; Google Pixel 8; API 71)".
 */
public class UserAgentInterceptor implements Interceptor {

    /**
     * Built once when the class loads, so the device and version parts stay fixed for the life of
     * the process.
     */
    public static final String userAgent = BuildConfig.APPLICATION_ID + "/" + BuildConfig.VERSION_NAME
            + " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL
            + "; API " + BuildConfig.APP_API_VERSION + ")";

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // header() replaces any User-Agent set earlier instead of adding a second one.
        Request request = chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build();
        return chain.proceed(request);
    }
}
