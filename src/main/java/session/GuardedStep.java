package session;

import app.platform.channels.EventChannelHandler;

import java.util.function.Consumer;

// A RuntimeException from the step goes to the failure step instead of the queue.
public final class GuardedStep implements Runnable {
    public Runnable step;
    public Consumer<Throwable> failure;

    public GuardedStep(EventChannelHandler handler, Runnable step, Consumer<Throwable> failure) {
        this.step = step;
        this.failure = failure;
    }

    @Override
    public void run() {
        try {
            step.run();
        } catch (RuntimeException e) {
            failure.accept(e);
        }
    }
}
