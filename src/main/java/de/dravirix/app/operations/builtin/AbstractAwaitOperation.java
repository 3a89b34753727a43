/*
 * Runs a script-level wait on an RxJava Flowable. The first argument must evaluate to a Flowable,
 * which is subscribed to at once, and the later expressions are evaluated from its callbacks, with
 * each emitted value bound as "it". Item handling goes through handleFlowableOnNext, which defers
 * evaluation when the screen context is inactive. Errors go to the third expression or, failing
 * that, to the injected ErrorHandler, which can lead to a retry. The resulting Disposable is
 * registered with a ComponentContentActivity, as a normal or cleared subscription chosen by the
 * subclass and an optional fifth argument.
 */
package de.dravirix.app.operations.builtin;

import android.content.Context;

import dagger.Lazy;

import de.dravirix.app.activities.ComponentContentActivity;
import de.dravirix.app.activities.contexthandler.ComponentContentInterface;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.ResponseStatus;
import de.dravirix.app.model.exceptions.ServerResponseExceptionWarn;
import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.scripting.runtime.ModelEnvironment;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * Subscribes to the flowable given as first argument and evaluates the second
 * expression on next, the third on error (or on a false result) and the fourth
 * on completion.
 */
public abstract class AbstractAwaitOperation extends AbstractOperation {
	
	@Inject
	Lazy<ErrorHandler> lazyErrorHandler;

    {
    	// Instance initializer, so the error handler is injected for every subclass before its own
    	// constructor body runs, without subclasses having to call it.
    	Injector.INSTANCE.getApplicationComponent().inject(this);
    }

	private static AtomicInteger aInt= new AtomicInteger(0);
	/**
	 * The counter is static and shared by all subclasses, so tags differ per instance across them:
	 * the first instance created gets suffix _0, and the next instance of any subclass gets _1.
	 */
	protected final String TAG = this.getClass().getSimpleName() + "_" + aInt.getAndIncrement();
    private final boolean DEBUG_FLOWABLE = false;

	/**
	 * Default for registering the subscription: true means addSubscription, false means
	 * addClearedSubscription. A fifth argument overrides it.
	 */
	protected abstract boolean addSubscriptionToContext();
	
