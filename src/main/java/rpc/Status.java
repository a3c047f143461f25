/*
 * Empty final class; it declares no fields, methods or constructors.
 */
package rpc;

public final class Status {
}
