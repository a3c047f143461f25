package core;

import app.messaging.net.MixedStateHolder;
import database.Snapshot;

// kind 1 reports a commit, any other kind an abort with the transaction's abortReason.
public record TransactionTask(MixedStateHolder holder, TransactionData data, Snapshot snapshot, int kind) implements Runnable {
    public void run() {
        data.handler.onComplete(kind == 1 ? null : data.abortReason, kind == 1, snapshot);
    }
}
