/*
 * Exposes the shared binary method codec under a second name.
 */
package channel;

import app.platform.channels.DefaultMethodCodec;

public final class CallCodecs {
    public static final DefaultMethodCodec STANDARD = DefaultMethodCodec.INSTANCE;
}
