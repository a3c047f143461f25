package pipeline;

import java.util.concurrent.ConcurrentLinkedQueue;

// A message channel; the queue is unbounded, so capacity and overflow are not kept.
public final class Channels {
    public final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();
    public boolean closed;
    public Throwable cause;
    public int kind;

    public static Channels create(int capacity, Object overflow, int kind) {
        Channels channel = new Channels();
        channel.kind = kind;
        return channel;
    }

    public void close(Throwable cause) {
        this.cause = cause;
        closed = true;
    }
}
