package rpc;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class ThreadFactories {
    // Daemon threads named String.format(format, n), n counting from 0; an empty format keeps the
    // default names.
    public static ThreadFactory named(String format) {
        ThreadFactory base = Executors.defaultThreadFactory();
        AtomicLong count = new AtomicLong();
        return runnable -> {
            Thread thread = base.newThread(runnable);
            if (!format.isEmpty())
                thread.setName(String.format(format, count.getAndIncrement()));
            thread.setDaemon(true);
            return thread;
        };
    }
}
