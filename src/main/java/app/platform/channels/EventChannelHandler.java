/*
 * One class serves several unrelated roles: its three untyped fields take a different meaning
 * depending on the constructor, and each method casts them to the types it needs. As an event
 * channel handler it decodes "listen" and "cancel" calls and keeps the current StreamSink in an
 * AtomicReference. As a session callback it pushes steps onto a SerialQueue and updates a
 * SessionState. As a reflective helper it looks up a method by name, parameter types and return
 * type and invokes it. Other constructors wire text input, spell check or settings channels.
 */
package app.platform.channels;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import app.messaging.net.MixedStateHolder;

import channel.CallCodecs;
import channel.ChannelCall;
import channel.MessageHandler;
import channel.StreamChannel;
import channel.StreamListener;
import channel.StreamSink;

import codec.InputCodecs;

import compat.Api33Support;

import config.Settings;

import dispatch.IntAction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import app.pigeon.ValueBundle;

import keyboard.InputHost;

import ports.PortHandle;

import rpc.CallSettings;
import rpc.Endpoint;
import rpc.Listener;
import rpc.Status;

import tasks.BoundTask;

import session.FailureStep;
import session.GuardedStep;
import session.IndexedStep;
import session.Request;
import session.RequestStep;
import session.SerialQueue;
import session.SessionCallback;
import session.SessionLink;
import session.SessionState;
import session.SettingsWrapper;
import session.Source;

import transport.Messenger;
import transport.ReplySink;

public final class EventChannelHandler implements MessageHandler, SessionCallback {
    /**
     * A method works only on an instance built by the constructor that stores the types it casts
     * to; otherwise the cast fails with ClassCastException.
     */
    public Object owner;
    public Object streamHolder;
    public Object handler;

    /**
     * Here handler is a new single-thread executor and streamHolder a Handler bound to the main
     * looper.
     */
    public EventChannelHandler(PortHandle portId) {
        this.owner = portId;
        this.handler = Executors.newSingleThreadExecutor();
        this.streamHolder = new Handler(Looper.getMainLooper());
    }

    /**
     * In the event channel form, streamHolder starts as an empty AtomicReference and later holds
     * the active sink.
     */
    public EventChannelHandler(StreamChannel channel, StreamListener handler) {
        this.owner = channel;
        this.streamHolder = new AtomicReference();
        this.handler = handler;
    }

    /**
     * Returns a new mutable map in which all five keys are always present, with the four positions
     * boxed as Integer.
     */
    public static HashMap buildEditingState(String text, int selectionBase, int selectionExtent, int composingBase, int composingExtent) {
        HashMap map = new HashMap();
        map.put("text", text);
        map.put("selectionBase", Integer.valueOf(selectionBase));
        map.put("selectionExtent", Integer.valueOf(selectionExtent));
        map.put("composingBase", Integer.valueOf(composingBase));
        map.put("composingExtent", Integer.valueOf(composingExtent));
        return map;
    }

    // Walks up to the first public class and returns its method only when that method is public.
    public static Method findMethod(Class clazz, String methodName, Class[] args) {
        Method method;
        Method found = null;
        if (clazz == null) {
            return null;
        }
        try {
            // A non-public class is skipped for its superclass, and
            // running past the top of the hierarchy yields null.
            if ((clazz.getModifiers() & Modifier.PUBLIC) == 0) {
                return findMethod(clazz.getSuperclass(), methodName, args);
            }
            // getMethod finds public methods, inherited ones included; when none matches, the
            // catch below returns null.
            method = clazz.getMethod(methodName, args);
        } catch (NoSuchMethodException e) {
            return found;
        }
        // For example, a public class whose method is found gets it back, while a non-public class
        // hands the lookup to its superclass above.
        if ((method.getModifiers() & Modifier.PUBLIC) != 0) {
            found = method;
        }
        return found;
    }

