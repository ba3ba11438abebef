/*
 * Whole-file helpers on java.io streams. readBytes sizes its buffer from file.length() and reads
 * until the buffer is full or the stream ends. writeBytes creates the folder if needed and
 * overwrites the file. Both close their stream quietly through close. IO failures are logged and
 * returned as null or false, not thrown.
 */
package com.yy.mobile.util;

import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Whole-file read, write and delete.
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /** The file's bytes, null when it cannot be read. */
    public static byte[] readBytes(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the length when the file is opened. If the file shrinks
            // while reading, the loop stops at end of stream and the tail of the array stays zero.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                // read returns -1 at end of stream.
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return data;
        } catch (IOException e) {
            // A missing or unreadable file throws FileNotFoundException, an IOException, so it
            // also ends here with null.
            MLog.error(TAG, "readBytes " + file, e);
            return null;
        } finally {
            close(in);
        }
    }

    /** Writes (replaces) dir/fileName, creating dir when missing. */
    public static boolean writeBytes(String dir, String fileName, byte[] data) {
        File folder = new File(dir);
        // mkdirs also creates missing parent folders; if the folder cannot be created, false is
        // returned before any file is opened.
        if (!folder.exists() && !folder.mkdirs()) {
            MLog.error(TAG, "writeBytes cannot create " + dir);
            return false;
        }
        OutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so the old content is replaced, not
            // appended to.
            out = new FileOutputStream(new File(folder, fileName));
            out.write(data);
            return true;
        } catch (IOException e) {
            MLog.error(TAG, "writeBytes " + dir + "/" + fileName, e);
            return false;
        } finally {
            close(out);
        }
    }

    public static boolean deleteFile(String dir, String fileName) {
        // File.delete returns false for a missing file or a non-empty directory.
        return new File(dir, fileName).delete();
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                // A failing close is ignored, so it never replaces the caller's return value or
                // exception.
                c.close();
            } catch (IOException ignore) {
                // nothing to do
            }
        }
    }
}
