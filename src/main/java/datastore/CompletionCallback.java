/*
 * Called by CompletionListener with the cause a job ended with.
 */
package datastore;

public interface CompletionCallback {
    void onComplete(Throwable cause);
}
