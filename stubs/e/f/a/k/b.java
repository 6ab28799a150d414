/*
 * Stand-in for the registry of an unidentified tag-based Rx event bus (obfuscated as e.f.a.k.b):
 * the receivers bound to each owner, so that e(owner) drops them all.
 */
package e.f.a.k;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class b {
    /** Every event as {tag, payload}. */
    public static final Subject<Object[]> EVENTS = PublishSubject.<Object[]>create().toSerialized();
    private static final Map<Object, List<Disposable>> bound = new WeakHashMap<>();

    private b() {
    }

    public static synchronized void bind(Object owner, Disposable disposable) {
        List<Disposable> list = bound.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            bound.put(owner, list);
        }
        list.add(disposable);
    }

    public static synchronized void e(Object owner) {
        List<Disposable> list = bound.remove(owner);
        if (list != null) {
            for (Disposable disposable : list) {
                disposable.dispose();
            }
        }
    }
}
