/*
 * Receives the reply to one message after the channel's codec has decoded it.
 */
package app.platform.channels;

public interface ReplyCallback {
    void reply(Object reply);
}
