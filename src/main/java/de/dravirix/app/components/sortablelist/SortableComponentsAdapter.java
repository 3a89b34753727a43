/*
 * Feeds a RecyclerView from the list of content wrapper holders owned by the sortable list view
 * model. The adapter keeps no copy of its own: every read goes through getContentWrapperHolders.
 * View types come from template names. createViewTypes registers a progress bar type and a
 * favorite-data type, then one type per content type found in the items, and getItemViewType maps
 * each item's template back to its id. addProgressBar appends a progress bar holder on the main
 * thread and resortSections removes it. Lifecycle callbacks forward resume, pause and start
 * actions to holders only while the parent component is resumed, and stopAdapter clears the
 * caches.
 */
package de.dravirix.app.components.sortablelist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.components.sortablelist.holders.ContentWrapperHolder;
import de.dravirix.app.components.sortablelist.items.ContentWrapperModel;
import de.dravirix.app.components.sortablelist.viewmodel.SortableListComponentViewModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * SortableComponentsAdapter adapter for flex  recycler view to host viewHolders by viewTypes
 */
public class SortableComponentsAdapter extends FlexibleAdapter<AbstractFlexibleItem> {

    /**
     * Shared by all instances, so each adapter gets a distinct numeric suffix in its TAG: the
     * first is _0, the next _1.
     */
    protected static final AtomicInteger aaInt = new AtomicInteger(0);
    public final String TAG = "SortableComponentsAdapter_" + aaInt.getAndIncrement();
    /**
     * Maps a view type id to the template name rendered by that type; getItemViewType searches its
     * values to find an item's id.
     */
    private final Map<Integer, String> viewTypes = new HashMap<>();
    /**
     * One holder per view type id, looked up through getViewTypeBlueprints.
     */
    private final Map<Integer, ContentWrapperHolder> viewTypeBlueprints = new HashMap<>();
    private List<ContentWrapperHolder.SortableComponentViewHolder> viewHolders = new ArrayList<>();
    /**
     * Lower bound for each view type's maximum in the recycled view pool, applied by
     * updateViewTypeCacheSize.
     */
    private final int DEFAULT_POOL_SIZE = 24;
    private ContentWrapperHolder progressBarContentWrapperHolder;
    private SortableListComponentViewModel viewModel;
    private String parentSectionId;
    private Component parentComponent;
    private int span = 1;
    private final int orientation;
    /**
     * Last valid adapter position of a detached holder.
     */
    private int lastPosition = -1;
    @Inject
    Context appContext;
    @Inject
    DeviceInfo deviceInfo;
    @Inject
    ComponentFactory componentFactory;

    private Section progressBarSection;
    private ContentWrapperModel dataContentWrapper;

    private boolean hasAnimation = false;
    /**
     * Bound to the main looper, so work posted by resortSections and addProgressBar runs on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public SortableComponentsAdapter(final Component parentComponent, final SortableListComponentViewModel viewModel, final Object listeners) {
        // The view model's list is handed to the base adapter, so both work on the same list
        // object.
        super(viewModel.getContentWrapperHolders(), listeners, true);
        // Replaces the base adapter's handler so that messages pass through MyHandlerCallback.
        mHandler = new Handler(Looper.getMainLooper(), new MyHandlerCallback());
        // Field injection happens here, so appContext, deviceInfo and componentFactory are set
        // before any other method runs.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.viewModel = viewModel;
        this.parentSectionId = viewModel.getViewHolderIdentifier();
        this.parentComponent = parentComponent;
        this.orientation = viewModel.getOrientation();
        this.viewTypesCreated = false;
    }

    boolean viewTypesCreated;

    /**
     * Runs its body only once per instance. The progress bar and favorite-data types are
     * registered first, then any other content types found in the current items.
     */
    public void createViewTypes(){
        if(!viewTypesCreated){
            int viewTypeId;
            viewTypeId = ContentWrapperModel.ContentType.ProgressBar.getValue();
            progressBarContentWrapperHolder = generateProgressBarSection();
            progressBarSection = progressBarContentWrapperHolder.getModel().getSection();
            ContentWrapperHolder progressBarSectionBlueprint = generateProgressBarSection();
            viewTypes.put(viewTypeId, progressBarSection.getTemplate());
            viewTypeBlueprints.put(viewTypeId, progressBarContentWrapperHolder);
            //favorite data bluePrint
            viewTypeId = ContentWrapperModel.ContentType.FavoriteData.getValue();
            // The blueprint model gets an id of "FD" plus the type value and an empty
            // favorite-data map, so it carries the data section template but no item values.
            dataContentWrapper = new ContentWrapperModel("FD" + viewTypeId, ContentWrapperModel.ContentType.FavoriteData,
                    viewModel.getDataSectionBluePrint(),new HashMap<>(),viewModel.getDataItemMacro());
            ContentWrapperHolder dataHolderBlueprint = new ContentWrapperHolder(dataContentWrapper,null);
            viewTypes.put(viewTypeId, viewModel.getDataSectionBluePrint().getTemplate());
            viewTypeBlueprints.put(viewTypeId, dataHolderBlueprint);
            final boolean needResort = ((SortableListComponentViewModel) parentComponent.getViewModel()).needResortSection();
            if (needResort) {
                // Passing false makes the resort run synchronously on the calling thread instead
                // of being posted.
                resortSections(false);
            }

            calculateViewTypes(getContentWrapperHolders());
            viewTypesCreated = true;
        }
    }

