/*
 * Holds one shared Injector, reached through instance().
 */
package injection;

public final class Injector {
    private static final Injector INSTANCE = new Injector();

    public static Injector instance() {
        return INSTANCE;
    }
}
