/*
 * Holds an ExecutorService, stored as Object, next to a RequestMap that each instance creates for
 * itself.
 */
package app.messaging.net;

import collection.RequestMap;

import java.util.concurrent.ExecutorService;

public final class TaskExecutorHolder {
    public final Object executor;
    public final RequestMap lock = new RequestMap();

    public TaskExecutorHolder(ExecutorService taskExecutor) {
        this.executor = taskExecutor;
    }
}
