/*
 * Stand-in for the receiver builder of an unidentified tag-based Rx event bus (obfuscated as
 * e.f.a.e_2): c(type) starts it, j(tag), k(thread mode) and i(owner) set it up, and g(consumer)
 * subscribes to the events sent with that tag and a payload of that type.
 */
package e.f.a;

import e.f.a.k.a;
import e.f.a.k.b;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class e_2<T> {
    private final Class<T> type;
    private String tag;
    /** Null delivers on the sending thread. */
    private a threadMode;
    private Object owner;

    private e_2(Class<T> type) {
        this.type = type;
    }

    public static <T> e_2<T> c(Class<T> type) {
        return new e_2<>(type);
    }

    public e_2<T> j(String tag) {
        this.tag = tag;
        return this;
    }

    public e_2<T> k(a threadMode) {
        this.threadMode = threadMode;
        return this;
    }

    public e_2<T> i(Object owner) {
        this.owner = owner;
        return this;
    }

    public Disposable g(Consumer<T> consumer) {
        Observable<T> events = b.EVENTS.filter(new Predicate<Object[]>() {
            @Override
            public boolean test(Object[] event) {
                return tag.equals(event[0]) && type.isInstance(event[1]);
            }
        }).map(new Function<Object[], T>() {
            @Override
            public T apply(Object[] event) {
                return type.cast(event[1]);
            }
        });
        if (threadMode == a.Main) {
            events = events.observeOn(AndroidSchedulers.mainThread());
        }
        Disposable disposable = events.subscribe(consumer);
        if (owner != null) {
            b.bind(owner, disposable);
        }
        return disposable;
    }
}
