/*
 * Drives a page layout by setting visibility flags for the toolbar, content and bottom containers
 * from the context handler and a collapsing-toolbar style. It also shows section dialogs requested
 * over the event bus. loadSectionDialog turns a ShowDialogEvent into a section load and posts the
 * result back as a SetSectionDialogEvent. That handler stores the section in dialogSection and
 * hands it to the context handler, and a HideDialogEvent clears it again. setContextHandler must
 * be called before bindData or any bus handler, since they dereference it. Bus subscriptions live
 * from onResume to onPause, but dialogSection survives a pause, so onResume shows it again.
 */
package de.dravirix.app.components.viewmodel;

import androidx.databinding.ObservableBoolean;

import de.dravirix.app.R;
import de.dravirix.app.bus.HideDialogEvent;
import de.dravirix.app.bus.NavigateBackEvent;
import de.dravirix.app.bus.SetSectionDialogEvent;
import de.dravirix.app.bus.ShowDialogEvent;
import de.dravirix.app.components.contextHandler.PageComponentInterface;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.DravirixPassService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;

public class PageComponentViewModel extends AbstractViewModel {

    private static final PropertyDefinition STYLE_HEIGHT =
            PropertyDefinition.style("height", PropertyType.INTEGER, "the size of the first subsection in dp");

    /**
     * Read by hasCollapsingToolbar; it only takes effect when the context handler also reports a
     * toolbar.
     */
    private static final PropertyDefinition STYLE_MAKE_TOOLBAR_COLLAPSING =
            PropertyDefinition.style("collapsingToolbar", PropertyType.BOOLEAN, "if true the toolbar will have a collapsing behavior");

    private static final PropertyDefinition STYLE_TOOLBAR_IS_COLLAPSED =
            PropertyDefinition.style("toolbarIsCollapsed", PropertyType.BOOLEAN, "if true the toolbar is initially collapsed");

    public ObservableBoolean toolbarVisibility = new ObservableBoolean();

    public ObservableBoolean contentContainerVisibility = new ObservableBoolean();

    public ObservableBoolean bottomContainerVisibility = new ObservableBoolean();
    private PageComponentInterface contextHandler;
    private Disposable hideDialogBusSub = null;
    private Disposable showDialogDisposable;
    private Disposable dialogSectionDisposable;
    /**
     * Holds the ticket-share flow subscription only so that onCleared can dispose it.
     */
    private Disposable notDisposedDisposable;
    private Disposable setSectionDialogBusSub;

    /**
     * The section dialog currently shown or waiting to be shown; it outlives onPause and is
     * cleared by a hide event or onCleared.
     */
    private Section dialogSection;

    @Inject
    DravirixPassService passService;

    @Inject
    SectionLoader sectionLoader;

    public PageComponentViewModel() {
        super();

        // Fills the @Inject fields, so passService and sectionLoader are usable as soon as the
        // constructor returns.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public void bindData(Environment env) {
        this.toolbarVisibility.set(hasCollapsingToolbar());
        this.contentContainerVisibility.set(this.contextHandler.hasContentComponent());
        this.bottomContainerVisibility.set(this.contextHandler.hasBottomComponent());
    }

    public boolean hasCollapsingToolbar() {
        return (boolean) Type.asBool(getStyle(STYLE_MAKE_TOOLBAR_COLLAPSING.getName(), this.deviceInfo), false) && this.contextHandler.hasToolbar();
    }

    @Override
    public int getResourceId() {
        return R.layout.page_component_view;
    }

    //******************************************* Dynamically added SectionDialog

    public void setContextHandler(PageComponentInterface contextHandler) {
        this.contextHandler = contextHandler;
        subscribeBusEvents();
    }