    @Override
    public Object execute(Expression[] exp, Environment env) throws ScriptingException {
        checkArgs(exp, 1, 5);
        Object flowableObj = exp[0].evaluate(env);
        
    	if ( !(flowableObj instanceof Flowable)) {
			throw new TypeError(name() + " expected observable, but found " + flowableObj);
		}
		
		Flowable flowable = (Flowable) flowableObj;
		// cci stays null when the context is not a ComponentContentInterface, and then
		// handleFlowableOnNext always evaluates at once. The final copy is what the lambdas
		// capture.
		Context context = getContext(env);
		ComponentContentInterface ccInterface = null;
    	if (context instanceof ComponentContentInterface) {
    		ccInterface = (ComponentContentInterface) context;
    	}
		final ComponentContentInterface cci = ccInterface;


        Disposable disposable = flowable.subscribe(it -> {
            final Object flowFlow = it;
            logFlowable("--> onNext " + it  + ", expr.length:" + exp.length);
            if (exp.length > 1) {
            	try {
            		// An emitted Flowable is subscribed to separately, and each of its items goes
            		// to the second expression; its errors are only logged.
            		if (flowFlow instanceof Flowable) {
            			((Flowable) flowFlow).subscribe(flowflow1 -> {
                            handleFlowableOnNext(flowflow1, exp[1], env, cci, "onNext FlowFlow");
            			},
	                  	error -> Log.e(TAG, "Result flowable errror " + error),
	                  	() -> logFlowable("observable 2 completed"));
            		} else if ( flowFlow instanceof Boolean && exp.length > 2) {
            			if (((Boolean) flowFlow).booleanValue()) {
            				logFlowable("it == true ");
            				handleFlowableOnNext(it, exp[1], env, cci, "onNext"); 
            			} else { 
            				logFlowable("it == false ");
            				handleFlowableOnNext(it, exp[2], env, cci, "observable false (error)"); 
            			}
            		} else {
						handleFlowableOnNext(flowFlow, exp[1], env, cci, "onNext");
            		}
            	} catch (AssertionError | RuntimeException e) {
            		Log.e(TAG, "error while evaluating <" + exp[1] + ">", e);
            	}
            }
        }, (Consumer<Throwable>) error -> {
					try {
						logFlowable("@@ onError exp.length :" + exp.length);
						Object exp2Obj = null;
						if (exp.length > 2) {
							// exp[2] is evaluated once here with the error bound as "it"; its
							// result decides whether the error is handled.
							exp2Obj = exp[2].evaluate(new ModelEnvironment(Collections.singletonMap("it", error), env));
							logFlowable("@@ exp2 : " + exp2Obj);
						}

						String message = error.getMessage();

						// Any non-null result from the third expression counts as handling the
						// error, and a Flowable result is subscribed to without callbacks. A null
						// result, or a missing third expression, falls through to the checks
						// below.
						if (exp.length > 2 && exp2Obj != null) {
							if (exp2Obj instanceof Flowable) {
								((Flowable) exp2Obj).subscribe();
							}
						} else if (StringUtil.isNotEmpty(message) &&
								message.contains("android.permission.ACCESS") &&
								message.contains("_LOCATION")) {
							// location permission errors are not passed to the error handler
						} else {
							logException(exp, error);
							// The callback reports whether the error was handled, and only then is
							// a retry attempted. A repeatable server warning with a retry action
							// runs that action. Anything else re-executes this whole operation,
							// which evaluates the first expression again and creates a new
							// subscription.
							lazyErrorHandler.get().handleError(getContext(env), error, handled -> {
								if (handled) {
									try {
										if (error instanceof ServerResponseExceptionWarn &&
												((ServerResponseExceptionWarn) error).getStatus().getCode() == ResponseStatus.REPEATABLE_ERROR &&
												((ServerResponseExceptionWarn) error).getRetryAction() != null) {
											try {
												((ServerResponseExceptionWarn) error).getRetryAction().execute(true);
											} catch (Exception ex) {
												Log.e(TAG, "problem running retryCallback", ex);
											}
										} else {
											execute(exp, env);
										}
									} catch (ScriptingException | AssertionError ex) {
										// If the retry itself fails, the new error goes to the
										// handler once more, but this callback only logs, so it
										// cannot start another retry.
										lazyErrorHandler.get().handleError(getContext(env), ex, (success) -> {
											Log.w(TAG, "error handle error without retry.." + error.getMessage());
										});
									}
								}
							});
						}
					} catch (Exception | AssertionError ex) {
						Log.e(TAG, "onError handle exception, expressions :" + Arrays.toString(exp) + ", " + ((Throwable) error).getMessage(), ex);
					}
				},
                () -> {
                    logFlowable("observable completed");
                    // The completion branch passes null, so "it" is not rebound and keeps whatever
                    // the enclosing environment provides.
                    if (exp.length > 3) {
                    	// no exception thrown
                        handleFlowableOnNext(null, exp[3], env, cci, "onComplete");
                    }
                }
        );
        
        boolean invoke = addSubscriptionToContext();
        logFlowable("@@ arg.length :" + exp.length + ", isWaitOperation " + invoke);
		if (exp.length > 4) {
            try {
            	// a true fifth argument registers the subscription as a cleared subscription
            	Object param5 = exp[4].evaluate(env);
            	// A fifth argument evaluating to false makes invoke true, so the subscription is
            	// added normally. A failed evaluation keeps the subclass default.
            	invoke = !Type.asBool(param5, true);
            } catch (Exception e) {
				Log.e(TAG, "get param 5", e);
			}
		}
        try {
        	// Only a ComponentContentActivity context receives the Disposable; with any other
        	// context it is not stored here.
        	if (invoke) {
            	Context contextAdd = getContext(env);
                if (contextAdd instanceof ComponentContentActivity) {
                	((ComponentContentActivity) contextAdd).addSubscription(disposable);
                }
            } else {
            		logFlowable("@@ asyncAwait ");
                	Context contextAdd = getContext(env);
                    if (contextAdd instanceof ComponentContentActivity) {
                    	((ComponentContentActivity) contextAdd).addClearedSubscription(disposable);
                    }
            }
        } catch (AssertionError ae) {
        	// An AssertionError here is taken as the operation having no context yet; the
        	// subscription is left running but unregistered.
        	Log.e(TAG, "operation has no context yet!");
        }
        // Returns immediately; all results arrive through the subscription callbacks.
        return Flowable.empty();
    }

