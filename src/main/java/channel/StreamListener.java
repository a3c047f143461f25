/*
 * Told when the other side starts listening, with arguments and a sink, and again when it cancels.
 */
package channel;

public interface StreamListener {
    void onListen(Object arguments, StreamSink events);

    void onCancel();
}
