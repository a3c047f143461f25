/*
 * Encodes values to bytes and back for the channels. writeValue puts a type byte and then the
 * value into a growing stream, recursing into lists and maps, and readValue walks the same layout
 * from a little-endian buffer. encodeMessage and decodeMessage wrap these for single messages, and
 * decodeMessage refuses trailing bytes. The write and read helpers are public so that method
 * codecs can put several values, or a leading flag byte, into one message. Padding is counted from
 * the start of the stream and from position zero of the buffer, so both sides must count from the
 * same byte.
 */
package app.platform.channels;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The standard binary message codec: a type byte then the value, little-endian; sizes take one
 * byte below 254, else 254 and two bytes or 255 and four; numeric arrays and doubles are aligned
 * to their element size from the start of the message.
 */
public class DefaultMessageCodec implements MessageEncoder {
    /**
     * Shared instance; the codec keeps no fields, so one object can serve every channel.
     */
    public static final DefaultMessageCodec INSTANCE = new DefaultMessageCodec();

    @Override
    public final ByteBuffer encodeMessage(Object message) {
        // A null message becomes a null buffer, not the one-byte encoding of null, so the other
        // side gets no payload at all.
        return message == null ? null : write(new ByteArrayOutputStream(), message);
    }

    @Override
    public final Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // order sets little-endian on the caller's buffer in place before reading, so the caller's
        // buffer keeps that order afterwards.
        Object value = readValue(message.order(ByteOrder.LITTLE_ENDIAN));
        // Bytes left over after one complete value mean the layout didn't match, for example two
        // values back to back, so the message is refused.
        if (message.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    /**
     * Writes the values one after another and wraps everything the stream holds.
     */
    public static ByteBuffer write(ByteArrayOutputStream out, Object... values) {
        // Every value goes into the same stream, so alignment for later values counts the bytes of
        // earlier ones and anything already in out, such as an envelope flag.
        for (Object value : values) {
            writeValue(out, value);
        }
        return ByteBuffer.wrap(out.toByteArray());
    }

    public static void writeValue(ByteArrayOutputStream out, Object value) {
        // Null is type 0, true is 1 and false is 2, so the tag alone carries the value; for
        // example Boolean.FALSE writes the single byte 2.
        if (value == null || value instanceof Boolean) {
            out.write(value == null ? 0 : (Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            // Short and Byte widen to a 4-byte int, so readValue gives them back as Integer.
            out.write(3);
            writeBits(out, ((Number) value).intValue(), 4);
        } else if (value instanceof Long) {
            // Longs always take 8 bytes after tag 4, with no padding in front.
            out.write(4);
            writeBits(out, (Long) value, 8);
        } else if (value instanceof Float || value instanceof Double) {
            // Float widens to double, so it decodes as Double; there is no separate float tag
            // here.
            out.write(6);
            // Zeros go after the type byte so the 8 double bytes start at a multiple of 8. For
            // example, with the tag at offset 0, seven zeros follow and the double fills offsets 8
            // to 15.
            align(out, 8);
            writeBits(out, Double.doubleToLongBits(((Number) value).doubleValue()), 8);
        } else if (value instanceof CharSequence) {
            out.write(7);
            // The size prefix counts UTF-8 bytes, not characters; for example "é" is written with
            // size 2.
            writeBytes(out, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            out.write(8);
            writeBytes(out, (byte[]) value);
        } else if (value instanceof int[]) {
            int[] array = (int[]) value;
            out.write(9);
            // The size comes before the padding, so a reader first reads the size and then skips
            // to the element alignment.
            writeSize(out, array.length);
            align(out, 4);
            for (int element : array) {
                writeBits(out, element, 4);
            }
        } else if (value instanceof long[]) {
            long[] array = (long[]) value;
            out.write(10);
            writeSize(out, array.length);
            align(out, 8);
            for (long element : array) {
                writeBits(out, element, 8);
            }
        } else if (value instanceof double[]) {
            double[] array = (double[]) value;
            out.write(11);
            writeSize(out, array.length);
            align(out, 8);
            for (double element : array) {
                writeBits(out, Double.doubleToLongBits(element), 8);
            }
        } else if (value instanceof List) {
            out.write(12);
            // Each element is written recursively with its own type byte, so a list may mix types
            // and nest.
            writeSize(out, ((List) value).size());
            for (Object element : (List) value) {
                writeValue(out, element);
            }
        } else if (value instanceof Map) {
            out.write(13);
            writeSize(out, ((Map) value).size());
            // Keys and values alternate, each one a full value; the map's iteration order decides
            // the byte order, and readValue rebuilds the pairs into a HashMap.
            for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            // Any other type, Character included since it is not a CharSequence, fails here.
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    private static void writeBits(ByteArrayOutputStream out, long bits, int bytes) {
        for (int i = 0; i < bytes; i++) {
            // Writes the low byte first and shifts right by 8 for each byte; for example int 258
            // over 4 bytes writes 02 01 00 00. write keeps only the low 8 bits of each int.
            out.write((int) (bits >>> (8 * i)));
        }
    }

    private static void writeSize(ByteArrayOutputStream out, int size) {
        // Sizes 0 to 253 take one byte, 254 to 65535 take marker 254 plus two bytes, and larger
        // sizes take 255 plus four; for example 300 becomes FE 2C 01.
        if (size < 254) {
            out.write(size);
        } else if (size <= 0xffff) {
            out.write(254);
            writeBits(out, size, 2);
        } else {
            out.write(255);
            writeBits(out, size, 4);
        }
    }

    private static void writeBytes(ByteArrayOutputStream out, byte[] bytes) {
        writeSize(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void align(ByteArrayOutputStream out, int alignment) {
        // Adds zeros until the stream's total length is a multiple of alignment; a stream that is
        // already aligned gets none.
        while (out.size() % alignment != 0) {
            out.write(0);
        }
    }

    /**
     * Reads one value; the buffer must be little-endian.
     */
    public static Object readValue(ByteBuffer in) {
        // The type byte is read signed, so any tag of 128 or more turns negative and ends in the
        // corrupted-message error.
        int type = in.get();
        switch (type) {
            case 0:
                return null;
            case 1:
            case 2:
                // Tag 1 gives true and tag 2 gives false, matching writeValue.
                return type == 1;
            case 3:
                // Comes back as Integer whether it was written from an Integer, Short or Byte.
                return in.getInt();
            case 4:
                return in.getLong();
            case 6:
                // Skips the same padding the writer added, judged by the buffer's absolute
                // position.
                align(in, 8);
                return in.getDouble();
            case 7:
                return new String(readBytes(in), StandardCharsets.UTF_8);
            case 8:
                return readBytes(in);
            case 9: {
                // The size comes first and the padding to 4 after it, as in writeValue; a buffer
                // that ends early throws BufferUnderflowException from getInt.
                int[] array = new int[readSize(in)];
                align(in, 4);
                for (int i = 0; i < array.length; i++) {
                    array[i] = in.getInt();
                }
                return array;
            }
            case 10: {
                long[] array = new long[readSize(in)];
                align(in, 8);
                for (int i = 0; i < array.length; i++) {
                    array[i] = in.getLong();
                }
                return array;
            }
            case 11: {
                double[] array = new double[readSize(in)];
                align(in, 8);
                for (int i = 0; i < array.length; i++) {
                    array[i] = in.getDouble();
                }
                return array;
            }
            case 12: {
                int size = readSize(in);
                // The size sets the initial capacity, and the elements are read recursively in
                // order.
                List list = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in));
                }
                return list;
            }
            case 13: {
                int size = readSize(in);
                // Duplicate keys overwrite one another, so the map can end up with fewer entries
                // than size.
                Map map = new HashMap();
                for (int i = 0; i < size; i++) {
                    // Java evaluates arguments left to right, so the key is read before its value,
                    // in the order they were written.
                    map.put(readValue(in), readValue(in));
                }
                return map;
            }
            default:
                // Reached by any tag not handled above, such as 5, anything from 14 up, or a
                // negative byte.
                throw new IllegalArgumentException("Message corrupted");
        }
    }

    private static int readSize(ByteBuffer in) {
        // The marker is masked to 0 to 255 so that 254 and 255 aren't read as negative. getChar
        // reads two unsigned bytes, so 65535 stays positive, while the four-byte form is a signed
        // int.
        int size = in.get() & 0xff;
        return size < 254 ? size : size == 254 ? in.getChar() : in.getInt();
    }

    private static byte[] readBytes(ByteBuffer in) {
        byte[] bytes = new byte[readSize(in)];
        // Fills exactly size bytes and moves the position past them.
        in.get(bytes);
        return bytes;
    }

    private static void align(ByteBuffer in, int alignment) {
        // For example, at position 5 with alignment 8, mod is 5 and the position moves forward 3
        // to reach 8.
        int mod = in.position() % alignment;
        if (mod != 0) {
            in.position(in.position() + alignment - mod);
        }
    }
}
