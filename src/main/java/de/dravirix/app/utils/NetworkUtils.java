/*
 * Reads the capabilities of the currently active network through the injected application context.
 * A failure while reading them, a missing ConnectivityManager or no active network all give null,
 * and both checks then answer false.
 */
package de.dravirix.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import de.dravirix.app.dagger.Injector;

import javax.inject.Inject;

public class NetworkUtils {

    private static final String TAG = "NetworkUtils";

    @Inject
    Context appContext;

    public NetworkUtils() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    public boolean isNetworkConnected() {
        NetworkCapabilities capabilities = getActiveNetworkCapabilities();
        // Checks only that the network claims internet access, not that it was validated as
        // reaching the internet.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public boolean isWifiConnected() {
        NetworkCapabilities capabilities = getActiveNetworkCapabilities();
        // True only when the active network uses the Wi-Fi transport; a Wi-Fi link that isn't the
        // active network is not seen.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    private NetworkCapabilities getActiveNetworkCapabilities() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return null;
            }
            Network network = connectivityManager.getActiveNetwork();
            return network == null ? null : connectivityManager.getNetworkCapabilities(network);
        } catch (Exception e) {
            Log.w(TAG, "read network state", e);
            return null;
        }
    }
}
