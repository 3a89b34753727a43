/*
 * A two-state image that swaps its picture and selected state when tapped and reports the new
 * state through the toggle action. setupBindings fills the binding fields that updateView and
 * showImage read, so it has to run before the first update. A tap flips the local checked flag and
 * redraws at once. Every updateView then reads checked from the binding again, so a tap lasts on
 * screen only until the model delivers the next value.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import java.util.HashMap;
import java.util.Map;

/**
 * An image with two states, e.g. a bookmark icon. A tap switches the image at once and runs the
 * toggle action with the new state ("checked"); the next update takes the state from the binding
 * again.
 */
@TemplateName("toggle image")
public class ToggleImageComponent extends AbstractComponent {

    private static final PropertyDefinition BINDING_CHECKED = PropertyDefinition.binding("checked", PropertyType.BOOLEAN,
            "the state of the image");
    private static final PropertyDefinition BINDING_IMAGE = PropertyDefinition.binding("image", PropertyType.URL_OR_RESOURCE,
            "the image while not checked");
    private static final PropertyDefinition BINDING_CHECKED_IMAGE = PropertyDefinition.binding("checkedImage", PropertyType.URL_OR_RESOURCE,
            "the image while checked");
    private static final PropertyDefinition BINDING_TINT_COLOR = PropertyDefinition.binding("tintColor", PropertyType.COLOR,
            "the color of the image");

    private static final PropertyDefinition ACTION_TOGGLE = PropertyDefinition.action("toggle",
            "triggered when the image is tapped; the model holds the new state as 'checked'");

    private Binding checkedBinding;
    private Binding imageBinding;
    private Binding checkedImageBinding;
    private Binding tintColorBinding;
    private Action toggleAction;

    private ImageView imageView;
    /**
     * Local state. It is overwritten from the checked binding on every updateView and inverted on
     * every tap; showImage picks the image by it.
     */
    private boolean checked;

    public ToggleImageComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        checkedBinding = section.binding(BINDING_CHECKED.getName());
        imageBinding = section.binding(BINDING_IMAGE.getName());
        checkedImageBinding = section.binding(BINDING_CHECKED_IMAGE.getName());
        tintColorBinding = section.binding(BINDING_TINT_COLOR.getName());
    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);
        toggleAction = section.getAction(ACTION_TOGGLE.getName());
    }

    @Override
    protected View createView() {
        imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        // The view changes before the action is posted, so the new image shows even when no toggle
        // action is configured; in that case only the view changes.
        imageView.setOnClickListener(v -> {
            checked = !checked;
            showImage();
            if (toggleAction != null) {
                Map<String, Object> model = new HashMap<>();
                // The value after the flip: a tap on an unchecked image posts checked = true.
                model.put("checked", checked);
                toggleAction.setModel(model);
                bus.post(new ActionEvent(toggleAction, this));
            }
        });
        styles.applyViewStyles(this, imageView);
        return imageView;
    }

    @Override
    public void updateView() {
        super.updateView();
        // False is the fallback when the binding gives no boolean. This also replaces any tap
        // state that the model has not taken over yet.
        checked = checkedBinding.getBoolean(createEnvironment(), false);
        showImage();
        final int tintColor = getForegroundColor(tintColorBinding);
        // NO_COLOR means no tint; clearing the filter then removes a tint left from an earlier
        // update.
        if (tintColor != Type.NO_COLOR) {
            imageView.setColorFilter(tintColor);
        } else {
            imageView.clearColorFilter();
        }
        updateViewDisplay(imageView);
    }

    private void showImage() {
        final Environment env = createEnvironment();
        // Only the binding for the current state is evaluated, so the other image may be left
        // unset.
        final String image = checked ? checkedImageBinding.getString(env) : imageBinding.getString(env);
        // A resource name whose id lookup returns -1 leaves the previous image in place. Any other
        // non-empty string is loaded by Glide, and an empty or null one clears the image.
        if (ImageUtils.isLocalResource(image)) {
            int id = ImageUtils.getResourceId(appContext, image);
            if (id != -1) {
                imageView.setImageResource(id);
            }
        } else if (StringUtil.isNotEmpty(image)) {
            Glide.with(imageView).load(image).into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }
        // The selected flag mirrors checked, so state-list drawables or styles on the view can
        // follow it.
        imageView.setSelected(checked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view reference; showImage would hit a null view if it ran after this.
        imageView = null;
    }
}
