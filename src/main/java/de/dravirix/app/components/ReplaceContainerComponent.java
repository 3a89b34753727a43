/*
 * Adds no behaviour of its own. The constructor passes the context, view model, section and parent
 * straight to AsyncSectionComponent, so loading, replacing and impression handling all come from
 * that superclass.
 */
package de.dravirix.app.components;

import android.content.Context;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.viewmodel.ReplaceContainerComponentViewModel;
import de.dravirix.app.model.Section;

/**
 * Shows its first subsection until a replaceSection or reload puts a loaded section in its place.
 * Children of a replace container track their impressions at once, without the delay used inside
 * async sections.
 */
@TemplateName("replace container")
public class ReplaceContainerComponent extends AsyncSectionComponent {

    /**
     * The parameter type allows only a ReplaceContainerComponentViewModel to reach the superclass
     * from here.
     */
    public ReplaceContainerComponent(Context context, ReplaceContainerComponentViewModel viewModel, Section section, Component parent) {
        super(context, viewModel, section, parent);
    }
}
