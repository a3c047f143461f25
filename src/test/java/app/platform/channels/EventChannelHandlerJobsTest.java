/*
 * Tests two unrelated uses of `EventChannelHandler`. The first is a session that forwards codes to
 * an attached listener, keeps mode and closed flags in a shared `SessionState`, and refuses
 * requests after closing. The second is a reflective method wrapper that looks up, resolves and
 * invokes methods by name. The session test runs post, setMode, submit, close, submit and restart
 * in that order and checks the final state once at the end.
 */
package app.platform.channels;

import static org.junit.Assert.*;

import config.Settings;
import java.io.IOException;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rpc.Listener;
import session.Request;
import session.SessionState;

@RunWith(RobolectricTestRunner.class)
public class EventChannelHandlerJobsTest {
    /**
     * A public method that throws a checked exception, used to see how a reflective call wraps it.
     */
    public static class Thrower {
        public void fail() throws IOException {
            throw new IOException();
        }
    }

    /**
     * A non-public subclass that declares nothing itself, so any method lookup has to fall through
     * to `ArrayList`.
     */
    static class Hidden extends ArrayList {
    }

    @Test
    public void sessionSteps() {
        SessionState state = new SessionState();
        EventChannelHandler session = new EventChannelHandler(new Settings(), new Settings(), state);
        List<Object> told = new ArrayList<>();
        session.attach(new Listener() {
            public void onCode(int code) { told.add(code); }
            public void onClosed() { told.add("closed"); }
        });
        // Only `post` and `close` notify the listener. `setMode`, `submit` and `restart` add
        // nothing to `told`.
        session.post(7);
        session.setMode(3);
        Request sent = new Request();
        session.submit(sent);
        session.close();
        Request refused = new Request();
        // A request submitted after `close` fails with `IllegalStateException` instead of
        // completing.
        session.submit(refused);
        assertTrue(state.closed);
        // `restart` clears the closed flag while keeping the mode of 3.
        session.restart();
        assertEquals(List.of(7, "closed"), told);
        assertEquals(3, state.mode);
        assertTrue(sent.done);
        assertTrue(refused.failure instanceof IllegalStateException);
        assertFalse(state.closed);
    }

    @Test
    public void reflection() throws Exception {
        // Calls `String.concat` reflectively on "a" with "b" and returns the method's result.
        assertEquals("ab", new EventChannelHandler(String.class, "concat", new Class[]{String.class}).invokeWithResult("a", "b"));
        // The lookup must return the method as declared on `ArrayList`, not anything on the hidden
        // subclass.
        assertEquals(ArrayList.class, EventChannelHandler.findMethod(Hidden.class, "size", new Class[0]).getDeclaringClass());
        // `Integer` has no `concat(String)`, so resolving against it yields null.
        assertNull(new EventChannelHandler(Integer.class, "concat", new Class[]{String.class}).resolveMethod(String.class));
        EventChannelHandler missing = new EventChannelHandler(null, "nope", new Class[0]);
        // A missing method makes `invokeVoid` do nothing, while `invokeMethod` raises an
        // `AssertionError`.
        missing.invokeVoid("x");
        assertThrows(AssertionError.class, () -> missing.invokeMethod("x"));
        // A checked exception thrown by the invoked method comes back as the cause of an
        // `AssertionError`.
        assertTrue(assertThrows(AssertionError.class, () -> new EventChannelHandler(null, "fail", new Class[0])
                .invokeVoid(new Thrower())).getCause() instanceof IOException);
        // The second argument is stored under "selectionBase".
        assertEquals(1, EventChannelHandler.buildEditingState("t", 1, 2, 3, 4).get("selectionBase"));
    }
}
