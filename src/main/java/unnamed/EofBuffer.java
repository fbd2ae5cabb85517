package unnamed;

import java.nio.ByteBuffer;

/** A box of type "eof " without content. */
public final class EofBuffer extends Mp4Box {

  public EofBuffer(String tag) {
    // The tag argument is ignored. The box type is always "eof ".
    super("eof ");
  }

  @Override
  public final void drain(ByteBuffer outputBuffer) {}
}
