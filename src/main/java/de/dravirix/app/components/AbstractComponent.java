/*
 * Base class for UI components built from a Section: it reads the section's bindings, actions,
 * model and tooltip settings, creates its View lazily, and drives a resume/pause/destroy
 * lifecycle. The usual order is: the constructor calls update; getView calls createView and then
 * runs the "init" action; onResume subscribes to custom action events, tracks an impression and
 * may schedule a tooltip; executeStartAction posts "start" once per resume; onPause posts "stop"
 * and cancels timers and subscriptions; onDestroy releases everything. User actions reach the app
 * as ActionEvents posted on the injected RxBus. Accessibility and tooltip state are recomputed
 * from bindings after every update and updateView.
 */
package de.dravirix.app.components;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentEnvironment;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.R;
import de.dravirix.app.a11y.A11yDelegate;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.bus.CustomActionEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.MetaData;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.tooltips.Tooltip;
import de.dravirix.app.tooltips.TooltipHelper;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Styles;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * Subclasses only have to supply createView; the lifecycle, bindings, accessibility and tooltip
 * handling below run from the Component callbacks they inherit.
 */
public abstract class AbstractComponent implements Component {

    public static final boolean DEBUG_LIFECYCLE = false; // only enable temporary!

    /**
     * Shared by all instances, so each TAG gets a distinct suffix, e.g. the second CardComponent
     * created anywhere is tagged "CardComponent_1"; the atomic increment keeps numbers distinct if
     * constructors run concurrently.
     */
    private static AtomicInteger instanceCounter = new AtomicInteger(0);

    /**
     * The names of these definitions are the keys setupBindings and getAction look up in the
     * section, so renaming one changes which section entry is read.
     */
    private static final PropertyDefinition BINDING_DISPLAY = PropertyDefinition.binding("display", PropertyType.BOOLEAN,
            "is the component displayed or not (overrides style)");
    protected static final PropertyDefinition BINDING_BACKGROUND_COLOR = PropertyDefinition.binding("backgroundColor", PropertyType.COLOR,
            "the background color for the component");
    private static final PropertyDefinition BINDING_ENABLE_TOOLTIP = PropertyDefinition.binding("tooltipEnabled", PropertyType.BOOLEAN,
            "should tooltip be displayed");
    /**
     * Posted by executeStartAction at most once per resume cycle; the matching "stop" action is
     * posted from onPause.
     */
    private static final PropertyDefinition ACTION_START = PropertyDefinition.action("start",
            "triggered when this component is ready to be displayed");
    private static final PropertyDefinition ACTION_STOP = PropertyDefinition.action("stop",
            "triggered when this component is done displaying");
    private static final PropertyDefinition BINDING_HAS_A11Y = PropertyDefinition.binding("addA11y", PropertyType.BOOLEAN,
            "does this component have accessibility features?");
    private static final PropertyDefinition BINDING_A11Y_LABEL = PropertyDefinition.binding("a11yLabel", PropertyType.STRING,
            "short title, eg. 'Play' as label for Play-Button");
    private static final PropertyDefinition BINDING_A11Y_HINT = PropertyDefinition.binding("a11yHint", PropertyType.STRING,
            "description, what to do with the view 'Go to Details of Artist'");
    private static final PropertyDefinition BINDING_A11Y_TRAIT = PropertyDefinition.binding("a11yTrait", PropertyType.STRING,
            "optionally override origin trait of view");
    private static final PropertyDefinition BINDING_A11Y_VALUE = PropertyDefinition.binding("a11yValue", PropertyType.STRING,
            "short title, eg. 'Play' as label for Play-Button");
    /**
     * Declared as an action definition but read through section.binding in setupBindings like the
     * other accessibility entries.
     */
    private static final PropertyDefinition BINDING_A11Y_ACTION = PropertyDefinition.action("a11yCustomAction",
            "optional, can overwrite default action");

    private final boolean DEBUG_DEBUG = false;
    private final boolean ACTION_DEBUG = false;
    private final boolean DEBUG_LIFE_CYCLE = false;
    private final boolean DEBUG_TOOL_TIP = false;

    /**
     * Volatile so a change made on one thread is visible to lifecycle calls, layout callbacks and
     * the tracking timer running on others.
     */
    private volatile boolean resumed = false;
    /**
     * Guards doInitAction so the "init" action runs once; update clears it when the section id
     * changes or when a view already exists.
     */
    private volatile boolean initActionExecuted = false;
    /**
     * Set when start has fired and cleared in onPause, so each resume cycle can post "start" once.
     */
    private volatile boolean startActionExecuted = false;

    /**
     * Static: counts resumes and pauses across all components, exposed through the static getters
     * below.
     */
    private static int resumedCounter = 0;

    private static int pausedCounter = 0;

