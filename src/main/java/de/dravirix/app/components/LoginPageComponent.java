/*
 * Adds a login flow, driven by bus events, to a page. While resumed, the page listens for a
 * CustomActionEvent named "login" and posts its parameters through LoginService to the URL from
 * the loginUrl binding. The answer is mapped onto the loginSuccess or loginFailed action, each
 * with a model of the form {it: {message}}. Only one request is active at a time: a new login
 * disposes the previous subscription, and onDestroy disposes the last one.
 */
package de.dravirix.app.components;

import android.content.Context;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.bus.CustomActionEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.components.viewmodel.LoginPageComponentViewModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.exceptions.ServerResponseException;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.result.ServiceResult;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * The legacy login page: a page whose form triggers the custom action "login" with the entered
 * values (e.g. triggerAction('login', {'email': ..., 'password': ...})). They are posted to loginUrl;
 * the answer runs "loginSuccess" or "loginFailed" (it = {message}).
 */
@TemplateName("login page")
public class LoginPageComponent extends PageComponent {

    private static final PropertyDefinition BINDING_LOGIN_URL = PropertyDefinition.binding("loginUrl", PropertyType.URL,
            "URL the login values are posted to");
    private static final PropertyDefinition ACTION_LOGIN_SUCCESS = PropertyDefinition.action("loginSuccess",
            "triggered when the server accepted the login");
    private static final PropertyDefinition ACTION_LOGIN_FAILED = PropertyDefinition.action("loginFailed",
            "triggered when the login failed; it = {message}");
    private static final String CUSTOM_ACTION_LOGIN = "login";

    @Inject
    LoginService loginService;

    private Binding loginUrlBinding;
    /**
     * The subscription of the login request in flight, if any; disposing it drops a pending result
     * so no action is run for it.
     */
    private Disposable loginDisposable;

    public LoginPageComponent(Context context, LoginPageComponentViewModel viewModel, Section section, Component parent) {
        super(context, viewModel, section, parent);
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        loginUrlBinding = section.binding(BINDING_LOGIN_URL.getName());
    }

    @Override
    public boolean onResume() {
        boolean resumed = super.onResume();
        if (resumed) {
            // The handler goes through addToBusSubscription so that its lifetime is managed with
            // the page's other bus subscriptions. Custom events with other names are ignored.
            addToBusSubscription(bus.subscribeFor(CustomActionEvent.class, event -> {
                if (CUSTOM_ACTION_LOGIN.equals(event.getName())) {
                    login(event.getParams());
                }
            }));
        }
        return resumed;
    }

    private void login(Map<String, Object> values) {
        String loginUrl = loginUrlBinding.getString(createEnvironment());
        // With no URL the login is dropped after a warning, and neither success nor failure is
        // reported.
        if (StringUtil.isEmpty(loginUrl)) {
            Log.w(TAG, "login without loginUrl");
            return;
        }
        if (loginDisposable != null) {
            // An earlier request still running is cancelled, so only the latest login's outcome
            // reaches the actions.
            loginDisposable.dispose();
        }
        // The values are copied into a new map before sending, so later changes to the event's map
        // do not alter the request; null stays null.
        loginDisposable = loginService.doPostUserData(loginUrl, values != null ? new HashMap<>(values) : null)
                .subscribe(this::onLoginResult, error -> {
                    // The error is first mapped by LoginService. A ServerResponseException
                    // supplies its own error message, and any other throwable supplies getMessage,
                    // which may be null.
                    Throwable mapped = loginService.detachRequestFailed(error, true);
                    runAction(ACTION_LOGIN_FAILED.getName(), mapped instanceof ServerResponseException
                            ? ((ServerResponseException) mapped).getErrorMsg() : mapped.getMessage());
                });
    }

    private void onLoginResult(ServiceResult result) {
        if (result.getCode() == ServiceResult.CODE_OK) {
            // The logged-in state is set before the success action is posted, so handlers of
            // loginSuccess already find the user logged in.
            stateService.updateLoggedInState(true);
            runAction(ACTION_LOGIN_SUCCESS.getName(), null);
        } else {
            // Any code other than CODE_OK counts as failure and passes the result's message along.
            runAction(ACTION_LOGIN_FAILED.getName(), result.getMsg());
        }
    }

    private void runAction(String name, String message) {
        Action action = getAction(name);
        // An action the page does not define is skipped silently.
        if (action == null) {
            return;
        }
        Map<String, Object> it = new HashMap<>();
        // The message can be null, as for loginSuccess; the key is still present in the model.
        it.put("message", message);
        Map<String, Object> model = new HashMap<>();
        model.put("it", it);
        action.setModel(model);
        bus.post(new ActionEvent(action, this));
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy so that no login result arrives while the page is being
        // torn down.
        if (loginDisposable != null) {
            loginDisposable.dispose();
            loginDisposable = null;
        }
        super.onDestroy();
    }
}
