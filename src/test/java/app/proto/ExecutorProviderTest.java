/*
 * Exercises `ExecutorProvider` as a source of executors and as a small lookup helper. Each
 * instance is built with different constructor values, and the test asserts the thread naming,
 * daemon status and scheduling behaviour of the executors it creates. It also checks how `sizeOf`
 * reads three kinds of entries, the "media" MIME mapping and the `type` that different constructor
 * arguments produce.
 */
package app.proto;

import static org.junit.Assert.*;

import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import transport.*;

@RunWith(RobolectricTestRunner.class)
public class ExecutorProviderTest {
    @Test
    public void executors() throws Exception {
        ExecutorProvider grpc = new ExecutorProvider(25, 0);
        ExecutorService pool = grpc.createExecutor();
        // Submits a task that returns the thread running it, so the pool thread's name and daemon
        // flag can be inspected.
        Thread thread = pool.submit(Thread::currentThread).get();
        assertEquals("grpc-default-executor-0", thread.getName());
        assertTrue(thread.isDaemon());
        // `toString` gives the thread name prefix without the "-0" index.
        assertEquals("grpc-default-executor", grpc.toString());
        ScheduledExecutorService timer = (ScheduledExecutorService) new ExecutorProvider(26, 0).createScheduledExecutor();
        // The scheduled executor must not be a `ThreadPoolExecutor`, though it still runs a task
        // scheduled a millisecond ahead.
        assertFalse(timer instanceof ThreadPoolExecutor);
        assertEquals("s", timer.schedule(() -> "s", 1, TimeUnit.MILLISECONDS).get());
        // Each kind of entry reports its size through its own single method, which the lambdas fix
        // at 3, 4 and 5.
        assertEquals(3, new ExecutorProvider(14, 0).sizeOf((MessageEntry) () -> 3));
        assertEquals(4, new ExecutorProvider(15, 0).sizeOf((BufferEntry) () -> 4));
        assertEquals(5, new ExecutorProvider().sizeOf((FieldEntry) () -> 5));
        assertEquals("image/*,video/*", ExecutorProvider.toMimeType("media"));
        assertEquals(9, new ExecutorProvider(9).type);
        // Construction argument 9 is kept as the type, while 7 is stored as 4.
        assertEquals(4, new ExecutorProvider(7).type);
        pool.shutdown();
        timer.shutdown();
    }
}
