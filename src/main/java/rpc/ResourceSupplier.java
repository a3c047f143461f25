/*
 * Supplies an executor through createScheduledExecutor, typed as a plain ExecutorService.
 */
package rpc;

import java.util.concurrent.ExecutorService;

public interface ResourceSupplier {
    ExecutorService createScheduledExecutor();
}