    @Override
    public final void post(final int code) {
        ((SerialQueue) this.handler).enqueue(new BoundTask(this, new IntAction(code, 1, this)));
    }

    @Override
    public final void setMode(int mode) {
        ((SessionState) this.owner).mode = mode;
    }

    @Override
    public final void close() {
        ((SessionState) this.owner).closed = true;
        ((SerialQueue) this.handler).enqueue(new BoundTask(this, new IndexedStep(this, 1)));
    }

    @Override
    public final void onMessage(ByteBuffer byteBuffer, final ReplySink reply) {
        // The channel's own codec decodes the call, and its arguments go unchanged to the
        // listener.
        ChannelCall call = ((StreamChannel) this.owner).codec.decodeCall(byteBuffer);
        String tagPrefix = "EventChannel#";
        Object arguments = call.arguments;
        if (call.method.equals("listen")) {
            final StreamSink sink = new StreamSink(this);
            // A new listen replaces any current sink; the old stream's listener gets onCancel
            // first, and a failure there is only logged so the new stream still opens.
            if (((AtomicReference) this.streamHolder).getAndSet(sink) != null) {
                try {
                    ((StreamListener) this.handler).onCancel();
                } catch (RuntimeException e) {
                    Log.e(tagPrefix + ((StreamChannel) this.owner).name, "Failed to close existing event stream", e);
                }
            }
            try {
                ((StreamListener) this.handler).onListen(arguments, sink);
                // Success is sent only after onListen returns normally.
                reply.send(((StreamChannel) this.owner).codec.encodeSuccess(null));
            } catch (RuntimeException e2) {
                ((AtomicReference) this.streamHolder).set(null);
                Log.e(tagPrefix + ((StreamChannel) this.owner).name, "Failed to open event stream", e2);
                reply.send(((StreamChannel) this.owner).codec.encodeError("error", e2.getMessage(), null));
            }
        } else {
            if (call.method.equals("cancel")) {
                ByteBuffer response;
                // getAndSet(null) clears the sink and tests it in one step, so of two cancels in a
                // row only the first reaches onCancel.
                if (((AtomicReference) this.streamHolder).getAndSet(null) != null) {
                    try {
                        ((StreamListener) this.handler).onCancel();
                        reply.send(((StreamChannel) this.owner).codec.encodeSuccess(null));
                        return;
                    } catch (RuntimeException e3) {
                        Log.e(tagPrefix + ((StreamChannel) this.owner).name, "Failed to close event stream", e3);
                        // The reference is already cleared here, so the stream counts as closed
                        // even though onCancel failed.
                        response = ((StreamChannel) this.owner).codec.encodeError("error", e3.getMessage(), null);
                    }
                } else {
                    response = ((StreamChannel) this.owner).codec.encodeError("error", "No active stream to cancel", null);
                }
                reply.send(response);
                return;
            }
            // Any method other than listen or cancel gets a null reply.
            reply.send(null);
        }
    }

    @Override
    public final void submit(Request request) {
        ((SerialQueue) this.handler).enqueue(new GuardedStep(this, new RequestStep(this, 1, request), new FailureStep(request)));
    }

    /**
     * In this role streamHolder is the method name, owner the parameter types and handler the
     * required return type, where null accepts any return type. Example: with handler String.class
     * and a method that returns Object, isAssignableFrom fails and null is returned.
     */
    public final Method resolveMethod(Class clazz) {
        String name = (String) this.streamHolder;
        if (name == null) {
            return null;
        }
        Method method = findMethod(clazz, name, (Class[]) this.owner);
        if (method == null) {
            return null;
        }
        Class returnType = (Class) this.handler;
        if (returnType == null || returnType.isAssignableFrom(method.getReturnType())) {
            return method;
        }
        return null;
    }

