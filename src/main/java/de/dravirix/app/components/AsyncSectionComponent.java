/*
 * Shows one child component built from a section that its view model loads from a url binding,
 * with the first subsection as a placeholder until then. The url is resolved from the binding in
 * the component's environment, and a load is requested when it differs from the url the view model
 * last loaded, either from updateView when no tab index is set or from onResume. The view model
 * reports back through onSectionLoaded and onSectionLoadFailed. showSection either updates the
 * current child in place or destroys it and builds a new one. Lifecycle calls, lookups and back
 * presses are forwarded to the child.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.AsyncSectionComponentViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.databinding.AsyncSectionComponentBinding;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import javax.inject.Inject;

/**
 * Loads the section at its url after it is shown and displays it as its only child. Until then
 * its first subsection is shown, if it has one. Inside a tab (see setTabIndex) the section is
 * loaded when the tab is resumed for the first time. A failed load offers a reload snackbar.
 */
@TemplateName("async section")
public class AsyncSectionComponent extends AbstractComponent implements MVVMComponentI,
        AbstractRefreshComponentInterface, AbstractReplaceableComponent,
        AsyncSectionComponentViewModel.AsyncSectionHandler {

    private static final PropertyDefinition BINDING_URL = PropertyDefinition.binding("url", PropertyType.URL,
            "the url of the section to load");
    private static final PropertyDefinition STYLE_REFRESHABLE = PropertyDefinition.style("refreshable", PropertyType.BOOLEAN,
            "whether the section is loaded again each time its tab is shown");

    @Inject
    ComponentFactory componentFactory;

    @Inject
    NativeViewBuildService nativeViewBuildService;

    /**
     * Holds the loaded url and section; this component reads them and requests loads through it.
     */
    private AsyncSectionComponentViewModel viewModel;
    private AsyncSectionComponentBinding binding;
    private Binding urlBinding;
    private Section placeholderSection;
    /**
     * The single child shown in binding.container; null before the first section is shown and
     * after removeChild or onDestroy.
     */
    private Component child;
    /**
     * Null unless setTabIndex was called; once set, updateView starts no loads and loading waits
     * for onResume.
     */
    private Integer tabIndex;
    /**
     * The reload offer after a failed load; each dismissRefreshSnackbar result is stored back, so
     * the field always holds what the service last returned.
     */
    private Snackbar reloadSnackbar;

    public AsyncSectionComponent(Context context, AsyncSectionComponentViewModel viewModel, Section section, Component parent) {
        super(context, viewModel, section, parent);
        // Injection runs after the super constructor, so componentFactory and
        // nativeViewBuildService are still null while super runs.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public void initViewModel(AbstractViewModel viewModel, Section section) {
        this.viewModel = (AsyncSectionComponentViewModel) viewModel;
        // Registers this component as the receiver of load callbacks; onDestroy clears it again so
        // the view model drops the reference.
        this.viewModel.setContextHandler(this);
    }

    @Override
    public void updateViewModel(Section section) {
        viewModel.setSection(section);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        urlBinding = section.binding(BINDING_URL.getName());
        // Only the first subsection serves as placeholder; a section without subsections shows
        // nothing until a load completes.
        placeholderSection = section.hasSubsections() ? section.getSubsection(0) : null;
    }

    @Override
    protected View createView() {
        binding = AsyncSectionComponentBinding.inflate(LayoutInflater.from(getContext()), null, false);
        binding.setViewModel(viewModel);
        styles.applyViewStyles(this, binding.getRoot());
        // Pending bindings run now so the view reflects the view model before a child is added.
        binding.executePendingBindings();

        // After a configuration change the view model still holds the loaded section.
        Section loaded = viewModel.getLoadedSection();
        // A section already loaded takes precedence over the placeholder.
        if (loaded != null) {
            showSection(loaded);
        } else if (placeholderSection != null) {
            showSection(placeholderSection);
        }
        return binding.getRoot();
    }

    @Override
    public void updateView() {
        super.updateView();
        updateViewDisplay(getView());
        // Without a tab index every updateView loads when the url changed; e.g. if the binding now
        // yields url b while a is loaded, a load of b with reload false starts.
        if (tabIndex == null && needsLoading()) {
            loadSection(false);
        }
        // The child is refreshed right away; the requested load completes later through
        // onSectionLoaded.
        if (child != null) {
            child.updateView();
        }
    }

    private String getUrl() {
        // Null when the section has no url binding; every caller then skips loading.
        return urlBinding != null ? urlBinding.getString(createEnvironment()) : null;
    }

    private boolean needsLoading() {
        String url = getUrl();
        // Compares with the last loaded url, so an unchanged url is not loaded again, and a null
        // url never needs loading.
        return url != null && !url.equals(viewModel.getLoadedUrl());
    }

    private void loadSection(boolean reload) {
        String url = getUrl();
        // A null url is ignored silently.
        if (url != null) {
            viewModel.loadSection(url, reload);
        }
    }

    /**
     * Shows the section as the child: the current child takes it if it has the same template,
     * otherwise a new child replaces it.
     */
    private void showSection(Section section) {
        // child.update reports whether the child accepted the section; its view is refreshed only
        // if it already has one.
        if (child != null && child.update(section)) {
            if (child.hasView()) {
                child.updateView();
            }
            return;
        }
        // The old child is paused, detached and destroyed before the new one is built, so two
        // children never exist at once.
        removeChild();
        child = componentFactory.build(getContext(), section, this);
        // Stops when the factory yields nothing or no view was created yet; in the latter case the
        // built child is kept but not attached.
        if (child == null || binding == null) {
            return;
        }
        // The child fills the container's width and takes its content's height.
        binding.container.addView(child.getView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        child.updateView();
        // A child added while this component is resumed would otherwise miss these calls, so it
        // gets the tooltip check, resume and start action now, in that order.
        if (isResumed()) {
            child.checkForTooltip();
            child.onResume();
            child.executeStartAction();
        }
    }

    private void removeChild() {
        if (child == null) {
            return;
        }
        // Paused before its view is detached, and destroyed last.
        child.onPause();
        if (child.hasView() && binding != null) {
            binding.container.removeView(child.getView());
        }
        child.onDestroy();
        child = null;
    }

    @Override
    public void onSectionLoaded(Section section) {
        // Any reload offer is dismissed first, even when there is no view to show the section in.
        reloadSnackbar = nativeViewBuildService.dismissRefreshSnackbar(reloadSnackbar);
        // Without a view nothing is built here.
        if (hasView()) {
            showSection(section);
        }
    }

    @Override
    public void onSectionLoadFailed(String url, Throwable error) {
        // Failures are ignored while paused or without a context, so no snackbar is shown for a
        // page that is not active.
        if (!isResumed() || getContext() == null) {
            return;
        }
        // Replaces the stored snackbar reference; clicking it dismisses it and retries the same
        // url with reload true.
        reloadSnackbar = nativeViewBuildService.getReloadView(getContext(), getView(), null);
        reloadSnackbar.getView().setOnClickListener(v -> {
            reloadSnackbar = nativeViewBuildService.dismissRefreshSnackbar(reloadSnackbar);
            viewModel.loadSection(url, true);
        });
    }

    /**
     * Records the url whose content is shown, e.g. after the child was replaced with a reloaded
     * section, so the url is not loaded again.
     */
    public void setLoadedUrl(String url) {
        viewModel.setLoadedUrl(url);
    }

    /**
     * Marks this section as the content of the tab at this position: it loads when it is resumed.
     */
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    //******************************************* AbstractReplaceableComponent

    @Override
    public boolean forceUpdate(Section section) {
        // Stores the section in the view model first so a rebuilt view shows the same content;
        // always reports success.
        viewModel.setLoadedSection(section);
        showSection(section);
        return true;
    }

    //******************************************* AbstractRefreshComponentInterface

    @Override
    public boolean isRefreshable() {
        // The refreshable style defaults to false when unset.
        return Type.asBool(getStyle(STYLE_REFRESHABLE.getName(), deviceInfo), false);
    }

    @Override
    public boolean shouldRefresh() {
        // True only with a url, and then when the style asks for refresh or the url changed; e.g.
        // refreshable false with the same url gives false.
        return getUrl() != null && (isRefreshable() || needsLoading());
    }

    @Override
    public void doRefresh(Context context) {
        // Passes reload true, unlike the loads from updateView and onResume, which pass false.
        loadSection(true);
    }

    //******************************************* life cycle

    @Override
    public boolean onResume() {
        boolean resumed = super.onResume();
        // Loads only on a real resume; this is where a section bound to a tab loads for the first
        // time.
        if (resumed) {
            if (needsLoading()) {
                loadSection(false);
            }
            // A child without a view is not resumed here; showSection resumes it once it is
            // attached.
            if (child != null && child.hasView()) {
                child.onResume();
            }
        }
        return resumed;
    }

    @Override
    public void executeStartAction() {
        super.executeStartAction();
        if (child != null) {
            child.executeStartAction();
        }
    }

    @Override
    public void checkForTooltip() {
        super.checkForTooltip();
        if (child != null) {
            child.checkForTooltip();
        }
    }

    @Override
    public void onPause() {
        if (child != null) {
            // The child pauses before this component, the reverse of onResume.
            child.onPause();
        }
        // Dismissed so no reload snackbar remains while paused.
        reloadSnackbar = nativeViewBuildService.dismissRefreshSnackbar(reloadSnackbar);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (child != null) {
            child.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (child != null) {
            // A failing child destroy is logged and swallowed so the rest of the teardown still
            // runs.
            try {
                child.onDestroy();
            } catch (Exception e) {
                Log.e(TAG, "destroy child " + child, e);
            }
            child = null;
        }
        // Unregisters before unbinding, so late load callbacks no longer reach this component.
        viewModel.setContextHandler(null);
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        super.onDestroy();
    }

    @Override
    public Component findComponentById(String componentId) {
        Component result = super.findComponentById(componentId);
        // This component's own tree is searched before the child.
        return result == null && child != null ? child.findComponentById(componentId) : result;
    }

    @Override
    public Component findFirstComponentByName(String componentName) {
        Component result = super.findFirstComponentByName(componentName);
        return result == null && child != null ? child.findFirstComponentByName(componentName) : result;
    }

    @Override
    public boolean hasBottomNavigationComponentChild() {
        // The result comes from the child alone; false without a child.
        return child != null && child.hasBottomNavigationComponentChild();
    }

    @Override
    public AsyncSectionComponentViewModel getViewModel() {
        return viewModel;
    }
}
