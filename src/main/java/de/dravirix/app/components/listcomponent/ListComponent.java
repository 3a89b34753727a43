/*
 * Shows a section's rows in a RecyclerView and keeps them in step with the component lifecycle.
 * createView reuses or creates the ComponentsAdapter held by the view model and inflates a plain
 * or pull-to-refresh layout. It then picks a linear or grid layout manager by template and
 * attaches the endless scroll listener, which asks the view model for the next page. Resume and
 * pause are passed to the rows currently attached, and findComponentById also searches every row
 * component the adapter has built. onDestroy detaches the adapter and cancels any page load.
 */
package de.dravirix.app.components.listcomponent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.bus.ReloadPageEvent;
import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.components.listcomponent.contexthandler.ListComponentInterface;
import de.dravirix.app.components.listcomponent.viewmodel.ListComponentViewModel;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.databinding.ListComponentSwipeRefreshViewBinding;
import de.dravirix.app.databinding.ListComponentViewBinding;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.DravirixRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling list whose rows are components built from the section's subsections. Templates starting
 * with "horizontal" scroll sideways, "grid" templates lay the rows out in columns. Near the end of
 * the list the next page named by nextPageUrl is loaded; a refreshable list reloads when pulled
 * down.
 */
@TemplateName({"list", "horizontal list", "grid", "horizontal grid"})
public class ListComponent extends AbstractComponent implements MVVMComponentI, ListComponentInterface {

    // Read as an integer style. A grid without it gets 2 columns when vertical and 1 row when
    // horizontal.
    private static final PropertyDefinition STYLE_COLUMNS = PropertyDefinition.style("columns", PropertyType.INTEGER,
            "number of columns of a grid (rows of a horizontal grid)");
    private static final PropertyDefinition ACTION_REFRESH = PropertyDefinition.action("refresh",
            "triggered when a refreshable list is pulled down; without it the page is reloaded");
    private static final String NAME_PREFIX_HORIZONTAL = "horizontal";
    private static final String NAME_GRID = "grid";
    // Number of rows left before the end at which the next page is requested.
    private static final int LOAD_MORE_THRESHOLD = 5;

    private ListComponentViewModel viewModel;
    private DravirixRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EndlessRecyclerOnScrollListener scrollListener;

    public ListComponent(Context context, ListComponentViewModel viewModel, Section section, Component parent) {
        super(context, viewModel, section, parent);
    }

    @Override
    public void initViewModel(AbstractViewModel viewModel, Section section) {
        // The context handler is replaced each time, so the view model always calls back into the
        // component that most recently bound it.
        this.viewModel = (ListComponentViewModel) viewModel;
        this.viewModel.setContextHandler(this);
    }

    @Override
    public void updateViewModel(Section section) {
        // Unchanged sections are skipped, which leaves the view model's section and its loaded
        // pages as they are.
        if (viewModel != null && viewModel.isNewSection(section)) {
            viewModel.setSection(section);
        }
    }

    @Override
    public ListComponentViewModel getViewModel() {
        return viewModel;
    }

    private int getOrientation() {
        // Example: "horizontal grid" scrolls sideways, while "grid" and "list" scroll vertically.
        return getTemplate().startsWith(NAME_PREFIX_HORIZONTAL) ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL;
    }

