/*
 * Empty final class with no fields or methods.
 */
package pipeline;

public final class CallStatus {
}
