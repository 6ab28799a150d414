/*
 * Stand-in for the thread-mode enum of an unidentified tag-based Rx event bus (the build's name
 * e.f.a.k.a is obfuscated and the library is not known): where a receiver gets its events.
 */
package e.f.a.k;

public enum a {
    Main
}
