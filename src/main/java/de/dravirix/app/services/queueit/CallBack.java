/*
 * Holds one pending request and the way to answer it: the url it wants, plus either a subject that
 * receives a url or a Flowable emitter together with a result callback. Everything except
 * queueItResult is fixed at construction, and queueItResult is the only field that can change
 * afterwards.
 */
package de.dravirix.app.services.queueit;

import de.dravirix.app.model.Section;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * One request waiting for a waiting room. The result goes to exactly one of: the emitter subject
 * (gets the url to load), the subscriber, or the callback.
 */
public class CallBack {

    private final Subject<String> emitterSubject;
    private final FlowableEmitter<Section> subscriber;
    private final QueueItResultCallbackInterface callBack;
    private final String url;
    /**
     * The result kept for a callback parked while no activity was active.
     */
    private QueueItResultEnum queueItResult;

    /**
     * Subject form: subscriber and callBack stay null, so callers must check which getter is
     * non-null before answering.
     */
    public CallBack(Subject<String> emitterSubject, String url) {
        this.emitterSubject = emitterSubject;
        this.subscriber = null;
        this.callBack = null;
        this.url = url;
    }

    /**
     * Emitter form: the emitter and the callback are both set here, and emitterSubject stays null.
     */
    public CallBack(FlowableEmitter<Section> subscriber, String url, QueueItResultCallbackInterface callBack) {
        this.emitterSubject = null;
        this.subscriber = subscriber;
        this.callBack = callBack;
        this.url = url;
    }

    public Subject<String> getEmitterSubject() {
        return emitterSubject;
    }

    public FlowableEmitter<Section> getSubscriber() {
        return subscriber;
    }

    public QueueItResultCallbackInterface getCallBack() {
        return callBack;
    }

    public String getUrl() {
        return url;
    }

    public QueueItResultEnum getQueueItResult() {
        return queueItResult;
    }

    public void setQueueItResult(QueueItResultEnum queueItResult) {
        this.queueItResult = queueItResult;
    }
}