    public void setParentComponent(Component parentComponent) {
        this.parentComponent = parentComponent;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    /**
     * A template is registered only if it is not yet a value in viewTypes. The key is the item's
     * content type value, so a new template whose content type is already a key replaces that
     * entry and its blueprint.
     */
    private void calculateViewTypes(List<AbstractFlexibleItem> items) {
        int viewTypeId;
        for (AbstractFlexibleItem item : items) {
            final ContentWrapperHolder contentWrapperHolder = (ContentWrapperHolder) item;
            final String contentWrapperTemplate = contentWrapperHolder.getModel().getTemplateName();
            if (!viewTypes.containsValue(contentWrapperTemplate)) {
                viewTypeId = contentWrapperHolder.getModel().getContentType().getValue();
                viewTypes.put(viewTypeId, contentWrapperTemplate);
                ContentWrapperHolder bluePrintHolder = new ContentWrapperHolder(contentWrapperHolder.getModel(), null);
                viewTypeBlueprints.put(viewTypeId, bluePrintHolder);
            }
        }
    }

    /**
     * Returns a copy of the keys, so callers can iterate while the map changes.
     */
    protected List<Integer> getListOfViewTypes() {
        if (viewTypes == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(viewTypes.keySet());
    }

    public void updateViewTypeCacheSize(final RecyclerView.RecycledViewPool viewPool) {
        if (viewPool != null) {
            int recycledViewCount;
            for (Integer ids : getListOfViewTypes()) {
                recycledViewCount = viewPool.getRecycledViewCount(ids);
                // Each type's maximum becomes the larger of its current recycled count and 24: 30
                // recycled views keep a maximum of 30, and 5 raise it to 24.
                viewPool.setMaxRecycledViews(ids, recycledViewCount > DEFAULT_POOL_SIZE ? viewPool.getRecycledViewCount(ids) : DEFAULT_POOL_SIZE);
            }
        }
    }

    /**
     * With notify the work is posted to the main handler, so it runs after the current call
     * returns; without it the work runs immediately on the calling thread.
     */
    public void resortSections(final boolean notify) {
        if (notify) {
            handler.post(() -> {
                resortSubSections(notify);
            });
        } else {
            resortSubSections(notify);
        }
    }

    /**
     * Recomputes view types, then removes the progress bar holder if present. first starts at the
     * list size and is decremented only when a holder is removed. For a 10-item list with the bar
     * at index 3: first becomes 9, and 3 < 9 sets first to 3, so the changed range starts at 3
     * with a count equal to the new size, 9. With the bar at index 9, first stays 9.
     */
    private void resortSubSections(final boolean notify) {
        try {
            calculateViewTypes(getContentWrapperHolders());
            int first = getContentWrapperHolders().size();
            int id;
            if (getContentWrapperHolders().indexOf(progressBarContentWrapperHolder) >= 0) {
                id = getContentWrapperHolders().indexOf(progressBarContentWrapperHolder);
                getContentWrapperHolders().remove(id);
                if (notify) {
                    notifyItemRemoved(id);
                }

                if (id < --first) {
                    first = id;
                }
            }
            if (notify) {
                notifyItemRangeChanged(first, getContentWrapperHolders().size());
            }
        } catch (Exception e) {
            Log.e(TAG, "addSections", e);
        }
    }

    /**
     * Builds a full-span vertical group holding a 48 by 48 centered activity indicator above a
     * 48-high space. Each call renumbers the section ids and returns a new holder whose model id
     * is "PB" plus the type value.
     */
    private ContentWrapperHolder generateProgressBarSection() {
        Map<String, Object> progressBarStyleLayout = new HashMap<>();
        progressBarStyleLayout.put("width", "48");
        progressBarStyleLayout.put("height", "48");
        progressBarStyleLayout.put("align", "center");
        Section activityIndicatorSection = new Section("activity indicator", new HashMap<>(),
                new Style(progressBarStyleLayout)).renumberSectionId();

        Map<String, Object> progressBarStyleSpace = new HashMap<>();
        progressBarStyleSpace.put("height", "48");
        Section spaceSection = new Section("space", new HashMap<>(),
                new Style(progressBarStyleSpace)).renumberSectionId();

        Map<String, Object> groupStyle = new HashMap<>();
        groupStyle.put("span", "full");
        List<Section> subSections = new ArrayList<>();
        subSections.add(activityIndicatorSection);
        subSections.add(spaceSection);
        Section defaultSection = new Section("vertical group(progress bar)", new HashMap<>(),
                new Style(groupStyle), null, null, null, null, null, subSections, null);
        defaultSection.renumberSectionId();
        ContentWrapperModel contentWrapperModel = new ContentWrapperModel("PB" + ContentWrapperModel.ContentType.ProgressBar.getValue(),
                ContentWrapperModel.ContentType.ProgressBar,
                defaultSection);
        return new ContentWrapperHolder(contentWrapperModel, null);
    }

    /**
     * The presence check runs before the post, on the calling thread; the add and the dataset
     * update happen later on the main thread. The update goes through the view model's list
     * adapter, with the shared list as the new data.
     */
    public void addProgressBar() {
        if (getContentWrapperHolders().indexOf(progressBarContentWrapperHolder) < 0) {
            handler.post(() -> {
                try {
                    getContentWrapperHolders().add(progressBarContentWrapperHolder);
                    viewModel.getSortableListAdapter().updateDataSet(getContentWrapperHolders(), false);
                } catch (Exception e) {
                    CrashlyticsUtils crashlyticsUtils = CrashlyticsUtils.getInstance(appContext);
                    if (crashlyticsUtils != null) {
                        // Only the cause of the exception is attached to the logged exception.
                        crashlyticsUtils.logException(new Exception("addProgressBar", e.getCause()));
                    } else {
                        Log.e(TAG, "addProgressBar", e);
                    }
                }
            });
        }
    }

    /**
     * Depends on createViewTypes having set the progress bar holder.
     */
    public String getProgressBarTemplateName() {
        return progressBarContentWrapperHolder.getModel().getTemplateName();
    }

    protected boolean hasProgressBar() {
        return getContentWrapperHolders().contains(progressBarContentWrapperHolder);
    }

    @Override
    public int getItemViewType(final int position) {
        // A position past the end is logged, and the base type for the previous position is
        // returned.
        if (position >= getContentWrapperHolders().size()) {
            Log.w(TAG, "--> getItemViewType WRONG position :" + position + ", size " + getContentWrapperHolders().size());
            return super.getItemViewType(position - 1);
        }

        int viewType = super.getItemViewType(position);
        if ((viewTypes != null && getContentWrapperHolders() != null)) {
            if (position >= 0 && position < getContentWrapperHolders().size()) {
                if (getContentWrapperHolders().get(position) instanceof ContentWrapperHolder) {
                    String templateName = ((ContentWrapperHolder) getContentWrapperHolders().get(position)).getModel().getTemplateName();
                    // Linear search over the registered types; the first entry whose template
                    // equals the item's template wins. Items with an unregistered template fall
                    // back to the base adapter's view type.
                    for (Map.Entry<Integer, String> viewTypeEntry : viewTypes.entrySet()) {
                        if (viewTypeEntry.getValue().equals(templateName)) {
                            return viewTypeEntry.getKey();
                        }
                    }
                }
            }
        }
        return viewType;
    }

    public void scrollToPos() {
    }

    public List<AbstractFlexibleItem> getContentWrapperHolders() {
        return viewModel.getContentWrapperHolders();
    }

    public void setSubSections(List<Section> subSections_) {
        viewModel.setSubSections(subSections_);
    }

    public Section getDataSectionBluePrint() {
        return viewModel.getDataSectionBluePrint();
    }

    /**
     * The argument is used as a view type id key into viewTypeBlueprints, not as a list position.
     */
    public ContentWrapperHolder getViewTypeBlueprints(final int position) {
        return viewTypeBlueprints.get(position);
    }

    public String getParentSectionId() {
        return parentSectionId;
    }

    public Component getParentComponent() {
        return parentComponent;
    }

    public List<ContentWrapperHolder.SortableComponentViewHolder> getViewHolders() {
        return viewHolders;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        if (getContentWrapperHolders() == null) {
            return 0;
        }
        return getContentWrapperHolders().size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The tooltip check, resume and start action run, in that order, only while the parent
        // component is resumed; otherwise the holder is attached without them.
        if (parentComponent.isResumed()) {
            if (holder instanceof ContentWrapperHolder.SortableComponentViewHolder) {
                final ContentWrapperHolder.SortableComponentViewHolder viewHolder = (ContentWrapperHolder.SortableComponentViewHolder) holder;
                viewHolder.checkForTooltip();
                viewHolder.onResume();
                viewHolder.executeStartAction();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (parentComponent.isResumed()) {
            if (holder instanceof ContentWrapperHolder.SortableComponentViewHolder) {
                ((ContentWrapperHolder.SortableComponentViewHolder) holder).onPause();
            }
        }
        // A holder no longer bound to a position reports a negative value, and that value is not
        // stored.
        if (holder.getAdapterPosition() >= 0) {
            lastPosition = holder.getAdapterPosition();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView attachedRecyclerView) {
        super.onAttachedToRecyclerView(attachedRecyclerView);
        final RecyclerView.LayoutManager lm = attachedRecyclerView.getLayoutManager();
        // Recycling children on detach puts their views back into the pool when the RecyclerView
        // leaves the window, so holders can be reused if it is attached again.
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).setRecycleChildrenOnDetach(true);
        } else if (lm instanceof GridLayoutManager) {
            ((GridLayoutManager) lm).setRecycleChildrenOnDetach(true);
        }
    }

    /**
     * After this call viewHolders is null, so getViewHolders returns null and the maps are empty
     * until view types are rebuilt. createViewTypes will not rebuild them while viewTypesCreated
     * stays true.
     */
    public void stopAdapter() {
        if (viewTypes != null) viewTypes.clear();
        if (viewTypeBlueprints != null) viewTypeBlueprints.clear();
        if (viewHolders != null) {
            for (ContentWrapperHolder.SortableComponentViewHolder viewHolder : viewHolders) {
                viewHolder.onDestroy();
            }
            viewHolders.clear();
            viewHolders = null;
        }
    }

    @Override
    public String toString() {
        return TAG + ", parentSectionId '" + parentSectionId + "'"
                + ", bluePrint " + Arrays.toString(viewTypeBlueprints.values().toArray(new ContentWrapperHolder[0]));
    }

    /**
     * The base handling always runs first. Codes 1, 2, 3 and 8 pass its result on, 10 and 11 are
     * reported as handled, and every other code as not handled.
     */
    private class MyHandlerCallback extends HandlerCallback {
        @Override
        public boolean handleMessage(Message msg) {
            boolean result = super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                case 2:
                case 3:
                case 8:
                    return result;
                case 10:
                case 11:
                    return true;
                default:
                    return false;
            }
        }
    }
}
