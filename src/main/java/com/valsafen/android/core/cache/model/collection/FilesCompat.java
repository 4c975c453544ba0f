package com.valsafen.android.core.cache.model.collection;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Byte-reading helper: uses Files.readAllBytes on API 26 and newer, where java.nio.file is
 * available, and a manual read loop before that.
 */
public class FilesCompat {

    /**
     * Reads all bytes from a file. This is an implementation of Files.readAllBytes(Path)
     * @param file File of which to read all bytes
     * @return Byte array
     * @throws IOException If an I/O error occurs reading from the stream
     * @throws OutOfMemoryError If an array of the required size cannot be allocated
     */
    public static byte[] readAllBytes(File file) throws IOException {
        int androidSdkVersion = Build.VERSION.SDK_INT;
        if (androidSdkVersion < Build.VERSION_CODES.O) {
            try (InputStream inputStream = new FileInputStream(file)){
                long lBuffer = file.length();
                // Checked first so the int cast below cannot overflow.
                if (lBuffer > MAX_BUFFER_SIZE) {
                    throw new OutOfMemoryError("Required array size too large");
                }
                // file.length() is only a starting size. A file that reports 0 or grows during the
                // read is still read fully.
                return read(inputStream, (int) lBuffer);
            }
        } else {
            return Files.readAllBytes(file.toPath());
        }
    }

    private static byte[] read(InputStream source, int initialSize) throws IOException {
        int capacity = initialSize;
        byte[] buf = new byte[capacity];
        int nread = 0;
        int n;
        for (;;) {
            // read to EOF which may read more or less than initialSize (eg: file
            // is truncated while we are reading)
            while ((n = source.read(buf, nread, capacity - nread)) > 0)
                nread += n;

            // if last call to source.read() returned -1, we are done
            // otherwise, try to read one more byte; if that failed we're done too
            if (n < 0 || (n = source.read()) < 0)
                break;

            // one more byte was read; need to allocate a larger buffer
            if (capacity <= MAX_BUFFER_SIZE - capacity) {
                // Doubles, but never below 8192: a 0-byte start grows to 8192, a 10000-byte start
                // to 20000. The condition above keeps the doubling from overflowing int.
                capacity = Math.max(capacity << 1, BUFFER_SIZE);
            } else {
                if (capacity == MAX_BUFFER_SIZE)
                    throw new OutOfMemoryError("Required array size too large");
                // Near the limit the buffer jumps straight to MAX_BUFFER_SIZE. One more extra byte
                // after that throws.
                capacity = MAX_BUFFER_SIZE;
            }
            buf = Arrays.copyOf(buf, capacity);
            buf[nread++] = (byte)n;
        }
        return (capacity == nread) ? buf : Arrays.copyOf(buf, nread);
    }

    // max array size array to try to avoid OutOfMemory errors
    private static final int MAX_BUFFER_SIZE = Integer.MAX_VALUE - 8;

    // a small value for a buffer when the buffer wouldn't be too small to avoid OutOfMemory
    // and reasonably large enough to avoid too small buffer
    private static final int BUFFER_SIZE = 8192;
}
