/*
 * Groups what a stream needs in order to send: the messenger, the channel name that events go out
 * under, and the method codec that frames them. StreamSink reads all three on every send.
 */
package channel;

import app.platform.channels.CallEncoder;

import transport.Messenger;

public final class StreamChannel {
    public final Messenger messenger;
    public final String name;
    public final CallEncoder codec;

    public StreamChannel(Messenger messenger, String name, CallEncoder codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }
}
