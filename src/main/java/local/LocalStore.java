/*
 * Declares a final class with no fields, methods or behaviour of its own.
 */
package local;

public final class LocalStore {
}
