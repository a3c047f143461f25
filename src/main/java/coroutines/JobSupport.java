package coroutines;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class JobSupport implements Job {
    public boolean completed;
    public Throwable cause;
    public final ArrayList<Consumer<Throwable>> listeners = new ArrayList<>();

    // Listeners run only on completion; onCancelling is taken but changes nothing.
    public void invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Consumer<Throwable> listener) {
        synchronized (this) {
            if (!completed) {
                listeners.add(listener);
                return;
            }
        }
        if (invokeImmediately)
            listener.accept(cause);
    }

    // Only the first call completes the job and runs the listeners; a null cause is a normal end.
    public boolean complete(Throwable cause) {
        ArrayList<Consumer<Throwable>> toRun;
        synchronized (this) {
            if (completed)
                return false;
            completed = true;
            this.cause = cause;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Consumer<Throwable> listener : toRun)
            listener.accept(cause);
        return true;
    }
}
