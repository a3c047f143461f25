/*
 * Declares no methods; it serves only as a type for consumers.
 */
package datastore;

public interface MessageConsumer {
}