    /**
     * All injected fields are filled by the Injector call at the top of each constructor and stay
     * null until then.
     */
    @Inject
    protected RxBus bus;
    @Inject
    protected TrackingService trackingService;
    @Inject
    protected StateService stateService;
    @Inject
    protected LifeCycleService lifeCycleService;
    @Inject
    protected HintService hintService;
    @Inject
    protected L10NService l10NService;
    @Inject
    protected Context appContext;
    @Inject
    protected Styles styles;
    @Inject
    protected ErrorHandler errorHandler;
    @Inject
    protected DeviceInfo deviceInfo;
    @Inject
    protected Resources resources;
    @Inject
    protected LanguageUtils languageUtils;
    @Inject
    public ComponentFactory componentFactory;

    /**
     * Created lazily by addToBusSubscription; onPause clears it so it can be reused on the next
     * resume, while onDestroy disposes it and sets it to null.
     */
    protected CompositeDisposable busSubscription;

    /**
     * Starts true and becomes false for good once the display binding evaluates to null, after
     * which display() skips the binding and reads only the style.
     */
    private boolean hasDisplayBinding = true;
    /**
     * The custom action subscription made on resume; it is also added to busSubscription so
     * clearing that container ends it.
     */
    private Disposable busSub = null;
    /**
     * Reset to true on every pause; otherwise changed only through setStartAnimationOnRefresh.
     */
    private boolean startAnimationOnRefresh = true;
    /**
     * Only filled on the root component, through registerAnimationComponent called from
     * updateView.
     */
    private List<Component> componentsWithDelayAnimation;
    /**
     * Reset to false on every update and set again only by checkForTooltip; onResume and
     * updateView show the tooltip only while it is true.
     */
    private boolean allowTooltip = false;
    /**
     * Result of the tooltipEnabled binding; a ScriptingException while reading it leaves the
     * previous value in place.
     */
    private boolean enabledByMacro = true;

    protected String TAG;

    private Context context;
    /**
     * Created on the first getView call and set to null in onDestroy; most view work below returns
     * early while it is null.
     */
    private View view;
    protected final String name;
    protected final String key;
    protected final String template;
    private Component parent;
    private Style style;
    private MetaData metaData;
    /**
     * Taken from the metadata and used as the view's transition name in getView.
     */
    protected final String componentId;
    protected final String constraintId;
    private String contentType;
    /**
     * A copy of the section's actions, replaced on every update and set to null in onDestroy.
     */
    private Map<String, Action> actions;
    protected String sectionId;
    private Map<String, Object> model;

    /**
     * These bindings are read again from the section on every update, so they always belong to the
     * latest section.
     */
    private Binding displayBinding;
    private Binding backgroundColorBinding;
    private Binding showTooltipBinding;
    private Binding addA11yBinding;
    private Binding a11yLabelBinding;
    private Binding a11yHintBinding;
    private Binding a11yTraitBinding;
    private Binding a11yValueBinding;
    private Binding a11yCustomActionBinding;

    private A11yDelegate a11yDelegate;

    private Tooltip toolTip;
    private TooltipHelper tooltipHelper;
    private Handler hapticFeedbackHandler;
    /**
     * Id returned by hintService when the tooltip is registered; it is kept across updates while
     * tooltips stay enabled, and it is what checkForTooltip uses to decide allowTooltip.
     */
    private Integer tooltipRegisterID;
    /**
     * Pending delayed impression tracking, kept so onPause can cancel it before it fires.
     */
    private Disposable trackingTimerSubscription;
    /**
     * Posts the delayed tooltip display; onPause removes its callbacks so no tooltip appears after
     * pausing.
     */
    private Handler toolTipHandler;

    /**
     * The metaData of the section must be non-null, since its ids are read directly. Both name and
     * template come from the section's template.
     */
    public AbstractComponent(final Context context, final Component parent, final Section section) {
        // Injection must come first, because update below already uses stateService, hintService
        // and other injected services.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.TAG = getClass().getSimpleName() + "_" + instanceCounter.getAndIncrement();

        this.context = context;
        this.name = section.getTemplate();
        this.key = section.getKey();
        this.template = section.getTemplate();
        this.parent = parent;
        this.style = section.getStyle();
        this.metaData = section.getMetaData();
        this.componentId = this.metaData.getComponentId();
        this.constraintId = this.metaData.getConstraintId();
        this.contentType = section.getContentType();
        this.sectionId = section.getId();
        // The key and id were just copied from this section, so update's key check passes and
        // initActionExecuted stays false; there is no view yet, so "init" is deferred to getView.
        this.update(section);
    }

