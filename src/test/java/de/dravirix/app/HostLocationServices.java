/*
 * A shadow of LocationServices that hands out a dynamic proxy as the fused location client. The
 * proxy answers getLastLocation() with the GPS provider's last known location wrapped in a
 * completed Task, and rejects every other method.
 */
package de.dravirix.app;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * Play services' fused location, as the app meets it on a phone: the last location is the position the phone's GPS
 * has (as an emulator's geo fix sets it, AppDriver.location), none while it has none. Play services are missing under
 * Robolectric, where the real client's calls fail. Needs the package instrumented:
 * {@code @Config(shadows = HostLocationServices.class, instrumentedPackages = "com.google.android.gms.location")}.
 */
@Implements(value = LocationServices.class, isInAndroidSdk = false)
public class HostLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        // The LocationManager is captured once per client, and each getLastLocation reads its
        // current last known GPS location. The result is null when none has been set.
        LocationManager gps = context.getSystemService(LocationManager.class);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (client, method, args) -> {
                    if (method.getName().equals("getLastLocation") && method.getParameterCount() == 0) {
                        return Tasks.forResult(gps.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                    }
                    // Every other call through the proxy throws, including Object methods such as
                    // toString and equals, so any unexpected use fails at once.
                    throw new UnsupportedOperationException("the host's fused location gives the last location only: " + method.getName());
                });
    }
}
