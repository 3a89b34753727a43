/*
 * Feeds sections into a RecyclerView as rows of components. getItemViewType gives each distinct
 * template its own number. onCreateViewHolder builds a fresh component from a copy of the first
 * section with that template, and onBindViewHolder hands the row's actual section to the holder.
 * Every holder created is kept, so the owning list can search their components and stopAdapter can
 * destroy them all; after stopAdapter no holders are tracked.
 */
package de.dravirix.app.components.listcomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rits.cloning.Cloner;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.components.AdapterStop;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Adapter of the list component: one row per section. Rows of the same template share a view type,
 * so a recycled row's component is updated with the new section instead of being rebuilt.
 */
public class ComponentsAdapter extends RecyclerView.Adapter<ComponentViewHolder> implements AdapterStop {

    private static final String TAG = "ComponentsAdapter";

    @Inject
    Context appContext;

    @Inject
    DeviceInfo deviceInfo;

    @Inject
    ComponentFactory componentFactory;

    /**
     * The order matches adapter positions: setSections replaces every entry, while addSections
     * only appends.
     */
    private final List<Section> sections = new ArrayList<>();
    private final Map<String, Integer> viewTypes = new HashMap<>();
    /**
     * This is null after stopAdapter, which is why every use checks for null.
     */
    private List<ComponentViewHolder> viewHolders = new ArrayList<>();
    private Component parentComponent;
    private final int orientation;

    public ComponentsAdapter(Component parentComponent, int orientation) {
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.parentComponent = parentComponent;
        this.orientation = orientation;
    }

    public void setParentComponent(Component parentComponent) {
        this.parentComponent = parentComponent;
    }

    public void setSections(List<Section> newSections) {
        sections.clear();
        sections.addAll(newSections);
        notifyDataSetChanged();
    }

    public void addSections(List<Section> newSections) {
        int start = sections.size();
        sections.addAll(newSections);
        // Only the appended range is announced, so existing rows keep their views and the list
        // keeps its scroll position.
        notifyItemRangeInserted(start, newSections.size());
    }

    public Section getSectionAt(int position) {
        return sections.get(position);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        String template = sections.get(position).getTemplate();
        Integer viewType = viewTypes.get(template);
        // Numbers are handed out in first-seen order starting at 1: templates "text", "image",
        // "text" give types 1, 2, 1. The mapping survives setSections until stopAdapter clears it.
        if (viewType == null) {
            viewType = viewTypes.size() + 1;
            viewTypes.put(template, viewType);
        }
        return viewType;
    }

    @NonNull
    @Override
    public ComponentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section blueprint = null;
        // A view type carries no section, so the first section with that template is used as the
        // pattern for building the row's component.
        for (Section section : sections) {
            Integer type = viewTypes.get(section.getTemplate());
            if (type != null && type == viewType) {
                blueprint = section;
                break;
            }
        }
        // each row gets its own section ids, so its components do not share view models (keyed by id) with other rows
        Component component = blueprint != null ? componentFactory.build(parent.getContext(), new Cloner().deepClone(blueprint).renumberSectionId(), parentComponent) : null;
        View view;
        if (component != null && component.getView() != null) {
            view = component.getView();
        } else {
            Log.e(TAG, "no component for row " + (blueprint != null ? blueprint.toStringShort() : viewType));
            view = new View(parent.getContext());
            component = null;
        }
        ComponentViewHolder holder = new ComponentViewHolder(view, component, orientation);
        // Holders created after stopAdapter are not tracked.
        if (viewHolders != null) {
            viewHolders.add(holder);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ComponentViewHolder holder, int position) {
        holder.bind(sections.get(position));
    }

    /**
     * Rows coming into view are resumed only while the list itself is resumed.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ComponentViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Rows that attach while the list is paused are resumed later by ListComponent.onResume.
        if (parentComponent != null && parentComponent.isResumed()) {
            holder.onResume();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ComponentViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onPause();
    }

    public List<ComponentViewHolder> getViewHolders() {
        // After stopAdapter this returns a new empty list instead of null.
        return viewHolders != null ? viewHolders : new ArrayList<>();
    }

    @Override
    public void stopAdapter() {
        // Every holder ever created is destroyed, not only the attached ones, and then forgotten.
        if (viewHolders != null) {
            for (ComponentViewHolder holder : viewHolders) {
                holder.onDestroy();
            }
            viewHolders.clear();
            viewHolders = null;
        }
        // With the template numbers cleared, view types start again at 1 if the adapter is used
        // later.
        viewTypes.clear();
        parentComponent = null;
    }
}
