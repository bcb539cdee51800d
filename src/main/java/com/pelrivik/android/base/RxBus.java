package com.pelrivik.android.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus on RxJava 2: post() reaches current subscribers of the event's class;
 * postSticky() also keeps the last event of each class for subscribers that come later.
 */
public class RxBus {
    private static volatile RxBus instance;
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public static RxBus getDefault() {
        return getInstance();
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /** Events of this class posted from now on. */
    public <T> Observable<T> toEventObservable(Class<T> eventType) {
        return toObservable(eventType);
    }

    /** The kept sticky event of this class (if any) first, then the ones posted later. */
    public <T> Observable<T> toObservableSticky(Class<T> eventType) {
        Object event = stickyEvents.get(eventType);
        Observable<T> later = toObservable(eventType);
        return event == null ? later : later.startWith(eventType.cast(event));
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        return eventType.cast(stickyEvents.remove(eventType));
    }
}
