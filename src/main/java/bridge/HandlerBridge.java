package bridge;

import app.messaging.net.MixedStateHolder;
import app.platform.channels.ReplyCallback;
import app.platform.channels.StreamCallbackHandler;

/**
 * Accessibility role: hands each message to the StreamCallbackHandler kept in the holder's
 * tertiary, or replies null without one. Actor role: count is the number of messages left.
 */
public final class HandlerBridge extends StreamCallbackHandler {
    public int count;

    public HandlerBridge(MixedStateHolder holder) {
        super(holder, 0);
    }

    public HandlerBridge(int count) {
        super(null, 0);
        this.count = count;
    }

    @Override
    public void onMessage(Object message, ReplyCallback reply) {
        Object handler = ((MixedStateHolder) owner).tertiary;
        if (handler == null) {
            reply.reply(null);
        } else {
            ((StreamCallbackHandler) handler).onMessage(message, reply);
        }
    }
}
