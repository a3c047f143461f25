/*
 * Receives a result object of any type through onResult.
 */
package tasks;

public interface ResultListener {
    void onResult(Object result);
}
