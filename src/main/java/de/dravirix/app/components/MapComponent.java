/*
 * Shows a map in the component tree and positions it from bound data, with no panning or zooming
 * in place. setupBindings and update resolve three bindings from the Section. updateView evaluates
 * them in one Environment, reads lat and lon from the coordinate map, and redraws the map
 * asynchronously: a marker at zoom 10, or the fallback centre alone at zoom 4. When clicks are
 * enabled, tapping the map or the marker opens an external maps app at that position through a
 * geo: intent. The lifecycle overrides forward the host's resume, pause, low-memory and destroy
 * calls to the MapView, which createView has already started with onCreate and onStart.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.Log;

import java.util.Map;

@TemplateName("map")
public class MapComponent extends AbstractComponent {

    /**
     * The first argument is the binding name looked up in the Section; the third string is only a
     * description.
     */
    private static final PropertyDefinition BINDING_ADDRESS_NAME = PropertyDefinition.binding("addressName",
            PropertyType.STRING, "the address name");
    private static final PropertyDefinition BINDING_COORDINATES = PropertyDefinition.binding("coordinate",
            PropertyType.OBJECT, "the coordinates of the marker");
    private static final PropertyDefinition BINDING_MAPVIEW_CLICK = PropertyDefinition.binding("androidMapClick",
            PropertyType.OBJECT, "(dis/en)able click event of MapView");

    /**
     * Fallback centre, used when the coordinate binding yields null or a map whose lat or lon
     * cannot be read.
     */
    private final double defaultLat = 50.21623760;
    private final double defaultLon = 8.61674810;

    /**
     * Null until createView succeeds and again after onDestroy; each method that touches it checks
     * for null first.
     */
    private MapView mapView;
    /**
     * Resolved in setupBindings and resolved again in update, so updateView always evaluates the
     * Section's current expressions.
     */
    private Binding coordinatesBinding;
    private Binding addressNameBinding;
    private Binding mapviewClickBinding;
    /**
     * Set to true by updateView once both lat and lon are read. Reset to false at the start of each
     * updateView.
     */
    boolean validCord = false;

    public MapComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        coordinatesBinding = section.binding(BINDING_COORDINATES.getName());
        addressNameBinding = section.binding(BINDING_ADDRESS_NAME.getName());
        mapviewClickBinding = section.binding(BINDING_MAPVIEW_CLICK.getName());
    }

    @Override
    protected View createView() {
        // Any failure while building or starting the MapView is logged and swallowed, so the
        // caller may receive null or a view that is only partly set up.
        try {
            mapView = new MapView(getContext());

            // An empty Bundle is passed, so no earlier map state is restored when the view is
            // created.
            Bundle mapViewBundle = new Bundle();
            // The MapView needs its lifecycle calls forwarded by hand: onCreate must come before
            // onStart, and onResume arrives later through this component's onResume.
            mapView.onCreate(mapViewBundle);
            mapView.onStart();
            // Once the GoogleMap is ready, all gestures are turned off, so taps reach the map only
            // through the listeners that updateView installs.
            mapView.getMapAsync(map -> map.getUiSettings().setAllGesturesEnabled(false));
            mapView.setClickable(false);
        } catch (Exception exc) {
            Log.e(TAG, "create mapView", exc);
        }

        return mapView;
    }

    @Override
    public boolean update(Section section) {
        // Bindings are re-read only when the base class reports that the Section was applied.
        boolean updated = super.update(section);
        if (updated) {
            coordinatesBinding = section.binding(BINDING_COORDINATES.getName());
            addressNameBinding = section.binding(BINDING_ADDRESS_NAME.getName());
            mapviewClickBinding = section.binding(BINDING_MAPVIEW_CLICK.getName());
        }
        return updated;
    }

    @Override
    public void updateView() {
        super.updateView();

        if (mapView != null) {
            try {
                Environment env = createEnvironment();
                String addressName = addressNameBinding.getString(env);
                double lat = defaultLat;
                double lon = defaultLon;
                // Cleared before parsing so that a failed read falls through to the fallback
                // branch. It is a field because the async callback below reads it.
                validCord = false;

                Map<String, Object> coordinates = (Map<String, Object>) coordinatesBinding.getValue(env);
                if (coordinates == null) {
                    Log.e(TAG, "No coordiantes for '" + addressName + "'");
                }
                else {
                    try {
                        // Both casts need boxed Doubles. With {"lat": 52.5, "lon": 13}, lat
                        // becomes 52.5, but the Integer 13 throws on its cast. lon then keeps
                        // defaultLon, validCord stays false, and the camera centres on (52.5,
                        // defaultLon) at zoom 4.
                        lat = (double) coordinates.get("lat");
                        lon = (double) coordinates.get("lon");
                        validCord = true;
                    } catch (Exception exc) {
                        Log.e(TAG, "get goordinates for '" + addressName + "'", exc);
                    }
                }

                // Copied into locals that are never reassigned, so the lambdas below can capture
                // them.
                double markerLat = lat;
                double markerLon = lon;
                LatLng loc = new LatLng(markerLat, markerLon);

                final Boolean mapViewClickBool = mapviewClickBinding.getBoolean(env);
                // A null result counts as enabled; only an explicit false skips installing the
                // click listeners.
                Boolean clickEnabled = mapViewClickBool != null ? mapViewClickBool : true;

                mapView.getMapAsync(googleMap -> {
                    if (clickEnabled) {
                        // Returning false lets the map also run its default marker-click handling
                        // after the external app is started.
                        googleMap.setOnMarkerClickListener(marker -> {
                            startGoogleMapsApp(getContext(), markerLat, markerLon, addressName);
                            return false;
                        });
                        googleMap.setOnMapClickListener(origin_lng -> startGoogleMapsApp(getContext(), markerLat, markerLon, addressName));
                    }
                    // Clearing first removes the marker from the previous updateView, so only the
                    // current position is shown.
                    googleMap.clear();
                    if (validCord) {
                        googleMap.addMarker(new MarkerOptions().position(loc));
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 10));
                    }
                    else {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 4));
                    }
                });

            } catch (Exception exc) {
                Log.e(getClass().getSimpleName(), "update mapView", exc);
            }
        }
    }

    //region lifecycle methods
    @Override
    public boolean onResume() {
        // The MapView is resumed only when the base class reports that the component itself
        // resumed.
        boolean state =  super.onResume();
        if (state && mapView != null) {
            try {
                mapView.onResume();
            } catch (Exception exc) {
                Log.e(TAG, "onResume MapView", exc);
            }
        }
        return state;
    }

    @Override
    public void onPause() {
        // isResumed is read before super.onPause runs, so the MapView is paused only if the
        // component was resumed.
        if (isResumed() && mapView != null) {
            try {
                mapView.onPause();
            } catch (Exception exc) {
                Log.e(TAG, "pause map", exc);
            }
        }
        super.onPause();
    }

    @SuppressWarnings("deprecation")
    private void startGoogleMapsApp(Context context, double lat, double lon, String address) {
        // With lat 50.0, lon 8.5 and address "A B", the result is geo:50.0,8.5?q=A%20B, because
        // Uri.encode escapes the space.
        Uri gmmIntentUri = Uri.parse("geo:" + lat + "," + lon + "?q=" + Uri.encode(address));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        // The intent is pinned to a single package; if no activity resolves it, the click does
        // nothing.
        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mapIntent);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            try {
                mapView.onLowMemory();
            } catch(Exception exc) {
                Log.e(TAG, "onLowMemory", exc);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (mapView != null) {
            try {
                // Saving state only pauses the MapView, and restoring only resumes it; the bundle
                // is neither written nor read for the map.
                mapView.onPause();
            } catch (Exception exc) {
                Log.e(TAG, "onSaveInstanceState", exc);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        if (mapView != null) {
            try {
                mapView.onResume();
            } catch (Exception exc) {
                Log.e(TAG, "onRestoreInstanceState", exc);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            try {
                // onStop mirrors the onStart in createView and must run before onDestroy. The
                // field is cleared so that later lifecycle calls skip the view, but only if
                // neither call throws.
                mapView.onStop();
                mapView.onDestroy();
                mapView = null;
            } catch (Exception exc) {
                Log.e(TAG, "destroy", exc);
            }
        }
        super.onDestroy();
    }
    //endregion lifecycle methods
}
