/*
 * Takes steps to run in order; SettingsWrapper is one implementation.
 */
package session;

public interface SerialQueue {
    void enqueue(Runnable step);
}
