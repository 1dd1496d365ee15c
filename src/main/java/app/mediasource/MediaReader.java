package app.mediasource;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Reads a media file's bytes.
 */
public final class MediaReader {

    /**
     * The bytes of a media file, read from a position that can be moved.
     */
    public static class SeekableInputStream extends ByteArrayInputStream {

        public SeekableInputStream(byte[] bytes) {
            super(bytes);
        }

        public void seek(long position) throws IOException {
            if (position < 0 || position > count) {
                throw new IOException("Seek outside the stream: " + position);
            }
            pos = (int) position;
        }
    }
}
