/*
 * Decides whether a link may be opened, passing it through a Queue-it waiting room first when one
 * is needed. Links with no waiting room name, or whose room was already passed or not needed, give
 * an immediate true. Otherwise the waiting room is called when the Flowable is subscribed, and its
 * result callback emits a single Boolean and completes.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.services.queueit.QueueItResultEnum;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import javax.inject.Inject;

/**
 * checkQueueItLink(url): a Flowable of true when the link may be opened. A link naming a waiting
 * room (QITWR) that was not passed yet goes through the waiting room first and gives true once the
 * visitor is let through or the room is disabled, false otherwise.
 */
@OperationName("checkQueueItLink")
public class CheckQueueItLinkOperation extends AbstractOperation {

    /**
     * Lazy, so the Queue-it service is only created when a link is checked.
     */
    @Inject
    Lazy<QueueITService> lazyQueueITService;

    public CheckQueueItLinkOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1);
        String url = toString(args[0].evaluate(env));
        QueueITService queueITService = lazyQueueITService.get();

        // Fast path without the waiting room: no room name in the url, or the service says the
        // room was passed or not needed.
        if (StringUtil.isEmpty(queueITService.getWaitingRoomName(url))
                || queueITService.hasValidWaitingRoomOrDidNotNeedOne(url)) {
            return Flowable.just(true);
        }
        // Flowable.create defers the waiting-room call until subscription, so nothing happens if
        // the result is never subscribed.
        return Flowable.<Boolean>create(emitter -> {
            // A subscription cancelled before this point never starts the waiting room.
            if (emitter.isCancelled()) {
                return;
            }
            queueITService.callWaitingRoom(url, result -> {
                // Only OK and Disabled count as allowed; every other result emits false.
                emitter.onNext(QueueItResultEnum.OK.equals(result) || QueueItResultEnum.Disabled.equals(result));
                emitter.onComplete();
            });
        }, BackpressureStrategy.BUFFER);
    }
}
