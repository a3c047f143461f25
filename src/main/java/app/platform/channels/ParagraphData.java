/*
 * Keeps only the type as id, the name and the style; the size, position, flags and params
 * arguments are not stored.
 */
package app.platform.channels;

import java.nio.ByteBuffer;

public final class ParagraphData {
    public final int id;
    public final String name;
    public final int style;

    public ParagraphData(int type, String name, double width, double height, double top, double left, int style, int flags, ByteBuffer params) {
        this.id = type;
        this.name = name;
        this.style = style;
    }
}
