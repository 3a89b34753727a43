/*
 * Wraps one ContentWrapperModel as a FlexibleAdapter sectionable item under a HeaderHolder and
 * builds a row view holder for it that hosts a full child Component. createViewHolder takes a
 * section blueprint from the SortableComponentsAdapter, deep-clones it and renumbers its ids so
 * each row's ids differ. It then builds the component through the injected ComponentFactory and
 * records the holder in the adapter. bindViewHolder later pushes either favorite key/value data or
 * a whole section into that holder. The holder passes lifecycle calls to its component and turns
 * row clicks into ActionEvents on the bus.
 */
package de.dravirix.app.components.sortablelist.holders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rits.cloning.Cloner;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.sortablelist.SortableComponentsAdapter;
import de.dravirix.app.components.sortablelist.items.ContentWrapperModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IHolder;
import eu.davidea.flexibleadapter.items.ISectionable;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class ContentWrapperHolder extends AbstractSectionableItem<ContentWrapperHolder.SortableComponentViewHolder,
        HeaderHolder>
        implements ISectionable<ContentWrapperHolder.SortableComponentViewHolder, HeaderHolder>,
        IFilterable<String>, IHolder<ContentWrapperModel> {

    private final String TAG = "ContentWrapperHolder";
    /**
     * Counts holders made while this item serves as its view type's blueprint; starts at 1 and
     * supplies the id part of each section prefix.
     */
    AtomicInteger viewHolderCounter;
    /**
     * Deep-clones blueprint sections so each row's component tree is separate from the blueprint
     * and from other rows.
     */
    private final Cloner cloner;

    /**
     * Filled by member injection in the constructor; createViewHolder builds row components with
     * it.
     */
    @Inject
    ComponentFactory componentFactory;

    private final ContentWrapperModel contentWrapperModel;

    /**
     * Content type value captured at construction; only toString reads it.
     */
    private final int viewType;


    public ContentWrapperHolder(ContentWrapperModel contentWrapperModel, HeaderHolder header) {
        super(header);
        this.viewHolderCounter = new AtomicInteger(1);
        this.viewType = contentWrapperModel.getContentType().getValue();
        this.contentWrapperModel = contentWrapperModel;
        this.cloner = new Cloner();
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Two items are equal when their models are equal, whatever their header; hashCode uses the
     * same model, so FlexibleAdapter matches items by model across list updates.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ContentWrapperHolder) {
            ContentWrapperHolder inItem = (ContentWrapperHolder) o;
            return contentWrapperModel.equals(inItem.getModel());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return contentWrapperModel.hashCode();
    }

    public AtomicInteger getViewHolderCounter() {
        return viewHolderCounter;
    }

    @Override
    public ContentWrapperModel getModel() {
        return contentWrapperModel;
    }

    /**
     * The content type value serves as both layout resource and view type, so all items of one
     * content type share holders and one blueprint.
     */
    @Override
    public int getLayoutRes() {
        return contentWrapperModel.getContentType().getValue();
    }

    /**
     * Returns null when the adapter is not a SortableComponentsAdapter or when the factory builds
     * no component.
     */
    @Override
    public SortableComponentViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        if (adapter instanceof SortableComponentsAdapter) {
            SortableComponentsAdapter sortableComponentsAdapter = (SortableComponentsAdapter) adapter;
            ContentWrapperHolder blueprint = sortableComponentsAdapter.getViewTypeBlueprints(getLayoutRes());
            Section dataSection;
            ContentWrapperModel bluePrintModel = blueprint.getModel();
            boolean isDataSection = false;
            // Section content uses the blueprint's own section; favorite data and any other type
            // use the adapter's data section blueprint, but only favorite data marks the holder as
            // a data section for bind(Map).
            if (bluePrintModel.isSectionContent()) {
                dataSection = bluePrintModel.getSection();
            } else if (bluePrintModel.isContentTypeFavoriteData()) {
                isDataSection = true;
                dataSection = sortableComponentsAdapter.getDataSectionBluePrint();
            } else {
                dataSection = sortableComponentsAdapter.getDataSectionBluePrint();
            }

            // Cloning before renumbering leaves the blueprint's ids untouched.
            dataSection = cloner.deepClone(dataSection);
            // The counter belongs to the blueprint, not to this item, so ids run per view type:
            // with layout value 7 and parent section id 42, the first three holders get prefixes
            // 7_42_1_, 7_42_2_ and 7_42_3_.
            int id = blueprint.getViewHolderCounter().getAndIncrement();
            StringBuilder sb = new StringBuilder();
            sb.append(getLayoutRes())
                .append("_")
                .append(sortableComponentsAdapter.getParentSectionId())
                .append("_")
                .append(id)
                .append("_");
            String newPrefix = sb.toString();
            // Every holder restarts the inner counter at 900000, so ids differ between holders
            // only through the prefix.
            int counter = 900000;
            dataSection.reNumberWithCounterSectionId(new AtomicInteger(counter), newPrefix);
            Component childComponent =
                componentFactory.build(view.getContext(), dataSection, sortableComponentsAdapter.getParentComponent());
            if (childComponent != null) {
                SortableComponentViewHolder holder = new SortableComponentViewHolder(childComponent.getView(),
                    sortableComponentsAdapter, childComponent, isDataSection, dataSection,
                    sortableComponentsAdapter.getOrientation(), newPrefix);
                // Recorded in the adapter's holder list before it is returned.
                sortableComponentsAdapter.getViewHolders().add(holder);
                return holder;
            }
        }

        return null;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, SortableComponentViewHolder holder, int position,
                               List payloads) {
        if (adapter instanceof SortableComponentsAdapter) {
            SortableComponentsAdapter sortableComponentsAdapter = (SortableComponentsAdapter) adapter;
            // Reads the item at position from the adapter's current list rather than using this,
            // so binding follows whatever item sits there now.
            ContentWrapperHolder item = (ContentWrapperHolder) sortableComponentsAdapter.getCurrentItems()
                .get(position);
            ContentWrapperModel current = item.getModel();

            // Favorite data merges into a data-section holder and section content binds its whole
            // section; any other combination leaves the holder unchanged.
            if (holder.isDataSection() && current.isContentTypeFavoriteData()) {
                Map<String, Object> keyValues = current.getFavoriteData();
                holder.bind(keyValues);
            } else if (current.isSectionContent()) {
                Section section = current.getSection();
                holder.bind(section);
            }
        }
    }

    @Override
    public String toString() {
        // Example output: {BPH, type:7,#:3}.
        return "{BPH, type:" + viewType + ",#:" + viewHolderCounter.get() + "}";
    }

    /**
     * Every item matches any constraint.
     */
    @Override
    public boolean filter(String constraint) {
        return true;
    }

    /**
     * Row holder that owns one child Component and sizes its item view to the list orientation;
     * every bind updates the component, checks its tooltip and refreshes its view.
     */
    public static class SortableComponentViewHolder extends FlexibleViewHolder
            implements View.OnClickListener {

        private static final String ACTION_CLICK = "click";

        /**
         * Shared by all holders to give each a distinct log tag: SortableComponentViewHolder_0,
         * then _1 and so on.
         */
        private static final AtomicInteger instanceCounter = new AtomicInteger(0);
        private final boolean isDataSection;
        private final int orientation;
        private final String sectionPrefix;
        private Component component;
        /**
         * Kept only for data-section holders and null otherwise, which makes bind(Map) do nothing.
         */
        private Section dataSection;

        SortableComponentsAdapter adapter;
        /**
         * The action named click from the last bound section; null when that section has none, and
         * then clicks do nothing.
         */
        private Action clickHandler;

        private final String TAG = SortableComponentViewHolder.class.getSimpleName() + "_" +
                instanceCounter.getAndIncrement();

        @Inject
        DeviceInfo deviceInfo;

        @Inject
        RxBus bus;

        public SortableComponentViewHolder(View view, SortableComponentsAdapter adapter, Component component,
                                           boolean isDataSection,
                                           Section dataSection,
                                           int orientation,
                                           String sectionPrefix) {
            super(view, adapter);
            Injector.INSTANCE.getApplicationComponent().inject(this);
            this.adapter = adapter;
            this.component = component;
            this.isDataSection = isDataSection;
            if (isDataSection) {
                this.dataSection = dataSection;
            }
            this.orientation = orientation;
            this.sectionPrefix = sectionPrefix;
            // The holder itself handles clicks on the whole row.
            itemView.setOnClickListener(this);
        }

        public boolean isDataSection() {
            return isDataSection;
        }

        /**
         * Merges keyValues into the data section's model map, overwriting keys already there, then
         * binds the whole section; with a null model map nothing is merged but the section is
         * still bound.
         */
        public void bind(Map<String, Object> keyValues) {
            if (this.dataSection != null) {
                Map<String, Object> currentModel = this.dataSection.getModel();
                if (currentModel != null) {
                    for (String key : keyValues.keySet()) {
                        currentModel.put(key, keyValues.get(key));
                    }
                }
                bind(this.dataSection);
            }
        }

        public void bind(Section data) {
            try {
                clickHandler = data.getAction(ACTION_CLICK);

                // A vertical list gives MATCH_PARENT width and WRAP_CONTENT height, a horizontal
                // one WRAP_CONTENT width and MATCH_PARENT height; any other orientation value
                // leaves both WRAP_CONTENT.
                int widthVisible = orientation == RecyclerView.VERTICAL
                        ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                int heightVisible = orientation == RecyclerView.HORIZONTAL
                        ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;

                // Without a component the row keeps those default sizes.
                if (component != null) {
                    component.update(data);
                    component.checkForTooltip();
                    component.updateView();

                    boolean display = component.display();
                    if (!display) {
                        // hidden components take no space along the list direction
                        if (this.orientation == RecyclerView.VERTICAL) {
                            heightVisible = 0;
                        } else {
                            widthVisible = 0;
                        }
                    }
                }

                // An attached row keeps its RecyclerView.LayoutParams, which hold its view holder.
                ViewGroup.LayoutParams params = itemView.getLayoutParams() instanceof RecyclerView.LayoutParams
                        ? itemView.getLayoutParams() : new RecyclerView.LayoutParams(widthVisible, heightVisible);
                params.width = widthVisible;
                params.height = heightVisible;
                itemView.setLayoutParams(params);
            } catch (Exception | Error e) {
                // An exception or error in one row is logged here instead of leaving bind.
                Log.e(TAG, "bind section " + (data == null ? "null" : data.toStringShort()), e);
            }
        }

        public void onResume() {
            if (component != null) {
                component.onResume();
            }
        }

        public void executeStartAction() {
            if (component != null) {
                component.executeStartAction();
            }
        }

        public void checkForTooltip() {
            if (component != null) {
                component.checkForTooltip();
            }
        }

        public void onPause() {
            if (component != null) {
                component.onPause();
            }
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            // Needs both a click action and a live component, so clicks after onDestroy are
            // ignored.
            if (clickHandler != null && component != null) {
                bus.post(new ActionEvent(clickHandler, component));
            }
        }

        public void onDestroy() {
            if (component != null) {
                component.onDestroy();
                // Setting it to null turns later lifecycle and click calls on this holder into
                // no-ops.
                component = null;
            }
            clickHandler = null;
        }

        @Override
        public String toString() {
            return TAG + ", sectionPrefix " + sectionPrefix + ", component resumed " +
                    ((component == null) ? "null" : component.isResumed()) + ", " +
                    super.toString();
        }
    }

}
