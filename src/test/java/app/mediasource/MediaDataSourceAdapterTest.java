/*
 * Checks that MediaDataSourceAdapter reads from a ten-byte seekable stream at absolute positions.
 * Between reads it keeps the next byte's offset in position, seeks when a read starts anywhere
 * else, and stops a read at the end of the data. It answers -1 for its size and for reads outside
 * the data. JUnit builds a new test instance per method, so each test starts with a fresh adapter
 * at position 0.
 */
package app.mediasource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class MediaDataSourceAdapterTest {
    private final MediaDataSourceAdapter source = new MediaDataSourceAdapter(
            new MediaReader.SeekableInputStream(new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}));
    private final byte[] buffer = new byte[8];

    /**
     * Copies only the bytes the adapter reported, and a -1 count becomes an empty array, so a
     * failed read compares equal to new byte[0].
     */
    private byte[] read(long position, int size) {
        int count = source.readAt(position, buffer, 0, size);
        return Arrays.copyOf(buffer, Math.max(count, 0));
    }

    @Test
    public void readsInOrderAndSeeksWhenThePositionMoves() {
        assertArrayEquals(new byte[] {0, 1, 2}, read(0, 3));
        assertArrayEquals(new byte[] {3, 4}, read(3, 2));
        // After reading 0..2 and then 3..4, position is 5, the next unread byte, so the read at 3
        // continued without seeking.
        assertEquals(5, source.position);
        // Position 1 lies behind 5, so the adapter has to seek backwards.
        assertArrayEquals(new byte[] {1, 2}, read(1, 2));
        // Asking for 8 bytes at offset 8 yields only the two that remain, so the count is 2, not
        // 8.
        assertArrayEquals(new byte[] {8, 9}, read(8, 8));
        assertEquals(-1, source.getSize());
    }

    @Test
    public void answersEmptyAndOutOfRangeReads() {
        // A zero-length read gives 0, while offset -1 and offset 10 (the length) give -1, and
        // neither moves position.
        assertEquals(0, source.readAt(0, buffer, 0, 0));
        assertEquals(-1, source.readAt(-1, buffer, 0, 4));
        assertEquals(-1, source.readAt(10, buffer, 0, 4));
        assertEquals(0, source.position);
    }

    @Test
    public void aFailedReadForgetsThePosition() {
        read(6, 4);
        assertEquals(-1, source.readAt(10, buffer, 0, 4));
        // A failed read leaves position at -1, so the next read at 2 must seek instead of assuming
        // a continuation.
        assertEquals(-1, source.position);
        assertEquals(-1, source.readAt(50, buffer, 0, 4));
        assertEquals(-1, source.position);
        assertArrayEquals(new byte[] {2, 3}, read(2, 2));
    }
}
