/*
 * Exercises method, message and event channels over a `DartMessenger` and its peer, with one side
 * acting as the app and the other as the Dart end. Calls are encoded with `DefaultMethodCodec` and
 * decoded back through an `Answer`, so successes, errors and not-implemented replies can all be
 * compared as plain values. The tests cover ordering on a background task queue, handler removal,
 * the stream lifecycle of listen, events, end and cancel, and the standard codec round trip across
 * every supported value type.
 */
package app.platform.channels;

import static org.junit.Assert.*;

import app.messaging.net.MixedStateHolder;
import app.proto.ExecutorProvider;
import channel.ChannelCall;
import channel.StreamChannel;
import channel.StreamListener;
import channel.StreamSink;
import dart.DartMessenger;
import java.nio.ByteBuffer;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    /**
     * `dart` is the peer end of `messenger`, so a handler set on one side receives what the other
     * side sends.
     */
    final DartMessenger messenger = new DartMessenger(), dart = messenger.peer;
    final DefaultMethodCodec codec = DefaultMethodCodec.INSTANCE;

    private Object decode(ByteBuffer envelope) {
        Answer answer = new Answer();
        // A success envelope completes the answer with its value, and an error envelope completes
        // it with the list [code, message, details].
        codec.decodeEnvelope(envelope, answer);
        // `getNow(null)` returns immediately and does not wait, which works because decoding
        // completes the answer synchronously.
        return answer.getNow(null);
    }

    @Test
    public void callsAMethodOnTheOtherSide() throws Exception {
        dart.setHandler("calc", (message, reply) -> {
            ChannelCall call = codec.decodeCall(message);
            // "add" answers its argument plus one and "fail" answers an error envelope. Any other
            // method gets a null reply, which the caller's result reports as `notImplemented`.
            reply.send(call.method.equals("add") ? codec.encodeSuccess((Integer) call.arguments + 1)
                    : call.method.equals("fail") ? codec.encodeError("E", "bad", 7) : null);
        });
        MixedStateHolder channel = new MixedStateHolder(messenger, "calc");
        Answer sum = new Answer(), error = new Answer(), missing = new Answer();
        channel.invokeMethod("add", 41, sum);
        channel.invokeMethod("fail", null, error);
        channel.invokeMethod("other", null, missing);
        // A null result callback is accepted; the reply is simply dropped.
        channel.invokeMethod("add", 1, null);
        assertEquals(42, sum.value());
        assertEquals(List.of("E", "bad", 7), error.value());
        assertEquals("notImplemented", missing.value());
    }

    @Test
    public void answersMethodCallsOnItsQueue() throws Exception {
        // This channel's handler runs on a background task queue from the messenger instead of on
        // the calling thread.
        MixedStateHolder channel = new MixedStateHolder(messenger, "svc", codec, messenger.makeBackgroundTaskQueue(), 22);
        List<Object> seen = new Vector<>();
        channel.setMessageHandler((call, result) -> {
            // "slow" parks for 100 ms. The later "echo" still lands after it in `seen`, which
            // shows that the queue runs calls one at a time in arrival order.
            if (call.method.equals("slow")) java.util.concurrent.locks.LockSupport.parkNanos(100_000_000);
            seen.add(call.method);
            seen.add(Thread.currentThread());
            // A thrown exception is turned into an error envelope with code "error" and the
            // exception's message, as the assertion on the "throw" call below expects.
            if (call.method.equals("throw")) throw new IllegalStateException("boom");
            // `notImplemented` produces a null raw reply rather than an envelope.
            if (call.method.equals("echo")) result.success(call.arguments); else result.notImplemented();
        });
        dart.send("svc", codec.encodeCall(new ChannelCall("slow", null)), null);
        assertEquals("hi", decode(Answer.send(dart, "svc", codec.encodeCall(new ChannelCall("echo", "hi")))));
        // Both calls ran on the same thread, and the following assertion shows it was not the test
        // thread.
        assertEquals(Arrays.asList("slow", seen.get(1), "echo", seen.get(1)), seen);
        assertNotSame(Thread.currentThread(), seen.get(1));
        assertEquals(Arrays.asList("error", "boom", null), decode(Answer.send(dart, "svc", codec.encodeCall(new ChannelCall("throw", null)))));
        assertNull(Answer.send(dart, "svc", codec.encodeCall(new ChannelCall("x", null))));
        // After the handler is removed, every call gets a null reply.
        channel.setMessageHandler(null);
        assertNull(Answer.send(dart, "svc", codec.encodeCall(new ChannelCall("echo", "hi"))));
    }

    @Test
    public void sendsAndAnswersMessages() throws Exception {
        MixedStateHolder channel = new MixedStateHolder(messenger, "msg", DefaultMessageCodec.INSTANCE);
        // The anonymous subclass overrides only `onMessage`; the constructor arguments play no
        // part in this test.
        channel.setStreamHandler(new StreamCallbackHandler(null, 0) {
            public void onMessage(Object message, ReplyCallback reply) {
                reply.reply(Map.of("got", message));
            }
        });
        Answer answer = new Answer(), none = new Answer();
        MixedStateHolder other = new MixedStateHolder(dart, "msg", DefaultMessageCodec.INSTANCE);
        // The reply must come back as the map built by the handler, encoded and decoded with the
        // same message codec.
        other.sendValue(List.of(1, "two"), answer::complete);
        assertEquals(Map.of("got", List.of(1, "two")), answer.value());
        // After the handler is removed, the sender's callback still runs, but with null.
        channel.setStreamHandler(null);
        other.sendValue("x", none::complete);
        assertNull(none.value());
    }

    @Test
    public void streamsEventsWhileListening() throws Exception {
        List<Object> events = new ArrayList<>();
        // A null message marks the end of the stream. Anything else is a method envelope, decoded
        // into its value or error list.
        dart.setHandler("events", (message, reply) -> events.add(message == null ? "end" : decode(message)));
        StreamListener listener = new StreamListener() {
            public void onListen(Object arguments, StreamSink sink) {
                sink.success(arguments);
                sink.error("E", "m", null);
                sink.endOfStream();
                // An event sent after `endOfStream` must not reach Dart, so `events` holds exactly
                // three entries.
                sink.success("after end");
            }

            public void onCancel() {
                events.add("cancelled");
            }
        };
        messenger.setHandler("events", new EventChannelHandler(new StreamChannel(messenger, "events", codec), listener));
        // "listen" passes its argument (5) to `onListen` and answers a null success.
        assertNull(decode(Answer.send(dart, "events", codec.encodeCall(new ChannelCall("listen", 5)))));
        assertEquals(Arrays.asList(5, Arrays.asList("E", "m", null), "end"), events);
        assertNull(decode(Answer.send(dart, "events", codec.encodeCall(new ChannelCall("cancel", null)))));
        // The first "cancel" calls `onCancel`. A second "cancel" with no active stream answers an
        // error instead.
        assertEquals("cancelled", events.get(3));
        assertEquals(Arrays.asList("error", "No active stream to cancel", null),
                decode(Answer.send(dart, "events", codec.encodeCall(new ChannelCall("cancel", null)))));
        // An unknown method gets a null raw reply.
        assertNull(Answer.send(dart, "events", codec.encodeCall(new ChannelCall("other", null))));
    }

    @Test
    public void standardCodecRoundTripsEveryType() {
        Map<Object, Object> map = new HashMap<>();
        map.put("nested", Arrays.asList(1, Arrays.asList(true, false), Collections.singletonMap(2L, null)));
        map.put(3, -1.5);
        // A 70,000-character non-ASCII string and a 300-element list push lengths well past the
        // small-size range the codec may encode compactly.
        char[] longText = new char[70000];
        Arrays.fill(longText, 'é');
        List<Object> values = Arrays.asList(null, true, 7, Long.MAX_VALUE, 0.25, "héllo", map,
                new String(longText), Collections.nCopies(300, "x"));
        DefaultMessageCodec standard = DefaultMessageCodec.INSTANCE;
        assertEquals(values, standard.decodeMessage(standard.encodeMessage(values)));
        Object arrays = standard.decodeMessage(standard.encodeMessage(List.of(
                "a", new byte[] {1, 2}, new int[] {3, -4}, new long[] {5L}, new double[] {6.5})));
        List<?> list = (List<?>) arrays;
        assertArrayEquals(new byte[] {1, 2}, (byte[]) list.get(1));
        assertArrayEquals(new int[] {3, -4}, (int[]) list.get(2));
        assertArrayEquals(new long[] {5L}, (long[]) list.get(3));
        assertArrayEquals(new double[] {6.5}, (double[]) list.get(4), 0);
        // Error details may be any encodable value, here a nested map.
        assertEquals(List.of("c", "m", map), decode(codec.encodeError("c", "m", map)));
        try {
            // A plain `Object` has no encoding, so the codec throws `IllegalArgumentException`.
            standard.encodeMessage(new Object());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
