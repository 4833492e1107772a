// Stand-in for com.android.vending.expansion.zipfile.ZipResourceFile (APK expansion zip_file library: no registry
// serves it): reads the central directory of real zip files.
package com.android.vending.expansion.zipfile;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

/** The entries of one zip file or more; an entry of a later (patch) file replaces one of the same name. */
public class ZipResourceFile {

    private static final int END_OF_CENTRAL_DIRECTORY = 0x06054b50;
    private static final int CENTRAL_DIRECTORY_ENTRY = 0x02014b50;

    private final Map<String, ZipEntryRO> entries = new HashMap<>();

    /** One entry: where it lies in its file and how big it is; only stored (uncompressed) data can be mapped. */
    public static final class ZipEntryRO {
        public final File mFile;
        public final String mFileName;
        public final String mZipFileName;
        public final int mMethod;
        public final long mCRC32;
        public final long mCompressedLength;
        public final long mUncompressedLength;
        /** Where the entry's data starts in its file. */
        public final long mOffset;

        ZipEntryRO(File file, String fileName, int method, long crc32, long compressedLength, long uncompressedLength, long offset) {
            mFile = file;
            mFileName = fileName;
            mZipFileName = file.getPath();
            mMethod = method;
            mCRC32 = crc32;
            mCompressedLength = compressedLength;
            mUncompressedLength = uncompressedLength;
            mOffset = offset;
        }

        /** The entry's bytes within its file, or null for a compressed entry or a file that cannot be opened. */
        public AssetFileDescriptor getAssetFileDescriptor() {
            if (mMethod != 0) {
                return null;
            }
            try {
                ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(mFile, ParcelFileDescriptor.MODE_READ_ONLY);
                return new AssetFileDescriptor(descriptor, mOffset, mUncompressedLength);
            } catch (FileNotFoundException e) {
                return null;
            }
        }

        public String getZipFileName() {
            return mZipFileName;
        }
    }

    public ZipResourceFile(String zipFileName) throws IOException {
        addPatchFile(zipFileName);
    }

    /** Adds the entries of another zip file, replacing those of the same name. */
    void addPatchFile(String zipFileName) throws IOException {
        File file = new File(zipFileName);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            ByteBuffer end = read(in, Math.max(0, in.length() - 0xffff - 22), (int) Math.min(in.length(), 0xffff + 22));
            int eocd = end.limit() - 22;
            while (eocd >= 0 && end.getInt(eocd) != END_OF_CENTRAL_DIRECTORY) {
                eocd--;
            }
            if (eocd < 0) {
                throw new IOException("Not a zip file: " + zipFileName);
            }
            int count = end.getShort(eocd + 10) & 0xffff;
            ByteBuffer directory = read(in, end.getInt(eocd + 16) & 0xffffffffL, end.getInt(eocd + 12));
            for (int i = 0, at = 0; i < count; i++) {
                if (directory.getInt(at) != CENTRAL_DIRECTORY_ENTRY) {
                    throw new IOException("Bad central directory in " + zipFileName);
                }
                int nameLength = directory.getShort(at + 28) & 0xffff;
                byte[] name = new byte[nameLength];
                directory.position(at + 46);
                directory.get(name);
                long localHeader = directory.getInt(at + 42) & 0xffffffffL;
                ByteBuffer local = read(in, localHeader + 26, 4);
                long offset = localHeader + 30 + (local.getShort(0) & 0xffff) + (local.getShort(2) & 0xffff);
                String fileName = new String(name, "UTF-8");
                entries.put(fileName, new ZipEntryRO(file, fileName, directory.getShort(at + 10) & 0xffff,
                        directory.getInt(at + 16) & 0xffffffffL, directory.getInt(at + 20) & 0xffffffffL,
                        directory.getInt(at + 24) & 0xffffffffL, offset));
                at += 46 + nameLength + (directory.getShort(at + 30) & 0xffff) + (directory.getShort(at + 32) & 0xffff);
            }
        }
    }

    private static ByteBuffer read(RandomAccessFile in, long position, int length) throws IOException {
        byte[] bytes = new byte[length];
        in.seek(position);
        in.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    public ZipEntryRO[] getAllEntries() {
        return entries.values().toArray(new ZipEntryRO[0]);
    }

    /** The stored entry's bytes within the zip file, or null when there is no such entry or it is compressed. */
    public AssetFileDescriptor getAssetFileDescriptor(String assetPath) {
        ZipEntryRO entry = entries.get(assetPath);
        return entry == null ? null : entry.getAssetFileDescriptor();
    }

    /** The entry's content, inflated if it is compressed; null when there is no such entry. */
    public InputStream getInputStream(String assetPath) throws IOException {
        ZipEntryRO entry = entries.get(assetPath);
        if (entry == null) {
            return null;
        }
        final ZipFile zip = new ZipFile(entry.mFile);
        return new FilterInputStream(zip.getInputStream(zip.getEntry(assetPath))) {
            @Override
            public void close() throws IOException {
                super.close();
                zip.close();
            }
        };
    }
}
