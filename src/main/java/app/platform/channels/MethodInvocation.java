/*
 * A ChannelCall tagged with an integer kind; the constructor takes the method name last.
 */
package app.platform.channels;

import channel.ChannelCall;

public final class MethodInvocation extends ChannelCall {
    public final int kind;

    public MethodInvocation(int kind, Object arguments, String method) {
        super(method, arguments);
        this.kind = kind;
    }
}
