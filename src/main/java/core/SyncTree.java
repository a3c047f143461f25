package core;

import database.Reference;
import database.Snapshot;
import java.time.Clock;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Consumer;
import snapshot.EmptyNode;
import snapshot.IndexedNode;
import snapshot.Node;

// Confirmed server data with the pending user writes on top, and the registrations to tell.
public final class SyncTree {
    public record Write(Path path, Node node) {
    }

    public Node serverCache = EmptyNode.INSTANCE;
    public final TreeMap<Long, Write> writes = new TreeMap<>();
    public final List<ValueRegistration> registrations = new ArrayList<>();

    public Node visible(Path path) {
        Node node = serverCache;
        for (Write write : writes.values())
            node = node.updateChild(write.path, write.node);
        return node.getChild(path);
    }

    // An acked write joins the server data, a reverted one is dropped. Returns the events
    // (Runnables) for Consumer listeners registered at the write's path if its data changed.
    public List<Runnable> ackUserWrite(long writeId, boolean revert, boolean persist, Clock clock) {
        List<Runnable> events = new ArrayList<>();
        Write write = writes.get(writeId);
        if (write == null)
            return events;
        Node before = visible(write.path);
        writes.remove(writeId);
        if (!revert)
            serverCache = serverCache.updateChild(write.path, write.node);
        Node after = visible(write.path);
        if (!after.equals(before))
            for (ValueRegistration reg : registrations)
                if (reg.spec().path().equals(write.path) && reg.listener() instanceof Consumer listener) {
                    Snapshot snapshot = new Snapshot(new Reference(reg.repo(), write.path), IndexedNode.from(after));
                    events.add(() -> listener.accept(snapshot));
                }
        return events;
    }
}
