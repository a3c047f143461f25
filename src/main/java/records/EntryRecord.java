/*
 * Empty final class; the setup test expects EntryWriter to be registered for it.
 */
package records;

public final class EntryRecord {
}
