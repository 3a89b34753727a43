/*
 * Turns the subsections of a parent component's section into ViewPager pages. Each page gets a
 * Component that is built on first use by the injected ComponentFactory and cached by tab position
 * in a concurrent map. instantiateItem builds the page, applies any saved state still pending for
 * it, and resumes and starts it if it is the selected tab. destroyItem pauses and destroys the
 * page's component and drops it from the cache. The save and restore methods, lookup methods and
 * lifecycle forwarders all go through the same cache.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.components.viewmodel.TabContainerComponentViewModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Log;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TabContainerPageAdapter extends PagerAdapter implements AdapterStop {

    public static final boolean DEBUG = false;

    private static final String TAG = TabContainerPageAdapter.class.getSimpleName();
    /**
     * The bare prefix is the key for the list of saved positions, and the prefix plus a position
     * is the key for that tab's bundle, for example "tabContainer_2".
     */
    private static final String STATE_BUNDLE_PREFIX_TAB_CONTAINER = "tabContainer_";

    @Inject
    ComponentFactory componentFactory;

    /**
     * Holds one component per tab position, and only for positions whose component was actually
     * built; destroyItem removes an entry and stopAdapter removes them all.
     */
    private final Map<Integer, Component> components = new ConcurrentHashMap<>();
    /**
     * While this is -1, instantiateItem never resumes a page; setSelectedTab has to be called with
     * a non-negative position first.
     */
    private int selectedTab = -1;
    private Context context;
    private Component parent;
    /**
     * Kept from onRestoreInstanceState until instantiateItem uses the per-tab entries; each entry
     * is removed once applied.
     */
    private Bundle savedInstanceState;

    public TabContainerPageAdapter(Context context, Component parent) {
        // This must run before any getComponent call, because it fills componentFactory.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.context = context;
        this.parent = parent;
    }

    /**
     * The cache is left as it is, so components already built keep the old context and parent, and
     * only components built later get the new ones.
     */
    public void setParentComponent(Context context, Component parent) {
        this.context = context;
        this.parent = parent;
    }

    /**
     * Only a component that is already cached and reports itself refreshable is touched, so a tab
     * that was never instantiated is not refreshed.
     */
    public void refreshTab(int position, boolean passive) {
        final Component component = components.get(position);
        if (component != null && component.isRefreshableComponent()) {
            AbstractRefreshComponentInterface refreshableComponent = (AbstractRefreshComponentInterface) component;
            if (refreshableComponent.shouldRefresh()) {
                refreshableComponent.doRefresh(context);
            }
        }
    }

    /**
     * Returns the cached component if there is one; otherwise it builds one from the section at
     * this position, which must exist. A null from the factory is not cached, so the next call
     * tries to build again.
     */
    public Component getComponent(int position) {
        Component component = components.get(position);
        if (component == null) {
            Section section = getSections().get(position);
            component = componentFactory.build(context,section, parent);
            if (component != null) {
                if (component instanceof AsyncSectionComponent) {
                    ((AsyncSectionComponent) component).setTabIndex(position);
                }
                components.put(position, component);
            }
        }
        return component;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final Component component = getComponent(position);

        if (component != null) {
            final View view = component.getView();

            component.updateView();

            container.addView(view);

            if (savedInstanceState != null) {
                String key = STATE_BUNDLE_PREFIX_TAB_CONTAINER + position;
                Bundle bundle = savedInstanceState.getBundle(key);
                if (bundle != null) {
                    component.onRestoreInstanceState(bundle);
                    savedInstanceState.remove(key);
                }
            }

            // Covers a selected page that is created after setSelectedTab; for example, with
            // selectedTab 1, instantiating page 1 calls onResume(1), and then
            // executeStartAction(1) runs only if that left the component resumed.
            if (selectedTab >= 0 && selectedTab == position) {
                if (!component.isResumed() && component.getParent().isResumed()) {
                    // onResume and executeStartAction look the component up in the cache, which
                    // works here because getComponent has just stored it.
                    onResume(position);
                    executeStartAction(position);
                }
            }

            // The view itself is the page key, and isViewFromObject matches it by identity.
            return view;
        } else {
            return null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (components != null) {
            final Component component = components.get(position);
            if (component != null) {
                if(component.isResumed()) {
                    component.onPause();
                }

                component.onDestroy();
            }

            // The view is removed even when no component was cached, and dropping the entry makes
            // the next instantiateItem build a fresh component.
            container.removeView((View) object);
            components.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        if (getSections() == null)
            return 0;
        return getSections().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence pageTitle = "";
        // The cast requires the parent's view model to be a TabContainerComponentViewModel; with
        // three titles, position 3 falls into the else branch and returns "".
        List<String> tabTitles = ((TabContainerComponentViewModel) parent.getViewModel()).getTabTitles();

        if (tabTitles != null && !tabTitles.isEmpty() && position < tabTitles.size()) {
            pageTitle = tabTitles.get(position);
        } else {
            Log.w(TAG, "getPageTitle(" + position + ") is null, set to ''");
        }

        return pageTitle;
    }

    public void onSaveInstanceState(Bundle outState) {
        // The keys are copied into an ArrayList because putIntegerArrayList takes that type.
        ArrayList<Integer> savedComponentPositions = new ArrayList<>();
        savedComponentPositions.addAll(components.keySet());
        outState.putIntegerArrayList(STATE_BUNDLE_PREFIX_TAB_CONTAINER, savedComponentPositions);

        // For cached positions {0, 2}, the list [0, 2] is written, along with bundles under
        // "tabContainer_0" and "tabContainer_2".
        for (Integer savedComponentPosition : components.keySet()) {
            Component component = components.get(savedComponentPosition);
            Bundle bundle = new Bundle();
            component.onSaveInstanceState(bundle);

            outState.putBundle(STATE_BUNDLE_PREFIX_TAB_CONTAINER + savedComponentPosition, bundle);
        }
    }

    /**
     * The bundle must be non-null. Components for the saved positions are rebuilt here, so they
     * are cached before their pages are instantiated.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;

        List<Integer> containerIds = savedInstanceState.getIntegerArrayList(STATE_BUNDLE_PREFIX_TAB_CONTAINER);
        if (containerIds != null) {
            for (Integer id : containerIds) {
                Component component = getComponent(id);
                if (component != null) {
                    components.put(id, component);
                }
            }
        }
    }

    /**
     * Like the other per-position forwarders, this does nothing for a position that has no cached
     * component.
     */
    public void onPause(int position) {
        final Component component = components.get(position);
        if (component != null) {
            component.onPause();
        }
    }

    public void onResume(int position) {
        final Component component = components.get(position);
        if (component != null && !component.isResumed()) {
            component.onResume();
        }
    }

    public void executeStartAction(int position) {
        final Component component = components.get(position);
        if (component != null && component.isResumed()) {
            component.executeStartAction();
        }
    }

    public void checkForTooltip(int position) {
        final Component component = components.get(position);
        if (component != null) {
            component.checkForTooltip();
        }
    }

    public void onDestroy(int position) {
        final Component component = components.get(position);
        if (component != null) {
            component.onDestroy();
        }
    }

    public void onBackPressed(int position) {
        final Component component = components.get(position);
        if (component!=null) {
            component.onBackPressed();
        }
    }

    public void onLowMemory(int position) {
        final Component component = components.get(position);
        if (component != null) {
            component.onLowMemory();
        }
    }

    public void setSelectedTab(int position) {
        selectedTab = position;
    }

    /**
     * A null id returns null. A negative tabCount searches every tab in order and returns the
     * first match; otherwise only that one position is searched.
     */
    public Component findComponentById(String id, int tabCount) {
        if (id == null) return null;
        if (tabCount < 0) {
            for (int tab = 0; tab < getSections().size(); tab++) {
                Component component = findByIdInPosition(id, tab);
                if (component != null) return component;
            }
        } else {
            return findByIdInPosition(id, tabCount);
        }
        return null;
    }

    private Component findByIdInPosition(String id, int position) {
        if (id != null && getSections() != null) {
            // A match on the section's own component id returns that tab's component and builds it
            // if needed. Otherwise only an already cached component is searched, so a tab that was
            // never built can match only by its own section id.
            if (id.equals(getSections().get(position).getMetaData().getComponentId())) {
                return getComponent(position);
            } else {
                Component component = components.get(position);
                if (component != null) {
                    Component foundComponentById = component.findComponentById(id);
                    if (foundComponentById != null) return foundComponentById;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first matching tab, or -1; the search may build a component as a side effect.
     */
    public int findTabPosById(String componentId) {
        for (int i = 0; i < getSections().size(); i++) {
            if (findByIdInPosition(componentId, i) != null) return i;
        }
        return -1;
    }

    private List<Section> getSections() {
        // Returns an empty list when there is no view model or section, so getCount gives 0 and
        // the loops do not run.
        if (parent.getViewModel() != null && parent.getViewModel().getSection() != null) {
            return parent.getViewModel().getSection().getSubsections();
        }
        return new ArrayList<>();
    }

    @Override
    public void stopAdapter() {
        // Cached components are dropped without onPause or onDestroy being called, and a later
        // build would get a null context unless setParentComponent is called first.
        context = null;
        components.clear();
    }

 }
