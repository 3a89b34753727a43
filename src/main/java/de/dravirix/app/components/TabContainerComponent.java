/*
 * Shows one page per subsection in a ViewPager driven by a TabContainerPageAdapter, with two
 * TabLayouts bound to the same pager. The adapter and the selected tab live in the view model, so
 * they outlast any single view: createView reuses an existing adapter and restores the selected
 * page, while onDestroy destroys the pages but keeps the adapter. Resume, pause, start action,
 * tooltip, back and low-memory calls go only to the selected page. Page changes go through
 * selectTab, which pauses the old page before bringing up the new one.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.SwitchToTabEvent;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.components.viewmodel.TabContainerComponentViewModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.databinding.TabContainerComponentLayoutTabsAndViewPagerBinding;
import de.dravirix.app.model.Section;

import javax.inject.Inject;

/**
 * A row of tabs above a pager with one page per subsection. Only the page of the selected tab is
 * resumed. A SwitchToTabEvent naming the component id of a page (or of a component in it) selects
 * that page.
 */
@TemplateName("tab container")
public class TabContainerComponent extends AbstractComponent implements MVVMComponentI {

    /**
     * Both state keys get the section id appended, so several tab containers writing into one
     * Bundle keep separate entries.
     */
    private static final String STATE_SELECTED_TAB = "tabContainerSelected_";
    private static final String STATE_PAGES = "tabContainerPages_";

    @Inject
    ComponentFactory componentFactory;

    private TabContainerComponentViewModel viewModel;
    private ViewPager viewPager;

    public TabContainerComponent(Context context, TabContainerComponentViewModel viewModel, Section section, Component parent) {
        super(context, viewModel, section, parent);
        // Injection runs after the superclass constructor, so componentFactory is still null while
        // that constructor runs.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public void initViewModel(AbstractViewModel viewModel, Section section) {
        // The cast requires a TabContainerComponentViewModel; any other view model throws
        // ClassCastException.
        this.viewModel = (TabContainerComponentViewModel) viewModel;
    }

