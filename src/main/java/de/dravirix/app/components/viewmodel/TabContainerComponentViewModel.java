/*
 * Holds the state of a tab container. setupBindings looks up the tabTitles and selectedTab
 * bindings. bindData then rebuilds the localized title list, fixes the initial tab once, and
 * copies the style values into observable fields for the layout. The component hands in the pager
 * adapter through setAdapter, and onCleared stops and drops it. selectedTab persists across
 * rebinds, so a tab chosen through setSelectedTab survives later bindData calls.
 */
package de.dravirix.app.components.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.google.android.material.tabs.TabLayout;

import de.dravirix.app.R;
import de.dravirix.app.components.TabContainerPageAdapter;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * State of a tab container: the pager adapter with one page per subsection, the tab titles, the
 * selected tab and how the tab row is laid out.
 */
public class TabContainerComponentViewModel extends AbstractViewModel {

    /**
     * These definitions give the names under which bindings and styles are read from the section;
     * the descriptions document the accepted values.
     */
    private static final PropertyDefinition BINDING_TAB_TITLES = PropertyDefinition.binding("tabTitles", PropertyType.ARRAY,
            "the titles (or text keys) of the tabs, one per subsection; without it each subsection's model \"title\" is used");
    private static final PropertyDefinition BINDING_SELECTED_TAB = PropertyDefinition.binding("selectedTab", PropertyType.INTEGER,
            "index of the tab shown first");
    private static final PropertyDefinition STYLE_TAB_MODE = PropertyDefinition.style("tabMode",
            "how the tabs share the row",
            "fixed", "all tabs share the width",
            "scrollable", "the tab row scrolls");
    private static final PropertyDefinition STYLE_TAB_GRAVITY = PropertyDefinition.style("tabGravity",
            "where fixed tabs sit in the row",
            "fill", "tabs fill the row",
            "center", "tabs are centered");
    private static final PropertyDefinition STYLE_TAB_LAYOUT = PropertyDefinition.style("tabLayout",
            "which tab row is shown",
            "default", "the default tab row",
            "topicalStreamLeft", "a scrolling tab row aligned to the start");
    private static final PropertyDefinition STYLE_PAGER_TAB_STRIP = PropertyDefinition.style("pagerTabStrip", PropertyType.BOOLEAN,
            "true, if the pager shows the titles of the neighbouring pages as well");

    private static final String MODEL_TITLE = "title";
    private static final String VALUE_SCROLLABLE = "scrollable";
    private static final String VALUE_CENTER = "center";
    private static final String VALUE_TOPICAL_STREAM_LEFT = "topicalStreamLeft";

    /**
     * Layout defaults until bindData runs: tabs fill the row, fixed mode, the default tab row and
     * no pager tab strip.
     */
    public final ObservableInt tabLayoutGravity = new ObservableInt(TabLayout.GRAVITY_FILL);
    public final ObservableInt tabLayoutMode = new ObservableInt(TabLayout.MODE_FIXED);
    public final ObservableBoolean tabLayoutTopicStreamLeft = new ObservableBoolean(false);
    public final ObservableBoolean pagerTabStripVisibility = new ObservableBoolean(false);

    private TabContainerPageAdapter adapter;
    /**
     * Cleared and refilled in place by bindData, so the list returned by getTabTitles stays the
     * same object and shows the latest titles.
     */
    private final List<String> tabTitles = new ArrayList<>();
    private Binding tabTitlesBinding;
    private Binding selectedTabBinding;
    /**
     * -1 means no tab has been chosen yet; only then does bindData read the selectedTab binding.
     */
    private int selectedTab = -1;

    @Override
    public int getResourceId() {
        return R.layout.tab_container_component_layout_tabs_and_view_pager;
    }

    @Override
    protected void setupBindings() {
        super.setupBindings();
        // bindData dereferences both bindings, so setupBindings must run before it.
        tabTitlesBinding = getSection().binding(BINDING_TAB_TITLES.getName());
        selectedTabBinding = getSection().binding(BINDING_SELECTED_TAB.getName());
    }

    @Override
    public void bindData(Environment env) {
        if (getSection() == null) {
            return;
        }
        List<Object> titles = null;
        // If evaluating the titles throws, the exception is logged and titles stays null, so every
        // tab falls back to its model title.
        try {
            titles = Type.asList(tabTitlesBinding.getValue(env));
        } catch (Exception e) {
            Log.w(TAG, "tabTitles", e);
        }
        tabTitles.clear();
        List<Section> tabs = getSection().getSubsections();
        for (int i = 0; i < tabs.size(); i++) {
            // Example: with 3 subsections and titles ["a","b"], tabs 0 and 1 use "a" and "b", and
            // tab 2 uses its subsection model's "title", or "" if there is none.
            Object title = titles != null && i < titles.size() ? titles.get(i)
                    : tabs.get(i).getModel() != null ? tabs.get(i).getModel().get(MODEL_TITLE) : null;
            // Each title is treated as a text key and looked up through l10NService.
            tabTitles.add(title != null ? l10NService.getString(Type.asString(title)) : "");
        }
        if (selectedTab < 0) {
            Integer selected = selectedTabBinding.getInteger(env);
            // Example with 3 tabs: a binding value of 2 selects tab 2, while 5, -1 or null fall
            // back to 0.
            selectedTab = selected != null && selected >= 0 && selected < tabs.size() ? selected : 0;
        }

        // Only the exact style value "scrollable" switches the mode; any other value, including
        // none, keeps tabs fixed. Gravity and tab layout below follow the same rule.
        tabLayoutMode.set(VALUE_SCROLLABLE.equals(getStyle(STYLE_TAB_MODE.getName(), deviceInfo)) ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        tabLayoutGravity.set(VALUE_CENTER.equals(getStyle(STYLE_TAB_GRAVITY.getName(), deviceInfo)) ? TabLayout.GRAVITY_CENTER : TabLayout.GRAVITY_FILL);
        tabLayoutTopicStreamLeft.set(VALUE_TOPICAL_STREAM_LEFT.equals(getStyle(STYLE_TAB_LAYOUT.getName(), deviceInfo)));
        // A missing or unparseable style yields false, so the strip stays hidden.
        pagerTabStripVisibility.set(Type.asBool(getStyle(STYLE_PAGER_TAB_STRIP.getName(), deviceInfo), false));
    }

    public TabContainerPageAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TabContainerPageAdapter adapter) {
        this.adapter = adapter;
    }

    public List<String> getTabTitles() {
        return tabTitles;
    }

    public int getSelectedTab() {
        // Reports 0 before the first bindData, while selectedTab is still -1.
        return Math.max(selectedTab, 0);
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    @Override
    protected void onCleared() {
        // The adapter is stopped before the reference is dropped, so it does not keep working
        // after the view model is cleared.
        if (adapter != null) {
            adapter.stopAdapter();
            adapter = null;
        }
        super.onCleared();
    }
}
