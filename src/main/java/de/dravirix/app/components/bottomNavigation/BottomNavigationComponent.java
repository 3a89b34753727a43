/*
 * Hosts a bottom navigation bar above a content frame in which each tab keeps its own fragment
 * stack. Tab data lives in a BottomNavigationComponentViewModel, and stack operations go to a
 * FragmentStackManager stored in that view model. createView inflates the layout, creates the
 * stack manager on first build or reattaches an existing one, and wires the item-selected
 * listener. While resumed, the component handles push, replace, back, reload, tab-switch, find and
 * follow-up events from the bus, and onPause drops those subscriptions. A tab switch can carry a
 * list of follow-up navigation links, which are kept in furtherEvents and replayed one at a time
 * through RunFurtherEventsEvent.
 */
package de.dravirix.app.components.bottomNavigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.BottomNavigationReloadContentEvent;
import de.dravirix.app.bus.FindFragmentEvent;
import de.dravirix.app.bus.FragmentBackPressedEvent;
import de.dravirix.app.bus.PutFragmentOnBottomNavigationStackEvent;
import de.dravirix.app.bus.ReplaceFragmentEvent;
import de.dravirix.app.bus.RunFurtherEventsEvent;
import de.dravirix.app.bus.SwitchBottomNavTabEvent;
import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.components.bottomNavigation.contextHandler.BottomNavigationComponentInterface;
import de.dravirix.app.components.bottomNavigation.stack.FragmentStackManager;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavigationComponentViewModel;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Shows a Bottom Navigation Bar.
 *
 * @see AbstractComponent
 */
@TemplateName("bottom navigation")
public class BottomNavigationComponent extends AbstractComponent implements MVVMComponentI, BottomNavigationComponentInterface {
    private BottomNavigationView bottomNavigationView;
    private BottomNavigationComponentViewModel viewModel;
    private FrameLayout contentLayout;

    /**
     * Holds the bus subscriptions made in onResume. It is null whenever the component is not
     * subscribed, and onResume relies on that to subscribe only once.
     */
    private CompositeDisposable busSubs;
    @Inject
    InAppNavigatorService inAppNavigatorService;

    public BottomNavigationComponent(Context context, BottomNavigationComponentViewModel viewModel, Section section, Component component) {
        super(context, viewModel, section, component);
        // Fills the @Inject fields, including inAppNavigatorService, which handleFurtherEvents
        // uses.
        Injector.INSTANCE.getApplicationComponent().inject(this);


    }

    @Override
    public void initViewModel(AbstractViewModel viewModel, Section section) {
        this.viewModel = (BottomNavigationComponentViewModel) viewModel;
        // Registers this component as the view model's callback target. The view model can then
        // call the methods this class implements from BottomNavigationComponentInterface.
        this.viewModel.setContextHandler(this);
    }

    @Override
    public boolean update(Section section) {
        boolean result = super.update(section);
        viewModel.setSection(section);
        return result;
    }

    @Override
    protected View createView() {
        // Data is bound before inflation so that getTabIds and getTabInfos below see the current
        // section.
        viewModel.bindData(createEnvironment());
        var view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bottom_navigation, null);
        bottomNavigationView = (BottomNavigationView) view.findViewById(R.id.bottom_nav);
        contentLayout = (FrameLayout) view.findViewById(R.id.bottom_main_layout);

        int[] tabsId = viewModel.getTabIds();
        FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        // A stack manager is created only on a build with at least one tab and no existing
        // manager. It opens the first id, so tabsId {3, 5} shows tab 3. When the view model
        // already holds a manager, its stacks are kept and only the fragment manager is swapped
        // for the current activity's.
        if (tabsId != null && tabsId.length > 0 && viewModel.getStackManager() == null) {
            FragmentStackManager stackManager = new FragmentStackManager(contentLayout, fragmentManager, viewModel.getTabInfos(), viewModel.getTabIds());
            stackManager.setBottomComponent(this);
            stackManager.showOnNavigationClick(tabsId[0], null, null);
            viewModel.setStackManager(stackManager);
        }else if (viewModel.getStackManager() != null) {
            viewModel.getStackManager().setSupportFragmentManager(fragmentManager);
        }
        // Runs whenever a manager exists so the manager always points at this component instance.
        if (viewModel.getStackManager() != null) {
            viewModel.getStackManager().setBottomComponent(this);
        }
        bottomNavigationView.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        bottomNavigationView.setOnItemSelectedListener(createOnItemSelectedListener());
        viewModel.onCreate();

