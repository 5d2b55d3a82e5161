/*
 * Wraps an InputStream for byte-level reading. It offers single bytes, big-endian unsigned 16-bit
 * values, and a skip that keeps going until the count is reached or the stream ends.
 */
package app.share;

import java.io.IOException;
import java.io.InputStream;

public final class StreamReader implements ImageSource {

    public final InputStream stream;

    public StreamReader(InputStream is) {
        stream = is;
    }

    public long skip(long total) throws IOException {
        // A negative count skips nothing and returns 0.
        if (total < 0) {
            return 0;
        }

        long toSkip = total;
        while (toSkip > 0) {
            long skipped = stream.skip(toSkip);
            if (skipped > 0) {
                toSkip -= skipped;
            } else {
                // skip() may skip nothing before the end; read one byte to tell the end of the stream apart
                int testEofByte = stream.read();
                if (testEofByte == -1) {
                    break;
                } else {
                    toSkip--;
                }
            }
        }

        // Returns how many bytes were actually skipped. For example, skip(10) with 4 bytes left
        // returns 4.
        return total - toSkip;
    }

    public int readUnsignedShort() throws IOException {
        int b1 = stream.read();
        int b2 = stream.read();

        // Combines the bytes big-endian: 0x12 then 0x34 gives 0x1234 (4660). At end of stream,
        // read gives -1, and the masks turn it into an 0xFF byte instead of throwing.
        return ((b1 << 8) & 0xFF00) | (b2 & 0xFF);
    }

    public int read() throws IOException {
        return stream.read();
    }
}
