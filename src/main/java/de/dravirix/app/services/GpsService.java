/*
 * Supplies the device location from the fused location provider. The constructor injects its
 * fields and starts the client when StateService reports that the current location is in use.
 * checkInitializeApiClient, getCurrentLocation and both requestLocation variants go through the
 * lazily created fusedLocationClient and fetch only the last known location. getLocation sends the
 * user to the system location settings when GPS is off, and otherwise streams the last known
 * location through a fresh subject. onLocationChanged caches a pushed location and forwards its
 * coordinates to StateService.
 */
package de.dravirix.app.services;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class GpsService implements LocationListener {

    private final static String TAG = "GpsService";

    @Inject
    Context appContext;

    @Inject
    StateService stateService;

    @Inject
    Context applicationContext ;

    private FusedLocationProviderClient fusedLocationClient = null ;

    private Location currentLocation;

    /**
     * Set by checkGpsProvider; if an exception occurs there, the previous value is kept.
     */
    boolean gpsEnabled = false ;

    /**
     * Replaced on each getLocation call; the task callbacks read this field, so they emit into
     * whichever subject is current when they run.
     */
    Subject<Location> locationEmitterSubject = null ;

    public GpsService(){
        Injector.INSTANCE.getApplicationComponent().inject(this);
        if (stateService.isCurrentLocation()){
            checkInitializeApiClient();
        }

    }
    private void checkGpsProvider(){
        try {
            LocationManager lm = (LocationManager)appContext.getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ;
        } catch (Exception e){
            Log.e(TAG, "gps_enabled :", e);
        }
    }

    /*
     * Returns the user's permission to use location services.
     */
    public boolean hasPermissions() {

        // Either the fine or the coarse permission is enough.
        if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false ;
        }
    }

    // initializes the location client and requests the last known location if permission is granted
    public void checkInitializeApiClient(){
        // Without either permission nothing happens and the cached location stays as it is.
        if (ActivityCompat.checkSelfPermission(appContext,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) { // got permission
            // determine fast tracked location by FusedLocation ...
            checkGpsProvider();
            initLocationClient() ;
            requestLocation();

        }
    }
    /**
     * Creates the client once and reuses it for every later lookup.
     */
    private void initLocationClient(){
        if (null == fusedLocationClient){
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(appContext);
        }
    }
    // Requests the user's last known location and caches it if one is available.

    private void requestLocation(){
        // Only non-null results overwrite currentLocation, so an empty last-known answer keeps the
        // older value.
        initLocationClient();
        if (fusedLocationClient != null) {
            fusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>(){

                @Override
                public void onSuccess(Location location){
                    if (location != null) {
                        // Update the location object with the best result from the Fused Location Provider
                        GpsService.this.currentLocation = location ;
                    }
                }
            });
        }
    }
    /*
    Requests the last known location and passes it to the given callback
     */
    public void requestLocation(OnSuccessListener<Location> callBack){
        initLocationClient();
        if (fusedLocationClient != null) {
            fusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>(){

                @Override
                public void onSuccess(Location location){
                    // The callback gets the result as it is, including null, and is not called if
                    // the lookup fails.
                    callBack.onSuccess(location);
                }
            });
        }
    }

    public Flowable<Location> getLocation(Activity activity){
        checkGpsProvider();
        // With GPS off, this opens the location settings screen and returns a Flowable that
        // completes without items.
        if (!gpsEnabled){
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intent);
            return Flowable.empty();
        } else {
            initLocationClient();
            // Serialized so that emissions from the task callbacks are safe against concurrent
            // calls; LATEST keeps only the newest location for a slow subscriber.
            locationEmitterSubject = PublishSubject.<Location>create().toSerialized() ;
            Flowable flowable = locationEmitterSubject.toFlowable(BackpressureStrategy.LATEST) ;
            if (fusedLocationClient != null){
                fusedLocationClient.getLastLocation().addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (locationEmitterSubject != null){
                            locationEmitterSubject.onError(e);
                        }
                    }
                }).addOnSuccessListener(new OnSuccessListener<Location>(){

                    @Override
                    public void onSuccess(Location location){
                        if (location == null){
                            // A null last location becomes an empty Location with provider "gps",
                            // whose latitude and longitude are 0, so subscribers still get an item
                            // on success.
                            location =  new Location("gps");// dummyLocation
                        }
                        if (locationEmitterSubject != null){
                            locationEmitterSubject.onNext(location);
                        }
                    }
                });
            }
            return flowable ;
        }


    }
    // returns the cached location, initializing the client if none is known yet
    public Location getCurrentLocation() {
        // The lookup started here is asynchronous, so this call may still return null; a later
        // call returns the cached result.
        if (currentLocation == null){
            checkInitializeApiClient() ;
        }
        return currentLocation;
    }
    public String[] getNeededPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    @Override
    public void onLocationChanged(Location location) {
        // Keeps the new fix and publishes it to StateService as a map holding "lat" and "long"
        // doubles.
        currentLocation = location;

        Map<String, Object> locationMap = new HashMap<>();
        locationMap.put("lat", location.getLatitude());
        locationMap.put("long", location.getLongitude());
        stateService.updateGpsCoordinateState(locationMap);
    }

}
