/*
 * Marker interface; KeyStateResponder implements it.
 */
package keyboard;

public interface KeyResponder {
}
