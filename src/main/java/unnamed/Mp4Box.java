/*
 * Subclasses set the type once at construction and implement drain to write their content into a
 * ByteBuffer.
 */
package unnamed;

import java.nio.ByteBuffer;

/** A box of an MP4 file: its four-character type, and drain, which writes its content. */
public abstract class Mp4Box {
    public final String type;

    protected Mp4Box(String type) {
        this.type = type;
    }

    public abstract void drain(ByteBuffer outputBuffer);
}
