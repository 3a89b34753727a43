/*
 * Lets the user pick a search radius in km with a SeekBar and reports the choice through the
 * "change" action. The slider's progress is the radius minus MIN_RADIUS, so progress 0 stands for
 * 1 km. updateView sets the range from maxRadius, takes the starting radius from the radius
 * binding on the first call only, and fills both texts. The listener updates the radius while the
 * slider is dragged and posts the action once on release, adding the location from GpsService when
 * permission is held and a location is known. onResume asks GpsService to initialize its API
 * client under the same permission condition.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.services.GpsService;

import okhttp3.OkHttpClient;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * A slider choosing the search radius around the user's location. The radius is shown in the local
 * distance unit; releasing the slider runs the "change" action with the radius in km and, when
 * known, the current location.
 */
@TemplateName("location range selector")
public class LocationRangeSelectorComponent extends AbstractComponent {

    private static final PropertyDefinition BINDING_RADIUS = PropertyDefinition.binding("radius", PropertyType.INTEGER,
            "the selected radius in km");
    private static final PropertyDefinition BINDING_MAX_RADIUS = PropertyDefinition.binding("maxRadius", PropertyType.INTEGER,
            "the largest radius in km (default 200)");
    private static final PropertyDefinition BINDING_DESCRIPTION = PropertyDefinition.binding("description", PropertyType.STRING,
            "text above the slider");
    private static final PropertyDefinition ACTION_CHANGE = PropertyDefinition.action("change",
            "triggered when the slider is released; it = {radius (km), latitude, longitude}");
    private static final int DEFAULT_MAX_RADIUS = 200;
    /**
     * The slider cannot go below this value, since progress 0 maps to it.
     */
    private static final int MIN_RADIUS = 1;

    @Inject
    OkHttpClient okHttpClient;
    @Inject
    L10NService l10NService;
    @Inject
    GpsService gpsService;
    @Inject
    DataLoader dataLoader;

    private Binding radiusBinding;
    private Binding maxRadiusBinding;
    private Binding descriptionBinding;

    private SeekBar seekBar;
    private TextView descriptionText;
    private TextView radiusText;
    /**
     * -1 means no radius chosen yet. The first updateView fills it from the binding, and
     * afterwards only the user's moves change it, so later binding values are ignored.
     */
    private int radius = -1;

    public LocationRangeSelectorComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        radiusBinding = section.binding(BINDING_RADIUS.getName());
        maxRadiusBinding = section.binding(BINDING_MAX_RADIUS.getName());
        descriptionBinding = section.binding(BINDING_DESCRIPTION.getName());
    }

    @Override
    protected View createView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_location_range_selector, null);
        seekBar = view.findViewById(R.id.seekbar);
        descriptionText = view.findViewById(R.id.seekbar_description_text);
        radiusText = view.findViewById(R.id.seekbar_radius_text);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // setMax and setProgress of updateView report changes too: only the user's move sets the radius
                if (fromUser) {
                    // Example: with maxRadius 50 the bar runs from 0 to 49, so progress 24 gives a
                    // radius of 25 km.
                    radius = progress + MIN_RADIUS;
                    showRadius();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The action is posted once per release, not for every step while dragging.
                postChange();
            }
        });
        return view;
    }

    @Override
    public void updateView() {
        super.updateView();
        Integer maxRadius = maxRadiusBinding.getInteger(createEnvironment());
        // A missing maxRadius, or one of 1 or less, falls back to 200, which keeps the bar's
        // maximum at least 1.
        int max = maxRadius != null && maxRadius > MIN_RADIUS ? maxRadius : DEFAULT_MAX_RADIUS;
        seekBar.setMax(max - MIN_RADIUS);
        if (radius < 0) {
            Integer bound = radiusBinding.getInteger(createEnvironment());
            // The bound radius is clamped into 1..max: with max 50, a value of 80 becomes 50 and 0
            // becomes 1. With no bound value the slider starts at max.
            radius = bound != null ? Math.max(MIN_RADIUS, Math.min(bound, max)) : max;
        }
        // Sets progress from the stored radius on every update, so a rebuilt view keeps the user's
        // choice.
        seekBar.setProgress(radius - MIN_RADIUS);
        String description = descriptionBinding.getString(createEnvironment());
        // The description is looked up as a localization key; when it is missing, the text is
        // removed from the layout.
        descriptionText.setText(description != null ? l10NService.getString(description) : "");
        descriptionText.setVisibility(description != null ? View.VISIBLE : View.GONE);
        showRadius();
        updateViewDisplay(getView());
    }

    private void showRadius() {
        // Guarded because the listener can call this before updateView has finished, and the text
        // view exists only after createView.
        if (radiusText != null) {
            // The stored radius stays in km; only the displayed number is converted to the local
            // unit.
            radiusText.setText(l10NService.calculateDistanceInLocalUnits(radius) + " " + l10NService.getString("ux_cities_distanceunit"));
        }
    }

    private void postChange() {
        Action action = getAction(ACTION_CHANGE.getName());
        // Without a "change" action defined in the section, releasing the slider has no effect
        // beyond the shown text.
        if (action == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("radius", radius);
        // The location is only read with permission. When it is unknown, latitude and longitude
        // are left out of the map rather than sent as null.
        Location location = gpsService.hasPermissions() ? gpsService.getCurrentLocation() : null;
        if (location != null) {
            params.put("latitude", location.getLatitude());
            params.put("longitude", location.getLongitude());
        }
        Map<String, Object> model = new HashMap<>();
        // The action sees the values under "it", for example it = {radius: 25, latitude: ...,
        // longitude: ...}.
        model.put("it", params);
        action.setModel(model);
        bus.post(new ActionEvent(action, this));
    }

    @Override
    public boolean onResume() {
        boolean resumed = super.onResume();
        // Only a resume reported as successful by the superclass touches the GPS client; the
        // result is passed through unchanged.
        if (resumed && gpsService.hasPermissions()) {
            gpsService.checkInitializeApiClient();
        }
        return resumed;
    }
}
