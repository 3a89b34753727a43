/*
 * Reads a tabs array from the section's bindings and turns each entry into a TabInfo whose item id
 * is its position. The list is kept for the bottom-navigation view, which receives it through
 * onCreate. Tabs flagged for preloading have their root section requested in the background while
 * binding. Selection, disabled checks and component lookup work on that list, while resume, pause,
 * start-action and view updates are forwarded to a FragmentStackManager once one has been set.
 * setupBindings must run before bindData, or no tabs are read.
 */
package de.dravirix.app.components.bottomNavigation.viewmodel;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.R;
import de.dravirix.app.components.bottomNavigation.BottomNavFragement;
import de.dravirix.app.components.bottomNavigation.TabInfo;
import de.dravirix.app.components.bottomNavigation.contextHandler.BottomNavigationComponentInterface;
import de.dravirix.app.components.bottomNavigation.stack.FragmentStackManager;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BottomNavigationComponentViewModel extends AbstractViewModel {

    /**
     * Binding named tabs, typed as an array; each element is expected to be a map of tab
     * properties.
     */
    private static final PropertyDefinition BINDING_TAB_INFO =
            PropertyDefinition.binding("tabs", PropertyType.ARRAY, "info about tabs");


    public static final boolean DEBUG_VERBOSE = false;

    public BottomNavigationComponentViewModel() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Inject
    SectionLoader sectionLoader;

    @Inject
    ComponentFactory componentFactory;

    private BottomNavigationComponentInterface contextHandler;

    private ArrayList<TabInfo> tabInfos = new ArrayList<>();

    private int selectedTabId = 0;

    private Binding tabsBinding;

    private int[] tabIds;

    @Override
    protected void setupBindings() {
        super.setupBindings();
        if (getSection() != null) {
            // Falls back to an empty list when the section gives no value, which yields no tabs.
            tabsBinding = getSection().binding(BINDING_TAB_INFO.getName(), new ArrayList());
        }
    }

    @Override
    public void bindData(Environment env) {
        if (tabsBinding != null) {
            try {
                // A value that is not a List, or elements that are not maps, end in the catch
                // below, and tabInfos keeps its earlier list.
                List tabDatas = (List) tabsBinding.getValue(env);

                tabInfos = convertBindingToTabInfo(tabDatas);

                for (TabInfo tabInfo : tabInfos) {
                    if (tabInfo.isPreLoad()) {
                        // The loaded section is not kept here; the request runs on the IO
                        // scheduler and only a failure is logged.
                        sectionLoader.loadSection(tabInfo.getRootUrl(), true)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Log.androidMainScheduler())
                                .subscribe(section -> {

                                }, error -> {
                                    Log.e(TAG, "error preload section", error);
                                });
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "failed binding tabs", e);
            }
        }
    }

    private FragmentStackManager stackManager;

    @Override
    public void updateView(Environment env) {
        super.updateView(env);

        // Without tabs no stack manager is set.
        if (stackManager != null) {
            stackManager.updateView();
        }
    }

    public void onCreate() {
        // Needs setContextHandler first and, for any tabs to show, a prior bindData.
        contextHandler.initTabs(tabInfos);
    }

    public void setContextHandler(BottomNavigationComponentInterface contextHandler) {
        this.contextHandler = contextHandler;
    }

    public ArrayList<TabInfo> getTabInfos() {
        return tabInfos;
    }

    public TabInfo getTabInfo(int index) {
        // Returns null for an index at or past the end, for example index 3 with three tabs.
        if (tabInfos != null && tabInfos.size() > index) {
            return tabInfos.get(index);
        }

        return null;
    }

    private ArrayList<TabInfo> convertBindingToTabInfo(List<Map<String, Object>> tabDatas) {

        ArrayList<TabInfo> tabInfos = new ArrayList<>();
        if (tabDatas == null || tabDatas.isEmpty()) {
            return new ArrayList<>();
        }

        int index = 0;
        // Ids equal positions: three tabs get item ids 0, 1 and 2 and tabIds {0, 1, 2}. For a null
        // or empty list the method returns before this point, so tabIds keeps its earlier value.
        tabIds = new int[tabDatas.size()];

        for (Map<String, Object> data : tabDatas) {
            TabInfo tabInfo = TabInfo.fromMap(data);
            tabInfo.setItemId(index);
            tabIds[index] = index;
            index++;
            tabInfos.add(tabInfo);
        }

        return tabInfos;
    }

    public int[] getTabIds() {
        return tabIds;
    }

    public int getSelectedTabId() {
        return selectedTabId;
    }

    public void setSelectedTabId(int selectedTabId) {

        // The id is taken only if some tab carries it; with tabs 0 to 2, setting 5 leaves the
        // selection unchanged.
        for (TabInfo tabInfo : tabInfos) {
            if (tabInfo.getItemId() == selectedTabId) {
                this.selectedTabId = selectedTabId;
                break;
            }
        }
    }

    public boolean isTabDisabled(int index) {

        // True only when a tab with that item id exists and is marked disabled; an unknown id
        // counts as enabled.
        for (TabInfo tabInfo : tabInfos) {
            if (tabInfo.getItemId() == index && tabInfo.isDisabled()) {
                return true;
            }
        }

        return false;
    }

    public FragmentStackManager getStackManager() {
        return stackManager;
    }

    public void setStackManager(FragmentStackManager stackManager) {
        this.stackManager = stackManager;
    }

    public Component findComponentById(String id) {

        // Searches only the tab fragment currently visible; returns null if there is no stack
        // manager, no visible fragment or no root component yet.
        BottomNavFragement fragement = stackManager != null ? stackManager.getVisibleFragment() : null;

        if (fragement != null) {
            Component rootComponent = fragement.getRootComponent();

            if (rootComponent != null) {
                return rootComponent.findComponentById(id);
            }
        }

        return null;
    }

    public void onResumeSelectedTab() {
        if (stackManager != null) {
            stackManager.onResumeSelectedTab();
        }
    }

    public void onPauseSelectedTab() {
        if (stackManager != null) {
            stackManager.onPauseSelectedTab();
        }
    }

    public void executeStartActionSelectedTab() {
        if (stackManager != null) {
            stackManager.executeStartActionSelectedTab();
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.bottom_navigation;
    }
}
