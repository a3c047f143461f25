/*
 * Mutable state of one queued transaction, which Repo moves through the status codes and
 * TransactionTask reports through handler.
 */
package core;

import database.DatabaseError;
import database.Snapshot;
import snapshot.Node;

// status: 2 ready to send, 3 sent, 4 completed, 5 sent but to be aborted, 6 to be aborted.
public final class TransactionData {
    public interface Handler {
        void onComplete(DatabaseError error, boolean committed, Snapshot snapshot);
    }

    public int status;
    public long writeId;
    public Node currentOutput;
    public Path path;
    /**
     * Repo removes this listener's registration at path when the transaction is aborted.
     */
    public Object listener;
    public DatabaseError abortReason;
    public Handler handler;

    public TransactionData(Path path, Node currentOutput, long writeId, int status, Handler handler) {
        this.path = path;
        this.currentOutput = currentOutput;
        this.writeId = writeId;
        this.status = status;
        this.handler = handler;
    }
}
