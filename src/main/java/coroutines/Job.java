/*
 * Marker interface; JobSupport implements it with completion listeners.
 */
package coroutines;

public interface Job {
}
