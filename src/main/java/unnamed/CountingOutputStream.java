package unnamed;

import java.io.OutputStream;

/** An OutputStream that discards its data and only counts how many bytes have been written */
public final class CountingOutputStream extends OutputStream {

  public long count = 0;

  /**
   * Returns the number of bytes written.
   *
   * @return the number of bytes written.
   */
  public long getCount() {
    return count;
  }

  @Override
  public void write(byte[] b, int off, int len) {
    // The off + len < 0 check catches int overflow. For example, off = 1 and len =
    // Integer.MAX_VALUE wraps to a negative number.
    if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
      throw new IndexOutOfBoundsException();
    }
    count += len;
  }

  @Override
  public void write(int unused) {
    count += 1;
  }

  @Override
  public void write(byte[] b) {
    // Counts the whole array without bounds checks. A null array throws NullPointerException.
    count += b.length;
  }
}
