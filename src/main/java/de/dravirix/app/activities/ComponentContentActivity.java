/*
 * Hosts a page built from a Section and connects Android lifecycle callbacks to a root component,
 * a shared view model and injected services. onCreate injects dependencies, sets the subclass
 * layout, creates the view model and observes its spinner and snackbar events. When a section is
 * available, onLoadSection or updateComponentContent builds the root component or updates it in
 * place, and the root's view is inserted into mainContent. The fields component, dialog and
 * customTabActivityHelper are shared by the lifecycle methods and the UI helpers, and many methods
 * check them for null. Injection must run before any service is used, and window features must be
 * requested before content is set.
 */
package de.dravirix.app.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.R;
import de.dravirix.app.activities.contexthandler.ComponentContentInterface;
import de.dravirix.app.activities.contexthandler.ContextUIInterface;
import de.dravirix.app.activities.customtab.CustomTabActivity;
import de.dravirix.app.activities.resultlauncher.SpinnerInfo;
import de.dravirix.app.activities.resultlauncher.StartForResultLifecycleObserver;
import de.dravirix.app.activities.viewmodel.ComponentContentViewModel;
import de.dravirix.app.bus.FragmentBackPressedEvent;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowWebPageEvent;
import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.components.AbstractReplaceableComponent;
import de.dravirix.app.components.AsyncSectionComponent;
import de.dravirix.app.components.PageComponent;
import de.dravirix.app.components.bottomNavigation.stack.FragmentStackManager;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.services.result.MediaStatus;
import de.dravirix.app.utils.AnimationHelper;
import de.dravirix.app.utils.CallbackFunctionalInterface;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.SnackbarUtil;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.utils.chromium.CustomTabActivityHelper;

