/*
 * Checks the generated channel setup helpers by registering recording proxy APIs on a
 * `DartMessenger` and sending encoded calls from its peer. It also covers several small static
 * lookups. The `api` helper builds each recording proxy, `send` does the encode, send and decode
 * round trip, and `called` gathers every invocation so that each test can compare the exact call
 * order. Other tests call the null-check helper and the level and code lookups directly and assert
 * on their results or thrown exceptions.
 */
package app.pigeon;

import static org.junit.Assert.*;

import app.platform.channels.Answer;
import dart.DartMessenger;
import firebasestorage.FirebaseStorageApi;
import java.lang.reflect.Proxy;
import java.util.*;
import logging.event.LogEvent;
import nullcheck.NullCheckHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.slf4j.Logger;
import pathprovider.PathProviderApi;
import pathprovider.PathProviderCodec;
import sharedpreferences.SharedPreferencesApi;
import urllauncher.UrlLauncherApi;

@RunWith(RobolectricTestRunner.class)
public class PigeonHelpersTest {
    /**
     * Handlers are registered on this side, and `send` talks to it through `messenger.peer`, so
     * every call crosses the messenger as raw bytes.
     */
    final DartMessenger messenger = new DartMessenger();
    /**
     * Holds one entry per proxy call, formatted as the method name followed by its bracketed
     * arguments (for example `setInt[k, 3]`), in the order the calls arrived.
     */
    final List<String> called = Collections.synchronizedList(new ArrayList<>());

