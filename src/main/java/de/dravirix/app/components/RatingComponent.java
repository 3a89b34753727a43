/*
 * Shows a float rating as a row of stars and, when a change action exists, lets the user rate.
 * createView builds the RatingBar from the style values and installs a listener that posts the
 * change action with the new value. updateView decides whether the bar is read-only and sets the
 * rating from the binding. The listener posts only for changes the user makes, so setting the
 * rating from the binding never starts the action.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Type;

import java.util.HashMap;
import java.util.Map;

/**
 * A row of stars showing the rating binding. With a change action the user can rate; the action
 * gets the new rating in its model ("rating").
 */
@TemplateName("rating")
public class RatingComponent extends AbstractComponent {

    private static final PropertyDefinition BINDING_RATING = PropertyDefinition.binding("rating", PropertyType.FLOAT,
            "the rating");
    private static final PropertyDefinition STYLE_NUM_STARS = PropertyDefinition.style("numStars", PropertyType.INTEGER,
            "the number of stars, defaults to 5");
    private static final PropertyDefinition STYLE_STEP_SIZE = PropertyDefinition.style("stepSize", PropertyType.FLOAT,
            "the step of the rating, defaults to 1");
    private static final PropertyDefinition STYLE_SMALL = PropertyDefinition.style("small", PropertyType.BOOLEAN,
            "small stars, only for showing a rating");

    private static final PropertyDefinition ACTION_CHANGE = PropertyDefinition.action("change",
            "triggered when the user rates; the model holds the new 'rating'");

    private static final int DEFAULT_NUM_STARS = 5;

    private Binding ratingBinding;
    private Action changeAction;
    private RatingBar ratingBar;

    public RatingComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        ratingBinding = section.binding(BINDING_RATING.getName());
    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);
        changeAction = section.getAction(ACTION_CHANGE.getName());
    }

    @Override
    protected View createView() {
        final boolean small = Type.asBool(getStyle(STYLE_SMALL.getName(), deviceInfo), false);
        // The small flag picks the platform's small or normal rating bar style; it can only be
        // chosen here, when the bar is created.
        ratingBar = new RatingBar(getContext(), null, small ? android.R.attr.ratingBarStyleSmall : android.R.attr.ratingBarStyle);
        ratingBar.setNumStars(Type.asInt(getStyle(STYLE_NUM_STARS.getName(), deviceInfo), DEFAULT_NUM_STARS));
        Float stepSize = Type.asFloat(getStyle(STYLE_STEP_SIZE.getName(), deviceInfo));
        // With a step of 1, a touch between stars snaps to whole stars; a step of 0.5 allows half
        // stars.
        ratingBar.setStepSize(stepSize != null ? stepSize : 1f);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (fromUser && changeAction != null) {
                Map<String, Object> model = new HashMap<>();
                model.put("rating", rating);
                // Each change puts a new map with the new rating on the same Action object before
                // the event is posted.
                changeAction.setModel(model);
                bus.post(new ActionEvent(changeAction, this));
            }
        });
        styles.applyViewStyles(this, ratingBar);
        return ratingBar;
    }

    @Override
    public void updateView() {
        super.updateView();
        // The bar is read-only when there is no change action or when small stars are asked for,
        // so small stars never take input.
        ratingBar.setIsIndicator(changeAction == null || Type.asBool(getStyle(STYLE_SMALL.getName(), deviceInfo), false));
        Float rating = ratingBinding.getFloat(createEnvironment());
        // A null rating shows zero stars.
        ratingBar.setRating(rating != null ? rating : 0f);
        updateViewDisplay(ratingBar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ratingBar = null;
    }
}