    /**
     * Resolves a nested Flowable to its last item with blockingLast, which blocks the calling
     * thread until that Flowable completes; an empty one throws, and the catch below logs it. A
     * non-null value is bound as "it" in a new environment layered over env. The expression is
     * evaluated only when cci is null or active; for an inactive screen it is handed to
     * cci.handleWaitOnResume with that environment. A Flowable result is subscribed to without
     * callbacks.
     */
    private void handleFlowableOnNext(Object arg, Expression expressions, Environment env, ComponentContentInterface cci, String debugMessage) {
        logFlowable("onNext '" + debugMessage + "', flowFlow '" + arg + "'");

        Object flowFlow = arg;
        try {

            if (flowFlow instanceof Flowable) {

                final Flowable flowFlowable = (Flowable) flowFlow;
                flowFlow = flowFlowable.blockingLast();
            }
            if (flowFlow != null) {
                env = new ModelEnvironment(Collections.singletonMap("it", flowFlow), env);
            }
        	
        	boolean active = true;
        	if (cci != null && ! cci.isActive()) {
        		active = false;
        	}
        	if (active) {
                Object expResult = expressions.evaluate(env);
                if (expResult instanceof Flowable) {
                    logFlowable("result '" + debugMessage + "',is a Flowable Flow ");
                    ((Flowable)expResult).subscribe();
                } else {
                    logFlowable("flowable '" + debugMessage + "', Flow is is not a flowable :" + expResult);
                }
        	} else {
        		if (cci != null) {
        			cci.handleWaitOnResume(expressions, env);
        		}
        	}
        } catch (ScriptingException | AssertionError | RuntimeException e) {
            Log.e(TAG, "error '" + debugMessage + "',while evaluating <" + expressions + ">", e);
        }

    }

    /**
     * Logs a server warning at warn level for a general error and at info level for every other
     * code, including unlisted ones, together with the status message.
     */
    private void logServerResponseExceptionWarn(ServerResponseExceptionWarn error) {
        String msg = error.getStatus().getErrorMsg();

        /**
         * Type of error<br>
         * 1 = general error<br>
         * 2 = temporary error (repeat)<br>
         * 3 = customer error (example, invalid email address). Display error
         * message.<br>
         * 4 = Not logged in, customer needs to login first.
         */
        switch (error.getStatus().getCode()) {
            case ResponseStatus.ERROR:
                Log.w(TAG, "Server error, Status :  " + error.getStatus());
                break;
            case ResponseStatus.REPEATABLE_ERROR: {
                Log.i(TAG, "Repeatable error msg:" + "  " + msg);
                break;
            }
            case ResponseStatus.REDIRECT: {
                Log.i(TAG, "Redirect with customer error msg:" + msg);
                break;
            }
            case ResponseStatus.LOGIN_REQUIRED: {
                Log.i(TAG, "Login required msg:" + msg);
                break;
            }
            default:
                Log.i(TAG, "Status code " + error.getStatus().getCode() + ", msg:'" + msg + "'");
        }

    }

    private void logFlowable(String msg) {
    	// With DEBUG_FLOWABLE false, calls to this write nothing.
    	if (DEBUG_FLOWABLE)
    		Log.d(TAG, msg);
    }

    private void logException(Expression[] exp, Throwable error) {
    }
}