    /**
     * Variant for view-model components: the view model's section wins over the argument when it
     * has one.
     */
    public AbstractComponent(final Context context, final AbstractViewModel viewModel, final Section section, final Component parent) {
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.TAG = getClass().getSimpleName() + "_" + instanceCounter.getAndIncrement();

        this.context = context;
        this.name = section.getTemplate();
        this.key = section.getKey();
        this.template = section.getTemplate();
        this.parent = parent;
        this.style = section.getStyle();
        this.metaData = section.getMetaData();
        this.componentId = this.metaData.getComponentId();
        this.constraintId = this.metaData.getConstraintId();
        this.contentType = section.getContentType();
        this.sectionId = section.getId();
        // the view model's own section takes precedence if present
        final Section currentSection = viewModel.getSection() != null ? viewModel.getSection() : section;
        // Runs before update, so anything an override of initViewModel prepares is in place when
        // update and updateViewModel run. If the chosen section has a different key from the
        // argument, update returns false and no bindings or actions are loaded.
        initViewModel(viewModel, currentSection);
        this.update(currentSection);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns null when no action has that name, and also when actions was never set or was
     * cleared by onDestroy.
     */
    public Action getAction(final String actionName) {
        final Action action = actions != null ? actions.get(actionName) : null;
        return action;
    }

    /**
     * Indicates whether this component is currently in resumed state, eg. registered for the EventBus.
     *
     * @return true if this view is ready to react to BusEvents.
     */
    @Override
    public boolean isResumed() {
        return resumed;
    }

    /**
     * Resumes the component if it is displayed, not yet resumed and has a view.
     *
     * @return true if onResume could be executed. For example, it may return false, if display() shows false.
     */
    @Override
    public boolean onResume() {
        // The three guards make onResume repeatable: a hidden component, one already resumed, or
        // one without a view returns false and changes nothing. display() evaluates the binding
        // again on every call.
        if (!display() || resumed || view == null) {
            return false;
        }
        ++resumedCounter;
        resumed = true;

        if (this.hasView()) {
            subscribeForCustomActions();
        }

        // Under an AsyncSectionComponent that is not a ReplaceContainerComponent, tracking waits
        // 750 ms on the single scheduler and is delivered on the main scheduler; a pause within
        // those 750 ms disposes the timer, so nothing is tracked. Any other parent tracks
        // immediately.
        if (this.getParent() instanceof AsyncSectionComponent && !(this.getParent() instanceof ReplaceContainerComponent)) {
            trackingTimerSubscription = Flowable.timer(750, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.single())
                    .observeOn(Log.androidMainScheduler())
                    .subscribe(l -> {
                        trackImpression();
                    });
        } else {
            trackImpression();
        }

        // allowTooltip comes from the last checkForTooltip call since the latest update.
        if (allowTooltip) {
            showTooltip();
        }
        return true;
    }

    /**
     * Does nothing unless the component is resumed with a view; the flag is set even when no
     * "start" action exists, so later calls in the same resume cycle are ignored.
     */
    @Override
    public void executeStartAction() {
        if (!resumed || view == null || startActionExecuted) {
            return;
        }
        startActionExecuted = true;
        final Action action = getAction(ACTION_START.getName());
        if (action != null) {
            bus.post(new ActionEvent(action, this));
        }
    }

    /**
     * Only a "pageTracking" entry in the model that Type.asMap turns into a map is sent; a missing
     * model or entry tracks nothing.
     */
    private void trackImpression() {
        Map<String, Object> pageTrackingData = null;
        if (getModel() != null) {
            pageTrackingData = Type.asMap(getModel().get("pageTracking"));
        }
        if (pageTrackingData != null) {
            trackingService.track(pageTrackingData);
        }
    }

    /**
     * Pauses the component and its bindings.
     */
    @Override
    public void onPause() {
        // Returning early for a component that is not resumed keeps repeated pauses from posting
        // "stop" twice or counting twice.
        if (!resumed) {
            return;
        }
        ++pausedCounter;
        resumed = false;
        // Clearing this lets the next resume post "start" again.
        startActionExecuted = false;
        startAnimationOnRefresh = true;
        // "stop" is posted before the subscriptions are cleared.
        final Action action = getAction(ACTION_STOP.getName());
        if (action != null) {
            bus.post(new ActionEvent(action, this));
        }
        stopSubscriptions();
        // Cancels a tooltip display still waiting in the handler queue.
        if (toolTipHandler != null) {
            try {
                toolTipHandler.removeCallbacksAndMessages(null);
                toolTipHandler = null;
            } catch (Exception ex) {
                Log.e(TAG, "cancel toolTipHandler", ex);
            }
        }
        // A tooltip already on screen is dismissed with the helper's dismiss delay instead of
        // being left open.
        if (tooltipHelper != null && tooltipHelper.getBalloon() != null && tooltipHelper.getBalloon().isShowing()) {
            tooltipHelper.getBalloon().dismissWithDelay(TooltipHelper.TOOLTIP_DELAY_DISMISS);
        }
        if (hapticFeedbackHandler != null) {
            hapticFeedbackHandler.removeCallbacksAndMessages(null);
            hapticFeedbackHandler = null;
        }
    }

    /**
     * clear disposes every disposable in the container but keeps it usable, so subscriptions can
     * be added again on the next resume; the timer is handled separately because it is never added
     * to the container.
     */
    private void stopSubscriptions() {
        if (busSubscription != null) {
            busSubscription.clear();
            if (busSub != null && !busSub.isDisposed()) {
                busSub.dispose();
                busSub = null;
            }
        }
        if (trackingTimerSubscription != null) {
            trackingTimerSubscription.dispose();
            trackingTimerSubscription = null;
        }
    }

    /**
     * Returns false and changes nothing when the section's key differs from this component's key.
     * Otherwise it reloads bindings, actions, tooltip data and model, then runs "init" if a view
     * exists, and finally refreshes accessibility.
     */
    @Override
    public boolean update(final Section section) {
        if (!key.equals(section.getKey())) {
            return false;
        }
        // A new id, e.g. "a" replaced by "b", allows "init" to run again. A null stored id is
        // simply replaced.
        if (sectionId != null && !sectionId.equals(section.getId())) {
            this.initActionExecuted = false;
        }
        this.sectionId = section.getId();

        this.setupBindings(section);
        this.setupActions(section);
        // Tooltips stay off until checkForTooltip approves them again for the new section.
        this.allowTooltip = false;
        // Must come after setupBindings, because it evaluates showTooltipBinding.
        this.setupTooltipData(section);
        this.model = section.getModel();
        // A failing view model update is logged and the rest of update still runs.
        if (this instanceof MVVMComponentI) {
            try {
                ((MVVMComponentI) this).updateViewModel(section);
            } catch (Exception e) {
                Log.e(TAG, "call updateViewModel", e);
            }
        }
        // With a view present, "init" runs again on each update unless the "onlyRotation" state is
        // set. That state is removed just below, so only the update made during a rotation skips
        // init and the next update runs it.
        if (this.hasView()) {
            this.initActionExecuted = false;
            this.doInitAction();
        }

        if (stateService.has(Arrays.asList("onlyRotation"))) {
            stateService.remove(Arrays.asList("onlyRotation"));
        }

        updateAccessibility();

        return true;
    }

    /**
     * The flag is set only after the script succeeds, so an init action that throws is tried again
     * on the next call. It is also skipped while the "onlyRotation" state is present.
     */
    protected void doInitAction() {
        final Action action = getAction("init");
        if (initActionExecuted) {
            return;
        }
        if (action != null && !stateService.has(Arrays.asList("onlyRotation"))) {
            try {
                action.execute(createEnvironment());
                initActionExecuted = true;
            } catch (ScriptingException | RuntimeException e) {
                Log.e(getClass().getSimpleName(), "exception in init action, cannot evaluate <" + action.getOperation() + ">", e);
            }
        }
    }

    /**
     * NULL_OBJ is passed for the display binding; display() treats a null result as no binding and
     * falls back to the style.
     */
    protected void setupBindings(final Section section) {
        displayBinding = section.binding(BINDING_DISPLAY.getName(), Environment.NULL_OBJ);
        backgroundColorBinding = section.binding(BINDING_BACKGROUND_COLOR.getName());
        showTooltipBinding = section.binding(BINDING_ENABLE_TOOLTIP.getName());
        addA11yBinding = section.binding(BINDING_HAS_A11Y.getName());
        a11yLabelBinding = section.binding(BINDING_A11Y_LABEL.getName());
        a11yHintBinding = section.binding(BINDING_A11Y_HINT.getName());
        a11yTraitBinding = section.binding(BINDING_A11Y_TRAIT.getName());
        a11yValueBinding = section.binding(BINDING_A11Y_VALUE.getName());
        a11yCustomActionBinding = section.binding(BINDING_A11Y_ACTION.getName());
    }

    /**
     * Copying into a new HashMap keeps the section's own map separate; getActions must not return
     * null, since the HashMap copy constructor rejects null.
     */
    protected void setupActions(final Section section) {
        actions = new HashMap<>(section.getActions());
    }

    /**
     * Any earlier custom action subscription is disposed first, so a component holds one at a
     * time. Events whose name has no matching action are ignored. Parameters, when present, are
     * stored under "it" in that shared Action's model before it is posted.
     */
    private void subscribeForCustomActions() {
        if (busSub != null && !busSub.isDisposed()) {
            busSub.dispose();
        }
        busSub = bus.subscribeFor(CustomActionEvent.class, customActionEvent -> {
            final Action action = getAction(customActionEvent.getName());
            if (action != null && customActionEvent.getParams() != null) {
                action.setModel(new HashMap<String, Object>() {{
                    put("it", customActionEvent.getParams());
                }});
            }
            if (action != null) {
                bus.post(new ActionEvent(action, this));
            }
        });

        addToBusSubscription(busSub);
    }

    /**
     * Lets subclasses attach their own subscriptions so they end with onPause and onDestroy.
     */
    protected void addToBusSubscription(final Disposable disposable) {
        if (busSubscription == null) {
            busSubscription = new CompositeDisposable();
        }
        busSubscription.add(disposable);
    }

    /**
     * Removing a disposable from a CompositeDisposable also disposes it; the second check disposes
     * it when it was never in the container or no container exists.
     */
    protected void deleteFromBusSubscription(final Disposable disposable) {
        if (busSubscription != null && disposable != null) {
            busSubscription.remove(disposable);
        }

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

    }

    @Override
    public boolean hasView() {
        return view != null;
    }

    /**
     * Creates the view only once. If resumed is still set while a view is being created, for
     * instance after onDestroy cleared the view without a pause, onPause runs so the component
     * must be resumed again with the new view. A null result from createView is retried on the
     * next call.
     */
    @Override
    public View getView() {
        if (view == null) {
            view = createView();
            if (resumed) {
                onPause();
            }
            if (componentId != null && view != null) {
                view.setTransitionName(componentId);
            }
            doInitAction();
        }
        return view;
    }

    /**
     * Builds this component's View; getView calls it at most once per view lifetime.
     */
    protected abstract View createView();

    /**
     * Expects the view to exist, since it is used directly; call getView first. It applies the
     * background, registers delayed animation, shows the tooltip again if allowed and refreshes
     * accessibility.
     */
    @Override
    public void updateView() {
        // handle background color
        int backgroundColor = getBackgroundColor(this.backgroundColorBinding);
        // A converted color equal to 16711935 leaves both the view and the view model untouched;
        // any other value is applied to both.
        if (backgroundColor != 16711935) {
            view.setBackgroundColor(backgroundColor);
            if (getViewModel() != null) {
                getViewModel().setBackgroundColor(backgroundColor);
            }
        }

        // Any non-null "delayAnimation" style registers this component on the root, which must be
        // an AbstractComponent because of the cast.
        if (getStyle("delayAnimation", deviceInfo) != null) {
            ((AbstractComponent) getRootComponent()).registerAnimationComponent(this);
        }

        // show the tooltip again if it is allowed and the component is resumed
        if (toolTip != null && allowTooltip && resumed) {
            showTooltip();
        }
        updateAccessibility();
    }

    /**
     * @param backgroundColorBinding {@link Binding} for the background color
     * @return the background color specified by the binding
     */
    public int getBackgroundColor(final Binding backgroundColorBinding) {
        // The binding must be non-null; its string value is evaluated in a fresh environment and
        // converted by Type.asBackgroundColor.
        return Type.asBackgroundColor(backgroundColorBinding.getString(createEnvironment()), appContext);
    }

    public int getForegroundColor(final Binding colorBinding) {
        return Type.asForegroundColor(colorBinding.getString(createEnvironment()), appContext);
    }

    protected void updateViewDisplay(final View view) {
        if (view != null) {
            view.setVisibility(display() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A component without its own view whose parent has no view is hidden. Next, a non-null
     * binding result decides, read with false as fallback; a null result disables the binding
     * permanently, while an exception is logged without disabling it. Otherwise the display style
     * decides, defaulting to true, so no binding and no style means visible.
     */
    @Override
    public boolean display() {
        if (this.view == null && this.parent != null && !this.parent.hasView()) {
            return false;
        }
        if (hasDisplayBinding) {
            try {
                final Object result = displayBinding.getValue(createEnvironment());
                if (Environment.isNotNull(result)) {
                    return Type.asBool(result, false);
                }
                hasDisplayBinding = false;
            } catch (final Exception e) {
                Log.w(TAG, "failed to get display state '" + getName() + "'", e);
            }
        }
        return Type.asBool(getStyle(Styles.STYLE_DISPLAY.getName(), deviceInfo), true);
    }

    /**
     * start and end are swapped in right-to-left layouts, e.g. start 16 and end 4 give left 4 and
     * right 16 in RTL, and left 16 and right 4 otherwise.
     */
    protected void setRtlPadding(final View view, final int start, final int top, final int end, final int bottom) {
        if (view == null) {
            Log.w(TAG, "--> setRtlPadding : view is null");
            return;
        }
        if (languageUtils.isRTL()) {
            view.setPadding(end, top, start, bottom);
        } else {
            view.setPadding(start, top, end, bottom);
        }
    }


    public Environment createEnvironment() {
        return createEnvironment(this);
    }

    /**
     * Each call builds a new ComponentEnvironment, so bindings always see the current state of the
     * given component and this component's context, which is null after onDestroy.
     */
    public Environment createEnvironment(Component component) {
        return new ComponentEnvironment(component, getContext());
    }

    @Override
    public Component getParent() {
        return parent;
    }

    @Override
    public void setParent(Component parent) {
        this.parent = parent;
    }

    @Override
    public Map<String, Object> getModel() {
        return model;
    }

    @Override
    public Object getModelValue(final String key) {
        // Reads the field once, so the null check and the lookup use the same map even if update
        // replaces it meanwhile.
        final Map<String, Object> model = this.model;
        return model != null ? model.get(key) : null;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public MetaData getMetaData() {
        return metaData;
    }

    @Override
    public Object getMetaDataValue(final String key) {
        return metaData != null ? metaData.getDataValue(key, null) : null;
    }

    protected void setStyle(final Style style) {
        this.style = style;
    }

    /**
     * Scales by density and truncates toward zero, e.g. 8 at 2.5 gives 20 and 3 at 1.5 gives 4; a
     * null size returns defaultValue unchanged.
     */
    protected static int calculateMarginFromDensity(final Integer size, final float density, final int defaultValue) {
        return size == null ? defaultValue : (int) (size * density);
    }

    /**
     * Returns null when this component has no style.
     */
    @Override
    public Object getStyle(String key, DeviceInfo deviceInfo) {
        return style != null ? style.getStyle(key, deviceInfo) : null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getTemplate() {
        return template;
    }

    /**
     * Matches only this component's own metadata id and never looks below it.
     */
    @Override
    public Component findComponentById(final String componentId) {
        if (componentId == null) {
            return null;
        }
        return componentId.equals(metaData.getComponentId()) ? this : null;
    }

    @Override
    public Component findFirstComponentByName(final String name) {
        if (name != null && name.equals(this.name)) {
            return this;
        }
        return null;
    }

    /**
     * Does nothing until this component has its own view, whatever view is passed. With an action,
     * any old listener is replaced by one that posts the action as an ActionEvent. A null action
     * removes click handling completely.
     */
    protected void setOnClickListener(final View view, final Action action, boolean withVisibilityToogle) {
        if (!hasView()) {
            return;
        }

        if (action != null) {
            try {
                if (view.hasOnClickListeners() == true) {
                    view.setOnClickListener(null);
                    view.setClickable(false);
                }
                view.setClickable(true);
                view.setOnClickListener(v -> {
                    try {
                        bus.post(new ActionEvent(action, this));
                    } catch (final Exception e) {
                        Log.w(TAG, "onClick", e);
                    }
                });
                // With the toggle set, card_foreground is drawn over the clickable view.
                if (withVisibilityToogle) {
                    view.setForeground(resources.getDrawable(R.drawable.card_foreground));
                }
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), "setOnClickListener (" + view + "," + action + "," + withVisibilityToogle + ")", e);
            }
        } else {
            view.setOnClickListener(null);
            view.setClickable(false);
        }

    }

    /**
     * Walks up the parents until one has none, e.g. for A → B → C, C returns A.
     */
    public Component getRootComponent() {
        Component root = this;

        while (root.getParent() != null) {
            root = root.getParent();
        }
        return root;
    }

    /**
     * Duplicates, as decided by contains, are ignored; otherwise components keep the order in
     * which updateView registered them.
     */
    public void registerAnimationComponent(Component component) {
        if (!getRegistedAnimationComponents().contains(component)) {
            getRegistedAnimationComponents().add(component);
        }
    }

    public List<Component> getRegistedAnimationComponents() {
        if (componentsWithDelayAnimation == null) {
            componentsWithDelayAnimation = new ArrayList<>(4);
        }
        return componentsWithDelayAnimation;
    }

    @Override
    public boolean isRefreshableComponent() {
        return (this instanceof AbstractRefreshComponentInterface)
                && ((AbstractRefreshComponentInterface) this).isRefreshable();
    }

    /**
     * Returns an empty string instead of null.
     */
    @Override
    public String getContentType() {
        return contentType == null ? "" : contentType;
    }

    @Override
    public String toString() {
        return String.format("Template: '%s', Key: '%s', Parent: '%s'", name, key, parent != null ? parent.getName() : "--");
    }

    public static int getResumedCounter() {
        return resumedCounter;
    }

    public static int getPausedCounter() {
        return pausedCounter;
    }

    /**
     * Does nothing here; the view model constructor calls it before update.
     */
    public void initViewModel(AbstractViewModel viewModel, Section sectionOfCurrentViewModel) {

    }

    /**
     * Returns null here, so updateView applies the background color only to the view.
     */
    @Override
    public AbstractViewModel getViewModel() {
        return null;
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public String getComponentId() {
        return componentId;
    }

    @Override
    public String getConstraintId() {
        return constraintId;
    }

    @Override
    public boolean getStartAnimationOnRefresh() {
        return startAnimationOnRefresh;
    }

    @Override
    public void setStartAnimationOnRefresh(boolean startAnimationOnRefresh) {
        this.startAnimationOnRefresh = startAnimationOnRefresh;
    }

    @Override
    public String getSectionId() {
        return sectionId;
    }

    @Override
    public boolean hasBottomNavigationComponentChild() {
        return false;
    }

    /**
     * Releases the component and its bindings.
     */
    @Override
    public void onDestroy() {
        if (busSubscription != null && !busSubscription.isDisposed()) {
            busSubscription.clear();
            busSubscription.dispose();
            busSubscription = null;
        }

        hintService.clearRegistration();

        if (view != null) {
            // AdapterView subclasses are skipped, because their removeAllViews throws
            // UnsupportedOperationException.
            if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
                try {
                    if (view != null) {
                        ((ViewGroup) view).removeAllViews();
                    }

                } catch (Exception e) {
                    Log.e(TAG, "Remove all views", e);
                }
            }
        }

        actions = null;
        view = null;
        context = null;

        a11yDelegate = null;
        toolTip = null;
    }

    /**
     * Does nothing without a view. Otherwise the subclass hook runs first, then the addA11y
     * decision either hides the view from accessibility or installs the shared delegate and sets
     * the content description.
     */
    private void updateAccessibility() {
        if (view == null) {
            return;
        }

        Environment accessibilityEnvironment = createEnvironment();

        addComponentSpecificA11y();

        if (!shouldAddA11y(accessibilityEnvironment)) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            view.setAccessibilityDelegate(null);
        } else if (view != null) {
            if (a11yDelegate == null) {
                a11yDelegate = new A11yDelegate();
            }

            // nodeInfo stays null for views without a node provider and is passed on as null in
            // that case.
            AccessibilityNodeProvider accessibilityNodeProvider = view.getAccessibilityNodeProvider();
            AccessibilityNodeInfo nodeInfo = null;
            if (accessibilityNodeProvider != null) {
                nodeInfo = accessibilityNodeProvider.createAccessibilityNodeInfo(view.getId());
            }

            final String a11yLabel = a11yLabelBinding.getString(accessibilityEnvironment);
            final String a11yHint = a11yHintBinding.getString(accessibilityEnvironment);
            final String a11yTrait = a11yTraitBinding.getString(accessibilityEnvironment);
            final String a11yValue = a11yValueBinding.getString(accessibilityEnvironment);

            // With a trait, the delegate gets the node's actions and the trait actions, and the
            // hint goes to those actions; without one, the hint becomes part of the content
            // description.
            if (StringUtil.isNotEmpty(a11yTrait)) {
                // add actions from originTrait first (and remove existing actions)
                a11yDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                // add trait from the trait string definition (will be added to existing actions)
                a11yDelegate.parseActionsFromTraitString(a11yTrait, a11yHint);
                // now set content description without hint (hint was added as onClick action above)
                updateContentDescription(view, a11yLabel, a11yValue, null);
            } else {
                // create content description with hint included
                updateContentDescription(view, a11yLabel, a11yValue, a11yHint);
            }

            view.setAccessibilityDelegate(a11yDelegate);
        }
    }

    /**
     * An explicit addA11y binding wins; when it yields null the component default decides, e.g. no
     * binding and a "click" action give true.
     */
    private boolean shouldAddA11y(Environment accessibilityEnvironment) {
        final Boolean addA11y = addA11yBinding.getBoolean(accessibilityEnvironment);
        final boolean value = addA11y != null ? addA11y : hasA11yComponentDefault();
        return value;
    }

    protected void addComponentSpecificA11y() {
        // do nothing by default
    }

    /**
     * actions is non-null when this is reached from updateAccessibility, since onDestroy clears
     * view together with actions and a null view returns early there.
     */
    protected Boolean hasA11yComponentDefault() {
        // This is the default case if the 'addA11y' binding is ommited in the model.
        return actions.containsKey("click") || actions.containsKey("toggle");
    }

    /**
     * The view is marked important for accessibility even when the description is null.
     */
    protected void updateContentDescription(View view, String a11yLabel, String a11yValue, String a11yHint) {
        if (view != null) {
            String contentDescription = prepareContentDescription(a11yLabel, a11yValue, a11yHint);
            view.setContentDescription(contentDescription);
            // make item a11y accessible
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * A null label yields null. Otherwise the parts are joined with ", ": ("Play", "On", "Tap")
     * gives "Play, On, Tap", ("Play", null, "Tap") gives "Play, Tap", ("Play", "On", null) gives
     * "Play, On" and ("Play", null, null) gives "Play".
     */
    protected String prepareContentDescription(String a11yLabel, String a11yValue, String a11yHint) {
        if (a11yLabel != null) {
            if (a11yValue == null) {
                a11yValue = "";
            } else {
                a11yLabel += ", ";
            }
            if (a11yHint == null) {
                a11yHint = "";
            } else {
                a11yValue += ", ";
            }

            return a11yLabel + a11yValue + a11yHint;
        } else {
            return null;
        }
    }

    /**
     * The binding's result is read with true as fallback. The tooltip is built from the model only
     * for components whose metadata type is "tooltip"; if tooltips are disabled or the type
     * differs, the registration id is dropped. A null model leaves the id unchanged.
     */
    protected void setupTooltipData(Section section) {
        try {
            enabledByMacro = Type.asBool(showTooltipBinding.getValue(createEnvironment()), true);
        } catch (ScriptingException e) {
            e.printStackTrace();
        }
        if (enabledByMacro && Objects.equals(getMetaDataValue("type"), "tooltip")) {
            if (section.getModel() != null) {
                try {
                    String text = l10NService.getString((String) section.getModel().get("tooltipText"));
                    String tooltipId = (String) section.getModel().get("tooltipId");
                    String type = (String) section.getModel().get("tooltipType");
                    // Numbers must arrive as Double; any other type throws ClassCastException,
                    // which the catch below turns into an empty Tooltip.
                    Double rule = (Double) section.getModel().get("tooltipRule");
                    Double order = (Double) section.getModel().get("tooltipOrder");

                    toolTip = new Tooltip(
                            text,
                            tooltipId,
                            type,
                            rule != null ? rule.intValue() : null,
                            order != null ? order.intValue() : null,
                            deviceInfo.isTablet(),
                            languageUtils.isRTL()
                    );
                } catch (Exception ex) {
                    Log.e(TAG, "Error parsing tooltip configuration for macro: " + name, ex);
                    toolTip = new Tooltip();
                }
                // Registers with the hint service only once per id lifetime, and only if the
                // service's rules allow this tooltip.
                if (tooltipRegisterID == null && hintService.allowTooltipByRules(toolTip))
                    tooltipRegisterID = hintService.registerTooltip(toolTip.getType(), toolTip.getOrder());
            }
        } else tooltipRegisterID = null;
    }

    /**
     * Shows the tooltip only when the view has been laid out with a width above zero, a tooltip
     * exists, the component is resumed and the context is an Activity that is not finishing. After
     * showing it, a 30 feedback call follows 110 ms later, and allowTooltip is checked again.
     */
    private void initTooltip() {
        try {
            if (view != null && view.getWidth() > 0 && toolTip != null && isResumed() && getContext() != null && !((Activity) getContext()).isFinishing()) {
                if (!hintService.allowTooltipByRules(toolTip)) {
                    return;
                }
                tooltipHelper = prepareTooltip();
                tooltipHelper.finishBalloon();
                tooltipHelper.showBalloon(view);

                if (hapticFeedbackHandler != null) {
                    hapticFeedbackHandler.removeCallbacksAndMessages(null);
                    hapticFeedbackHandler = null;
                }

                hapticFeedbackHandler = new Handler();
                hapticFeedbackHandler.postDelayed(() -> hintService.hapticFeedback(30), 110);

                hintService.updateTooltipPreferences(tooltipHelper.getTooltip().getType());
                checkForTooltip();
            }
        } catch (Exception e) {
            Log.e(TAG, "initTooltip", e);
        }
    }

    /**
     * Waits for the next global layout so the view has a size. If the component is not resumed at
     * that layout, the listener stays attached and tries again on later layouts; otherwise it
     * schedules initTooltip after TOOLTIP_DELAY_SHOW and removes itself.
     */
    private void showTooltip() {
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (resumed) {
                    toolTipHandler = new Handler();
                    toolTipHandler.postDelayed(() -> initTooltip(), TooltipHelper.TOOLTIP_DELAY_SHOW);
                    try {
                        if (vto != null && vto.isAlive()) {
                            vto.removeOnGlobalLayoutListener(this);
                        }
                    } catch (Exception ex) {

                    }
                }
            }
        });
    }

    /**
     * The context must be an AppCompatActivity. The balloon is placed from the view's screen
     * position, and for TOP or BOTTOM tooltips the pin is placed relative to the view's width and
     * the screen width. Tapping the balloon or outside it dismisses it with the standard delay.
     */
    private TooltipHelper prepareTooltip() {
        TooltipHelper tooltipHelper = new TooltipHelper(toolTip);
        tooltipHelper.calculateTextHeightInDp();

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        toolTip.setViewPosition(location[0], location[1]);
        toolTip.setLifecycleOwner((AppCompatActivity) getContext());

        if (toolTip.getPosition() == Tooltip.Position.BOTTOM || toolTip.getPosition() == Tooltip.Position.TOP) {
            toolTip.setPinPosition(TooltipHelper.calculateRelativePinPosition(
                    view.getWidth(),
                    location[0],
                    deviceInfo.getWidthInPx(),
                    toolTip.getRelativeWidth(),
                    languageUtils.isRTL()));
        }
        toolTip.setOnBalloonClickListener(v -> {
            tooltipHelper.getBalloon().dismissWithDelay(TooltipHelper.TOOLTIP_DELAY_DISMISS);
            Log.d("BALLOON", "balloon touch detected");
        });

        toolTip.setOnBalloonOutsideTouchListener((view, event) -> {
            tooltipHelper.getBalloon().dismissWithDelay(TooltipHelper.TOOLTIP_DELAY_DISMISS);
        });
        return tooltipHelper;
    }

    /**
     * Without a registration id, allowTooltip keeps its current value; with one, the hint service
     * decides it.
     */
    @Override
    public void checkForTooltip() {
        if (tooltipRegisterID != null) {
            if (hintService.allowTooltipByContext(tooltipRegisterID)) {
                allowTooltip = true;
            } else {
                allowTooltip = false;
            }
        }
    }
}