    public void loadSectionDialog(final ShowDialogEvent showDialogEvent) {
        // Dispatches on dialog type; htmlDialog and tanDialog need no work in this class.
        if ("sectionDialog".equals(showDialogEvent.getDialogType())) {
            try {
                String macroName = (String) showDialogEvent.getParams().get("sectionMacroName");
                if (StringUtil.isEmpty(macroName)) {
                    Log.e(TAG, "Section Dialog without macro name 'sectionMacroName'");
                    return;
                }

                // The macro is loaded with the event params. A non-empty errorText in the model
                // aborts the load, and otherwise the params are copied into the first subsection's
                // model before the section is posted.
                this.dialogSectionDisposable = this.sectionLoader.loadSectionFromMacro(macroName, showDialogEvent.getParams()).subscribe((section) -> {
                    String errorText = (String) section.getModel().get("errorText");
                    if (StringUtil.isNotEmpty(errorText)) {
                        Log.w(TAG, "DialogSection '" + macroName + "' load error :" + errorText);
                        return;
                    }

                    if (section.getSubsections().size() > 0) {
                        section.getSubsections().get(0).getModel().putAll(showDialogEvent.getParams());
                    }

                    bus.post(new SetSectionDialogEvent(section));
                }, throwable -> {
                    Log.w(TAG, "Load DialogSection '" + macroName + "'", throwable);
                });
            } catch (Exception exc) {
                Log.w(TAG, "show SectionDialog", exc);
            }
        } else if ("ticketShare".equals(showDialogEvent.getDialogType())) {
            // Subscribed with no handlers; the result is kept only for disposal in onCleared.
            this.notDisposedDisposable = this.passService.receiveTransferStartFlow(showDialogEvent.getUrl(), showDialogEvent.getParams()).subscribe();
        } else if ("sectionUrl".equals(showDialogEvent.getDialogType())) {
            try {
                this.dialogSectionDisposable = this.sectionLoader.loadSection(showDialogEvent.getUrl(), true).subscribe((section) -> {
                    // A marker key is added to the section model before it is posted on the bus.
                    section.getModel().put("androidVertical", "androidVertical");
                    bus.post(new SetSectionDialogEvent(section));
                }, throwable -> {
                    Log.w(TAG, "Load DialogSection '" + showDialogEvent.getUrl() + "'", throwable);
                });
            } catch (Exception exc) {
                Log.w(TAG, "show SectionDialog", exc);
            }
        } else if ("htmlDialog".equals(showDialogEvent.getDialogType())) {
            // nothing to do here
        } else if ("tanDialog".equals(showDialogEvent.getDialogType())) {
            // nothing to do here
        }
    }

    public void checkSectionDialogAndShow() {
        if (this.dialogSection != null) {
            this.contextHandler.onSectionDialogLoaded(this.dialogSection);
        }
    }

    public void onResume() {
        // The null checks stop repeated onResume calls without an onPause in between from adding
        // duplicate subscriptions.
        if(hideDialogBusSub == null) {
            hideDialogBusSub = bus.subscribeFor(HideDialogEvent.class, hideDialogEvent -> {
                // With a dialog open the event hides it; with none open, a refresh request
                // navigates back instead.
                if(dialogSection != null) {
                    dialogSection = null;
                    contextHandler.hideSectionDialog();
                    if(hideDialogEvent.isRemoveSection()) dialogSection = null;
                } else if(hideDialogEvent.isRefresh()) {
                    bus.post(new NavigateBackEvent());
                }
            });
            addToBusSubscription(hideDialogBusSub);
        }

        if(setSectionDialogBusSub == null) {
            setSectionDialogBusSub = bus.subscribeFor(SetSectionDialogEvent.class, setSectionDialog -> {
                if(setSectionDialog.getSection() != null) {
                    dialogSection = setSectionDialog.getSection();
                    contextHandler.onSectionDialogLoaded(setSectionDialog.getSection());
                }
            });
            addToBusSubscription(setSectionDialogBusSub);
        }

        if(showDialogDisposable == null) {
            this.showDialogDisposable = this.bus.subscribeFor(ShowDialogEvent.class, event -> {
                this.loadSectionDialog(event);
            });
            addToBusSubscription(this.showDialogDisposable);
        }

        // Re-delivers a dialog that was loaded before the pause so the context handler shows it
        // again.
        if(dialogSection != null) {
            contextHandler.onSectionDialogLoaded(dialogSection);
        }
    }

    /**
     * Nulling each field lets the next onResume subscribe afresh; clearBusSubscriptions is called
     * after the three removals.
     */
    public void onPause() {
        deleteFromBusSubscription(hideDialogBusSub);
        hideDialogBusSub = null;

        deleteFromBusSubscription(this.showDialogDisposable);
        this.showDialogDisposable = null;

        deleteFromBusSubscription(setSectionDialogBusSub);
        setSectionDialogBusSub = null;

        clearBusSubscriptions();
    }

    private void disposeDialogSection() {
        if(this.dialogSectionDisposable != null) {
            this.dialogSectionDisposable.dispose();
            this.dialogSectionDisposable = null;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Drops the stored dialog and disposes the pending section load and the ticket-share
        // subscription.
        this.dialogSection = null;
        disposeDialogSection();

        if(this.notDisposedDisposable != null) {
            this.notDisposedDisposable.dispose();
            this.notDisposedDisposable = null;
        }
    }
}
