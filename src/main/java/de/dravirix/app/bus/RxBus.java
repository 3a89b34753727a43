/*
 * In-process event bus built on a PublishSubject. post pushes an event to current subscribers
 * only; a subscriber never sees events posted before it subscribed. Typed subscriptions filter
 * with ofType, so subclasses of the requested class match too, and they buffer without bound when
 * a consumer is slow. In the Consumer-based subscriptions, errors are logged and RxJava then ends
 * that subscription.
 */
package de.dravirix.app.bus;

import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.Serializable;

public class RxBus {

    private static String TAG = RxBus.class.getSimpleName();

    PublishSubject<Event> subject = PublishSubject.create();


    public <E extends Event> Disposable subscribeFor(final Class<E> eventClass, Consumer<? super E> consumer) {
        return subscribeFor(eventClass).subscribe(consumer, e -> Log.e(TAG, "bus subscribeFor ", e));
    }

    public <E extends Event> Flowable<E> subscribeFor(final Class<E> eventClass) {
        return subject.ofType(eventClass).toFlowable(BackpressureStrategy.BUFFER);
    }

    public Disposable subscribe(Consumer<? super Event> consumer) {
        return subject.subscribe(consumer, e -> Log.e(TAG, "bus subscribe", e));
    }


    public void post(Event event) {
        try {
            // Exceptions thrown synchronously during delivery are logged together with the event
            // instead of reaching the caller.
            subject.onNext(event);
        } catch (Exception e) {
            Log.e(TAG, "post " + event, e);
        }
    }

    public interface Event extends Serializable {
        String getEventInfo();
    }


}