    /**
     * A missing method ends in an AssertionError naming the method and target, and an
     * IllegalAccessException is wrapped in one; exceptions thrown by the target come out as
     * InvocationTargetException.
     */
    public final Object invokeMethod(Object target, Object... args) throws InvocationTargetException {
        Method method = resolveMethod(target.getClass());
        if (method != null) {
            try {
                return method.invoke(target, args);
            } catch (IllegalAccessException e) {
                AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + method);
                assertionError.initCause(e);
                throw assertionError;
            }
        } else {
            throw new AssertionError("Method " + ((String) this.streamHolder) + " not supported for object " + target);
        }
    }

    @Override
    public final void attach(Listener listener) {
        ((SessionState) this.owner).attach(listener);
    }

    /**
     * Unlike invokeMethod, a missing method or an IllegalAccessException is silently skipped. A
     * RuntimeException from the target is rethrown unwrapped, and any other throwable is wrapped
     * in an AssertionError.
     */
    public final void invokeVoid(Object target, Object... args) {
        try {
            Method method = resolveMethod(target.getClass());
            if (method != null) {
                try {
                    method.invoke(target, args);
                } catch (IllegalAccessException ignored) {
                }
            }
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    /**
     * Unwraps target exceptions the same way as invokeVoid, but a missing method still raises the
     * AssertionError from invokeMethod.
     */
    public final Object invokeWithResult(Object target, Object... args) {
        try {
            return invokeMethod(target, args);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    @Override
    public final void restart() {
        ((SerialQueue) this.handler).enqueue(new BoundTask(this, new IndexedStep(this, 0)));
    }

    public EventChannelHandler(Object handler, Object streamHolder, Object owner) {
        this.handler = handler;
        this.streamHolder = streamHolder;
        this.owner = owner;
    }

    public EventChannelHandler(Status status, Object value) {
        this.handler = status;
        this.streamHolder = value;
        this.owner = null;
    }

    /**
     * On API 33 and above the front end is configured first; service.link then points back to this
     * instance.
     */
    public EventChannelHandler(InputHost frontEnd, InputMethodManager inputMethodManager, ValueBundle service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Api33Support.configure(frontEnd);
        }
        this.owner = frontEnd;
        this.streamHolder = inputMethodManager;
        this.handler = service;
        service.link = this;
    }

    public EventChannelHandler(Source source, Endpoint endpoint, CallSettings callSettings) {
        this.owner = source;
        this.handler = endpoint;
        this.streamHolder = callSettings;
    }

    // Kind 2 opens the text input channel; any other kind opens the spell check channel.
    public EventChannelHandler(Messenger binaryMessenger, int kind) {
        if (kind != 2) {
            StreamCallbackHandler callbackHandler = new StreamCallbackHandler(this, 10);
            this.owner = callbackHandler;
            MixedStateHolder mixedStateHolder = new MixedStateHolder(binaryMessenger, "flutter/spellcheck", CallCodecs.STANDARD);
            this.handler = mixedStateHolder;
            mixedStateHolder.setMessageHandler(callbackHandler);
            return;
        }
        // Both branches register the StreamCallbackHandler as the channel's message handler and
        // differ only in its number, channel name and codec.
        StreamCallbackHandler callbackHandler = new StreamCallbackHandler(this, 11);
        this.owner = callbackHandler;
        MixedStateHolder mixedStateHolder = new MixedStateHolder(binaryMessenger, "flutter/textinput", InputCodecs.TEXT);
        this.handler = mixedStateHolder;
        mixedStateHolder.setMessageHandler(callbackHandler);
    }

    /**
     * One SessionLink is stored both here and on state.link, so the state and this handler share
     * the same link object.
     */
    public EventChannelHandler(Settings settings, Settings linkSettings, SessionState state) {
        SettingsWrapper wrapper = new SettingsWrapper(settings);
        this.handler = wrapper;
        this.streamHolder = new SessionLink(wrapper, linkSettings);
        this.owner = state;
        state.link = (SessionLink) this.streamHolder;
    }
}
