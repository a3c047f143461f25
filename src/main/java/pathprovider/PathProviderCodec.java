/*
 * One shared DefaultMessageCodec instance, which the example uses to encode and decode.
 */
package pathprovider;

import app.platform.channels.DefaultMessageCodec;

public final class PathProviderCodec extends DefaultMessageCodec {
    public static final PathProviderCodec INSTANCE = new PathProviderCodec();
}
