/*
 * A checkbox variant whose threeState binding adds a partly-selected look to the inherited
 * checked/unchecked behaviour. createView picks a pair of drawables from the theme style: star
 * drawables for "star", square ones otherwise. updateView lets the superclass refresh first, then
 * applies the drawable and checked state for "all", "some" or "none". createView has to run before
 * updateView, or the drawable fields are still null.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

@TemplateName("three state checkbox")
public class ThreeStateCheckboxComponent extends CompoundButtonComponent {
    private static final String TAG = "ThreeStateCheckboxComponent";

    /**
     * Accepted values are "all" (checked), "some" (partly selected) and "none" (unchecked).
     */
    private static final PropertyDefinition BINDING_THIRD_STATE = PropertyDefinition.binding("threeState", PropertyType.STRING, false,
            "three states representing partly-selected, full-selected, not selected",
            "all", "same as checked=true",
            "some", "at least one",
            "none", "same as checked=false");

    private Binding threeStateBinding;
    /**
     * allOrNoneButton is the normal drawable for both checked and unchecked; atLeastOneButton is
     * shown only for "some".
     */
    private Drawable allOrNoneButton;
    private Drawable atLeastOneButton;

    private static final String ALL = "all";
    private static final String SOME = "some";
    private static final String NONE = "none";

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        threeStateBinding = section.binding(BINDING_THIRD_STATE.getName());
    }

    @Override
    protected View createView() {
        View cbView = super.createView();

        if ("star".equals(Type.asString(getStyle(STYLE_THEME.getName(), deviceInfo)))) {
            allOrNoneButton = ContextCompat.getDrawable(appContext, R.drawable.star_checkmark);
            atLeastOneButton = AppCompatResources.getDrawable(appContext, R.drawable.ic_star_half_24dp);
        } else {
            allOrNoneButton = ContextCompat.getDrawable(appContext, R.drawable.square_checkmark);
            atLeastOneButton = AppCompatResources.getDrawable(appContext, R.drawable.ic_indeterminate_check_box);
        }

        return cbView;
    }

    @Override
    public void updateView() {
        super.updateView();
        // Runs after super.updateView, so the state set here overrides the checked state the
        // superclass derived.
        String threeState = threeStateBinding.getString(createEnvironment());

        if (threeState != null) {
            switch (threeState) {
                case ALL: {
                    setButtonDrawable(allOrNoneButton);
                    setButtonCheckedState(true);
                    break;
                }
                // "some" only swaps the drawable and keeps the checked state the superclass set.
                case SOME: {
                    setButtonDrawable(atLeastOneButton);
                    break;
                }
                case NONE: {
                    setButtonDrawable(allOrNoneButton);
                    setButtonCheckedState(false);
                    break;
                }
                // Unknown strings fall back to the unchecked normal look and log an error, as does
                // the null case below.
                default: {
                    setButtonDrawable(allOrNoneButton);
                    setButtonCheckedState(false);

                    Log.e(TAG, "Invalid state of " + BINDING_THIRD_STATE.getName() + " binding: " + threeState);
                    break;
                }
            }
        } else {
            setButtonDrawable(allOrNoneButton);
            setButtonCheckedState(false);

            Log.e(TAG, "Invalid state of " + BINDING_THIRD_STATE.getName() + " binding: " + threeState);
        }
    }

    public ThreeStateCheckboxComponent(final Context context, final Section section, final Component template) {
        super(context, section, template);
    }
}
