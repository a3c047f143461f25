package app.platform.channels;

import channel.CallHandler;
import channel.ChannelCall;

import java.util.ArrayList;
import java.util.List;

import reply.CallResult;

/**
 * Answers method calls by kind: 8 restoration (owner a RestorationState); 10 spell check and 11
 * text input (owner an EventChannelHandler whose streamHolder keeps the platform's CallHandler).
 * As a message handler it replies [result] of invoke for the message's argument list, or
 * [code, message, details] when invoke throws; the plugin handlers override invoke.
 */
public class StreamCallbackHandler implements CallHandler {
    public final Object owner;
    public final int kind;

    public StreamCallbackHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCall(ChannelCall call, CallResult result) {
        if (kind != 8) {
            Object handler = ((EventChannelHandler) owner).streamHolder;
            if (handler == null) {
                result.notImplemented();
            } else {
                ((CallHandler) handler).onCall(call, result);
            }
            return;
        }
        RestorationState state = (RestorationState) owner;
        if (call.method.equals("put")) {
            state.data = (byte[]) call.arguments;
            result.success(null);
        } else if (call.method.equals("get")) {
            state.requested = true;
            if (state.restored || !state.enabled) {
                result.success(RestorationState.buildRestorationData(state.data));
            } else {
                state.pending = result;
            }
        } else {
            result.notImplemented();
        }
    }

    public void onMessage(Object message, ReplyCallback reply) {
        ArrayList answer = new ArrayList();
        try {
            answer.add(invoke((List) message));
        } catch (RuntimeException e) {
            answer.add(e.getClass().getSimpleName());
            answer.add(e.getMessage());
            answer.add("Cause: " + e.getCause());
        }
        reply.reply(answer);
    }

    protected Object invoke(List args) {
        throw new UnsupportedOperationException("No messages on this handler");
    }

    // The other side's integers arrive as Integer or Long.
    protected static Long number(Object value) {
        return value == null ? null : ((Number) value).longValue();
    }
}
