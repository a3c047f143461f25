/*
 * Holds matches, which reports whether two int values are equal.
 */
package lang;

public abstract class IntEnums {
    public static boolean matches(int a, int b) {
        return a == b;
    }
}
