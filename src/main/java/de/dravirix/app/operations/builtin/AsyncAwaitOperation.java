/*
 * Chooses the variant of the shared await logic that does not add its subscription to the screen
 * context.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.OperationName;

/**
 * asyncAwait(flowable, onNext?, onError?, onComplete?, cleared?): like wait, but the subscription
 * is registered as a cleared subscription of the screen.
 */
@OperationName("asyncAwait")
public class AsyncAwaitOperation extends AbstractAwaitOperation {

    @Override
    protected boolean addSubscriptionToContext() {
        // False tells the base class to leave the subscription out of the context.
        return false;
    }
}