    /** An api whose methods record their name and arguments, answer the name, and throw for "fail". */
    private <T> T api(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
            // A call with no arguments reaches the handler with `args` null, so the literal "[]"
            // makes it look the same as `Arrays.toString` of an empty array.
            called.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
            // Only the last argument is checked, so `setString("k", "fail")` throws while a "fail"
            // in an earlier position would not.
            if (args != null && "fail".equals(args[args.length - 1])) throw new IllegalStateException("failed");
            // Methods declared to return `String` answer their own name, which lets tests see the
            // result come back through the codec; any other return type gets null.
            return method.getReturnType() == String.class ? method.getName() : null;
        }));
    }

    /**
     * Wraps the arguments in a list, or sends null when there are none, and encodes them with
     * `PathProviderCodec`. It sends the bytes from the peer side, waits for the raw reply and
     * decodes it. A null reply decodes to null.
     */
    private Object send(String channel, Object... args) throws Exception {
        PathProviderCodec codec = PathProviderCodec.INSTANCE;
        return codec.decodeMessage(Answer.send(messenger.peer, channel, codec.encodeMessage(args.length == 0 ? null : Arrays.asList(args))));
    }

    @Test
    public void pathProviderChannels() throws Exception {
        PigeonHelpers.setUpPathProviderApi(messenger, api(PathProviderApi.class));
        String prefix = "dev.flutter.pigeon.path_provider_android.PathProviderApi.";
        // A successful reply arrives as a one-element list that wraps the result, here the method
        // name returned by the proxy.
        assertEquals(List.of("getTemporaryPath"), send(prefix + "getTemporaryPath"));
        // A null result is still wrapped, so the reply is a list holding a single null rather than
        // null itself.
        assertEquals(Collections.singletonList(null), send(prefix + "getExternalStoragePaths", 2));
        assertEquals(List.of("getTemporaryPath[]", "getExternalStoragePaths[2]"), called);
        // Passing a null API unregisters the handlers, so the same call then gets no reply and
        // `send` returns null.
        PigeonHelpers.setUpPathProviderApi(messenger, null);
        assertNull(send(prefix + "getTemporaryPath"));
    }

    @Test
    public void sharedPreferencesChannels() throws Exception {
        PigeonHelpers.setUpSharedPreferencesApi(messenger, api(SharedPreferencesApi.class));
        String prefix = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.";
        send(prefix + "setInt", "k", 3);
        // An exception thrown by the API becomes an error list instead of being rethrown to the
        // sender.
        List error = (List) send(prefix + "setString", "k", "fail");
        assertEquals(List.of("setInt[k, 3]", "setString[k, fail]"), called);
        // The first two entries are the exception's simple class name and its message; anything
        // after them is not compared.
        assertEquals(List.of("IllegalStateException", "failed"), error.subList(0, 2));
    }

    @Test
    public void urlLauncherChannels() throws Exception {
        PigeonHelpers.setUpUrlLauncherApi(messenger, api(UrlLauncherApi.class));
        String prefix = "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.";
        assertEquals(Collections.singletonList(null), send(prefix + "closeWebView"));
        // The null third argument reaches the API unchanged, as the recorded `openUrlInApp[u,
        // true, null]` shows.
        send(prefix + "openUrlInApp", "u", true, null);
        assertEquals(Arrays.asList("closeWebView[]", "openUrlInApp[u, true, null]"), called);
    }

    @Test
    public void storageChannelsKeepTheirIndices() throws Exception {
        PigeonHelpers.setUpFirebaseStorageApi(messenger, api(FirebaseStorageApi.class));
        String prefix = "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.";
        Map<String, Object> app = Map.of("appName", "a");
        Map<String, Object> ref = Map.of("fullPath", "p");
        // The map arguments must reach the API in the positions they were sent, and `called`
        // confirms this for each of the three methods.
        assertEquals(List.of("referenceGetDownloadURL"), send(prefix + "referenceGetDownloadURL", app, ref));
        send(prefix + "setMaxOperationRetryTime", app, 5);
        send(prefix + "getReferencebyPath", app, "p", "b");
        assertEquals(List.of("referenceGetDownloadURL[{appName=a}, {fullPath=p}]", "setMaxOperationRetryTime[{appName=a}, 5]",
                "getReferencebyPath[{appName=a}, p, b]"), called);
    }

    @Test
    public void nullParameterNamesTheCaller() {
        // A non-null value returns without effect.
        NullCheckHelper.checkParameterIsNotNull("set", "value");
        try {
            NullCheckHelper.checkParameterIsNotNull(null, "value");
            fail();
        } catch (NullPointerException e) {
            // The message names the test method as the caller, which shows that the helper reads
            // its caller from the stack.
            assertEquals("Parameter specified as non-null is null: method " + getClass().getName()
                    + ".nullParameterNamesTheCaller, parameter value", e.getMessage());
            // The helper's own frames are removed from the stack trace, so the top frame is the
            // caller.
            assertEquals("nullParameterNamesTheCaller", e.getStackTrace()[0].getMethodName());
        }
    }

    @Test
    public void dispatchByLevelAsksTheLogger() {
        // Only `isWarnEnabled` answers true, and every other logger method answers false.
        Logger logger = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class[] {Logger.class},
                (proxy, method, args) -> method.getName().equals("isWarnEnabled"));
        // Level 30 must come back true, which with this logger means it is routed to the warn
        // check.
        assertTrue(PigeonHelpers.dispatchByLevel(logger, new LogEvent(30)));
        assertFalse(PigeonHelpers.dispatchByLevel(logger, new LogEvent(0)));
        // Level 15 has no routing, and the exception message must name the level that was
        // rejected.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> PigeonHelpers.dispatchByLevel(logger, new LogEvent(15)));
        assertTrue(e.getMessage().contains("level=15"));
    }

    @Test
    public void unknownCodesReadAsNull() {
        assertEquals("MODIFIED", PigeonHelpers.changeTypeName(2));
        assertEquals("END_DOCUMENT", PigeonHelpers.jsonTokenName(10));
        // A code with no name comes back as the four-character string "null", not as a null
        // reference.
        assertEquals("null", PigeonHelpers.jsonTokenName(11));
        assertEquals("null", PigeonHelpers.workStateName(0));
        assertEquals(2, PigeonHelpers.indexToLong(3));
        assertEquals(-1, PigeonHelpers.signOf(2));
    }

    @Test
    public void strictLookupsThrow() {
        // These strict lookups throw `NullPointerException` for codes or values they have no entry
        // for. The exception is a different type only for the unmatched name "Opaque".
        assertThrows(NullPointerException.class, () -> PigeonHelpers.logicalOperatorName(3));
        assertThrows(NullPointerException.class, () -> PigeonHelpers.signOf(0));
        assertThrows(NullPointerException.class, () -> PigeonHelpers.indexToLong(6));
        assertThrows(NullPointerException.class, () -> PigeonHelpers.backgroundModeFromName(null));
        assertThrows(IllegalArgumentException.class, () -> PigeonHelpers.backgroundModeFromName("Opaque"));
        assertThrows(NullPointerException.class, () -> PigeonHelpers.concatTwo(null, "a"));
    }
}
