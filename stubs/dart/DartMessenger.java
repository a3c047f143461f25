// Stand-in for the Flutter engine's messenger to the Dart side: a pair of connected ends inside
// this JVM. `new DartMessenger()` is the platform's end and its `peer` is the other side's end,
// whose `peer` is the first. A message sent on a channel from one end goes to the handler set for
// that channel on the other end, and that handler's reply comes back to the sender; with no
// handler set there, the reply is null. Each task queue from makeBackgroundTaskQueue() runs its
// handlers one at a time, in the order their messages were sent, on one background thread.
package dart;

import app.proto.ExecutorProvider;

import channel.MessageHandler;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import messenger.BinaryMessenger;

import rpc.ThreadFactories;

import transport.ReplySink;

public final class DartMessenger implements BinaryMessenger {
    public final DartMessenger peer;
    private final Map<String, MessageHandler> handlers = new ConcurrentHashMap<>();
    private final Map<ExecutorProvider, Executor> executors = new ConcurrentHashMap<>();

    public DartMessenger() {
        peer = new DartMessenger(this);
    }

    private DartMessenger(DartMessenger peer) {
        this.peer = peer;
    }

    @Override
    public void send(String channel, ByteBuffer message, ReplySink reply) {
        ReplySink sink = reply != null ? reply : ignored -> { };
        MessageHandler handler = peer.handlers.get(channel);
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
            Executor executor = executors.computeIfAbsent(queue, q -> Executors.newSingleThreadExecutor(ThreadFactories.named("")));
            handlers.put(channel, (message, reply) -> executor.execute(() -> handler.onMessage(message, reply)));
        }
    }

    @Override
    public ExecutorProvider makeBackgroundTaskQueue() {
        return new ExecutorProvider();
    }
}
