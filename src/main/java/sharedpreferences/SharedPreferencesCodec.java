/*
 * One shared instance of the default message codec, adding no behavior.
 */
package sharedpreferences;

import app.platform.channels.DefaultMessageCodec;

public final class SharedPreferencesCodec extends DefaultMessageCodec {
    public static final SharedPreferencesCodec INSTANCE = new SharedPreferencesCodec();
}
