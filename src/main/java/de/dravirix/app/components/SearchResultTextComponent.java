/*
 * An HTML label whose content is driven by a SearchResultTextComponentViewModel. createView binds
 * the view model to a fresh Environment before the parent builds the view. updateView refreshes
 * the parent and then the view model, logging failures instead of throwing.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.View;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.viewmodel.SearchResultTextComponentViewModel;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.Log;

@TemplateName("search result text")
public class SearchResultTextComponent extends HtmlLabelComponent {
    private SearchResultTextComponentViewModel viewModel;

    public SearchResultTextComponent(Context context, SearchResultTextComponentViewModel viewModel,
                                     Section section, Component parent) {
        super(context, viewModel, section, parent);
        this.viewModel = viewModel;
    }

    /**
     * Adds no bindings beyond those of HtmlLabelComponent.
     */
    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
    }

    @Override
    public View createView() {
        viewModel.bindData(createEnvironment());

        return super.createView();
    }

    @Override
    public void updateView() {
        // Created outside the try, so a failure here propagates to the caller rather than being
        // logged.
        Environment environment = createEnvironment();

        try {
            super.updateView();
            viewModel.updateView(environment);
        } catch (Exception exc) {
            Log.e(getClass().getSimpleName(), "updateView '" + getName() + "'", exc);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the parent's cleanup has run.
        viewModel = null;
    }
}
