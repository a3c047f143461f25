/*
 * Checks each platform channel handler by sending method calls from the peer end of a
 * `DartMessenger` and reading the decoded reply. A null raw reply is reported as "notImplemented".
 * Many handlers are plugged in after construction through fields such as `streamHolder`,
 * `secondary` and `tertiary`. Until a field is set, calls on that channel answer not-implemented
 * or an error, and the tests check both states in order. Robolectric supplies the package manager,
 * activities and the input method manager.
 */
package app.platform.channels;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.inputmethod.InputMethodManager;
import app.messaging.net.MixedStateHolder;
import app.pigeon.ValueBundle;
import channel.ChannelCall;
import channel.MessageCodecs;
import codec.InputCodecs;
import dart.DartMessenger;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.d_2;
import java.nio.ByteBuffer;
import java.util.*;
import keyboard.InputHost;
import keyboard.KeyResponder;
import keyboard.KeyStateResponder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformChannelsTest {
    final DartMessenger messenger = new DartMessenger(), dart = messenger.peer;

    private Object call(CallEncoder codec, String channel, String method, Object args) throws Exception {
        // The raw reply is read before decoding so that a missing handler reply can be told apart
        // from a null success.
        ByteBuffer reply = Answer.send(dart, channel, codec.encodeCall(new ChannelCall(method, args)));
        Answer answer = new Answer();
        // An error envelope completes the answer with [code, message, details], so tests read
        // `get(0)` for the error code.
        if (reply == null) answer.notImplemented(); else codec.decodeEnvelope(reply, answer);
        return answer.value();
    }

    private Object call(String channel, String method, Object args) throws Exception {
        return call(DefaultMethodCodec.INSTANCE, channel, method, args);
    }

    @Test
    public void restorationKeepsAndAnswersData() throws Exception {
        RestorationState state = new RestorationState(messenger, true);
        byte[] data = {1, 2};
        // "put" stores the bytes in `data` and answers null.
        assertNull(call("flutter/restoration", "put", data));
        assertArrayEquals(data, state.data);
        // This "get" is sent without a reply callback. The state marks that data was requested and
        // keeps the reply in `pending`.
        dart.send("flutter/restoration", DefaultMethodCodec.INSTANCE.encodeCall(new ChannelCall("get", null)), null);
        assertTrue(state.requested);
        assertNotNull(state.pending);
        // A second instance registered on the same channel answers the next "get" at once; its map
        // still reports `enabled` as true.
        new RestorationState(messenger, false);
        Map answer = (Map) call("flutter/restoration", "get", null);
        assertEquals(true, answer.get("enabled"));
        assertEquals("notImplemented", call("flutter/restoration", "other", null));
    }

    @Test
    public void settingsTravelAsJson() throws Exception {
        Map<String, Object> settings = new HashMap<>();
        settings.put("textScaleFactor", 1.5);
        settings.put("alwaysUse24HourFormat", true);
        settings.put("platformBrightness", Brightness.DARK.label);
        Answer received = new Answer();
        // The settings channel sends plain messages, not method calls, so the message codec
        // decodes them directly.
        dart.setHandler("flutter/settings", (message, reply) -> received.complete(MessageCodecs.DEFAULT.decodeMessage(message)));
        new SettingsChannel(messenger).channel.sendValue(settings, null);
        assertEquals(settings, received.value());
        assertEquals(Brightness.DARK, Brightness.fromLabel("Brightness.dark"));
        // `fromLabel` matches the Dart-style label such as "Brightness.dark", not the enum
        // constant name.
        assertThrows(NoSuchFieldException.class, () -> Brightness.fromLabel("DARK"));
    }

    @Test
    public void keyboardStateAnswersPressedKeys() throws Exception {
        KeyStateResponder responder = new KeyStateResponder();
        responder.pressedKeys.put(4L, 5L);
        ValueBundle keyboard = new ValueBundle(0);
        keyboard.items = new KeyResponder[] {responder};
        ValueBundle state = new ValueBundle(0);
        // The handler reaches the pressed keys through two links: from `state.link` to the
        // keyboard bundle, then through its `items` array to the responder.
        state.link = keyboard;
        new MixedStateHolder(messenger, "flutter/keyboard").setMessageHandler(new KeyboardStateHandler(state));
        assertEquals(Collections.singletonMap(4L, 5L), call("flutter/keyboard", "getKeyboardState", null));
        assertEquals("notImplemented", call("flutter/keyboard", "other", null));
    }

    @Test
    public void textInputAndSpellCheckReachThePlatformHandler() throws Exception {
        EventChannelHandler textInput = new EventChannelHandler(messenger, 2);
        // With no `streamHolder` set yet, text input calls answer not-implemented.
        assertEquals("notImplemented", call(InputCodecs.TEXT, "flutter/textinput", "TextInput.show", null));
        textInput.streamHolder = (channel.CallHandler) (call, result) -> result.success(call.method + call.arguments);
        assertEquals("TextInput.setClient[1]", call(InputCodecs.TEXT, "flutter/textinput", "TextInput.setClient", List.of(1)));
        EventChannelHandler spellCheck = new EventChannelHandler(messenger, 0);
        spellCheck.streamHolder = textInput.streamHolder;
        // The spell-check channel uses the default method codec and forwards to the same platform
        // handler, giving "SpellCheck." plus "x".
        assertEquals("SpellCheck.x", call("flutter/spellcheck", "SpellCheck.", "x"));
        Answer sent = new Answer();
        // Captures the arguments of the next outgoing text-input call on the Dart side, decoded
        // with the text input codec.
        dart.setHandler("flutter/textinput", (message, reply) -> sent.complete(InputCodecs.TEXT.decodeCall(message).arguments));
        ((MixedStateHolder) textInput.handler).invokeMethod("TextInputClient.updateEditingState",
                Arrays.asList(3, EventChannelHandler.buildEditingState("ab", 1, 2, 0, 2)), null);
        assertEquals(List.of(3, EventChannelHandler.buildEditingState("ab", 1, 2, 0, 2)), sent.value());
    }

    @Test
    public void accessibilityMessagesAndActions() throws Exception {
        FlutterJNI jni = new FlutterJNI();
        MixedStateHolder holder = new MixedStateHolder(messenger, jni);
        DefaultMessageCodec codec = DefaultMessageCodec.INSTANCE;
        Map<String, Object> announce = Map.of("type", "announce");
        // With no accessibility message handler yet, a message gets a null reply.
        assertNull(Answer.send(dart, "flutter/accessibility", codec.encodeMessage(announce)));
        holder.tertiary = new StreamCallbackHandler(null, 0) {
            public void onMessage(Object message, ReplyCallback reply) {
                reply.reply(((Map) message).get("type"));
            }
        };
        assertEquals("announce", codec.decodeMessage(Answer.send(dart, "flutter/accessibility", codec.encodeMessage(announce))));
        holder.dispatchSemanticsActionWithArgs(3, d_2.SET_TEXT, "t");
        // Semantic actions go straight to the JNI object, which records the node id, action and
        // arguments.
        assertEquals(List.of(3, d_2.SET_TEXT, "t"), List.of(jni.nodeId, jni.action, jni.args));
        holder.dispatchSemanticsAction(4, d_2.TAP);
        // The call without arguments records null for `args`.
        assertEquals(Arrays.asList(4, d_2.TAP, null), Arrays.asList(jni.nodeId, jni.action, jni.args));
    }

    @Test
    public void deferredComponentsGoToTheManager() throws Exception {
        MixedStateHolder holder = new MixedStateHolder(messenger);
        Map<String, Object> args = new HashMap<>();
        args.put("loadingUnitId", 2);
        args.put("componentName", "extra");
        // With no manager in `secondary`, install requests answer not-implemented.
        assertEquals("notImplemented", call("flutter/deferredcomponent", "installDeferredComponent", args));
        holder.secondary = (channel.CallHandler) (call, result) -> result.success(call.method + ((Map) call.arguments).get("componentName"));
        assertEquals("uninstallDeferredComponentextra", call("flutter/deferredcomponent", "uninstallDeferredComponent", args));
        // An unrecognised method still answers not-implemented after the manager is set, so the
        // channel filters method names before calling the manager.
        assertEquals("notImplemented", call("flutter/deferredcomponent", "other", args));
    }

    @Test
    public void processTextListsAndStartsActivities() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example";
        info.activityInfo.name = "com.example.Translate";
        info.nonLocalizedLabel = "Translate";
        // The shadow package manager resolves `ACTION_PROCESS_TEXT` for plain text to this one
        // activity.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info);
        MixedStateHolder holder = new MixedStateHolder(messenger, context.getPackageManager());
        String channel = "flutter/processtext";
        // The query answers a map from each activity's class name to its label.
        assertEquals(Collections.singletonMap("com.example.Translate", "Translate"), call(channel, "ProcessText.queryTextActions", null));
        List<Object> args = List.of("com.example.Translate", "hello", true);
        // With no activity in `tertiary`, processing fails with an error reply.
        assertEquals("error", ((List) call(channel, "ProcessText.processTextAction", args)).get(0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        holder.tertiary = activity;
        assertNull(call(channel, "ProcessText.processTextAction", args));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("hello", started.getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        // The third argument becomes the read-only extra on the started intent.
        assertTrue(started.getBooleanExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, false));
        assertEquals("notImplemented", call(channel, "other", null));
    }

    @Test
    public void scribeBindingTurnsOffHandwriting() {
        Context context = RuntimeEnvironment.getApplication();
        InputHost host = new InputHost(context);
        ValueBundle service = new ValueBundle(0);
        // Constructing the handler turns off auto handwriting on the host and stores the handler
        // in `service.link`.
        EventChannelHandler handler = new EventChannelHandler(host, context.getSystemService(InputMethodManager.class), service);
        assertFalse(host.isAutoHandwritingEnabled());
        assertSame(handler, service.link);
    }
}
