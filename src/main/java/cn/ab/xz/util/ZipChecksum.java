/*
 * Computes a CRC32 over a zip file's central directory. readZipCrc opens the file read-only.
 * findEndOfCentralDirectory then locates the end-of-central-directory record and reads the
 * directory's size and offset, and computeCrc32 hashes exactly that byte range. The file is closed
 * on every path, including when the record is not found.
 */
package cn.ab.xz.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

/**
*
* 读取zip file CRC代码段
*/
final class ZipChecksum {

    /**
     * Fixed length of the end record without its comment, so the last place a record can start is
     * length - 22.
     */
    private static final int ENDHDR = 22;
    /**
     * Read chunk size of 16384 bytes; one buffer is reused for every read.
     */
    private static final int BUFSIZE = 0x4000;
    private static final long ENDSIG = 0x06054b50;
    /**
     * Turns a signed int into its unsigned 32-bit value held in a long.
     */
    private static final long LENGTH_MASK = 0xffffffffL;

    /**
     * Computes the CRC32 of the central directory described by the given record.
     */
    static long computeCrc32(RandomAccessFile in, EndOfCentralDirectory eocd) throws IOException {
        final CRC32 crc = new CRC32();
        long remaining = eocd.size;
        in.seek(eocd.offset);
        // The first request is capped at the buffer size: a 40000-byte directory reads 16384,
        // 16384, then 7232 bytes. A size of 0 makes a zero-length read that returns 0, so the CRC
        // of no bytes is returned.
        int read = (int) Math.min(BUFSIZE, remaining);
        byte[] buffer = new byte[BUFSIZE];
        // Short reads are allowed because remaining drops by the bytes actually read; if the file
        // ends early, read returns -1 and the CRC covers only what was read.
        while ((read = in.read(buffer, 0, read)) != -1) {
            crc.update(buffer, 0, read);
            remaining -= read;
            if (remaining == 0) {
                break;
            }
            read = (int) Math.min(BUFSIZE, remaining);
        }
        return crc.getValue();
    }

    /**
     * Scans backwards from the end of the file for the end-of-central-directory
     * record and returns the size and offset of the central directory.
     */
    static EndOfCentralDirectory findEndOfCentralDirectory(RandomAccessFile file) throws IOException,
            ZipException {
        // Files shorter than 22 bytes cannot hold the record and are rejected before any seek.
        long scanOffset = file.length() - ENDHDR;
        if (scanOffset < 0) {
            throw new ZipException("File too short to be a zip file: " + file.length());
        }
        // The comment field is at most 65535 bytes, so the scan goes back at most 65536 positions,
        // clamped at the start of the file.
        long maxCommentStart = scanOffset - (1 << 16);
        if (maxCommentStart < 0) {
            maxCommentStart = 0;
        }

        // Zip fields are little-endian while readInt reads big-endian, so the signature and both
        // length fields are byte-reversed.
        int endSignature = Integer.reverseBytes((int) ENDSIG);

        do {
            file.seek(scanOffset);

            if (file.readInt() == endSignature) {
                // skip disk numbers and entry counts
                file.skipBytes(2);
                file.skipBytes(2);
                file.skipBytes(2);
                file.skipBytes(2);
                EndOfCentralDirectory eocd = new EndOfCentralDirectory();
                // Each field is 4 little-endian bytes: reversing and masking turns bytes 10 00 00
                // 00 into 16, and values above the int range stay positive.
                eocd.size = Integer.reverseBytes(file.readInt()) & LENGTH_MASK;
                eocd.offset = Integer.reverseBytes(file.readInt()) & LENGTH_MASK;
                return eocd;
            }
            // Stepping back one byte at a time finds the record behind a trailing comment; the
            // first match from the end wins.
            scanOffset--;
        } while (scanOffset >= maxCommentStart);

        // Reached only when no position down to the clamped start holds the signature.
        throw new ZipException("End Of Central Directory signature not found");
    }

    /**
     * Returns the CRC32 of the zip file's central directory.
     */
    static long readZipCrc(File file) throws IOException {
        // The finally block closes the file whether the lookup or the hashing throws.
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            // The record must be found first, because computeCrc32 seeks to its offset and reads
            // its size.
            return computeCrc32(raf, findEndOfCentralDirectory(raf));
        } finally {
            raf.close();
        }
    }

    /**
     * Holder for the central directory's size and starting offset, both unsigned 32-bit values
     * stored in longs.
     */
    static class EndOfCentralDirectory {
        long size;
        long offset;
    }
}
