/*
 * Stand-in for the sender of an unidentified tag-based Rx event bus (obfuscated as e.f.a.g_2):
 * d(tag) sets the tag and a(payload) sends it to the receivers of that tag.
 */
package e.f.a;

import e.f.a.k.b;

public class g_2 {
    private String tag;

    public g_2 d(String tag) {
        this.tag = tag;
        return this;
    }

    public void a(Object payload) {
        b.EVENTS.onNext(new Object[]{tag, payload});
    }
}
