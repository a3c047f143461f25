/*
 * One-shot signal whose result is written before the volatile completed flag is set.
 */
package tasks;

public final class CompletionSignal {
    public volatile boolean completed;
    public volatile Object result;

    public void complete(Object result) {
        this.result = result;
        completed = true;
    }
}
