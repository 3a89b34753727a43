/*
 * Loads the section behind an url and passes the result or the error to the registered handler.
 * The last loaded url and section are kept, so a later call for the same url is answered at once
 * unless reload is set. Only one load runs at a time: a new one disposes the previous subscription
 * first. Loading visibility is set while a load runs, and onCleared disposes the load and drops
 * the handler.
 */
package de.dravirix.app.components.viewmodel;

import androidx.databinding.ObservableBoolean;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;

/**
 * Loads the section of an async section component and keeps it, so a component rebuilt after a
 * configuration change shows the loaded section without loading it again.
 */
public class AsyncSectionComponentViewModel extends AbstractViewModel {

    /**
     * The component that shows the loaded section.
     */
    public interface AsyncSectionHandler {
        void onSectionLoaded(Section section);

        void onSectionLoadFailed(String url, Throwable error);
    }

    @Inject
    SectionLoader sectionLoader;
    @Inject
    L10NService l10NService;
    @Inject
    StateService stateService;
    @Inject
    QueueITService queueITService;

    /**
     * True from the start of a load until it succeeds or fails.
     */
    public final ObservableBoolean loadingVisibility = new ObservableBoolean();

    private AsyncSectionHandler contextHandler;
    private Disposable loadDisposable;
    private String loadedUrl;
    private Section loadedSection;

    public AsyncSectionComponentViewModel() {
        super();
        // Dependencies are injected in the constructor, so the injected fields are set before any
        // other method runs.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public int getResourceId() {
        return R.layout.async_section_component;
    }

    /**
     * Nothing to bind: loadSection drives the loading indicator.
     */
    @Override
    public void bindData(Environment env) {
    }

    public void setContextHandler(AsyncSectionHandler contextHandler) {
        this.contextHandler = contextHandler;
    }

    /**
     * Without reload, an url that is already loaded hands the kept section to the handler. A load
     * still running for another url is cancelled.
     */
    public void loadSection(String url, boolean reload) {
        if (url == null) {
            return;
        }
        // The kept section is only used when it was loaded for this exact url; if no handler is
        // set, the call does nothing.
        if (!reload && url.equals(loadedUrl) && loadedSection != null) {
            if (contextHandler != null) {
                contextHandler.onSectionLoaded(loadedSection);
            }
            return;
        }
        // The previous load is disposed first, so a result for an old url cannot reach the handler
        // after this one.
        disposeLoad();
        loadingVisibility.set(true);
        // The second argument is the inverse of reload, so reload=true passes false.
        loadDisposable = sectionLoader.loadSection(url, !reload)
                .observeOn(Log.androidMainScheduler())
                .subscribe(section -> {
                    loadingVisibility.set(false);
                    // The url and section are kept only on success, so a failed load leaves the
                    // previous ones in place.
                    loadedUrl = url;
                    loadedSection = section;
                    if (contextHandler != null) {
                        contextHandler.onSectionLoaded(section);
                    }
                }, error -> {
                    loadingVisibility.set(false);
                    Log.w(TAG, "load async section '" + url + "'", error);
                    // A waiting room the user left is no error to report.
                    if (contextHandler != null && !queueITService.isBackPressedOrClosed()) {
                        contextHandler.onSectionLoadFailed(url, error);
                    }
                });
        // Registers the load with the base class's subscriptions; disposeLoad removes it from them
        // again.
        addToBusSubscription(loadDisposable);
    }

    public String getLoadedUrl() {
        return loadedUrl;
    }

    /**
     * With setLoadedSection, this lets a caller put back a url and section it kept, so the next
     * call without reload answers from them.
     */
    public void setLoadedUrl(String loadedUrl) {
        this.loadedUrl = loadedUrl;
    }

    public Section getLoadedSection() {
        return loadedSection;
    }

    public void setLoadedSection(Section loadedSection) {
        this.loadedSection = loadedSection;
    }

    private void disposeLoad() {
        if (loadDisposable != null) {
            // Setting the field to null afterwards makes a second call do nothing.
            deleteFromBusSubscription(loadDisposable);
            loadDisposable = null;
        }
    }

    @Override
    protected void onCleared() {
        disposeLoad();
        // Drops the handler so the view model no longer refers to the component once it is
        // cleared.
        contextHandler = null;
        super.onCleared();
    }
}
