/*
 * Empty final class in the session package, declaring no members.
 */
package session;

public final class Source {
}
