/*
 * A fragment holding one page of a bottom-navigation tab. FragmentStackManager creates it through
 * newInstance, which sets the stack manager, URL and view-model data directly on the instance.
 * setContextHandler gives the view model this fragment as its BottomNavFragmentInterface, and the
 * overridden methods are the hooks it can call. onViewCreated either reattaches the view of an
 * existing root component or shows the loading indicator and asks the view model to load the URL.
 * The *ChildComponent methods forward lifecycle calls from the stack manager to the page's
 * component.
 */
package de.dravirix.app.components.bottomNavigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.activities.ComponentContentActivity;
import de.dravirix.app.components.bottomNavigation.stack.FragmentStackManager;
import de.dravirix.app.components.bottomNavigation.viewmodel.BottomNavFragmentViewModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.services.InAppLinkContent;

import java.util.ArrayList;
import java.util.Map;

/**
 * One page on a bottom-navigation tab's stack. It loads the section of its URL and shows the
 * component built from it; the FragmentStackManager decides when that component is resumed or
 * paused.
 */
public class BottomNavFragement extends Fragment implements BottomNavFragmentInterface {

    private final BottomNavFragmentViewModel viewModel;
    private FragmentStackManager stackManager;
    private String url;
    private Component rootComponent;
    private FrameLayout contentFrame;
    private View loadingView;

    public BottomNavFragement() {
        // stackManager and url are plain fields, not fragment arguments. An instance made only
        // through this constructor has neither, and onViewCreated then loads nothing.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        viewModel = new BottomNavFragmentViewModel();
        viewModel.setContextHandler(this);
    }

    public static BottomNavFragement newInstance(FragmentStackManager stackManager, TabInfo tabInfo, String url,
                                                 Map<String, Object> model, ArrayList<InAppLinkContent> furtherEvents) {
        BottomNavFragement fragment = new BottomNavFragement();
        fragment.stackManager = stackManager;
        fragment.url = url;
        fragment.viewModel.setTabInfo(tabInfo);
        fragment.viewModel.setModel(model);
        // A null list leaves the view model's further events as they are.
        if (furtherEvents != null) {
            fragment.viewModel.setFurtherEvents(furtherEvents);
        }
        return fragment;
    }

    public BottomNavFragmentViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_nav_fragement, container, false);
        contentFrame = view.findViewById(R.id.fragment_frame);
        loadingView = view.findViewById(R.id.tab_loading_indicator);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An existing root component means only the view was recreated; its view is moved into the
        // new frame instead of loading the page again.
        if (rootComponent != null) {
            onSectionLoaded(rootComponent.getView());
        } else if (stackManager != null) {
            showLoadingView();
            // The bottom navigation component is handed to the load along with the URL.
            viewModel.loadContentAndDisplay(url, null, stackManager.getBottomComponent());
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the component's view lets it be added to the next frame; the component itself
        // is kept.
        if (contentFrame != null) {
            contentFrame.removeAllViews();
        }
        contentFrame = null;
        loadingView = null;
        super.onDestroyView();
    }

    @Override
    public void setRootComponent(Component component) {
        this.rootComponent = component;
    }

    @Override
    public Component getRootComponent() {
        return rootComponent;
    }

    @Override
    public void onSectionLoaded(View component) {
        // Calls that arrive before the view exists or after it was destroyed are ignored.
        if (contentFrame == null || component == null) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        contentFrame.removeAllViews();
        // Android refuses to add a view that still has a parent, so the view is first detached
        // from an earlier frame.
        if (component.getParent() instanceof ViewGroup) {
            ((ViewGroup) component.getParent()).removeView(component);
        }
        contentFrame.addView(component, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The page's component runs only while this fragment is the one shown and the bottom
     * navigation itself is resumed.
     */
    @Override
    public void onResumeChildComponent() {
        // The isResumed check keeps a component from being resumed twice when the same page is
        // shown again.
        if (rootComponent != null && !rootComponent.isResumed() && isShown()) {
            rootComponent.checkForTooltip();
            rootComponent.onResume();
        }
    }

    private boolean isShown() {
        // Without a stack manager the page always counts as shown. Otherwise it must be the top
        // page of the selected tab, and the bottom navigation component must be resumed.
        return stackManager == null || (stackManager.getVisibleFragment() == this
                && stackManager.getBottomComponent() != null && stackManager.getBottomComponent().isResumed());
    }

    @Override
    public void executeStartActionChildComponent() {
        // A component that onResumeChildComponent left paused also skips its start action.
        if (rootComponent != null && rootComponent.isResumed()) {
            rootComponent.executeStartAction();
        }
    }

    @Override
    public void onPauseChildComponent() {
        if (rootComponent != null) {
            rootComponent.onPause();
        }
    }

    @Override
    public void onDestroyChildComponent() {
        // Pending loads are cancelled before the component is destroyed, so none finishes into a
        // dead page.
        viewModel.cancelSubscriptions();
        if (rootComponent != null) {
            rootComponent.onDestroy();
        }
    }

    public void updateChildComponentView() {
        // Updating only makes sense once the component has built its view.
        if (rootComponent != null && rootComponent.hasView()) {
            rootComponent.updateView();
        }
    }

    @Override
    public void showLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ComponentContentActivity getCCActivity() {
        return getActivity() instanceof ComponentContentActivity ? (ComponentContentActivity) getActivity() : null;
    }
}
