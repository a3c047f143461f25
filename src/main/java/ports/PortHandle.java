/*
 * Empty final class, with only the default public constructor Java supplies.
 */
package ports;

public final class PortHandle {
}
