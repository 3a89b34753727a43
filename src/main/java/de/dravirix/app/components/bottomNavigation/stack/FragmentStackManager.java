/*
 * Keeps one deque of pages per tab id, with the top page first; selectedTabId chooses the deque
 * whose top is visible. Every change is a fragment transaction, wrapped in calls that pause,
 * resume or destroy the pages' components, because hiding a fragment does not stop its component.
 * Tags of the form prefix_tab_depth let setSupportFragmentManager recognise restored copies after
 * recreation and replace them with the pages held here. The constructor and
 * setSupportFragmentManager both make this object the static instance.
 */
package de.dravirix.app.components.bottomNavigation.stack;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.dravirix.app.R;
import de.dravirix.app.components.bottomNavigation.BottomNavFragement;
import de.dravirix.app.components.bottomNavigation.BottomNavigationComponent;
import de.dravirix.app.components.bottomNavigation.TabInfo;
import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.utils.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps one stack of pages per bottom-navigation tab. Switching tabs hides the shown page and shows
 * the top page of the other tab, so every tab keeps its own back stack; back pops the shown tab's
 * stack down to its root page.
 */
public class FragmentStackManager {

    private static final String TAG = "FragmentStackManager";
    private static final String FRAGMENT_TAG_PREFIX = "bottomNavFragment_";

    /**
     * The manager of the bottom navigation created last; the activity asks it whether back closes a
     * page.
     */
    private static FragmentStackManager instance;

    private final FrameLayout container;
    private FragmentManager fragmentManager;
    private final List<TabInfo> tabInfos;
    /**
     * Only the tab ids given to the constructor have a deque; other ids are rejected with a
     * warning. push adds at the front, so peek returns the page on top.
     */
    private final Map<Integer, Deque<BottomNavFragement>> stacks = new HashMap<>();
    /**
     * -1 until a tab is shown; getVisibleFragment returns null then.
     */
    private int selectedTabId = -1;
    private BottomNavigationComponent bottomComponent;

    public FragmentStackManager(FrameLayout container, FragmentManager fragmentManager, ArrayList<TabInfo> tabInfos, int[] tabIds) {
        this.container = container;
        this.fragmentManager = fragmentManager;
        this.tabInfos = tabInfos;
        for (int tabId : tabIds) {
            stacks.put(tabId, new ArrayDeque<>());
        }
        instance = this;
    }

    public static FragmentStackManager getInstance() {
        return instance;
    }

    public void setBottomComponent(BottomNavigationComponent bottomComponent) {
        this.bottomComponent = bottomComponent;
    }

    public BottomNavigationComponent getBottomComponent() {
        return bottomComponent;
    }

