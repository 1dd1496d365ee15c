/*
 * Adapts a seekable input stream to MediaDataSource. readAt seeks only when the requested position
 * differs from the tracked one, clamps each read to the bytes still available, and advances the
 * tracked position by the count read. A read or seek failure sets the position to -1, so the next
 * call seeks again without the availability check.
 */
package app.mediasource;

import android.media.MediaDataSource;

import java.io.IOException;

public final class MediaDataSourceAdapter extends MediaDataSource {

    /**
     * Offset the stream is taken to be at; -1 after a failure.
     */
    public long position;

    public final MediaReader.SeekableInputStream source;

    public MediaDataSourceAdapter(MediaReader.SeekableInputStream source) {
        super();

        this.source = source;
    }

    @Override
    public void close() {}

    @Override
    public int readAt(long pos, byte[] buffer, int offset, int size) {

        if (size == 0) {
            return 0;
        }

        if (pos < 0) {
            return -1;
        } else {
            try {
                if (this.position != pos) {
                    // Positions past the bytes still available cannot be read
                    if (this.position >= 0 && pos >= this.position + source.available()) {
                        return -1;
                    }

                    source.seek(pos);
                    this.position = pos;
                }

                // For example, 4096 requested with 1000 available reads at most 1000 bytes.
                if (size > source.available()) {
                    size = source.available();
                }

                int bytes = source.read(buffer, offset, size);

                if (bytes >= 0) {
                    this.position += bytes;
                    return bytes;
                }
            } catch (IOException ignored) {}

            this.position = -1;
            return -1;
        }
    }

    @Override
    public long getSize() {
        // -1 reports the size as unknown.
        return -1;
    }
}
