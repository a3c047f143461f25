/*
 * Reports the default port through a single int method.
 */
package transport;

public interface TransportSupport {
    int getDefaultPort();
}