    /**
     * A recreated activity brings a new fragment manager: the pages are added to it again, and the
     * copies it restored by itself are dropped.
     */
    public void setSupportFragmentManager(FragmentManager fragmentManager) {
        if (this.fragmentManager == fragmentManager) {
            return;
        }
        this.fragmentManager = fragmentManager;
        instance = this;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Copies the system restored by itself are removed, and the instances kept in the stacks
        // are added in their place.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().startsWith(FRAGMENT_TAG_PREFIX)) {
                transaction.remove(fragment);
            }
        }
        BottomNavFragement visible = getVisibleFragment();
        for (Map.Entry<Integer, Deque<BottomNavFragement>> entry : stacks.entrySet()) {
            int depth = 0;
            // descendingIterator walks from the root up, so depth 0 is always the root. For tab 7
            // with pages root, B and C, the tags are bottomNavFragment_7_0, _7_1 and _7_2.
            for (Iterator<BottomNavFragement> it = entry.getValue().descendingIterator(); it.hasNext(); ) {
                BottomNavFragement fragment = it.next();
                transaction.add(container.getId(), fragment, fragmentTag(entry.getKey(), depth++));
                // Only the top of the selected tab stays visible; every other page, including the
                // tops of other tabs, is hidden.
                if (fragment != visible) {
                    transaction.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss also commits after the activity's state was saved, where
        // commit() would throw.
        transaction.commitAllowingStateLoss();
    }

    private static String fragmentTag(int tabId, int depth) {
        return FRAGMENT_TAG_PREFIX + tabId + "_" + depth;
    }

    private TabInfo getTabInfo(int tabId) {
        for (TabInfo tabInfo : tabInfos) {
            if (tabInfo.getItemId() == tabId) {
                return tabInfo;
            }
        }
        return null;
    }

    /**
     * Shows the tab's top page, creating its root page from the tab's root URL the first time.
     * furtherEvents are posted once the page is shown.
     */
    public void showOnNavigationClick(int tabId, Map<String, Object> model, ArrayList<InAppLinkContent> furtherEvents) {
        Deque<BottomNavFragement> stack = stacks.get(tabId);
        TabInfo tabInfo = getTabInfo(tabId);
        if (stack == null || tabInfo == null) {
            Log.w(TAG, "no tab with id " + tabId);
            return;
        }
        BottomNavFragement current = getVisibleFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Tapping the tab that is already selected neither hides nor pauses its page; it goes on
        // to show and resume the top again, and the isResumed guard in the fragment prevents a
        // second resume.
        if (current != null && tabId != selectedTabId) {
            current.onPauseChildComponent();
            transaction.hide(current);
        }
        selectedTabId = tabId;
        BottomNavFragement top = stack.peek();
        // On the first visit, the root page is created from the tab's root URL, with model and
        // furtherEvents stored in its view model. It has no component yet, so nothing is resumed
        // here.
        if (top == null) {
            top = BottomNavFragement.newInstance(this, tabInfo, tabInfo.getRootUrl(), model, furtherEvents);
            stack.push(top);
            transaction.add(container.getId(), top, fragmentTag(tabId, 0));
            transaction.commitAllowingStateLoss();
            return;
        }
        transaction.show(top);
        transaction.commitAllowingStateLoss();
        // Resuming right after the commit works because isShown checks the stacks, which are
        // already updated, not the fragment's visibility.
        top.onResumeChildComponent();
        top.executeStartActionChildComponent();
        // The page already exists, so the new events replace the stored ones and are run at once.
        if (furtherEvents != null) {
            top.getViewModel().setFurtherEvents(furtherEvents);
            top.getViewModel().sendRunFurhterEventsIfExist();
        }
    }

    /**
     * Puts a page with the section of url on top of the tab's stack.
     */
    public void showFragmentFromUrl(int tabId, String url, Map<String, Object> model) {
        Deque<BottomNavFragement> stack = stacks.get(tabId);
        if (stack == null) {
            Log.w(TAG, "no tab with id " + tabId);
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The page paused and hidden here is the top of the target tab's stack.
        BottomNavFragement current = stack.peek();
        if (current != null) {
            current.onPauseChildComponent();
            transaction.hide(current);
        }
        BottomNavFragement fragment = BottomNavFragement.newInstance(this, getTabInfo(tabId), url, model, null);
        // The depth is the stack size before the push: a stack holding only its root gives the new
        // page depth 1.
        transaction.add(container.getId(), fragment, fragmentTag(tabId, stack.size()));
        stack.push(fragment);
        selectedTabId = tabId;
        transaction.commitAllowingStateLoss();
    }

    /**
     * Closes the tab's top page and shows the one below it. The root page stays.
     */
    public void fragmentOnBackPressed(int tabId) {
        Deque<BottomNavFragement> stack = stacks.get(tabId);
        // The root page is never popped; with one page or fewer, back does nothing here.
        if (stack == null || stack.size() <= 1) {
            return;
        }
        BottomNavFragement top = stack.pop();
        top.onPauseChildComponent();
        // The component is paused and destroyed before its fragment is removed; the page below is
        // resumed only after the transaction is built.
        top.onDestroyChildComponent();
        BottomNavFragement below = stack.peek();
        fragmentManager.beginTransaction().remove(top).show(below).commitAllowingStateLoss();
        below.onResumeChildComponent();
        below.executeStartActionChildComponent();
    }

    /**
     * Back closes a page only while the bottom navigation is shown and its tab has more than its
     * root page.
     */
    public boolean canCloseFragment() {
        Deque<BottomNavFragement> stack = stacks.get(selectedTabId);
        // False before any tab is selected, while the bottom navigation is paused, or on a root
        // page.
        return bottomComponent != null && bottomComponent.isResumed() && stack != null && stack.size() > 1;
    }

    /**
     * Brings up the root page of the tab whose type is pageType (e.g. "home" for page://home),
     * switching tabs if needed.
     */
    public void findFragment(String pageType) {
        for (TabInfo tabInfo : tabInfos) {
            if (tabInfo.getType() != null && tabInfo.getType().equals(pageType)) {
                // Switching goes through the BottomNavigationView's selection. Pages are popped
                // only while selectedTabId equals this tab, so if the selection did not change
                // selectedTabId, nothing is closed.
                if (tabInfo.getItemId() != selectedTabId && bottomComponent != null && bottomComponent.hasView()) {
                    View view = bottomComponent.getView().findViewById(R.id.bottom_nav);
                    if (view instanceof BottomNavigationView) {
                        ((BottomNavigationView) view).setSelectedItemId(tabInfo.getItemId());
                    }
                }
                // Pops down to the root; for example, a stack three pages deep takes two pops.
                while (canCloseFragment() && selectedTabId == tabInfo.getItemId()) {
                    fragmentOnBackPressed(selectedTabId);
                }
                return;
            }
        }
        Log.w(TAG, "findFragment: no tab of type " + pageType);
    }

    public BottomNavFragement getVisibleFragment() {
        Deque<BottomNavFragement> stack = stacks.get(selectedTabId);
        // Null when no tab is selected or the selected stack is empty.
        return stack != null ? stack.peek() : null;
    }

    /**
     * This and the methods below forward only to the visible page; hidden pages and other tabs are
     * left untouched.
     */
    public void updateView() {
        BottomNavFragement fragment = getVisibleFragment();
        if (fragment != null) {
            fragment.updateChildComponentView();
        }
    }

    public void onResumeSelectedTab() {
        BottomNavFragement fragment = getVisibleFragment();
        if (fragment != null) {
            fragment.onResumeChildComponent();
        }
    }

    public void onPauseSelectedTab() {
        BottomNavFragement fragment = getVisibleFragment();
        if (fragment != null) {
            fragment.onPauseChildComponent();
        }
    }

    public void executeStartActionSelectedTab() {
        BottomNavFragement fragment = getVisibleFragment();
        if (fragment != null) {
            fragment.executeStartActionChildComponent();
        }
    }
}
