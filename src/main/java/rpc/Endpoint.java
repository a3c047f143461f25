/*
 * Empty final class that declares nothing beyond the default constructor.
 */
package rpc;

public final class Endpoint {
}
