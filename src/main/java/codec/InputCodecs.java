/*
 * Frames method calls and replies as JSON through MessageCodecs.DEFAULT. A call travels as a map
 * with two keys and comes back as whatever the decoded map holds under those keys. A reply is a
 * JSON array, and its length alone tells a success from an error.
 */
package codec;

import app.platform.channels.CallEncoder;
import app.platform.channels.ResultCallback;

import channel.ChannelCall;
import channel.MessageCodecs;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The JSON method codec: a call is {"method": ..., "args": ...}; an envelope is [result] or
 * [code, message, details].
 */
public final class InputCodecs implements CallEncoder {
    public static final InputCodecs TEXT = new InputCodecs();

    @Override
    public ByteBuffer encodeCall(ChannelCall call) {
        HashMap map = new HashMap();
        map.put("method", call.method);
        map.put("args", call.arguments);
        return MessageCodecs.DEFAULT.encodeMessage(map);
    }

    @Override
    public ChannelCall decodeCall(ByteBuffer message) {
        // A missing key gives a null method or null args; a message that isn't a JSON object fails
        // the cast with ClassCastException.
        Map map = (Map) MessageCodecs.DEFAULT.decodeMessage(message);
        return new ChannelCall((String) map.get("method"), map.get("args"));
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        // The one-element list is the shape decodeEnvelope reads back as a success.
        return MessageCodecs.DEFAULT.encodeMessage(Collections.singletonList(result));
    }

    @Override
    public ByteBuffer encodeError(String code, String message, Object details) {
        return MessageCodecs.DEFAULT.encodeMessage(Arrays.asList(code, message, details));
    }

    @Override
    public void decodeEnvelope(ByteBuffer envelope, ResultCallback callback) {
        List list = (List) MessageCodecs.DEFAULT.decodeMessage(envelope);
        // Size alone decides the outcome, so any one-element array is a success even if it holds a
        // string; for example ["x", null, 5] is an error with code x, message null and details 5.
        if (list.size() == 1) {
            callback.success(list.get(0));
        } else if (list.size() == 3 && list.get(0) instanceof String) {
            // The message must be a String or null, or the cast throws ClassCastException.
            callback.error((String) list.get(0), (String) list.get(1), list.get(2));
        } else {
            throw new IllegalArgumentException("Invalid envelope: " + list);
        }
    }
}
