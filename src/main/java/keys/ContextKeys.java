/*
 * Provides JOB, a unique Object that is compared by identity.
 */
package keys;

public final class ContextKeys {
    public static final Object JOB = new Object();
}
