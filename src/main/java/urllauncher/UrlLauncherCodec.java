/*
 * One shared instance of the default message codec, adding nothing.
 */
package urllauncher;

import app.platform.channels.DefaultMessageCodec;

public final class UrlLauncherCodec extends DefaultMessageCodec {
    public static final UrlLauncherCodec INSTANCE = new UrlLauncherCodec();
}
