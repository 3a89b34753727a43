/*
 * Chooses the await variant whose subscription is added to the screen context.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.OperationName;

/**
 * wait(flowable, onNext?, onError?, onComplete?, cleared?): the subscription belongs to the
 * screen and ends with it.
 */
@OperationName("wait")
public class AwaitOperation extends AbstractAwaitOperation {

    @Override
    protected boolean addSubscriptionToContext() {
        // True asks the base class to add the subscription to the context.
        return true;
    }
}
