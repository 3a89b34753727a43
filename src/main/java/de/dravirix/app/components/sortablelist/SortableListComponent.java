/*
 * Shows a sortable list by inflating a layout that holds a RecyclerView and wiring a
 * SortableComponentsAdapter that the SortableListComponentViewModel keeps. When the component sits
 * below a PageComponent, it also adds delete and add floating action buttons to that page. Each
 * list row hosts its own child Component in a ContentWrapperHolder.SortableComponentViewHolder.
 * Resume, pause, start action, tooltip check and destroy calls received here are passed by name to
 * the rows attached to the RecyclerView through doActionOnComponentViewHolder. The view model
 * holds the adapter and the stored scroll position, and onDestroy clears its adapter so the next
 * createView builds a new one.
 */
package de.dravirix.app.components.sortablelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.UpdateExtendedContentEvent;
import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.components.AdapterStop;
import de.dravirix.app.components.PageComponent;
import de.dravirix.app.components.listcomponent.EndlessRecyclerOnScrollListener;
import de.dravirix.app.components.listcomponent.contexthandler.ListComponentInterface;
import de.dravirix.app.components.sortablelist.holders.ContentWrapperHolder;
import de.dravirix.app.components.sortablelist.viewmodel.SortableListComponentViewModel;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.databinding.SortableListComponentViewBinding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.ExpressionParser;
import de.dravirix.app.utils.Log;
import de.dravirix.app.views.DravirixRecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;
import eu.davidea.viewholders.FlexibleViewHolder;

@TemplateName("sortable list")
public class SortableListComponent extends AbstractComponent implements MVVMComponentI, ListComponentInterface {

    /**
     * Compile-time switch read by debugList; while false, the entry logs of createView, updateView
     * and onDestroy are skipped.
     */
    protected static final boolean LIST_DEBUG = false;
    /**
     * Assigned in createView from the inflated layout and null before that, so every lifecycle
     * method checks it before touching rows.
     */
    private DravirixRecyclerView recyclerView;
    /**
     * Each use here sits behind a null check, so the reload in onResume and resetScrollListener do
     * nothing while it is null.
     */
    private EndlessRecyclerOnScrollListener scrollListener;
    /**
     * Cast copy of the view model given to initViewModel; it also holds the adapter, the section
     * and the stored scroll position.
     */
    private SortableListComponentViewModel viewModel;
    /**
     * Set to null in onDestroy; while null, getRootView uses the RecyclerView and
     * hideRefreshSpinner does nothing.
     */
    private SwipeRefreshLayout swipeRefreshLayout;


    /**
     * setViewHolderIdentifier dereferences viewModel without a null check, so the field must
     * already be set when the super constructor returns.
     */
    public SortableListComponent(Context context, SortableListComponentViewModel viewModel, Section component,
            Component parent) {
        super(context, viewModel, component, parent);
        setViewHolderIdentifier();
    }

    @Override
    public void initViewModel(AbstractViewModel viewModel, Section section) {
        // Any other view model type fails here with a ClassCastException; the view model gets this
        // component as its ListComponentInterface context handler.
        this.viewModel = (SortableListComponentViewModel) viewModel;
        this.viewModel.setContextHandler(this);
    }

    @Override
    public boolean update(Section component) {
        boolean result = super.update(component);
        return result;
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        if (viewModel != null) {
            Environment environment = createEnvironment();
            viewModel.bindData(environment);
        }
    }

    /**
     * Sets an identifier only while the view model has none. A component with a parent passes
     * itself. A root component passes key + "-" + section id instead, so key "list" and section id
     * 12 give "list-12", and logs a warning.
     */
    private void setViewHolderIdentifier() {
        if (viewModel.isNotViewHolderIdentifier()) {
            if (getParent() != null) {
                viewModel.setViewHolderIdentifier(this);
            } else {
                String identifier = getKey() + "-" + getSectionId();
                Log.w(TAG, "Ups kein parent " + identifier);
                viewModel.setViewHolderIdentifier(identifier);
            }
        }
    }

    /**
     Holt die Root View dieser Component
     */
    private View getRootView() {
        // Prefers the swipe-refresh wrapper as root and falls back to the RecyclerView when no
        // wrapper is set; updateView hands the result to updateViewDisplay.
        ViewGroup v = this.swipeRefreshLayout;
        if (swipeRefreshLayout == null) {
            v = recyclerView;
        }
        return v;
    }

    @Override
    public View createView() {
        if (debugList()) {
            Log.d(TAG, "--> createView()");
        }
        View view = null;
        // Used only by the bindData call further down, after the adapter exists.
        Environment environment = createEnvironment();

        // The layout must contain sortable_frame_layout and sortableDravirixRecyclerView, because
        // both are looked up without null checks.
        SortableListComponentViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                viewModel.getResourceId(), null, false);
        binding.setViewModel(viewModel);
        view = binding.getRoot();

