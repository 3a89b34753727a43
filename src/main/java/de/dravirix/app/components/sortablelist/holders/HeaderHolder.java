/*
 * Supplies the header row of a sortable FlexibleAdapter list: a title, a spinner of descriptions
 * and a button that toggles an edit-mode flag kept in StateService. The outer item holds the
 * model, the spinner entries and the selected position. The adapter asks it to create a
 * HeaderViewHolder and then to bind it, and binding refills the spinner and refreshes the button
 * label from the stored flag. The view holder wires the listeners, which post ItemChangedEvent and
 * UpdateExtendedContentEvent messages on the RxBus.
 */
package de.dravirix.app.components.sortablelist.holders;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dravirix.app.R;
import de.dravirix.app.bus.ItemChangedEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.UpdateExtendedContentEvent;
import de.dravirix.app.components.sortablelist.items.HeaderModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.StateService;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IHolder;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class HeaderHolder extends AbstractHeaderItem<HeaderHolder.HeaderViewHolder>
        implements IFilterable<String>, IHolder<HeaderModel> {

    private final HeaderModel model;
    private final List<String> spinnerDescriptions;
    /**
     * Position in spinnerDescriptions to select, applied both when the view holder is created and
     * on each bind.
     */
    private final int selectedId;

    public HeaderHolder(HeaderModel model, List<String> spinnerDescriptions, int selectedId) {
        this.model = model;
        this.spinnerDescriptions = spinnerDescriptions;
        this.selectedId = selectedId;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and the hash come from the model only, so two headers with the same model but
        // different spinner entries or selection count as the same item.
        if (o instanceof HeaderHolder) {
            HeaderHolder holder = (HeaderHolder) o;
            return this.model.equals(holder.getModel());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }

    @Override
    public HeaderModel getModel() {
        return this.model;
    }

    @Override
    public boolean filter(String constraint) {
        // Exact, case-sensitive match of the whole title; a null title never passes, and a null
        // constraint always fails because equals(null) is false.
        return model.getTitle() != null && model.getTitle().equals(constraint);
    }

    /**
     * Spinner items and the initial selection are set when the view holder is created. A rebind
     * re-applies this header's items and selection.
     */
    @Override
    public HeaderViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new HeaderViewHolder(view, adapter, spinnerDescriptions, selectedId);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, HeaderViewHolder holder, int position, List payloads) {
        // Looked up from the application component on every bind rather than injected into the
        // item.
        L10NService l10NService = Injector.INSTANCE.getApplicationComponent().l10NService();

        holder.mTitle.setText(model.getTitle());
        @SuppressWarnings("unchecked")
        ArrayAdapter<String> spinnerAdapter = (ArrayAdapter<String>) holder.spinner.getAdapter();
        spinnerAdapter.clear();
        spinnerAdapter.addAll(spinnerDescriptions);
        holder.setSelectedId(selectedId);

        // The flag is absent until the button is first pressed; null and false both show the start
        // label, and only true shows the end label.
        Boolean editMode = (Boolean) holder.stateService.get(holder.STATE_KEY_PATH);
        if (editMode == null) {
            holder.editModeButton.setText(l10NService.getString("ux_button_edit_mode_start"));
        } else {
            holder.editModeButton.setText(editMode ? l10NService.getString("ux_button_edit_mode_end")
                                                   : l10NService.getString("ux_button_edit_mode_start"));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.sortable_item_header;
    }

    public static class HeaderViewHolder extends FlexibleViewHolder {
        private static final String TAG = "HeaderViewHolder";

        @BindView(R.id.sortable_item_header_text)
        public TextView mTitle;

        @BindView(R.id.sortable_item_spinner)
        public Spinner spinner;

        @BindView(R.id.edit_mode_button)
        public TextView editModeButton;

        @Inject
        protected RxBus bus;

        @Inject
        protected StateService stateService;

        /**
         * Single-element key path shared by the click listener and bindViewHolder, so both read
         * and write the same editMode entry.
         */
        public final List STATE_KEY_PATH = new ArrayList<>(Collections.singleton("editMode"));

        HeaderViewHolder(View view, FlexibleAdapter adapter, List<String> spinnerDescriptions, int selectedId) {
            super(view, adapter, true);
            // Views must be bound and bus and stateService injected before the listeners set up
            // below can run, since both listeners use them.
            ButterKnife.bind(this, view);
            Injector.INSTANCE.getApplicationComponent().inject(this);

            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(view.getContext(), R.layout.model_spinner_dropdown_item);
            spinnerAdapter.clear();
            spinnerAdapter.addAll(spinnerDescriptions);

            spinner.setAdapter(spinnerAdapter);
            spinner.setSelection(selectedId);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
                    // For an ArrayAdapter the row id equals the row position, so the event carries
                    // the selected index.
                    bus.post(new ItemChangedEvent(ItemChangedEvent.ItemType.Spinner, id, true));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // do nothing
                }
            });

            editModeButton.setOnClickListener(v -> {
                // A first press with no stored flag only stores true and posts no FAB updates;
                // later presses flip the flag. For example, stored true becomes false, hides
                // deleteItemsFAB and shows addItemsFAB, while stored false becomes true and hides
                // addItemsFAB. The button text itself is set in bindViewHolder.
                Boolean editMode = (Boolean) stateService.get(STATE_KEY_PATH);
                if (editMode == null) {
                    stateService.update(STATE_KEY_PATH, true);
                } else {
                    stateService.update(STATE_KEY_PATH, !editMode);

                    if (editMode) {    // Change to view mode
                        bus.post(new UpdateExtendedContentEvent(view.getContext(), "deleteItemsFAB", false));
                        bus.post(new UpdateExtendedContentEvent(view.getContext(), "addItemsFAB", true));
                    } else {    // Change to edit mode
                        bus.post(new UpdateExtendedContentEvent(view.getContext(), "addItemsFAB", false));
                    }
                }

                // Update Checkboxes
                bus.post(new ItemChangedEvent(ItemChangedEvent.ItemType.DataSelectAllItems, -1L, false));
            });
        }

        /**
         * Also called from bindViewHolder, so a rebound holder shows this header's selection
         * rather than the one it was created with.
         */
        public void setSelectedId(int selectedId) {
            this.spinner.setSelection(selectedId);
        }
    }
}
