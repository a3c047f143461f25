/*
 * Exercises several MixedStateHolder roles. These are a WebSocket client handshake, load-balancer
 * policy lookup, one-time channel shutdown, an actor tied to a job's completion, and a list
 * snapshot.
 */
package app.messaging.net;

import static org.junit.Assert.*;

import coroutines.JobSupport;
import java.net.URI;
import java.util.*;
import java.util.concurrent.*;
import keys.ContextKeys;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pipeline.*;
import transport.*;
import websocket.WebSocketException;

@RunWith(RobolectricTestRunner.class)
public class MixedStateHolderJobsTest {
    @Test
    public void handshake() {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("Host", "other");
        extra.put("Origin", "o");
        // The URI carries port 81 and query a=1, while the extra map also tries to set Host.
        MixedStateHolder ws = new MixedStateHolder(URI.create("ws://h.io:81/chat?a=1"), extra);
        String key = (String) ws.tertiary;
        // 24 characters is the Base64 length of 16 bytes.
        assertEquals(24, key.length());
        // The request line keeps path and query, and Host comes from the URI with its port rather
        // than from the extra map. The fixed headers come before Origin, and a blank line ends the
        // request.
        assertEquals("GET /chat?a=1 HTTP/1.1\r\nHost: h.io:81\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Version: 13\r\nSec-WebSocket-Key: " + key + "\r\nOrigin: o\r\n\r\n",
                new String(ws.buildHandshakeBytes()));
        // Status 101 passes; 500 throws with the code named in the message.
        MixedStateHolder.checkStatusLine("HTTP/1.1 101 Switching Protocols");
        assertEquals("connection failed: unknown status code 500", assertThrows(WebSocketException.class,
                () -> MixedStateHolder.checkStatusLine("HTTP/1.1 500 Oops")).getMessage());
        // Header names are lowercase here, and both upgrade and connection must be present with
        // these values.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("upgrade", "websocket");
        headers.put("connection", "upgrade");
        MixedStateHolder.validateHandshake(headers);
        headers.remove("connection");
        assertThrows(WebSocketException.class, () -> MixedStateHolder.validateHandshake(headers));
    }

    @Test
    public void balancerChoice() {
        BalancerRegistry registry = new BalancerRegistry();
        // The rr factory returns a list holding the helper it is given, and that list becomes
        // secondary.
        registry.register("rr", h -> List.of(h));
        BalancerHelper helper = new BalancerHelper();
        assertEquals(List.of(helper), new MixedStateHolder(new PolicySelection(registry, "rr"), helper).secondary);
        // An unknown policy name fails in the constructor.
        assertTrue(assertThrows(IllegalStateException.class, () -> new MixedStateHolder(
                new PolicySelection(registry, "nope"), helper)).getMessage().startsWith("Could not find policy 'nope'."));
    }

    @Test
    public void shutdownOnce() {
        ManagedChannelCore core = new ManagedChannelCore();
        MixedStateHolder once = new MixedStateHolder(core);
        CallStatus first = new CallStatus();
        // Only the first status sticks; the second call changes nothing.
        once.setOnceValue(first);
        once.setOnceValue(new CallStatus());
        assertSame(first, once.tertiary);
        assertSame(first, core.pendingTransport.shutdownStatus);
        ManagedChannelCore busy = new ManagedChannelCore();
        MixedStateHolder streams = new MixedStateHolder(busy, 0);
        ((Set) streams.secondary).add("stream");
        // With an entry in secondary, setOnceValue leaves the pending transport without a shutdown
        // status.
        streams.setOnceValue(first);
        assertNull(busy.pendingTransport.shutdownStatus);
    }

    @Test
    public void actorCompletion() throws Exception {
        JobSupport job = new JobSupport();
        Map context = new HashMap();
        context.put(ContextKeys.JOB, job);
        Throwable[] seen = new Throwable[1];
        // The actor takes its job from the context under ContextKeys.JOB and reports the
        // completion cause to the second argument.
        MixedStateHolder actor = new MixedStateHolder(() -> context, cause -> seen[0] = cause, null);
        CompletableFuture<Object> pending = new CompletableFuture<>();
        Channels channel = (Channels) actor.tertiary;
        channel.queue.add(pending);
        IllegalStateException cause = new IllegalStateException("stop");
        // Completing the job with a cause closes the channel and fails queued futures with that
        // cause.
        job.complete(cause);
        assertSame(cause, seen[0]);
        assertTrue(channel.closed);
        // get wraps the cause in an ExecutionException.
        assertSame(cause, assertThrows(ExecutionException.class, pending::get).getCause());
        // With no job in the context, building the actor must not call the completion callback.
        new MixedStateHolder(HashMap::new, c -> fail(), null);
    }

    @Test
    public void snapshotListCopies() {
        // snapshotList returns the shared empty list while primary is empty, and a copy otherwise.
        MixedStateHolder four = new MixedStateHolder(4);
        assertSame(Collections.emptyList(), four.snapshotList());
        ((List) four.primary).add("a");
        List copy = four.snapshotList();
        ((List) four.primary).add("b");
        // The copy lacks b, which was added after the copy was taken.
        assertEquals(List.of("a"), copy);
    }
}
