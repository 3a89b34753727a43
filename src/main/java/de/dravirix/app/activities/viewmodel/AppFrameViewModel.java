/*
 * Keeps the app frame's side menu in step with the login state and server data, and drives the
 * drawer open and closed. Bus events for menu toggling, reload checks and reset are subscribed in
 * addBusEvents. They lead to loadSideMenu, which fetches the menu section only when none is cached
 * or checkMenuLoadNeeded reports a change, then passes the old and new sections to the context
 * handler to build the menu. sideMenuDisposable marks a load in flight, isDrawerOpen decides
 * whether a loading indicator and dialog surround it, and onCleared disposes the load and drops
 * the cached section.
 */
package de.dravirix.app.activities.viewmodel;

import de.dravirix.app.activities.contexthandler.AppFrameInterface;
import de.dravirix.app.bus.CheckSideMenuReloadEvent;
import de.dravirix.app.bus.MenuToggleEvent;
import de.dravirix.app.bus.ResetMenuEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.ResponseStatus;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.exceptions.ServerResponseRedirectException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AppFrameViewModel extends ComponentContentViewModel {

    @Inject
    ContextService contextService;

    private Disposable sideMenuDisposable;
    private Section sideMenuSection;
    /**
     * Tracks the drawer as this model last set it; pausing and toggle events update it, and a menu
     * load shows its loading indicator only while it is true.
     */
    private boolean isDrawerOpen = false;

    public AppFrameViewModel() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected void onPauseComponents() {
        super.onPauseComponents();
        // An open drawer is closed on pause and its menu component paused, and the flag is cleared
        // so a load started later shows no loading indicator.
        if (getContextHandler().getSideMenuComponent() != null && isDrawerOpen) {
            isDrawerOpen = false;
            getContextHandler().getSideMenuComponent().onPause();
            getContextHandler().toggleMenu(false);
        }
    }

    @SuppressWarnings("unchecked")
    private boolean checkMenuLoadNeeded(Section section) {
        if (section == null) {
            return true;
        }
        boolean currentLoginState = stateService.isLoggedIn();
        boolean sectionStatesHaveMenuState = getLoginStateFromSectionModel(section) == currentLoginState;
        List<Map> currentSequenceFlattened = new ArrayList<>();

        if (section.getModel() != null) {
            List<Map<String, Object>> currentSequence = Type.asList(section.getModel().get("currentSequence"));
            if (currentSequence != null) {
                for (Map<String, Object> map : currentSequence) {
                    currentSequenceFlattened.add(map);
                }
            }
        }

        // The sequence is checked under the section's name, and a missing model or currentSequence
        // is passed as an empty list.
        boolean menuSequenceChanged = stateService.checkUpdateSequenceChanged(section.getName(), currentSequenceFlattened, false);

        return (!sectionStatesHaveMenuState || menuSequenceChanged);
    }

    /**
     * A missing model or loggedInState key counts as logged out; any other value goes through
     * Type.asBool with false as the default.
     */
    private boolean getLoginStateFromSectionModel(Section section) {
        Object permissions = null;
        if (section.getModel() != null) {
            permissions = section.getModel().get("loggedInState");
        }
        return permissions != null && Type.asBool(permissions, false);
    }

    private void loadSideMenu() {
        // Without a menu URL nothing is loaded, and the error is logged only when the app is not
        // offline.
        String menuURL = contextService.getUrl("menu");
        if (menuURL != null) {
            if ((this.sideMenuSection == null || checkMenuLoadNeeded(this.sideMenuSection))) {
                // An unfinished earlier load is disposed, so only the newest result can reach
                // buildSideMenu.
                if (this.sideMenuDisposable != null && !this.sideMenuDisposable.isDisposed()) {
                    this.sideMenuDisposable.dispose();
                }
                if (isDrawerOpen) {
                    getContextHandler().showLoadingIndicator(true);
                }
                sideMenuDisposable = sectionLoader.loadSection(menuURL, true)
                        .subscribe(
                                (newSideMenuSection) -> {
                                    if (isDrawerOpen) {
                                        getContextHandler().dismissDialog();
                                    }
                                    // buildSideMenu receives the previous section before the field
                                    // is replaced; afterwards the login state kept by stateService
                                    // follows the new menu's loggedInState.
                                    this.getContextHandler().buildSideMenu(this.sideMenuSection, newSideMenuSection);
                                    this.sideMenuSection = newSideMenuSection;
                                    boolean currentLoginState = getLoginStateFromSectionModel(newSideMenuSection);
                                    this.stateService.updateLoggedInState(currentLoginState);
                                },
                                (e) -> {
                                    // Errors that arrive after the handler is gone or inactive are
                                    // dropped.
                                    if (getContextHandler() == null || !getContextHandler().isActive()) {
                                        return;
                                    }
                                    getContextHandler().dismissDialog();
                                    // A REINITIALIZE redirect is handed on without a retry
                                    // callback; other errors offer a retry that calls loadSideMenu
                                    // again, but only while the app is not offline.
                                    if (e instanceof ServerResponseRedirectException && ((ServerResponseRedirectException) e).getStatus().getCode() == ResponseStatus.REINITIALIZE) {
                                        Log.w(TAG, "loadSideMenu", e);
                                        getContextHandler().handleError(e, null);
                                    } else {
                                        Log.e(TAG, "loadSideMenu", e);
                                        if (!contextService.isOffLineState()) {
                                            getContextHandler().handleError(e, retry -> {
                                                if (retry) {
                                                    loadSideMenu();
                                                }
                                            });
                                        }
                                    }
                                }
                        );
            } else if (!getContextHandler().hasSideMenuComponent()) {
                // A cached section that is still current builds the menu only when no menu
                // component exists yet.
                getContextHandler().buildSideMenu(null, this.sideMenuSection);
            }
        } else if (!contextService.isOffLineState()) {
            Log.e(TAG, "Cannot show menu because url is unavailable");

        }
    }

    public boolean isMenuLoading() {
        return this.sideMenuDisposable != null && !this.sideMenuDisposable.isDisposed();
    }

    public Section getSideMenuSection() {
        return this.sideMenuSection;
    }

    public void checkSideMenuAndLoad() {
        // Does nothing while a load is in flight, so repeated calls do not restart it.
        if (this.sideMenuDisposable == null || this.sideMenuDisposable.isDisposed()) {
            loadSideMenu();
        }
    }

    private void onCheckSideMenuReloadEvent(CheckSideMenuReloadEvent event) {
        if ((this.sideMenuDisposable == null || this.sideMenuDisposable.isDisposed()) && checkMenuLoadNeeded(this.sideMenuSection)) {
            loadSideMenu();
        }
    }

    private void onResetMenueEvent(ResetMenuEvent event) {
        // Dropping the cached section makes the next loadSideMenu fetch again.
        this.sideMenuSection = null;
    }

    private void onToggleMenuAction(MenuToggleEvent event) {
        // The handler's drawer state picks the branch: an open drawer closes unless the event asks
        // for Open, and a closed one opens unless it asks for Closed. A menu never loaded starts
        // loading before isDrawerOpen is set, so that load shows no indicator.
        if (getContextHandler().isDrawerOpen()) {
            if (event.getState() != MenuToggleEvent.MenuDisplayState.Open) {
                this.isDrawerOpen = false;
                getContextHandler().toggleMenu(false);
            }
        } else {
            if (event.getState() != MenuToggleEvent.MenuDisplayState.Closed) {
                if (this.sideMenuSection == null) {
                    checkSideMenuAndLoad();
                }
                this.isDrawerOpen = true;
                getContextHandler().toggleMenu(true);
            }
        }
    }

    @Override
    protected void addBusEvents() {
        super.addBusEvents();
        this.busSubscriptions.add(this.bus.subscribeFor(MenuToggleEvent.class, this::onToggleMenuAction));
        this.busSubscriptions.add(this.bus.subscribeFor(CheckSideMenuReloadEvent.class, this::onCheckSideMenuReloadEvent));
        this.busSubscriptions.add(this.bus.subscribeFor(ResetMenuEvent.class, this::onResetMenueEvent));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing the load stops its callbacks from running after the model is cleared.
        if (this.sideMenuDisposable != null) {
            this.sideMenuDisposable.dispose();
        }
        this.sideMenuSection = null;
        this.contextService = null;
    }

    @Override
    public AppFrameInterface getContextHandler() {
        return (AppFrameInterface) super.getContextHandler();
    }
}