import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public abstract class ComponentContentActivity extends AppCompatActivity implements ComponentContentInterface {
    /**
     * Shared by every instance of every subclass: getAndIncrement hands out 0, 1, 2, and so on, so
     * each activity gets its own number in TAG.
     */
    private static AtomicInteger instanceCounter = new AtomicInteger(0);
    /**
     * TAG tells instances apart in logs and in the queueITService calls. For example, the third
     * instance created, of a subclass named Foo, gets "ComponentContentActivity_2_Foo".
     */
    protected final String TAG = "ComponentContentActivity_" + instanceCounter.getAndIncrement() + "_" + getClass().getSimpleName();
    /**
     * The injected fields are filled by Injector at the start of onCreate and are null before
     * that, so no lifecycle code may use them earlier.
     */
    @Inject
    RxBus bus;
    @Inject
    ContextService contextService;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    IntentBuilder intentBuilder;
    @Inject
    ComponentFactory componentFactory;
    @Inject
    NativeViewBuildService nativeViewBuildService;
    @Inject
    L10NService l10NService;
    @Inject
    GpsService gpsService;
    @Inject
    StateService stateService;
    @Inject
    RegistryService registryService;
    @Inject
    AnimationHelper animationHelper;
    @Inject
    SectionLoader sectionLoader;
    @Inject
    MacroRegistry macroRegistry;
    @Inject
    DeviceInfo deviceInfo;
    @Inject
    OverlayService overlayService;
    @Inject
    QueueITService queueITService;
    @Inject
    TrackingService trackingService;
    @Inject
    OAuthService oAuthService;
    @Inject
    PushRegistrationService pushRegistrationService;
    @Inject
    PassTicketService passTicketService;
    /**
     * Root component of the page. It is null until the first section is built, after resetPage, or
     * when componentFactory.build returns null, which is why most methods check it before use.
     */
    protected Component component;
    /**
     * Container found in prepareViews. It stays null when getLayoutResourceId returns -1, in which
     * case createPageComponent still builds the component but attaches its view nowhere.
     */
    protected ViewGroup mainContent;

    /**
     * Set in onCreate and created again in onRestart if it is null; restartApp falls back to Log
     * when it is missing.
     */
    protected CrashlyticsUtils crashlyticsUtils = null;
    protected ComponentContentViewModel viewModel;
    /**
     * Created lazily by the first Chrome-tab request in showWebPage. onStart and onStop bind or
     * unbind the service only once it exists, and onDestroy detaches its callback and drops it.
     */
    private CustomTabActivityHelper customTabActivityHelper = null;

    /**
     * The loading dialog currently on screen, if any. showLoadingIndicator replaces it and
     * dismissDialog clears it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come first because queueITService is used on the very next line.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        queueITService.setActiveActivity(this, TAG);
        // The caller opts into a fade transition through this boolean intent extra; when the extra
        // is absent the default is false.
        if (getIntent().getBooleanExtra("overridePendingTransition", false)) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        this.crashlyticsUtils = CrashlyticsUtils.getInstance(this);
        Window window = getWindow();
        // Window features must be requested before any content is added, so this runs before
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        super.onCreate(savedInstanceState);

        // A layout id of -1 means the subclass has no layout, so the view lookup and the postponed
        // enter transition are both skipped.
        if (getLayoutResourceId() != -1) {
            setContentView(getLayoutResourceId());
            prepareViews();
            postponeEnterTransition();
        }
        // ViewModelProvider returns the same view model across configuration changes. initObserver
        // runs after viewModel.onCreate so the observers attach to an initialised model.
        createViewModel();
        viewModel.onCreate(this, savedInstanceState);
        initObserver();
    }

    @Override
    public Intent getIntent() {
        return super.getIntent();
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the component destroyed before super.onDestroy. After it,
        // the custom-tab callback, pending error-handler messages and section-loader subscriptions
        // are released.
        dismissDialog();
        if (component != null) {
            component.onDestroy();
        }
        super.onDestroy();
        if (customTabActivityHelper != null) {
            customTabActivityHelper.setConnectionCallback(null);
            customTabActivityHelper = null;
        }
        errorHandler.clearAllMessageFromHandler();
        viewModel.clearSectionLoaderSubscriptions();
    }

    @Override
    protected void onResume() {
        // This activity is registered with queueITService on resume, restart and activity result,
        // and unregistered with null on pause.
        queueITService.setActiveActivity(this, TAG);
        // An exception from super.onResume is only logged, so the tooltip check and
        // viewModel.onResume still run.
        try {
            super.onResume();
        } catch (Exception e) {
            Log.e(TAG, "OnResume", e);
        }
        viewModel.checkForTooltip();
        viewModel.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        queueITService.setActiveActivity(null, TAG);
        viewModel.onPause();
        // A pass-ticket alert still open on pause is dismissed and cleared from the service so it
        // does not stay tied to this window.
        if (passTicketService.getAlertDialog() != null) {
            nativeViewBuildService.dismissDialog(passTicketService.getAlertDialog());
            passTicketService.clearAlertDialog();
        }
    }

    @Override
    protected void onRestart() {
        queueITService.setActiveActivity(this, TAG);
        if (crashlyticsUtils == null) {
            crashlyticsUtils = CrashlyticsUtils.getInstance(this);
        }
        super.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        viewModel.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The component's state is written after the framework's state. Any exception from either
        // is logged and swallowed, so saving state never crashes the activity.
        try {
            super.onSaveInstanceState(outState);
            if (component != null) {
                component.onSaveInstanceState(outState);
            }
        } catch (Exception e) {
            Log.e(TAG, "onSaveInstanceState", e);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            Log.e(TAG, "onRestoreInstanceState", e);
        }
        // State reaches the component only if it has already been built; otherwise nothing is
        // restored to it.
        if (savedInstanceState != null) {
            if (component != null) {
                component.onRestoreInstanceState(savedInstanceState);
            }
        }
    }

    @Override
    public void restartApp() {
        try {
            // With macros present, the back press is left to another activity. Otherwise
            // diagnostics are logged and StartActivity is launched with CLEAR_TASK and NEW_TASK,
            // which removes every activity in the task.
            if (registryService.checkMacros()) {
                //we have macros so let HomeFrameAcitvity handle the restart itself
                Log.e(TAG, "--> restartApp hasMacros let HomeFrameActivity handle the restartApp problem");
                onBackPressed();
            } else {
                String dateInfo = ", No stateService";
                if (stateService != null) {
                    long startTime = stateService.getStartTime();
                    // For example, a stateService start time of -1 yields ",Start :-1, now :"
                    // followed by the current date.
                    dateInfo = ",Start :" + (startTime > -1 ? new Date(startTime) : -1) + ", now :" + new Date(System.currentTimeMillis());
                }
                String macroState = "RestartApp macro state :" + (registryService == null ? "registryService null" : registryService.getMacroReloadState()) + ", Macro size :" + macroRegistry.getMacroSize() + ", " + contextService.getStatus() + dateInfo;
                Log.e(TAG, "** restartApp : START StartActivity, " + macroState);
                if (this.crashlyticsUtils != null) {
                    crashlyticsUtils.log(macroState);
                }
                // Without this intent the restart does nothing; the flags make StartActivity the
                // only activity left in the task.
                final Intent intent = new Intent(this, StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure during restart is swallowed. It goes to Crashlytics when that is
            // available and to the log otherwise.
            if (this.crashlyticsUtils != null) {
                crashlyticsUtils.logException(e);
            } else {
                Log.e(TAG, "restart App", e);
            }
        }
    }

    public Section getSection() {
        return viewModel.getSection();
    }

    protected void prepareViews() {
        mainContent = findViewById(R.id.content);
    }

    @Override
    public void onLoadSection() {
        // Precondition: the view model must already hold a section, because getSection() is
        // dereferenced here without a null check. Validation errors are only logged.
        handleValidationErrors(getSection(), getSection().getReloadUrl(), false);

        // The first section builds the root component; later sections update the existing tree so
        // that views and state are kept.
        if (component == null) {
            createPageComponent(getSection());
        } else { // update Section
            updatePageComponent(getSection());
        }
        // Further events run only after the component reflects the new section.
        viewModel.runFurtherEvents();
    }

    @Override
    public void updateComponentContent(Section section, AbstractComponent changedComponent, boolean isReload) {
        // A null section is ignored. A null changedComponent rebuilds the whole page.
        if (section == null) {
            return;
        }
        handleValidationErrors(section, section.getReloadUrl(), false);
        if (changedComponent == null) {
            createPageComponent(section);
        } else {
            // A replaceable component on reload is force-updated with the new section. If its
            // parent is an async section, the parent also records the reload URL when one is
            // present. Every other case uses a plain update, and both paths then refresh the view.
            if (changedComponent instanceof AbstractReplaceableComponent && isReload) {
                ((AbstractReplaceableComponent) changedComponent).forceUpdate(section);
                Component parent = changedComponent.getParent();
                if (parent instanceof AsyncSectionComponent) {
                    if (section.getReloadUrl() != null) {
                        ((AsyncSectionComponent) parent).setLoadedUrl(section.getReloadUrl());
                    }
                }
            } else {
                changedComponent.update(section);
            }
            changedComponent.updateView();
        }
    }


    protected void handleValidationErrors(Section section, String fromUrl, boolean forceUpdate) {
        // Only logs a warning listing the errors one per line. A null fromUrl appears as "null" in
        // the message.
        if (section.hasValidationErrors()) {
            String errorsJoined = StringUtil.join(section.getAllValidationErrors(true), "\n");
            String logMsg = "Validation Errors loading " + fromUrl + ", section:\n" + errorsJoined;
            Log.w(TAG, logMsg);
        }

    }

    private void reloadSectionOnConfirm(String fromUrl, boolean forceUpdate, Boolean result) {
        // result is unboxed here, so a null Boolean throws NullPointerException. Only true
        // triggers a section load.
        if (result) {
            viewModel.loadSection(fromUrl, forceUpdate);
        }
    }


    protected void createPageComponent(Section section) {
        // The old root is paused and destroyed before it is replaced, so its resources are
        // released first.
        if (component != null) {
            component.onPause();
            component.onDestroy();
        }
        component = componentFactory.build(this, section, null);
        if (component != null) {
            View componentView = component.getView();
            component.updateView();
            if (mainContent != null) {
                // The previous first child is hidden rather than removed, and the new view goes to
                // index 0 with MATCH_PARENT (-1) in both directions. Example: the children [old]
                // become [new, old(GONE)].
                if (mainContent.getChildAt(0) != null)
                    mainContent.getChildAt(0).setVisibility(View.GONE);
                mainContent.addView(componentView, 0, new ViewGroup.LayoutParams(-1, -1));
            }
        }
    }

    protected void updatePageComponent(Section section) {
        if (component != null) {
            // The component is updated and redrawn, and then requestLayout is posted so it runs
            // after the current message completes, once the updated views are in place.
            component.update(section);
            component.updateView();
            component.getView().post(() -> {
                component.getView().requestLayout();
            });
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // On a page whose type is "home", the up button only posts FragmentBackPressedEvent
            // when the root has a bottom navigation child, and otherwise does nothing. Either way
            // the click counts as handled.
            case android.R.id.home:
                //No custom menu selected so check for defaults
                if ("home".equals(viewModel.getPageTypeFromSection())) {
                    if (component != null && component.hasBottomNavigationComponentChild()) {
                        bus.post(new FragmentBackPressedEvent());
                    }
                } else {
                    onBackPressed();
                }
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void resetPage() {
        // The reference is dropped and the container emptied, so the next onLoadSection builds a
        // fresh component through createPageComponent.
        this.component = null;
        mainContent.removeAllViews();
    }


    @Override
    public Intent buildActivityIntent(final Section section) {
        return intentBuilder.buildActivityIntent(this, section);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // queueITService is pointed back at this activity before the view model handles the
        // result.
        queueITService.setActiveActivity(this, TAG);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            final String permissions[],
            final int[] grantResults) {
        // The result is true if at least one grant is PERMISSION_GRANTED. For example, [DENIED,
        // GRANTED] gives true, while an empty array (a cancelled request) gives false. The request
        // code is not passed to the view model.
        Boolean result = new Boolean(false);
        for (int tempWalk = 0; tempWalk < grantResults.length; tempWalk++) {
            switch (grantResults[tempWalk]) {
                case PackageManager.PERMISSION_GRANTED:
                    result = new Boolean(true);
                    break;
            }
        }
        viewModel.setPermissionItResult(permissions, result);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The view model owns these subscriptions, so their lifetime follows the view model and not
     * this activity instance.
     */
    public void addSubscription(Disposable subscription) {
       viewModel.addBusSubscription(subscription);
    }

    public void addClearedSubscription(Disposable subscription) {
       viewModel.addClearedSubscription(subscription);
    }

    public boolean isActive() {
        // "Active" means resumed as the view model tracks it, not by the activity's own state.
        return viewModel.isResumed();
    }

    public void handleWaitOnResume(Expression expression, Environment environment) {
       viewModel.handleWaitOnResume(expression, environment);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }


    public Component findComponentById(String id) {
        // Components are looked up only when the root is a PageComponent; any other root, or a
        // null id, gives null.
        if (component != null && id != null) {
            if (component instanceof PageComponent) {
                return component.findComponentById(id);
            }
        }
        return null;
    }

    @Override
    public void finish() {
        // The view model is told first, then the activity finishes. The exit animation is applied
        // last, using the current section.
        viewModel.finishedCalled();
        super.finish();
        animationHelper.finishAnimation(this, getSection());
    }

    @Override
    public void onBackPressed() {
        FragmentStackManager fragmentStack = FragmentStackManager.getInstance();
        // The back stack of fragments is tried first, then the view model. The system back runs
        // only if neither handles the press, and its exceptions are logged.
        if (fragmentStack != null && fragmentStack.canCloseFragment()) {
            bus.post(new FragmentBackPressedEvent());
        } else if (!viewModel.handleBackPress()) {
            try {
                super.onBackPressed();
            } catch (Exception e) {
                Log.e(TAG, "backPress", e);
            }
        }
    }

    /**
     * Return -1 when the activity needs no layout; onCreate then skips setContentView and the view
     * setup.
     */
    protected abstract int getLayoutResourceId();


    public boolean isHomePage() {
        return false;
    }

    @Override
    public boolean isSeatMapActivity() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding happens only once the helper exists, so the first binding after showWebPage
        // creates it occurs on the next onStart.
        if (customTabActivityHelper != null) {
            customTabActivityHelper.bindCustomTabsService(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (customTabActivityHelper != null) {
            customTabActivityHelper.unbindCustomTabsService(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.component == null) {
            return;
        }
        // The root must be an AbstractComponent, since it is cast without a check. Each registered
        // animation component receives the new focus state.
        List<Component> comps = ((AbstractComponent) this.component).getRegistedAnimationComponents();
        if (hasFocus) {
            if (comps != null && !comps.isEmpty())
                for (Component comp : comps) {
                    performAnimation(comp, true);
                }
        } else {
            if (comps != null && !comps.isEmpty())
                for (Component comp : comps) {
                    performAnimation(comp, false);
                }
        }

    }

    private void performAnimation(Component comp, boolean focus) {
        // The "delayAnimation" style selects the animation. Components that are not resumed are
        // skipped, and hidden ones are flagged so they animate once they are refreshed.
        String animType = Type.asString(comp.getStyle("delayAnimation", deviceInfo));
        if (!comp.isResumed()) {
            return;
        }
        if (!comp.display()) {
            comp.setStartAnimationOnRefresh(true);
        }
        // The flag is cleared before any animation is chosen. So when focus is lost, the flag is
        // still used up even though nothing animates; only focus gain plays "pop" or
        // "bottomSlideUp".
        if (animType != null && comp.getStartAnimationOnRefresh()) {
            comp.setStartAnimationOnRefresh(false);
            final View compView = comp.getView();
            switch (animType) {
                case "pop":
                    if (focus) {
                        // The view starts at 10% scale. ViewPropertyAnimator keeps the last value
                        // set for each property, so the chain runs from 0.1 to 1.0 over 100 ms
                        // after a 300 ms delay.
                        compView.setScaleX(0.1F);
                        compView.setScaleY(0.1F);
                        compView.post(() -> {
                            compView.animate().setStartDelay(300L).scaleX(1.2F).scaleY(1.2F).setDuration(250L).scaleX(1.0F).scaleY(1.0F).setDuration(100L).start();
                        });
                    }
                    break;
                case "bottomSlideUp":
                    if (focus) {
                        compView.post(() -> {
                            // Posted so that the height is measured. Example: y=400 and height=120
                            // move the view to 520, then it animates back to 400 over 250 ms after
                            // a 250 ms delay.
                            int height = compView.getHeight();
                            compView.setY(compView.getY() + height);
                            compView.animate().setStartDelay(250L).y(compView.getY() - height).setDuration(250L).start();
                        });
                    }
                    break;
            }

        }
    }

    @Override
    public void onLowMemory() {
        if (this.component != null) {
            this.component.onLowMemory();
        }
        super.onLowMemory();
    }

    protected void createViewModel() {
        // Scoped to this activity, so a recreated activity gets the same view model back.
        // Subclasses may override this to change how it is created.
        viewModel = new ViewModelProvider(this).get(ComponentContentViewModel.class);
    }

    protected void initObserver() {
        // Both observers are bound to this activity's lifecycle and act only on non-null content.
        // A spinner event either shows or dismisses the loading dialog.
        viewModel.onSpinnerInfoChangedEvent().observe(this, event -> {
            SpinnerInfo spinnerInfo = event.getContentIfNotHandled();
            if (spinnerInfo != null) {
                if (spinnerInfo.show) {
                    showLoadingIndicator(spinnerInfo);
                } else {
                    dismissDialog();
                }
            }
        });
        viewModel.onSnackbarTextChanged().observe(this, event -> {
            String snackbarText = event.getContentIfNotHandled();
            if (snackbarText != null) {
                showSnackBar(snackbarText);
            }
        });
    }

    @Override
    public void oAuthLogin(boolean skipDialog, String email, String password, boolean doBiometricCheck) {
        // The fifth argument is true when an email or a password is supplied, for example a stored
        // password with a null email.
        oAuthService.doLogin(this, skipDialog, email, password, (email != null || password != null), doBiometricCheck);
    }

    @Override
    public void oAuthLogout() {
        oAuthService.doLogout(this, null);
    }

    @Override
    public void addReturnTransition() {
        // The return transition is reused with a duration of zero, so leaving the activity plays
        // no visible transition.
        getWindow().setReturnTransition(getWindow().getReturnTransition().setDuration(0));
    }

    @Override
    public void dismissDialog() {
        // The dialog may be null here; the reference is cleared in every case.
        nativeViewBuildService.dismissDialog(dialog);
        dialog = null;
    }

    @Override
    public void handleError(Throwable throwable, CallbackFunctionalInterface callback) {
        errorHandler.handleError(this, throwable, callback);
    }

    @Override
    public void openBrowserWithUrl(OpenBrowserEvent embeddedEvent) {
        nativeViewBuildService.openBrowserWithUrl(this, embeddedEvent);
    }

    public void showLoadingIndicator(final boolean isLoading, final String message, boolean cancelable) {
        // The old dialog is dismissed on the calling thread. The new one is created on the UI
        // thread, stays null when isLoading is false, and any failure is only logged.
        if (dialog != null) {
            dismissDialog();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog = isLoading ? nativeViewBuildService.showLoadingIndicator(ComponentContentActivity.this, message, cancelable) : null;
                } catch (Exception e) {
                    Log.w(TAG, "showLoadingIndicator", e);
                }
            }
        });

    }

    @Override
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast toast = Toast.makeText(ComponentContentActivity.this, msg, Toast.LENGTH_LONG);
                    // Below API 30 the toast background is tinted. From API 30 on, getView returns
                    // null for text toasts, so the tint is skipped there.
                    if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) { //30
                        toast.getView().getBackground().setColorFilter(getResources().getColor(R.color.foregroundHoney), PorterDuff.Mode.SRC_IN);
                    }
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (Exception e) {
                    Log.w(TAG, "Show Toast", e);
                }
            }
        });
    }

    @Override
    public void showLoadingIndicator(String message, boolean isLoading) {
        // This overload and the ones below default to a cancelable dialog, except the SpinnerInfo
        // overload, which takes allowCancel from the info.
        showLoadingIndicator(isLoading, message, true);
    }

    @Override
    public void showLoadingIndicator(SpinnerInfo info) {
        showLoadingIndicator(info.show, info.info, info.allowCancel);
    }

    @Override
    public void showLoadingIndicator(boolean isLoading) {
        showLoadingIndicator(isLoading, null, true);
    }


    @Override
    public Component getRootComponent() {
        return component;
    }

    @Override
    public void prepareTransition() {
        animationHelper.prepareTransition(this, getSection());
    }


    @Override
    public void setActivityResult(int code, Intent data) {
        setResult(code, data);
    }

    @Override
    public void showAlert(Map<String, Object> alertConfirmMap, Emitter emitter, boolean cancelable, boolean negativeConfirm) {
        // The alert is dropped silently unless the view model reports the activity as resumed, so
        // the emitter then receives nothing from here.
        if (isActive() && viewModel.isResumed()) {
            nativeViewBuildService.showAlert(this, alertConfirmMap, emitter, cancelable, negativeConfirm);
        }
    }

    @Override
    public void showSnackBar(final String snackbarText) {
        // The snackbar is anchored on the root component's view, so nothing is shown until a page
        // exists.
        if (getRootComponent() != null && getRootComponent().hasView()) {
            SnackbarUtil.showTextSnackbar(snackbarText, getRootComponent().getView(), getBaseContext());
        }
    }

    @Override
    public void showArtistSyncView(MediaStatus data) {
        nativeViewBuildService.showArtistSyncView(this, this.mainContent, data);
    }

    @Override
    public void showBasketPage(String basketid, String ticketid, String eventid, String source) {
        nativeViewBuildService.showBasketPage(this, basketid, ticketid, eventid, source);
    }

    @Override
    public void showDialog(final String type, final Map<String, Object> params) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread and requires a non-null root component, because hasView()
                // is called on it directly.
                if (getRootComponent().hasView()) {
                    nativeViewBuildService.showDialog(ComponentContentActivity.this, type, params);
                }
            }
        });

    }

    @Override
    public void showSystemPushSettings() {
        try {
            // Failures to start the settings screen, such as a missing handler, are logged instead
            // of thrown.
            startActivityForResult(intentBuilder.createSystemSettingPushIntent(this), IntentBuilder.REQUEST_CODE_SYSTEM_SETTING);
        } catch (Exception e) {
            Log.w(TAG, "open system push settings", e);
        }
    }

    public void showOfflinePassDialog() {
        // The pass service is asked to check for the offline dialog only when the state service
        // reports macros.
        if (stateService.hasMacros()) {
            passTicketService.check4OfflinePassDialog(ComponentContentActivity.this);
        }
    }

    @Override
    public void showWebPage(ShowWebPageEvent event) {
        String url = event.getUrl();
        // An empty URL aborts the Chrome-tab path. The return parameter is appended with "&" when
        // a query already exists and with "?" otherwise; for example, "page?a=1" becomes
        // "page?a=1&returnToUrl=<return scheme>://".
        if (event.isOpenInChromeTab()) {
            String returnString = "returnToUrl=" + CustomTabActivityHelper.getReturnUrl() + "://";
            if(StringUtil.isEmpty(url)) {
                Log.e(TAG, "showWebPage url is null");
                return;
            }
            if (event.isAddReturnUrl()) {
                if (url.contains("?")) {
                    url = url + "&" + returnString;
                } else {
                    url = url + "?" + returnString;
                }
            }
            // The helper is created here so the next onStart can bind the custom tabs service.
            if (customTabActivityHelper==null) {
                customTabActivityHelper = new CustomTabActivityHelper();
            }
            // CustomTabActivity receives the URL, an optional update-sequence URL and a
            // RefreshPage marker, and is started for a result under the Chrome-tab request code.
            Intent intent = new Intent(this, CustomTabActivity.class);
            intent.putExtra("CUSTOM_TAB_WEB_URL", url);
            if (StringUtil.isNotEmpty(event.getUpdateSequenceUrl())) {
                intent.putExtra("CUSTOM_TAB_UPDATE_SEQUENCE_URL", event.getUpdateSequenceUrl());
            }
            intent.putExtra("RefreshPage", "RefreshPage");
            startActivityForResultWithAnimation( intent, IntentBuilder.REQUEST_CODE_CROME_TAB_BROWSER);
        } else {
            // Pages that do not open in a Chrome tab are shown natively with the event's title,
            // and no return parameter is added.
            nativeViewBuildService.showWebPage(this,url,event.getTitle());
        }
    }

    @Override
    public void startActionChooser(Intent shareIntent) {
        startActivityForResultWithAnimation(shareIntent, IntentBuilder.REQUEST_CODE_DRAVIRIX_PASS_SHARE);
    }

    @Override
    public void startActivityForResultWithAnimation(Intent intent, int requestKey) {
        // The root view is used as the source when one exists, with the "slide-up" animation name
        // and "default" end.
        animationHelper.startActivityWithAnimation(this, getRootComponent() != null ? getRootComponent().getView() : null, intent, null, requestKey, "slide-up", "default");
    }

    @Override
    public void startActivityWithAnimation(final Section section, View sourceComponentView, final Intent intent, int requestKey) {
        // The no-overlay setting is carried over from this activity's intent. A missing source
        // view falls back to the root component's view, then to the window's root view. The start
        // component is looked up by the id that the section names.
        intentBuilder.checkAndSetNoOverlay(getIntent(), intent);
        if (sourceComponentView == null) {
            try {
                sourceComponentView = getRootComponent() != null ? getRootComponent().getView() : getWindow().getDecorView().getRootView();
            } catch (Exception e) {
                Log.w(TAG, "get RootView", e);
            }
        }
        animationHelper.startActivityWithAnimation(this, sourceComponentView, intent, findComponentById(animationHelper.getAnimationStart(section)), requestKey, animationHelper.getAnimationName(this, section), animationHelper.getAnimationEnd(section));
    }


    @Override
    public void startExternalActivity(Intent intent) {
        ActivityCompat.startActivity(this, intent, null);
    }

    @Override
    public void startPushOrDailyOverlay(String overlayURL) {
        // The overlay loads on a new thread and is observed on the main thread. Errors are handled
        // unless the URL is exactly "0" and are then replaced by false. Results and errors are
        // otherwise ignored by the empty subscriber.
        overlayService.loadOverlayAndShow(ComponentContentActivity.this, overlayURL, isHomePage())
                .onBackpressureDrop().subscribeOn(Schedulers.newThread()).observeOn(Log.androidMainScheduler()).onErrorReturn(exception -> {
                    if (!overlayURL.equals("0")) {
                        //only if we load a different overlay we need to handle the error
                        overlayService.handleOverlayError(ComponentContentActivity.this, exception);
                    }

                    return Flowable.just(false);
                }).subscribe(o -> {
                }, throwable -> {
                });


    }

    @Override
    public void toggleKeyboard(final boolean show, final View inputView) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Only a view attached to a window has a token. Showing the keyboard switches the
            // window to ADJUST_PAN first so the input stays visible.
            if (imm != null && inputView != null && inputView.getWindowToken() != null) {

                if (show) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    imm.showSoftInput(inputView, 0);
                } else {
                    imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "toggleKeyboard " + show + " - " + inputView, e);
        }
    }

    @Override
    public void toggleSleepMode(boolean off) {
        // Passing true clears the keep-screen-on flag so the device may sleep; passing false keeps
        // the screen on.
        if (off) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public String getPackageNameLowerCase() {
        // Lowercased with the default locale of the device.
        return getPackageName().toLowerCase();
    }


    @Override
    public void refreshComponents() {
        if (getRootComponent() != null) {
            // The refresh runs on the UI thread. The posted layout request checks the root and its
            // view again, because either may change before it runs, and it logs any exception.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getRootComponent().hasView()) {
                        getRootComponent().updateView();
                        getRootComponent().getView().post(() -> {
                            if (getRootComponent() != null && getRootComponent().getView() != null) {
                                try {
                                    getRootComponent().getView().requestLayout();
                                } catch (Exception e) {
                                    Log.e(TAG, "onRefreshEvent requestLayout", e);
                                }
                            }
                        });
                    } else {
                        // The missing view is only logged, so a root without a view is left as it
                        // is.
                        Log.w(TAG, "component '" + getRootComponent().getName() + "' has no view !");
                    }
                }
            });


        }
    }


    @Override
    public ContextUIInterface getContextUIInterface() {
        // The view model itself serves as the context UI interface, so callers reach it directly.
        return viewModel;
    }

    @Override
    public void registerObserver(StartForResultLifecycleObserver observer) {
        // The registry is set before addObserver, because a newly added observer is immediately
        // brought up to the current lifecycle state.
        observer.updateRegistry(getActivityResultRegistry());
        getLifecycle().addObserver(observer);
    }

    @Override
    public void removeObserver(StartForResultLifecycleObserver observer) {
        getLifecycle().removeObserver(observer);
    }

}
