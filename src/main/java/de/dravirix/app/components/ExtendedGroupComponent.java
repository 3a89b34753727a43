/*
 * Shows or hides the children whose content type is "extended" according to one boolean.
 * isExtended uses the value from the latest matching UpdateExtendedContentEvent if there is one,
 * otherwise the extended binding with false as the default. updateExtendedChildren applies that
 * value after every updateView and as soon as a matching event arrives. update() drops the event
 * value so the binding decides again.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.View;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.UpdateExtendedContentEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;

/**
 * A group whose children of content type "extended" are only shown while the group is extended.
 * The extended binding sets the state; an UpdateExtendedContentEvent for this component's id
 * overrides it until the next update.
 */
@TemplateName("extended group")
public class ExtendedGroupComponent extends GroupComponent {

    private static final String CONTENT_TYPE_EXTENDED = "extended";

    private static final PropertyDefinition BINDING_EXTENDED = PropertyDefinition.binding("extended", PropertyType.BOOLEAN,
            "whether the extended children are shown, defaults to false");

    private Binding extendedBinding;
    /**
     * Set by an UpdateExtendedContentEvent, cleared by update().
     */
    private Boolean extendedByEvent;

    public ExtendedGroupComponent(Context context, Section section, Component parent) {
        super(context, section, parent);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        extendedBinding = section.binding(BINDING_EXTENDED.getName());
    }

    @Override
    public boolean update(Section section) {
        extendedByEvent = null;
        return super.update(section);
    }

    @Override
    public void updateView() {
        super.updateView();
        updateExtendedChildren();
    }

    private boolean isExtended() {
        if (extendedByEvent != null) {
            return extendedByEvent;
        }
        // With no event value and no binding result, the group stays collapsed and its extended
        // children are GONE.
        return extendedBinding.getBoolean(createEnvironment(), false);
    }

    private void updateExtendedChildren() {
        final boolean extended = isExtended();
        for (Component child : getChildren()) {
            if (CONTENT_TYPE_EXTENDED.equals(child.getContentType()) && child.hasView()) {
                // An extended child whose own display() is false stays GONE. Children of other
                // content types, or without a view, are never touched here.
                child.getView().setVisibility(extended && child.display() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public boolean onResume() {
        boolean resumed = super.onResume();
        if (resumed) {
            // The subscription is added only when the base resume succeeded. A null componentId
            // makes every event be ignored. A matching event updates the children at once, without
            // a full updateView.
            addToBusSubscription(bus.subscribeFor(UpdateExtendedContentEvent.class, event -> {
                if (componentId != null && componentId.equals(event.getComponentId())) {
                    extendedByEvent = event.isActive();
                    updateExtendedChildren();
                }
            }));
        }
        return resumed;
    }
}