        return view;
    }

    @Override
    public void updateView() {
        super.updateView();

        Environment env = createEnvironment();
        viewModel.updateView(env);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);

    }

    @Override
    public void updateViewModel(Section section) {
        viewModel.setSection(section);
    }

    @Override
    public void initTabs(ArrayList<TabInfo> availableYabs) {
        // An empty list leaves the menu untouched. Order numbers start at 1 and follow list order,
        // so tabs appear as listed. For example, a first tab of type "search" gets order 1 and its
        // label from the key "ux_bottom_navigation_search".
        if (availableYabs.isEmpty()) return;
        int order = 0;
        for (TabInfo tab : availableYabs) {
            order++;
            String label = l10NService.getString("ux_bottom_navigation_" + tab.getType());
            String iconName = tab.getIcon();
            int iconId = ImageUtils.getResourceId(appContext, iconName);
            bottomNavigationView.getMenu().add(0, tab.getItemId(), order, label).setIcon(iconId);
        }
    }


    private NavigationBarView.OnItemSelectedListener createOnItemSelectedListener() {
        return new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Log.d(TAG, "--> onNavigationItemSelected '" + item + "', itemId :" + item.getItemId());

                // Returning false tells NavigationBarView not to select the item, so a disabled
                // tab stays unselected and nothing is shown.
                if (viewModel.isTabDisabled(item.getItemId())) {
                    return false;
                }

                // Tapping the tab that is already selected acts as a back press on that tab's
                // stack instead of a switch.
                if (item.getItemId() == viewModel.getSelectedTabId()) {
                    viewModel.getStackManager().fragmentOnBackPressed(item.getItemId());
                    return true;
                }

                for (TabInfo tabInfo : viewModel.getTabInfos()) {
                    if (item.getItemId() == tabInfo.getItemId()) {
                        // Follow-up links stored by onSwitchBottomNavTabEvent go to the stack
                        // manager for this one switch only. switchTabNextEvent is cleared
                        // afterwards so a later manual tap carries none.
                        ArrayList<InAppLinkContent> furtherNext = switchTabNextEvent != null ? switchTabNextEvent.getNextEvents() : null;
                        viewModel.setSelectedTabId(tabInfo.getItemId());
                        viewModel.getStackManager().showOnNavigationClick(tabInfo.getItemId(), null, furtherNext);

                        switchTabNextEvent = null;
                        return true;
                    }
                }
                // An item id with no matching TabInfo is refused.
                return false;
            }
        };
    }

    /**
     * Treats item ids as positions: with selected id 2 it selects id 1, and that selection runs
     * through the item-selected listener. At id 0 or below it returns false.
     */
    public boolean goOnePositionLeft() {

        if (viewModel.getSelectedTabId() > 0) {
            bottomNavigationView.setSelectedItemId(viewModel.getSelectedTabId() - 1);
            return true;
        }

        return false;
    }

    @Override
    public void executeStartAction() {
        // The start action, including the selected tab's, runs only while the component is
        // resumed.
        if (isResumed()) {
            super.executeStartAction();
            viewModel.executeStartActionSelectedTab();
        }
    }

    @Override
    protected void doInitAction() {
        super.doInitAction();
        if (isResumed()) {

        }
    }

    @Override
    public boolean onResume() {
        boolean result = super.onResume();
        if (isResumed()) {
            // Subscribes only when busSubs is null, so repeated onResume calls with no onPause in
            // between add no duplicate handlers.
            if (busSubs == null) {
                busSubs = new CompositeDisposable();

                busSubs.add(bus.subscribeFor(PutFragmentOnBottomNavigationStackEvent.class, this::onPutFragmentOnBottomNavigationStackEvent));
                busSubs.add(bus.subscribeFor(FragmentBackPressedEvent.class, this::onFragmentBackPressedEvent));
                busSubs.add(bus.subscribeFor(BottomNavigationReloadContentEvent.class, this::onBottomNavigationReloadContentEvent));
                busSubs.add(bus.subscribeFor(SwitchBottomNavTabEvent.class, this::onSwitchBottomNavTabEvent));

                busSubs.add(bus.subscribeFor(ReplaceFragmentEvent.class, this::onReplaceFragmentEvent));
                busSubs.add(bus.subscribeFor(FindFragmentEvent.class, this::onFindFragmentEvent));
                busSubs.add(bus.subscribeFor(RunFurtherEventsEvent.class, this::onRunFurtherEventsEvent));

                addToBusSubscription(busSubs);
            }
            // Points the stack manager at this instance on every resume, as createView does.
            if (viewModel.getStackManager() != null) {
                viewModel.getStackManager().setBottomComponent(this);
            }

            viewModel.onResumeSelectedTab();
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removing the subscriptions and nulling busSubs lets the next onResume subscribe afresh.
        // Events posted while the component is paused reach none of these handlers.
        deleteFromBusSubscription(busSubs);
        busSubs = null;
        viewModel.onPauseSelectedTab();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public Component findComponentById(String compId) {
        // A null id matches nothing. Otherwise this component matches its own id first, and the
        // view model searches the rest.
        if (compId == null) return null;
        if (compId.equals(getComponentId()))
            return this;

        return viewModel.findComponentById(compId);
    }


    private void onPutFragmentOnBottomNavigationStackEvent(PutFragmentOnBottomNavigationStackEvent putFragmentOnBottomNavigationStackEvent) {
        // Pushes the event's URL onto the stack of the currently selected tab.
        viewModel.getStackManager().showFragmentFromUrl(viewModel.getSelectedTabId(), putFragmentOnBottomNavigationStackEvent.getUrl(), putFragmentOnBottomNavigationStackEvent.getModel());
    }

    private void onReplaceFragmentEvent(ReplaceFragmentEvent replaceFragmentEvent) {
        // Loads the new URL into the fragment visible now rather than pushing a new fragment.
        var fragment = viewModel.getStackManager().getVisibleFragment();
        fragment.getViewModel().loadContentAndDisplay(replaceFragmentEvent.getUrl(), null, this);
    }


    private void onFragmentBackPressedEvent(FragmentBackPressedEvent fragmentBackPressedEvent) {
        viewModel.getStackManager().fragmentOnBackPressed(viewModel.getSelectedTabId());
    }

    private void onBottomNavigationReloadContentEvent(BottomNavigationReloadContentEvent bottomNavigationReloadContentEvent) {
        var visibleFragment = viewModel.getStackManager().getVisibleFragment();
        BottomNavFragmentViewModel fragmentViewModel = visibleFragment.getViewModel();



        // Reloads the visible fragment from its tab's root URL.
        fragmentViewModel.loadContentAndDisplay(fragmentViewModel.getTabInfo().getRootUrl(), null, this);
    }

    /**
     * State shared by the handlers below and the item-selected listener. switchTabNextEvent
     * carries a pending switch's follow-up links into the listener, and furtherEvents is the queue
     * of follow-up links still to run.
     */
    SwitchBottomNavTabEvent switchTabNextEvent = null;
    ArrayList<InAppLinkContent> furtherEvents = null;

    private void onSwitchBottomNavTabEvent(SwitchBottomNavTabEvent switchBottomNavTabEvent) {
        for (TabInfo t : viewModel.getTabInfos()) {
            if (switchBottomNavTabEvent.getAddress().equals(t.getAddress())) {
                furtherEvents = switchBottomNavTabEvent.getNextEvents();
                // When the matching tab, found by address, is already shown and the event brings
                // links, they are posted in a RunFurtherEventsEvent. The field is then cleared, so
                // that handler adopts the list from the event.
                if (bottomNavigationView.getSelectedItemId() == t.getItemId() && furtherEvents != null && furtherEvents.size() > 0) {
                    bottomNavigationView.setSelectedItemId(t.getItemId());
                    bus.post(new RunFurtherEventsEvent(furtherEvents));
                    furtherEvents = null;
                    break;
                }
                // A full switch clears any queued links and stores the event, so the listener
                // passes its next events to showOnNavigationClick.
                if (!switchBottomNavTabEvent.isSwitchOnly()) {
                    furtherEvents = null;
                    switchTabNextEvent = switchBottomNavTabEvent;
                    bottomNavigationView.setSelectedItemId(t.getItemId());
                    break;
                }
                // With isSwitchOnly() set, the tab is just selected. furtherEvents keeps the
                // event's list, and the loop goes on over the remaining tabs.
                bottomNavigationView.setSelectedItemId(t.getItemId());
            }

        }

    }

    private void onFindFragmentEvent(FindFragmentEvent findFragmentEvent) {
        viewModel.getStackManager().findFragment(findFragmentEvent.getPageType());
        // After the fragment is located, this posts the current queue so onRunFurtherEventsEvent
        // moves on to the next link. A null queue makes that event do nothing.
        bus.post(new RunFurtherEventsEvent(furtherEvents));
    }

    private void onRunFurtherEventsEvent(RunFurtherEventsEvent runFurtherEventsEvent) {
        // The component's own queue takes precedence; the event's list is adopted only when
        // nothing is queued.
        if (furtherEvents == null) {
            furtherEvents = runFurtherEventsEvent.getFurtherEvents();
        }

        // The head entry counts as done and is removed before the next one runs. For example, [A,
        // B, C] becomes [B, C] and handleFurtherEvents starts B, while [A] becomes empty and
        // nothing runs.
        if (furtherEvents != null && furtherEvents.size() > 0) {
            furtherEvents.remove(0);
            if (furtherEvents.size() > 0) {
                handleFurtherEvents();
            }
        }

    }

    @Override
    public boolean hasBottomNavigationComponentChild() {
        // Reports true exactly while this component is resumed.
        if (isResumed())return true;
        return false;
    }

    private void handleFurtherEvents() {
        if (furtherEvents != null && furtherEvents.size() > 0) {
            InAppLinkContent linkContent = furtherEvents.get(0);
            InAppNavigatorService.InAppNavigatorEvent e = inAppNavigatorService.buildEvent(linkContent.key, linkContent.obj);
            // Posts the context event for the head link. Recursion continues only while more than
            // two entries remain: [B, C] posts B and stops, while [B, C, D] posts B, drops it,
            // posts C and leaves [C, D].
            if (e != null) {
                bus.post(e.contextEvent);

                if (furtherEvents != null && furtherEvents.size() > 2) {
                    furtherEvents.remove(0);
                    handleFurtherEvents();
                }
            } else {
                // A link that buildEvent cannot turn into an event goes back through
                // RunFurtherEventsEvent. That handler removes it from the shared queue and
                // continues with the next link.
                bus.post(new RunFurtherEventsEvent(furtherEvents));
            }
        }
    }

}
