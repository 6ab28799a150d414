/*
 * Stand-in for the entry of an unidentified tag-based Rx event bus (obfuscated as e.f.a.d_2): a()
 * gives a sender.
 */
package e.f.a;

public final class d_2 {
    private d_2() {
    }

    public static g_2 a() {
        return new g_2();
    }
}
