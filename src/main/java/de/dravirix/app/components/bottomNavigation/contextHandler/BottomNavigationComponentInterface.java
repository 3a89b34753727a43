/*
 * Lets the view model hand the component the list of tabs it found available, one TabInfo each.
 */
package de.dravirix.app.components.bottomNavigation.contextHandler;

import de.dravirix.app.components.bottomNavigation.TabInfo;

import java.util.ArrayList;

/**
 * Callback of the BottomNavigationComponentViewModel into its component.
 */
public interface BottomNavigationComponentInterface {

    void initTabs(ArrayList<TabInfo> availableYabs);
}
