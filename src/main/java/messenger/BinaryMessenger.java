/*
 * Extends transport.Messenger without adding any methods.
 */
package messenger;

public interface BinaryMessenger extends transport.Messenger {
}