    @Override
    public void updateViewModel(Section section) {
        // Only a different section replaces the stored one and makes the adapter rebuild its
        // pages; passing the same section does nothing.
        if (viewModel.isNewSection(section)) {
            viewModel.setSection(section);
            if (viewModel.getAdapter() != null) {
                viewModel.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public TabContainerComponentViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected View createView() {
        // Data is bound before the adapter is set up and before the layout binding reads the view
        // model.
        viewModel.bindData(createEnvironment());
        if (viewModel.getAdapter() == null) {
            viewModel.setAdapter(new TabContainerPageAdapter(getContext(), this));
        } else {
            // A kept adapter is given this component and the new context, since the view of its
            // previous parent is gone.
            viewModel.getAdapter().setParentComponent(getContext(), this);
        }

        TabContainerComponentLayoutTabsAndViewPagerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                viewModel.getResourceId(), null, false);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        View view = binding.getRoot();

        viewPager = view.findViewById(R.id.viewPager);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        TabLayout tabLayoutTopicStreamLeft = view.findViewById(R.id.tabLayoutTopicStreamLeft);
        tabLayout.setupWithViewPager(viewPager);
        // Both tab rows are set up on the same pager, so they show the same pages and the same
        // selection.
        tabLayoutTopicStreamLeft.setupWithViewPager(viewPager);

        int selected = viewModel.getSelectedTab();
        // The pager is moved without animation before the listener is added, so restoring the
        // selection does not run selectTab.
        viewModel.getAdapter().setSelectedTab(selected);
        viewPager.setCurrentItem(selected, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        return view;
    }

    /**
     * Pauses the page that was shown and brings the new one up: resumed, started and, if it can,
     * refreshed.
     */
    private void selectTab(int position) {
        TabContainerPageAdapter adapter = viewModel.getAdapter();
        // The view model's selected tab is the page that is currently running. An equal position
        // returns early, so repeated page callbacks do nothing.
        int previous = viewModel.getSelectedTab();
        if (adapter == null || previous == position) {
            return;
        }
        adapter.onPause(previous);
        viewModel.setSelectedTab(position);
        adapter.setSelectedTab(position);
        // While this component is not resumed, only the selection is recorded; onResume later
        // resumes the selected page.
        if (isResumed()) {
            adapter.checkForTooltip(position);
            adapter.onResume(position);
            adapter.executeStartAction(position);
            adapter.refreshTab(position, false);
        }
    }

    /**
     * Moves to the tab left of the selected one. Returns false when the first tab is shown.
     */
    public boolean goOnePositionLeft() {
        // This setCurrentItem call animates, and onPageSelected then runs selectTab for the new
        // page.
        if (viewPager != null && viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            return true;
        }
        return false;
    }

    private void onSwitchToTabEvent(SwitchToTabEvent event) {
        TabContainerPageAdapter adapter = viewModel.getAdapter();
        if (adapter == null || viewPager == null) {
            return;
        }
        // A negative position means no page holds that id, and the event is ignored. For a match,
        // the page is selected first and the event's follow-up context event, if there is one, is
        // posted after it.
        int position = adapter.findTabPosById(event.getTabName());
        if (position >= 0) {
            viewPager.setCurrentItem(position);
            if (event.getPostEvent() != null && event.getPostEvent().contextEvent != null) {
                bus.post(event.getPostEvent().contextEvent);
            }
        }
    }

    @Override
    public void updateView() {
        super.updateView();
        // Bound data is refreshed first, then the view model updates, then the adapter rebuilds
        // its pages with the new data.
        viewModel.bindData(createEnvironment());
        viewModel.updateView(createEnvironment());
        if (viewModel.getAdapter() != null) {
            viewModel.getAdapter().notifyDataSetChanged();
        }
        updateViewDisplay(getView());
    }

    @Override
    public boolean onResume() {
        boolean resumed = super.onResume();
        if (resumed && viewModel.getAdapter() != null) {
            // SwitchToTabEvent is only subscribed to once the component is resumed and has an
            // adapter.
            addToBusSubscription(bus.subscribeFor(SwitchToTabEvent.class, this::onSwitchToTabEvent));
            int selected = viewModel.getSelectedTab();
            viewModel.getAdapter().setSelectedTab(selected);
            viewModel.getAdapter().checkForTooltip(selected);
            viewModel.getAdapter().onResume(selected);
        }
        return resumed;
    }

    @Override
    public void executeStartAction() {
        super.executeStartAction();
        if (viewModel.getAdapter() != null) {
            viewModel.getAdapter().executeStartAction(viewModel.getSelectedTab());
        }
    }

    @Override
    public void checkForTooltip() {
        super.checkForTooltip();
        if (viewModel.getAdapter() != null) {
            viewModel.getAdapter().checkForTooltip(viewModel.getSelectedTab());
        }
    }

    @Override
    public void onPause() {
        // The selected page is paused before this component, the reverse of the order used in
        // onResume.
        if (viewModel.getAdapter() != null) {
            viewModel.getAdapter().onPause(viewModel.getSelectedTab());
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (viewModel.getAdapter() != null) {
            viewModel.getAdapter().onBackPressed(viewModel.getSelectedTab());
        }
        super.onBackPressed();
    }

    @Override
    public void onLowMemory() {
        if (viewModel.getAdapter() != null) {
            viewModel.getAdapter().onLowMemory(viewModel.getSelectedTab());
        }
        super.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewModel.getAdapter() != null) {
            Bundle pages = new Bundle();
            viewModel.getAdapter().onSaveInstanceState(pages);
            outState.putBundle(STATE_PAGES + getSectionId(), pages);
        }
        // The selected tab is saved even without an adapter. Restoring reads it with -1 as the
        // default, so nothing moves when the key is absent.
        outState.putInt(STATE_SELECTED_TAB + getSectionId(), viewModel.getSelectedTab());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Bundle pages = savedInstanceState.getBundle(STATE_PAGES + getSectionId());
        if (pages != null && viewModel.getAdapter() != null) {
            viewModel.getAdapter().onRestoreInstanceState(pages);
        }
        int selected = savedInstanceState.getInt(STATE_SELECTED_TAB + getSectionId(), -1);
        // Before createView, viewPager is null and the saved tab is not applied to a pager.
        if (selected >= 0 && viewPager != null) {
            viewPager.setCurrentItem(selected, false);
        }
    }

    @Override
    public Component findComponentById(String componentId) {
        Component result = super.findComponentById(componentId);
        if (result == null && viewModel.getAdapter() != null) {
            // The pages are searched only when the component's own search finds nothing.
            result = viewModel.getAdapter().findComponentById(componentId, -1);
        }
        return result;
    }

    /**
     * The pages are destroyed with the component; the adapter stays with the view model and gets
     * the next view's context through setParentComponent.
     */
    @Override
    public void onDestroy() {
        // Listeners are removed before the adapter is detached, so no page change reaches
        // selectTab while the pager is torn down.
        if (viewPager != null) {
            // detaching the adapter pauses and destroys the pages the pager holds
            viewPager.clearOnPageChangeListeners();
            viewPager.setAdapter(null);
            viewPager = null;
        }
        TabContainerPageAdapter adapter = viewModel.getAdapter();
        if (adapter != null) {
            // Every page is destroyed, not only the selected one. stopAdapter then runs while the
            // adapter itself stays in the view model for the next view.
            for (int i = 0; i < adapter.getCount(); i++) {
                adapter.onDestroy(i);
            }
            adapter.stopAdapter();
        }
        super.onDestroy();
    }
}
