/*
 * Base for user-account operations. Its constructor injects the context, login and timer services,
 * and serviceResultText maps a ServiceResult to a message text. After a login, loginSuccess marks
 * the user logged in on success and, unless CDN is enabled, starts the timer.
 */
package de.dravirix.app.operations.forms;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.result.ServiceResult;

import javax.inject.Inject;

public abstract class AbstractUserOperation extends AbstractOperation {

    @Inject
    ContextService contextService;
    @Inject
    Lazy<LoginService> lazyLoginService;
    @Inject
    TimerService timerService;

    public AbstractUserOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    protected String serviceResultText(ServiceResult serviceResult) {
        // The literal "Null" marks no error and is returned unless the code is positive and a
        // message exists. For example, code 0 with message "x" gives "Null", while code 3 with
        // "denied" gives "denied".
        String erroMsg = "Null";
        if ((serviceResult.getCode() > 0) && (serviceResult.getMsg() != null)) {
            erroMsg = serviceResult.getMsg();
        }
       return erroMsg;
    }

    protected void loginSuccess(ServiceResult serviceResult) {
        if ("Null".equals(serviceResultText(serviceResult))) {
            stateService.updateLoggedInState(true);
        }
        // start Polling only without CDN
        if (contextService.isNotCdnEnabled()) {
            // The timer starts whether or not the login succeeded; lazyLoginService.get() resolves
            // the login service only at this point.
            timerService.startTimer(false, lazyLoginService.get(), true);
        }
    }

}
