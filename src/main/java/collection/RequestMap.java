/*
 * Empty final class with no members, state or behaviour.
 */
package collection;

public final class RequestMap {
}