        // This frame, not the binding root, is returned as the component's view, so the two can
        // differ.
        FrameLayout frameView = view.findViewById(R.id.sortable_frame_layout);

        this.recyclerView = view.findViewById(R.id.sortableDravirixRecyclerView);

        viewModel.getStyles().applyViewStyles(this, recyclerView);

        // Always a linear smooth-scroll manager in this method, so onPause reads the first visible
        // position through the LinearLayoutManager branch.
        RecyclerView.LayoutManager layoutManager = new SmoothScrollLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        CustomDivider divider = new CustomDivider(getContext());
        viewModel.addItemDecoration(divider);

        // Must run after recyclerView is assigned, because it sets the adapter on it; bindData
        // follows so data reaches an adapter that exists.
        createOrUpdateAdapter();

        viewModel.bindData(environment);

        // Walks up to the nearest PageComponent. For this -> container -> page the loop stops at
        // page; if no ancestor is a PageComponent, parent ends as null and no buttons are added.
        Component parent = getParent();
        while (parent != null) {
            if (parent instanceof PageComponent) {
                break;
            }
            parent = parent.getParent();
        }
        if (parent != null) {
            PageComponent pageComponent = (PageComponent) parent;

            // The icon is given as a quoted literal expression and parsed; the delete button's
            // script posts an ItemChangedEvent for DataAllItem items.
            ExpressionParser expressionParser =
                    new ExpressionParser("'resource:ic_delete'");
            Section deleteSection = viewModel.createFloatingActionButton(getComponentId(), "deleteItemsFAB",
                    "postEvent('ItemChangedEvent',{'itemType':'DataAllItem'})", expressionParser.parse(), "red");

            ExpressionParser expressionParserAdd =
                    new ExpressionParser("'resource:ic_add_white'");
            // The add button's script waits on showing the section from the view model's favorites
            // proposal URL, which is concatenated into the script text.
            Section addSection = viewModel.createFloatingActionButton(getComponentId(), "addItemsFAB",
                    "wait(showSectionFromUrl('" + viewModel.getFavoritesProposalUrl() + "'))",
                    expressionParserAdd.parse(), "ultramarine");

            // Each createView call passes both button sections to the page again.
            pageComponent.addExtendedComponent(deleteSection);
            pageComponent.addExtendedComponent(addSection);
        }
        Log.d(TAG, "<-- createView()");
        return frameView;
    }

    @Override
    public void updateView() {
        if (debugList()) {
            Log.d(TAG, "--> updateView()");
        }
        // The base update runs first, then the view model refreshes with a new Environment, then
        // display is applied to the root from getRootView.
        super.updateView();
        Environment env = createEnvironment();
        viewModel.updateView(env);
        View v = getRootView();

        updateViewDisplay(v);
    }

    @Override
    public boolean onResume() {
        boolean wasPaused = super.onResume();
        // Row work happens only when the base reports a change out of pause, so a repeated resume
        // does not resume the child components again.
        if (wasPaused) {
            viewModel.onResume();
            if (recyclerView != null && recyclerView.getChildCount() > 0) {
                doActionOnComponentViewHolder("onResume");
            }
            // While the adapter still shows a progress row, the current page is requested again
            // through the scroll listener.
            if (getAdapter().hasProgressBar() && this.scrollListener != null) {
                this.scrollListener.onLoadMore(this.scrollListener.getCurrentPage());
            }
        }
        return wasPaused;
    }

    @Override
    public void checkForTooltip() {
        super.checkForTooltip();
        if (recyclerView != null && recyclerView.getChildCount() > 0) {
            doActionOnComponentViewHolder("checkForTooltip");
        }
    }

    @Override
    public void onPause() {
        // The subscription is cleared before the rows pause.
        viewModel.clearSubscription();
        if (recyclerView != null) {
            doActionOnComponentViewHolder("onPause");

            // Stores the first visible position in the view model; for a staggered grid only index
            // 0 of the per-span array is kept.
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm != null) {
                if (lm instanceof LinearLayoutManager) {
                    viewModel.setScrollPosition(((LinearLayoutManager) lm).findFirstVisibleItemPosition());
                } else if (lm instanceof GridLayoutManager) {
                    viewModel.setScrollPosition(((GridLayoutManager) lm).findFirstVisibleItemPosition());
                } else if (lm instanceof StaggeredGridLayoutManager) {
                    viewModel.setScrollPosition(
                            ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null)[0]);
                }
            }
        }
        // The base pause runs last, after rows and scroll state are handled.
        super.onPause();
    }

    @Override
    public void executeStartAction() {
        super.executeStartAction();
        if (recyclerView != null && recyclerView.getChildCount() > 0) {
            doActionOnComponentViewHolder("executeStartAction");
        }
    }

    /**
     * Reaches only children attached to the RecyclerView, so holders in the recycled pool get no
     * call. Holders of other types, such as headers, and names not in the switch are ignored.
     * Callers check that recyclerView is non-null first.
     */
    private void doActionOnComponentViewHolder(String method) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            FlexibleViewHolder holder = (FlexibleViewHolder) recyclerView
                    .getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof ContentWrapperHolder.SortableComponentViewHolder) {
                switch (method) {
                    case "onResume":
                        ((ContentWrapperHolder.SortableComponentViewHolder) holder).onResume();
                        break;
                    case "executeStartAction":
                        ((ContentWrapperHolder.SortableComponentViewHolder) holder).executeStartAction();
                        break;
                    case "checkForTooltip":
                        ((ContentWrapperHolder.SortableComponentViewHolder) holder).checkForTooltip();
                        break;
                    case "onPause":
                        ((ContentWrapperHolder.SortableComponentViewHolder) holder).onPause();
                        break;
                    case "onDestroy":
                        ((ContentWrapperHolder.SortableComponentViewHolder) holder).onDestroy();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void updateViewModel(Section component) {
        // Sets the section only when the view model reports it as new, so an unchanged section is
        // not set again.
        if (viewModel != null && viewModel.isNewSection(component)) {
            viewModel.setSection(component);
        }
    }

    /**
     * Builds an adapter only when the view model holds none; otherwise the existing adapter gets
     * this instance as its parent component.
     */
    private void createOrUpdateAdapter() {
        if (viewModel.getSortableListAdapter() == null) {
            setViewHolderIdentifier();
            // Any item click posts an event for the deleteItemsFAB extended content with flag true
            // and reports the click as handled.
            FlexibleAdapter.OnItemClickListener clickListener = (view, position) -> {
                bus.post(new UpdateExtendedContentEvent(getContext(), "deleteItemsFAB", true));
                return true;
            };

            SortableComponentsAdapter adapter = new SortableComponentsAdapter(this, viewModel, clickListener);
            this.recyclerView.setAdapter(adapter);
            viewModel.setAdapter(adapter);

            // Headers shown at startup and kept sticky
            adapter.setDisplayHeadersAtStartUp(true);
            adapter.setStickyHeaders(true);
        } else {
            viewModel.getSortableListAdapter().setParentComponent(this);
        }

        if (recyclerView != null) {
            RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
            // Runs on both the create and the reuse path; the adapter sizes the pool's cache per
            // view type.
            viewModel.getSortableListAdapter().updateViewTypeCacheSize(recycledViewPool);
        }
    }

    /**
     * Returns null after onDestroy has cleared the view model's adapter.
     */
    public SortableComponentsAdapter getAdapter() {
        return viewModel.getSortableListAdapter();
    }


    @Override
    public SortableListComponentViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void hideRefreshSpinner() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void resetScrollListener(int newPage) {
        if (this.scrollListener != null) {
            this.scrollListener.resetScrollListener(newPage);
        }
    }

    /**
     Setzt auf dem Recycler ein Padding, das entsprechend der Sprache angepasst ist.
     */
    @Override
    public void setRtlPadding(int left, int top, int right, int bottom) {
        setRtlPadding(recyclerView, left, top, right, bottom);
    }

    /**
     Liefert den RecycledViewPool des Recyclers dieser Klasse oder null.
     */
    @Override
    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        if (recyclerView != null) {
            return recyclerView.getRecycledViewPool();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Rows are destroyed before the layout manager is detached, because setLayoutManager(null)
        // removes the child views that doActionOnComponentViewHolder walks.
        super.onDestroy();
        if (debugList()) {
            Log.d(TAG, "--> onDestroy");
        }
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

            doActionOnComponentViewHolder("onDestroy");

            if (lm != null) {
                recyclerView.setLayoutManager(null);
            }

            // Only adapters implementing AdapterStop get an explicit stop.
            if (adapter instanceof AdapterStop) {
                ((AdapterStop) adapter).stopAdapter();
            }
            if (viewModel != null) {
                // Clearing it makes the next createOrUpdateAdapter build a new adapter.
                viewModel.setAdapter(null);
            }
        }

        swipeRefreshLayout = null;
        scrollListener = null;
    }

    private boolean debugList() {
        return LIST_DEBUG;
    }
}
