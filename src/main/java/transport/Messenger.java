package transport;

import app.proto.ExecutorProvider;

import channel.MessageHandler;

import java.nio.ByteBuffer;

/**
 * The binary messenger to the other side: raw messages by channel name. A null handler removes
 * the channel's registration.
 */
public interface Messenger {
    void send(String channel, ByteBuffer message, ReplySink reply);

    void setHandler(String channel, MessageHandler handler);

    void setHandlerOnQueue(String channel, MessageHandler handler, ExecutorProvider queue);

    ExecutorProvider makeBackgroundTaskQueue();
}
