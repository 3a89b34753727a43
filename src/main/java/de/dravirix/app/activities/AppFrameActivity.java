/*
 * Hosts a side menu in a drawer that opens from the end edge, beside the main content. The menu is
 * a Component built from a Section by the component factory and put into the side_menu container.
 * The drawer's slide listener shifts the main content with the drawer. When the drawer is fully
 * closed, it pauses and rebuilds the menu from the view model's side-menu section. When it is
 * fully open, it resumes the menu and runs its start action. onResume asks the view model to check
 * and load the menu, and saved state is passed on to the menu component.
 */
package de.dravirix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.activities.contexthandler.AppFrameInterface;
import de.dravirix.app.activities.viewmodel.AppFrameViewModel;
import de.dravirix.app.bus.MenuToggleEvent;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Log;

public class AppFrameActivity extends ComponentContentActivity implements AppFrameInterface,
        NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawer;

    private ViewGroup sideMenuView;
    private Component sideMenuComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.backgroundAbyss));

        // The -1 check covers subclasses whose layout id is -1 and so have no bottom_sheet view to
        // look up.
        if (getLayoutResourceId() != -1) {
            // hide bottom sheet
            BottomSheetBehavior.from(findViewById(R.id.bottom_sheet)).setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(this.sideMenuComponent != null) {
            sideMenuComponent.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        if(inState != null && this.sideMenuComponent != null) {
            this.sideMenuComponent.onRestoreInstanceState(inState);
        }
    }

    /**
     * Used to get instance of the Drawer.
     * @return Instance of the DrawerLayout
     */
    @Nullable
    protected DrawerLayout getDrawer() {
        return this.drawer;
    }

    @Override
    protected void prepareViews() {
        super.prepareViews();

        drawer = findViewById(R.id.drawer_layout);
        drawer.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Moves the content left by the part of the drawer that is showing. For example,
                // an offset of 0.5 on a 600 px drawer gives -300 px.
                mainContent.setTranslationX(-slideOffset * drawerView.getWidth());

                // An offset of 0 means fully closed. The old menu is paused, then replaced by a
                // fresh build. Passing null as the old section means no cache entry is removed on
                // this path.
                if (slideOffset == 0) {
                    if (sideMenuComponent != null) {
                        sideMenuComponent.onPause();
                    }
                    buildSideMenu(null, getViewModel().getSideMenuSection());
                } else if (slideOffset == 1 && sideMenuComponent != null) {
                    sideMenuComponent.onResume();
                    sideMenuComponent.executeStartAction();
                    sideMenuComponent.updateView();
                }
            }
        });
        // With bottom navigation the drawer is locked closed, so users cannot swipe it open.
        // toggleMenu can still open it from code.
        int sideMenuLockMode = contextService.isBottomNavigation() ?DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED;
        drawer.setDrawerLockMode(sideMenuLockMode);

        sideMenuView = findViewById(R.id.side_menu);
    }

    @Override
    public void buildSideMenu(Section oldSection, Section section) {
        // Tears down any previous menu first, so only one menu component is alive at a time. It is
        // paused only if it was resumed, and always destroyed.
        if (sideMenuComponent != null) {
            if (sideMenuComponent.isResumed()) {
                sideMenuComponent.onPause();
            }
            sideMenuComponent.onDestroy();
            sideMenuComponent = null;
        }

        if (section != null) {
            // The old section's cache entry is dropped only when both sections have cache info and
            // the new cache URL is non-null and differs from the old one. Old A and new B removes
            // A; the same URL keeps it.
            if (oldSection != null && oldSection.getCacheInfo() != null && section.getCacheInfo() != null && section.getCacheInfo().getCacheUrl() != null && !section.getCacheInfo().getCacheUrl().equals(oldSection.getCacheInfo().getCacheUrl())) {
                sectionLoader.removeSectionFromCache(oldSection);
            }
            // reuse given component to build menu component
            sideMenuComponent = componentFactory.build(this, section, this.component);
            if (sideMenuComponent != null) {
                View view = sideMenuComponent.getView();
                sideMenuComponent.updateView();

                sideMenuView.removeAllViews();
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
                // Converts 20 dp to pixels. At density 2.0 this is 40 px.
                params.topMargin = (int) (20 * this.getResources().getDisplayMetrics().density);
                sideMenuView.addView(view, params);
            } else {
                Log.w(TAG, "sideMenuComponent is null");
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        item.getItemId();

        // Every menu item is handled the same way, with a toggle event of state Unknown. Returning
        // true shows the item as selected.
        bus.post(new MenuToggleEvent(MenuToggleEvent.MenuDisplayState.Unknown));
        return true;
    }


    /**
     * Back first closes an open drawer. If the screen was reached through an in-app link, back
     * goes straight to the default handling.
     */
    @Override
    public void onBackPressed() {
        // close side menu on back first
        if(isDrawerOpen() && !viewModel.isFromInAppLink()) {
            toggleMenu(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void toggleMenu(boolean open) {
        // A loading indicator is shown only while the view model reports the menu is still
        // loading. The drawer opens either way.
        if (open) {
            // show loader while the side menu is loading
            if(((AppFrameViewModel)viewModel).isMenuLoading()) {
                showLoadingIndicator(true, null, false);
            }

            drawer.openDrawer(Gravity.END);
        } else {
            drawer.closeDrawer(Gravity.END);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the menu can be loaded or refreshed after the activity returns
        // to the foreground.
        getViewModel().checkSideMenuAndLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(sideMenuComponent != null) {
            sideMenuComponent.onDestroy();
        }
    }

    @Override
    protected void createViewModel() {
        viewModel = new ViewModelProvider(this).get(AppFrameViewModel.class);
    }

    @Override
    public Component getSideMenuComponent() {
        return sideMenuComponent;
    }

    protected AppFrameViewModel getViewModel() {
        return (AppFrameViewModel)viewModel;
    }

    @Override
    public boolean hasSideMenuComponent() {
        return sideMenuComponent != null;
    }

    @Override
    public boolean isDrawerOpen() {
        // Null-safe, because this can be called before prepareViews has assigned the drawer.
        return drawer != null && drawer.isDrawerOpen(Gravity.END);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_app_frame;
    }
}
