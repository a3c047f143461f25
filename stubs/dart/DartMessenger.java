// Stand-in for the Flutter engine's messenger to the Dart side: a loopback inside this JVM. A
// message sent on a channel goes to the handler set for that channel (on its task queue's
// executor when it has one) and the handler's reply comes back to the sender; with no handler
// set, the reply is null.
package dart;

import app.proto.ExecutorProvider;

import channel.MessageHandler;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import messenger.BinaryMessenger;

import transport.ReplySink;

public final class DartMessenger implements BinaryMessenger {
    private final Map<String, MessageHandler> handlers = new ConcurrentHashMap<>();
    private final Map<ExecutorProvider, Executor> executors = new ConcurrentHashMap<>();

    @Override
    public void send(String channel, ByteBuffer message, ReplySink reply) {
        ReplySink sink = reply != null ? reply : ignored -> { };
        MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            sink.send(null);
        } else {
            handler.onMessage(message, sink);
        }
    }

    @Override
    public void setHandler(String channel, MessageHandler handler) {
        setHandlerOnQueue(channel, handler, null);
    }

    @Override
    public void setHandlerOnQueue(String channel, MessageHandler handler, ExecutorProvider queue) {
        if (handler == null) {
            handlers.remove(channel);
        } else if (queue == null) {
            handlers.put(channel, handler);
        } else {
            Executor executor = executors.computeIfAbsent(queue, ExecutorProvider::createExecutor);
            handlers.put(channel, (message, reply) -> executor.execute(() -> handler.onMessage(message, reply)));
        }
    }

    @Override
    public ExecutorProvider makeBackgroundTaskQueue() {
        return new ExecutorProvider();
    }
}
