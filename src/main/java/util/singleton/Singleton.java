/*
 * getInstance creates the one instance lazily on the first call, and takes the class lock only
 * while no instance exists yet.
 */
package util.singleton;

public final class Singleton {
    public static Singleton instance;

    public static Singleton getInstance() {
        if (instance == null) {
            synchronized (Singleton.class) {
                if (instance == null) {
                    instance = new Singleton();
                }
            }
        }
        return instance;
    }
}
