/*
 * Empty final class in the tasks package, declaring no members.
 */
package tasks;

public final class TaskSource {
}
