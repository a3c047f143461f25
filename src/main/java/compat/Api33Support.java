/*
 * Turns off automatic handwriting on the given input host.
 */
package compat;

import keyboard.InputHost;

public final class Api33Support {
    public static void configure(InputHost host) {
        host.setAutoHandwritingEnabled(false);
    }
}
