/*
 * Empty final class with no members, state or behaviour.
 */
package app.proto;

public final class ConfigMarker {
}
