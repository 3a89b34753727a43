/*
 * Serves as the shared base for view models that show a configured section. The constructor fills
 * the injected service fields through the application component. setSection stores a section and,
 * when it is non-null, runs setupBindings and then setupActions, so later calls to updateView can
 * read those bindings and push a background color into an observable field for the view.
 * Subclasses supply the layout resource id and bindData, and may override the two setup hooks. Rx
 * disposables are gathered in one container that is created on demand and is cleared and dropped
 * by clearBusSubscriptions or onCleared.
 */
package de.dravirix.app.components.viewmodel;

import android.content.Context;
import android.content.res.Resources;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Styles;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * Base class for ViewModel
 */
public abstract class AbstractViewModel extends ViewModel {
    /**
     * Shared by every subclass, so the number in TAG counts instances across all view models in
     * the process, not per class.
     */
    private static final AtomicInteger instanceCounter = new AtomicInteger(0);
    private static final PropertyDefinition BINDING_DISPLAY = PropertyDefinition.binding("display", PropertyType.BOOLEAN, "is the component displayed or not (overrides style)");
    protected static final PropertyDefinition BINDING_BACKGROUND_COLOR = PropertyDefinition.style("backgroundColor", PropertyType.COLOR, "the background color for the component");
    /**
     * The view layer can observe this value; it only changes through setBackgroundColor.
     */
    public final ObservableInt backgroundColorOF = new ObservableInt();
    /**
     * Built from the runtime subclass name and the next counter value, so if the counter stood at
     * 3 the tag ends in "_3".
     */
    public String TAG = getClass().getSimpleName() + "_" + instanceCounter.getAndIncrement();
    public boolean DEBUG = false;
    protected CompositeDisposable busSubscription;
    @Inject
    protected Context appContext;
    @Inject
    protected RxBus bus;
    @Inject
    protected DeviceInfo deviceInfo;
    @Inject
    protected Resources resources;
    @Inject
    protected TrackingService trackingService;
    @Inject
    protected Styles styles;

    @Inject
    protected ErrorHandler errorHandler;

    @Inject
    protected L10NService l10NService;
    @Inject
    protected StateService stateService;
    private Section section;
    private String key;
    @Inject
    protected LanguageUtils languageUtils;
    @Inject
    protected HintService hintService;
    private boolean hasDisplayBinding = true;
    private Binding backgroundColorBinding;
    private Binding displayBinding;

    /**
     * Returns null when no section or no style is set; otherwise the section's style resolves key
     * for the given device.
     */
    public Object getStyle(String key, DeviceInfo deviceInfo) {
        if (section == null || section.getStyle() == null) {
            return null;
        }
        return section.getStyle().getStyle(key, deviceInfo);
    }

    public abstract int getResourceId();

    public AbstractViewModel() {
        if (DEBUG) {
            Log.d(TAG, "@@ new instance ");
        }
        // Fills every @Inject field before any subclass constructor body runs, so subclasses can
        // use these services in their own constructors.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * The first non-null key sticks, and any later different key is ignored and only logged,
     * including null once a key is set. For example, setKey("a") then setKey("b") keeps "a".
     */
    public void setKey(String key) {
        if (this.key == null) {
            this.key = key;
        } else if (!this.key.equals(key)) {
            Log.w(TAG, "@@ different key : this.key '" + this.key + "' != '" + key + "'");
        }
    }


    /**
     * Passing null only drops the section reference: the bindings built earlier stay in place and
     * the setup hooks are not run again.
     */
    public void setSection(Section section) {
        if (DEBUG)
            Log.d(TAG, "@@ setSection myId :" + key + ", this." + (this.section == null ? "null" : this.section.toStringShort()) + ", new " + (section == null ? "null" : section.toStringShort()));
        this.section = section;
        if (section != null) {
            setupBindings();
            setupActions();
        }
    }

    public Section getSection() {
        return section;
    }

    /**
     * Returns false only when a current section exists that equals newSection, has the same number
     * of subsections and has the same id. With no current section it returns true.
     */
    public boolean isNewSection(Section newSection) {
        if (getSection() != null) {
            Section thisSection = getSection();
            if (thisSection.equals(newSection) &&
                    thisSection.getSubsections().size() == newSection.getSubsections().size() &&
                    thisSection.getId().equals(newSection.getId()))
                return false;
        }
        return true;
    }

    public String getKey() {
        return key;
    }

    /**
     * Needs a section to be set, because there is no null check here, unlike getStyle(String,
     * DeviceInfo).
     */
    public Style getStyle() {
        return section.getStyle();
    }

    public Styles getStyles() {
        return styles;
    }

    public String getSectionId() {
        return section == null ? null : section.getId();
    }

    /* called from setSection when a section is set */
    protected void setupActions() {
    }

    /* called from setSection when a section is set */
    protected void setupBindings() {
        // The display binding is given Environment.NULL_OBJ as a second argument, while the
        // background color binding is looked up without one.
        displayBinding = section.binding(BINDING_DISPLAY.getName(), Environment.NULL_OBJ);
        backgroundColorBinding = section.binding(BINDING_BACKGROUND_COLOR.getName());
    }

    /**
     * Precondition: setSection must already have been called with a non-null section, because
     * backgroundColorBinding is only assigned in setupBindings. If the converted color equals
     * 16711935, the current color is left unchanged.
     */
    public void updateView(Environment env) {
        final int newBackgroundColor = Type.asBackgroundColor(backgroundColorBinding.getString(env), appContext);
        if (newBackgroundColor != 16711935) {
            setBackgroundColor(newBackgroundColor);
        }
    }

    public void setBackgroundColor(int newBackgroundColor) {
        // Repeats the check so that direct callers cannot store 16711935 either.
        if (newBackgroundColor != 16711935) {
            backgroundColorOF.set(newBackgroundColor);
        }
    }

    public abstract void bindData(Environment env);

    /**
     * Creates the container on first use, so subclasses can add disposables without calling
     * subscribeBusEvents first.
     */
    protected void addToBusSubscription(Disposable d){
        if (busSubscription == null)
            busSubscription = new CompositeDisposable();
            busSubscription.add(d);
    }
    /**
     * Accepts null, and also accepts a disposable the container never held.
     */
    protected void deleteFromBusSubscription(Disposable d) {
        if (busSubscription != null && d != null)
            busSubscription.remove(d);
        // Dispose even if it was not tracked by busSubscription
        if (d != null && !d.isDisposed())
            d.dispose();
    }

    /**
     * Starts a fresh subscription container unless the current one is active and holds at least 10 subscriptions.
     */
    protected void subscribeBusEvents() {
        if (busSubscription == null || busSubscription.size() < 10 || busSubscription.isDisposed())
            busSubscription = new CompositeDisposable();
    }

    /**
     * clear() disposes everything the container holds. Setting the field to null makes the next
     * addToBusSubscription start a new container.
     */
    protected void clearBusSubscriptions() {
        if (busSubscription != null)
        {
            busSubscription.clear();
            busSubscription = null;
        }
    }

    @Override
    public String toString() {
        String secStr = (section == null ? ", Section is NULL" : ", Sec id:" + section.getId());
        return TAG + "(key :" + key + secStr + ")";
    }

    public String getViewModelTag() {
        return TAG;
    }

    @Override
    protected void onCleared() {

        // Releases all bus subscriptions first, then drops the section through setSection(null),
        // which skips the setup hooks.
        super.onCleared();
        if (busSubscription != null) {
            busSubscription.clear();
            busSubscription = null;
        }
        setSection(null);
    }

}
