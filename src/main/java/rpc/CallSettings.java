/*
 * Empty final class, with no declared state or behavior.
 */
package rpc;

public final class CallSettings {
}
