package concurrency;

import java.util.concurrent.Executor;

public abstract class TaskExecutors {
    // Runs each task on the calling thread.
    public static final Executor DEFAULT = Runnable::run;
}
