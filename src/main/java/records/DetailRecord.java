/*
 * Empty final class; the setup test expects RecordWriter to be registered for it.
 */
package records;

public final class DetailRecord {
}
