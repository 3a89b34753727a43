/*
 * Loads the section behind a bottom-navigation tab URL and shows it through the fragment given to
 * setContextHandler, which owns the root component. loadContentAndDisplay reuses the section it
 * already holds when the expanded URL matches the last successful load. Otherwise it asks the
 * section loader for the section, merges in any model set via setModel, builds the component tree
 * and hands its view to the fragment. Both paths end by posting an optional tab-switch event and
 * any further events queued with setFurtherEvents, which are sent once and then dropped.
 * setContextHandler must be called before loading, since every path calls the handler.
 */
package de.dravirix.app.components.bottomNavigation.viewmodel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModel;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.DismissDialogEvent;
import de.dravirix.app.bus.RunFurtherEventsEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowLoadingIndicatorEvent;
import de.dravirix.app.bus.SwitchBottomNavTabEvent;
import de.dravirix.app.components.bottomNavigation.BottomNavFragement;
import de.dravirix.app.components.bottomNavigation.BottomNavFragmentInterface;
import de.dravirix.app.components.bottomNavigation.TabInfo;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.ResponseStatus;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.exceptions.ServerResponseExceptionWarn;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class BottomNavFragmentViewModel extends ViewModel {

    public static final boolean DEBUG_VERBOSE = false;

    /**
     * Each instance takes its own suffix from the shared counter, so the first is tagged _0 and
     * the next _1, which keeps log lines of several tabs apart.
     */
    public String TAG = "BottomNavFragmentViewModel_" + instanceCounter.getAndIncrement();

    private static final AtomicInteger instanceCounter = new AtomicInteger(0);

    private Section mainSection;

    private String sectionUrl;
    /**
     * Expanded form of the URL of the last successful load; each new request is compared against
     * it to decide whether mainSection can be reused.
     */
    private String lastExpandedUrl;

    /**
     * Extra values merged into each freshly loaded section's model, where they override the
     * section's own entries with the same key.
     */
    private Map model;
    private TabInfo tabInfo;

    public BottomNavFragmentViewModel() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Inject
    MacroRegistry macroRegistry;

    @Inject
    StyleRegistry styleRegistry;

    @Inject
    RxBus bus;

    @Inject
    SectionLoader sectionLoader;

    @Inject
    ComponentFactory componentFactory;

    @Inject
    Context appContext;

    @Inject
    ContextService contextService;

    @Inject
    StateService stateService;

    @Inject
    ErrorHandler errorHandler;

    @Inject
    InAppNavigatorService inAppNavigatorService;

    private BottomNavFragmentInterface contextHandler;

    /**
     * Queued in-app link events that are posted after the next display and cleared once sent.
     */
    ArrayList<InAppLinkContent> furtherEvents;

    private Disposable contentDisposable;

    public void setContextHandler(BottomNavFragement contextHandler) {
        this.contextHandler = contextHandler;
    }

    /**
     * Shows the section for uri and passes rootComponent to the factory as the parent of the built
     * tree. If bottomTabAddress is not empty, a tab-switch event is sent afterwards. An empty uri
     * returns at once without posting any event.
     */
    public void loadContentAndDisplay(String uri, String bottomTabAddress, Component rootComponent) {

        if (StringUtil.isEmpty(uri)) return;

        // The URI goes through the state service's sequence-link rewrite with an empty parameter
        // map and is then made absolute, so two spellings of one address take the reuse path only
        // if they expand to the same string.
        String expandedUrl = SectionLoader.absoluteUrl(stateService.modifySequenceLink(uri, new ConcurrentHashMap()));
        // the section for this url is already loaded, so it is reused instead of loaded again
        if (mainSection != null && expandedUrl.equals(lastExpandedUrl)) {
            /**
             * mainSection is already set but there is no root component:
             * build it again from the loaded section
             */
            if (contextHandler.getRootComponent() == null) {
                Component rootComp = componentFactory.build(contextHandler.getContext(), mainSection, rootComponent);
                if (rootComp != null) {
                    contextHandler.setRootComponent(rootComp);
                    View view = rootComp.getView();
                    rootComp.updateView();
                    rootComp.checkForTooltip();
                    contextHandler.onSectionLoaded(view);
                    contextHandler.onResumeChildComponent();
                    contextHandler.executeStartActionChildComponent();
                }
            }

            /**
             * the root component already exists: resume it and run its start action
             */
            else if (contextHandler.getRootComponent() != null) {
                contextHandler.onResumeChildComponent();
                contextHandler.executeStartActionChildComponent();
            }

            // Posted 400 ms later on the main thread, whereas the fresh-load path posts the same
            // two steps as soon as the section arrives.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (StringUtil.isNotEmpty(bottomTabAddress)) {
                        bus.post(new SwitchBottomNavTabEvent(bottomTabAddress, true));
                    }
                    sendRunFurhterEventsIfExist();
                }
            }, 400);

            return;
        }

        bus.post(new ShowLoadingIndicatorEvent());
        contentDisposable = sectionLoader.loadSection(uri, true)
                .subscribe(mainSection -> {
                    // The reuse keys and mainSection are set only on success, so a failed load
                    // never makes a later request for the same URL take the reuse path.
                    lastExpandedUrl = expandedUrl;
                    sectionUrl = uri;
                    this.mainSection = mainSection;

                    /**
                     *  remove the existing root component before the new one is built
                     */
                    if (contextHandler.getRootComponent() != null) {
                        // Pause comes before destroy, and the root is cleared before the new tree
                        // is built, so the old tree gets its full teardown.
                        contextHandler.onPauseChildComponent();
                        contextHandler.onDestroyChildComponent();
                        contextHandler.setRootComponent(null);
                    }

                    if (model != null) {
                        if (mainSection.getModel() != null) {
                            Map newModel = new HashMap<>();
                            newModel.putAll(mainSection.getModel());
                            newModel.putAll(model);
                            // Entries from model are written last, so for a shared key, such as a
                            // section value title=A and a model value title=B, the section ends up
                            // with B.
                            mainSection.getModel().putAll(model);
                        } else {
                            mainSection.setModel(model);
                        }
                    }

                    Component builtComponent = componentFactory.build(contextHandler.getContext(), mainSection, rootComponent);

                    bus.post(new DismissDialogEvent());

                    // If the factory returns null the fragment keeps no root component, yet the
                    // tab switch and further events below still run.
                    if (builtComponent != null) {
                        contextHandler.setRootComponent(builtComponent);
                        View view = builtComponent.getView();
                        builtComponent.updateView();
                        builtComponent.checkForTooltip();
                        contextHandler.onSectionLoaded(view);
                        contextHandler.onResumeChildComponent();
                        contextHandler.executeStartActionChildComponent();
                    }


                    if (StringUtil.isNotEmpty(bottomTabAddress)) {
                        bus.post(new SwitchBottomNavTabEvent(bottomTabAddress, true));
                    }
                    sendRunFurhterEventsIfExist();
                }, error -> {
                    Log.w(TAG, "failed loading section", error);
                    bus.post(new DismissDialogEvent());
                    // A login-required status clears the tab. When the tab has an error URL, that
                    // URL is loaded instead with the same tab address and parent; with no error
                    // URL the tab is left empty.
                    if (error instanceof ServerResponseExceptionWarn && ((ServerResponseExceptionWarn) error).getStatus().getCode() == ResponseStatus.LOGIN_REQUIRED) {
                        contextHandler.onPauseChildComponent();
                        contextHandler.setRootComponent(null);
                        if (tabInfo != null && StringUtil.isNotEmpty(tabInfo.getErrorUrl())) {
                            loadContentAndDisplay(tabInfo.getErrorUrl(), bottomTabAddress, rootComponent);
                        }
                    } else {
                        // Any other error goes to the shared handler; when it answers retry, the
                        // whole load is repeated with the same arguments.
                        errorHandler.handleError(contextHandler.getCCActivity(), error, retry -> {
                            if (retry) {
                                loadContentAndDisplay(uri, bottomTabAddress, rootComponent);
                            }
                        });
                    }
                });
    }

    /**
     * Posts the queued events at most once: the list is dropped after posting, so a second call
     * without a new setFurtherEvents does nothing.
     */
    public void sendRunFurhterEventsIfExist() {
        if (furtherEvents != null && furtherEvents.size() > 0) {
            bus.post(new RunFurtherEventsEvent((furtherEvents)));
            furtherEvents = null;
        }
    }

    public void setFurtherEvents(ArrayList<InAppLinkContent> furtherEvents) {
        // Copies the given list, so later changes by the caller do not affect what is posted; a
        // null argument throws NullPointerException from addAll.
        this.furtherEvents = new ArrayList<>();
        this.furtherEvents.addAll(furtherEvents);
    }

    public ArrayList<InAppLinkContent> getFurtherEvents() {
        return furtherEvents;
    }

    /**
     * Disposing stops the pending load's callbacks; with nothing pending the call does nothing.
     */
    public void cancelSubscriptions() {
        if (contentDisposable != null) {
            contentDisposable.dispose();
            contentDisposable = null;
        }
    }

    public void setSectionUrl(String sectionUrl) {
        this.sectionUrl = sectionUrl;
    }

    public String getSectionUrl() {
        return sectionUrl;
    }

    public void setModel(Map model) {
        this.model = model;
    }

    public Map getModel() {
        return model;
    }

    public TabInfo getTabInfo() {
        return tabInfo;
    }

    public void setTabInfo(TabInfo tabInfo) {
        this.tabInfo = tabInfo;
    }
}
