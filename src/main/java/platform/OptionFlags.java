/*
 * Empty final class; it declares no fields, methods or constructors.
 */
package platform;

public final class OptionFlags {
}