    @Override
    protected View createView() {
        int orientation = getOrientation();
        // Reusing the view model's adapter keeps its rows and holders when the view is created
        // again. Only its parent is repointed, so resume checks and new rows refer to this
        // component.
        if (viewModel.getAdapter() == null) {
            viewModel.setAdapter(new ComponentsAdapter(this, orientation));
        } else {
            viewModel.getAdapter().setParentComponent(this);
        }

        View view;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The refreshable style decides both the layout resource and the binding class, so these
        // branches must match getResourceId.
        if (viewModel.isRefreshable()) {
            ListComponentSwipeRefreshViewBinding binding = DataBindingUtil.inflate(inflater, viewModel.getResourceId(), null, false);
            binding.setViewModel(viewModel);
            recyclerView = binding.dravirixRecyclerView;
            swipeRefreshLayout = (SwipeRefreshLayout) binding.getRoot();
            swipeRefreshLayout.setOnRefreshListener(this::onPulledDown);
            view = swipeRefreshLayout;
        } else {
            ListComponentViewBinding binding = DataBindingUtil.inflate(inflater, viewModel.getResourceId(), null, false);
            binding.setViewModel(viewModel);
            recyclerView = binding.dravirixRecyclerView;
            view = recyclerView;
        }

        // Styles go on the RecyclerView itself, even when it sits inside the refresh layout.
        viewModel.getStyles().applyViewStyles(this, recyclerView);

        // contains, not equals, so "horizontal grid" also gets a grid layout.
        if (getTemplate().contains(NAME_GRID)) {
            int spans = Type.asInt(getStyle(STYLE_COLUMNS.getName(), deviceInfo), orientation == RecyclerView.VERTICAL ? 2 : 1);
            // Math.max keeps a zero or negative columns style from giving GridLayoutManager a span
            // count below 1, which it rejects.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), Math.max(spans, 1), orientation, false));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        }
        recyclerView.setAdapter(viewModel.getAdapter());

        // Counting starts at page 0. loadNextPage itself ignores calls while a request is running
        // or when no next page is known.
        scrollListener = new EndlessRecyclerOnScrollListener(0, LOAD_MORE_THRESHOLD) {
            @Override
            public void onLoadMore(int page) {
                viewModel.loadNextPage();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        // Binding comes last, so rows reach an adapter that is already attached to a RecyclerView
        // with a layout manager.
        viewModel.bindData(createEnvironment());
        return view;
    }

    private void onPulledDown() {
        // A section with a refresh action handles the pull itself; otherwise the whole page is
        // reloaded. The spinner goes off again in updateView or when a page load ends.
        final Action action = getAction(ACTION_REFRESH.getName());
        if (action != null) {
            bus.post(new ActionEvent(action, this));
        } else {
            bus.post(new ReloadPageEvent());
        }
    }

    @Override
    public void updateView() {
        super.updateView();
        // Rows are pushed into the adapter again, so a changed section shows its current
        // subsections followed by the pages already loaded.
        viewModel.bindData(createEnvironment());
        viewModel.updateView(createEnvironment());
        hideRefreshSpinner();
        updateViewDisplay(getView());
    }

    @Override
    public boolean onResume() {
        boolean resumed = super.onResume();
        // Rows are resumed only if the base class actually resumed this list. Rows off screen are
        // resumed when they attach.
        if (resumed) {
            for (ComponentViewHolder holder : getAttachedHolders()) {
                holder.onResume();
            }
        }
        return resumed;
    }

    @Override
    public void onPause() {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // The first visible position is saved in the view model. A
                // StaggeredGridLayoutManager is not a LinearLayoutManager, so nothing is saved for
                // it.
                viewModel.setScrollPosition(((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition());
            }
            for (ComponentViewHolder holder : getAttachedHolders()) {
                holder.onPause();
            }
        }
        // super runs after the rows, so child components pause before their parent.
        super.onPause();
    }

    private List<ComponentViewHolder> getAttachedHolders() {
        List<ComponentViewHolder> holders = new ArrayList<>();
        if (recyclerView != null) {
            // Only the RecyclerView's current children count here, so recycled or cached holders
            // are not touched.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                if (holder instanceof ComponentViewHolder) {
                    holders.add((ComponentViewHolder) holder);
                }
            }
        }
        return holders;
    }

    @Override
    public Component findComponentById(String componentId) {
        Component result = super.findComponentById(componentId);
        if (result == null && getAdapter() != null) {
            // Falls back to every holder the adapter created, including off-screen ones, and
            // returns the first match.
            for (ComponentViewHolder holder : getAdapter().getViewHolders()) {
                if (holder.getComponent() != null) {
                    result = holder.getComponent().findComponentById(componentId);
                    if (result != null) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    public ComponentsAdapter getAdapter() {
        return viewModel != null ? viewModel.getAdapter() : null;
    }

    @Override
    public void hideRefreshSpinner() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void resetScrollListener(int newPage) {
        if (scrollListener != null) {
            scrollListener.resetScrollListener(newPage);
        }
    }

    @Override
    public void setRtlPadding(int left, int top, int right, int bottom) {
        setRtlPadding(recyclerView, left, top, right, bottom);
    }

    @Override
    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recyclerView != null ? recyclerView.getRecycledViewPool() : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter and layout manager releases the row views from this RecyclerView.
        // setAdapter(null) on the view model then stops the adapter, which destroys the row
        // components.
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
            recyclerView.setAdapter(null);
            recyclerView.setLayoutManager(null);
        }
        if (viewModel != null) {
            viewModel.cancelPageLoad();
            viewModel.setAdapter(null);
        }
        recyclerView = null;
        swipeRefreshLayout = null;
        scrollListener = null;
    }
}
