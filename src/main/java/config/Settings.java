/*
 * Empty final class with no members, state or behaviour.
 */
package config;

public final class Settings {
}
