/*
 * Its only member is an empty public constructor, so creating one does nothing.
 */
package bootstrap;

/** Created once in LineFormatter's static block before its INSTANCE is built; holds no state. */
public final class Initializer {

    public Initializer() {
    }
}
