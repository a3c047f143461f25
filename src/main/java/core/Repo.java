/*
 * Keeps a client view of a database: syncTree holds confirmed data under pending writes,
 * transactionTree holds per-path queues of TransactionData, and connection sends ready queues.
 * Every callback reaches eventTarget through postEvent. rerunTransactions reverts status-6
 * entries, prunes completed ones and posts the change events. It then posts kind-0
 * TransactionTasks carrying abortReason and sends every fully ready queue.
 */
package core;

import android.util.Log;
import app.messaging.net.MixedStateHolder;
import connection.ServerConnection;
import database.DatabaseError;
import database.Reference;
import database.Snapshot;
import java.time.Clock;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import snapshot.IndexedNode;
import utilities.WriteCompletion;
import view.QuerySpec;

public final class Repo {
    public final SyncTree syncTree = new SyncTree();
    public final Tree transactionTree = new Tree(Path.EMPTY), onDisconnectTree = new Tree(Path.EMPTY);
    public Clock clock = Clock.systemUTC();
    public final ServerConnection connection;
    // Callbacks and events run here.
    public final Executor eventTarget;

    public Repo(ServerConnection connection, Executor eventTarget) {
        this.connection = connection;
        this.eventTarget = eventTarget;
    }

    /**
     * status must not be null, since equals is called on it, and "ok" gives null. For example,
     * ("permission_denied", "rule") gives code -3 and message "permission_denied: rule". A null
     * reason leaves just the status, and an unlisted status gets -999.
     */
    public static DatabaseError errorFromStatus(String status, String reason) {
        if (status.equals("ok"))
            return null;
        int code = switch (status) {
            case "datastale" -> -1;
            case "failure" -> -2;
            case "permission_denied" -> -3;
            case "disconnected" -> -4;
            case "unavailable" -> -10;
            case "write_canceled" -> -25;
            default -> -999;
        };
        return new DatabaseError(code, reason == null ? status : status + ": " + reason);
    }

    /**
     * Codes -1 and -25, which errorFromStatus gives for "datastale" and "write_canceled", are not
     * logged; any other non-null error is.
     */
    public static void warnIfFailed(Repo repo, String operation, Path path, DatabaseError error) {
        if (error != null && error.code != -1 && error.code != -25)
            Log.w("Repo", operation + " at " + path + " failed: " + error.message);
    }

    public void postEvent(Runnable event) {
        eventTarget.execute(event);
    }

    public void raiseEvents(List events) {
        for (Object event : events)
            postEvent((Runnable) event);
    }

    public void callOnComplete(WriteCompletion onComplete, DatabaseError error, Path path) {
        if (onComplete != null)
            postEvent(() -> onComplete.onComplete(error, new Reference(this, path)));
    }

    /**
     * Removal uses record equality, so a freshly built registration removes a stored one only if
     * repo, listener and spec are all equal.
     */
    public void removeRegistration(ValueRegistration registration) {
        syncTree.registrations.remove(registration);
    }

    // Drops completed transactions (status 4) and the subtrees left empty.
    public void pruneTransactions(Tree tree) {
        List<TransactionData> queue = (List<TransactionData>) tree.value;
        if (queue != null) {
            queue.removeIf(data -> data.status == 4);
            if (queue.isEmpty())
                tree.value = null;
        }
        // Children are pruned first, so a child emptied by its own pass is dropped by the removeIf
        // below. An example is a child whose queue held only status-4 entries.
        for (Tree child : tree.children.values())
            pruneTransactions(child);
        tree.children.values().removeIf(child -> child.value == null && child.children.isEmpty());
    }

    // A queue whose transactions are all ready is sent with the last one's output.
    public void sendReadyTransactions(Tree tree) {
        List<TransactionData> queue = (List<TransactionData>) tree.value;
        // allMatch is true on an empty stream, hence the emptiness check; one entry not at status
        // 2 holds back the whole queue.
        if (queue != null && !queue.isEmpty() && queue.stream().allMatch(data -> data.status == 2)) {
            // Entries are marked sent before the send, so a later pass won't send the queue again.
            queue.forEach(data -> data.status = 3);
            // Only the last entry's output is sent; the holder gets a copy, so later pruning of
            // tree.value can't change its list.
            connection.send(tree.path, queue.get(queue.size() - 1).currentOutput,
                    new MixedStateHolder(this, tree.path, new ArrayList<>(queue), this, 10));
        }
        for (Tree child : tree.children.values())
            sendReadyTransactions(child);
    }

    // Aborts the transactions at path marked 6 and sends the ready ones again.
    public void rerunTransactions(Path path) {
        // subTree creates missing nodes on the way; pruneTransactions removes them if they stay
        // empty.
        List<TransactionData> queue = (List<TransactionData>) transactionTree.subTree(path).value;
        List events = new ArrayList();
        List<TransactionData> aborted = new ArrayList<>();
        if (queue != null)
            for (TransactionData data : queue)
                if (data.status == 6) {
                    data.status = 4;
                    events.addAll(syncTree.ackUserWrite(data.writeId, true, false, clock));
                    removeRegistration(new ValueRegistration(this, data.listener, QuerySpec.defaultQueryAtPath(data.path)));
                    aborted.add(data);
                }
        pruneTransactions(transactionTree);
        // Change events are posted before the abort tasks, so listeners are handed the reverted
        // data first.
        raiseEvents(events);
        // The snapshots are taken once every aborted write has been reverted.
        for (TransactionData data : aborted)
            postEvent(new TransactionTask(null, data, new Snapshot(new Reference(this, data.path), IndexedNode.from(syncTree.visible(data.path))), 0));
        sendReadyTransactions(transactionTree);
    }
}
