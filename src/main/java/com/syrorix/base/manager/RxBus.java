package com.syrorix.base.manager;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

/**
 * Process-wide event bus. post hands an event to the shared subject, and toObservable exposes that
 * same subject.
 */
public class RxBus {

    private final Relay<Object> subject;

    private RxBus() {
        // The subject is built once here; every caller of get() shares it.
        subject = PublishRelay.create().toSerialized();
    }

    public static RxBus get() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance is built only when get() first loads this class, and the JVM's
     * class initialisation makes that one-time.
     */
    private static class SingletonHolder {
        private static final RxBus instance = new RxBus();
    }

    /**
     * Post an event object to the event bus,
     * all the observers registered with {@link #toObservable()}
     * or {@link #toObservable(Class)} will receive this event
     *
     * @param event the event
     */
    public void post(Object event) {
        subject.accept(event);
    }

    /**
     * Returns an observable of the event bus
     *
     * @return event observable
     */
    public Observable<Object> toObservable() {
        // Returns the subject itself, so every subscriber sees every posted event, whatever its
        // type.
        return subject;
    }

    /**
     * Returns an observable of the event bus for the given event type
     *
     * @param eventType the event class
     * @param <T> the event type
     * @return observable
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return subject.ofType(eventType);
    }

    /**
     * Check if there are any observers registered to the event bus
     *
     * @return true if there are any observers, false otherwise
     */
    public boolean hasObservers() {
        return subject.hasObservers();
    }
}
