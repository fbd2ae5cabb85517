package unnamed;

import org.apache.commons.compress.compressors.z.ZCompressorInputStream;

import java.io.IOException;
import java.io.InputStream;

/** Expands Unix-compress (.Z) data, as the nowcast matrices are served. */
public class DecompressInputStream extends ZCompressorInputStream {
    public DecompressInputStream(InputStream in) throws IOException {
        super(in);
    }
}
