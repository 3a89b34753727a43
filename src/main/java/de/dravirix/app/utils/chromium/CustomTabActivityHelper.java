/*
 * Opens pages in a Custom Tab of the device's Custom Tabs browser, and keeps an optional service
 * connection to that browser. openCustomTab is static and needs no connection;
 * bindCustomTabsService, the two service callbacks and unbindCustomTabsService share client,
 * customTabsSession and connection. getSession returns a session only after the service has
 * connected, so callers set the ConnectionCallback before binding and ask for the session in
 * onCustomTabsConnected. Unbinding resets all three fields, so the helper can be bound again.
 */
package de.dravirix.app.utils.chromium;

import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import de.dravirix.app.utils.Log;

/**
 * Connects to the browser's Custom Tabs service and opens pages in a Custom Tab, or through a
 * fallback when no browser on the device supports Custom Tabs.
 */
public class CustomTabActivityHelper {

    private static final String TAG = "CustomTabActivityHelper";

    /**
     * Scheme of the address a page in the Custom Tab returns to ("returnToUrl=<scheme>://").
     */
    private static final String RETURN_URL_SCHEME = "dravirixcustomtab";

    private CustomTabsSession customTabsSession;
    private CustomTabsClient client;
    private CustomTabsServiceConnection connection;
    private ConnectionCallback connectionCallback;

    /**
     * Opens the page in the Custom Tabs browser, or hands it to the fallback.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        // Null when no installed browser offers the Custom Tabs service; the page then goes to the
        // fallback, and with no fallback nothing opens.
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
            return;
        }
        // Pins the intent to the chosen browser package, so launchUrl opens the page there and not
        // in another app that handles the address.
        customTabsIntent.intent.setPackage(packageName);
        try {
            customTabsIntent.launchUrl(activity, uri);
        } catch (Exception e) {
            Log.e(TAG, "launch custom tab " + uri, e);
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        }
    }

    /**
     * Returns the bare scheme, without the "://" suffix.
     */
    public static String getReturnUrl() {
        return RETURN_URL_SCHEME;
    }

    /**
     * The session of the connected service; null while no service is connected.
     */
    public CustomTabsSession getSession() {
        // Drops a cached session once the client is gone, and creates one lazily on the first call
        // after connecting; later calls reuse it.
        if (client == null) {
            customTabsSession = null;
        } else if (customTabsSession == null) {
            customTabsSession = client.newSession(null);
        }
        return customTabsSession;
    }

    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    public void bindCustomTabsService(Activity activity) {
        // Does nothing while a client is connected, or when no Custom Tabs browser is installed.
        if (client != null) {
            return;
        }
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            return;
        }
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(@NonNull ComponentName name, @NonNull CustomTabsClient customTabsClient) {
                client = customTabsClient;
                // Asks the browser to warm up as soon as the service connects.
                client.warmup(0L);
                if (connectionCallback != null) {
                    connectionCallback.onCustomTabsConnected();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                client = null;
                customTabsSession = null;
                if (connectionCallback != null) {
                    connectionCallback.onCustomTabsDisconnected();
                }
            }
        };
        try {
            CustomTabsClient.bindCustomTabsService(activity, packageName, connection);
        } catch (Exception e) {
            Log.w(TAG, "bind custom tabs service", e);
            // Cleared so that a later unbind does nothing for a connection that never got bound.
            connection = null;
        }
    }

    public void unbindCustomTabsService(Activity activity) {
        if (connection == null) {
            return;
        }
        try {
            activity.unbindService(connection);
        } catch (Exception e) {
            Log.w(TAG, "unbind custom tabs service", e);
        }
        // State is reset even if unbinding throws, and the connection callback is not told about
        // this disconnect.
        client = null;
        customTabsSession = null;
        connection = null;
    }

    /**
     * Opens the page when no Custom Tabs browser is available.
     */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }

    public interface ConnectionCallback {
        void onCustomTabsConnected();

        void onCustomTabsDisconnected();
    }
}
