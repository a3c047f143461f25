/*
 * Failure consumer that records a thrown error on its request instead of rethrowing it, so it fits
 * GuardedStep's failure slot; a later failure overwrites an earlier one.
 */
package session;

import java.util.function.Consumer;

public final class FailureStep implements Consumer<Throwable> {
    public Request request;

    public FailureStep(Request request) {
        this.request = request;
    }

    @Override
    public void accept(Throwable failure) {
        request.failure = failure;
    }
}
