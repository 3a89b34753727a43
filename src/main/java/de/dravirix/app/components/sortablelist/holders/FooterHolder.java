/*
 * Shows the footer row of the sortable list through FlexibleAdapter. The adapter inflates
 * getLayoutRes(), wraps the view with createViewHolder, and calls bindViewHolder to fill the
 * holder's two TextViews. That method turns the model's title and text keys into localized
 * strings. Equality depends only on the model, which lets the adapter recognize the same footer
 * across updates.
 */
package de.dravirix.app.components.sortablelist.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dravirix.app.R;
import de.dravirix.app.components.sortablelist.items.FooterModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IHolder;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * Last row of the sortable list: a title and a text inviting to add more entries.
 */
public class FooterHolder extends AbstractFlexibleItem<FooterHolder.FooterViewHolder> implements IHolder<FooterModel> {

    private final FooterModel model;

    public FooterHolder(FooterModel model) {
        this.model = model;
    }

    /**
     * Two holders are equal when their models are equal; hashCode uses the same model, so the two
     * stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof FooterHolder) {
            return model.equals(((FooterHolder) o).getModel());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }

    @Override
    public FooterModel getModel() {
        return model;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.sortable_list_footer;
    }

    @Override
    public FooterViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new FooterViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, FooterViewHolder holder, int position, List payloads) {
        // The localization service comes from the application component on every bind, since this
        // item is not injected itself.
        L10NService l10NService = Injector.INSTANCE.getApplicationComponent().l10NService();
        // A null key writes an empty string instead of leaving the text alone, so a reused view
        // never keeps the previous row's text.
        holder.title.setText(model.getTitle() != null ? l10NService.getString(model.getTitle()) : "");
        holder.text.setText(model.getText() != null ? l10NService.getString(model.getText()) : "");
    }

    public static class FooterViewHolder extends FlexibleViewHolder {

        @BindView(R.id.sortable_footer_title)
        public TextView title;

        @BindView(R.id.sortable_footer_text)
        public TextView text;

        FooterViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Fills title and text by their @BindView ids; before this call both fields are null.
            ButterKnife.bind(this, view);
        }
    }
}
