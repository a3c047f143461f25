/*
 * Encodes messages as UTF-8 JSON text through org.json and decodes them back into plain Java
 * collections. encodeMessage converts the object with JSONObject.wrap and quotes a bare string so
 * that the text stays valid JSON. decodeMessage parses one JSON value, and unwrap turns nested
 * arrays and objects into lists and maps recursively.
 */
package channel;

import app.platform.channels.MessageEncoder;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The JSON message codec: UTF-8 JSON text; decoded objects and arrays come back as maps and lists.
 */
public final class MessageCodecs implements MessageEncoder {
    public static final MessageCodecs DEFAULT = new MessageCodecs();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        Object json = JSONObject.wrap(message);
        // quote adds the surrounding quotes and escapes, so for example hi is sent as "hi"; every
        // other wrapped value is written through its own string form.
        String text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Copies all remaining bytes, which moves the buffer's position to its end.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try {
            return unwrap(new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue());
        } catch (JSONException e) {
            // Parse failures become IllegalArgumentException, with the JSONException kept as the
            // cause.
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    private static Object unwrap(Object json) throws JSONException {
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList list = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrap(array.get(i)));
            }
            return list;
        }
        if (json instanceof JSONObject) {
            HashMap map = new HashMap();
            // Keys go into a HashMap, so the object's key order is not kept.
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, unwrap(((JSONObject) json).get(key)));
            }
            return map;
        }
        // JSONObject.NULL maps back to Java null; numbers, strings and booleans pass through as
        // org.json produced them.
        return json == JSONObject.NULL ? null : json;
    }
}
