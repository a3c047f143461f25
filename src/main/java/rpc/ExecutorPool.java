/*
 * Hands out ExecutorService instances through one factory method, createExecutor.
 */
package rpc;

import java.util.concurrent.ExecutorService;

public interface ExecutorPool {
    ExecutorService createExecutor();
}
