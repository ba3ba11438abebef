package com.yy.mobile.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * File helpers: temp files in the app cache folder, bitmap saving, paths of image uris.
 */
public class YYFileUtils {

    private static final String TAG = "YYFileUtils";

    /**
     * A file with the given name in the app's cache folder (the folder is created if needed; the file is not).
     * A null context falls back to the app context.
     */
    public static File getTempFile(Context context, String fileName) {
        // A null context falls back to the app context, then to java.io.tmpdir when that is also
        // null.
        Context ctx = context != null ? context : BasicConfig.getInstance().getAppContext();
        File dir = ctx != null ? ctx.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        // The mkdirs result is not checked; the File is returned either way.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // A null name is replaced by an empty one so File never gets a null child.
        return new File(dir, fileName == null ? "" : fileName);
    }

    /** Deletes the file at the path if it exists. */
    public static boolean removeFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        // A missing file answers false with no warning; the warning is only for a file still
        // present after delete.
        boolean deleted = file.exists() && file.delete();
        if (!deleted && file.exists()) {
            MLog.warn(TAG, "removeFile failed: " + path);
        }
        return deleted;
    }

    /** Writes the bitmap to the path (parent folders created) in the given format; false on failure. */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || path == null || path.length() == 0) {
            MLog.error(TAG, "saveBitmap invalid args, path = " + path);
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // Parent is null for a bare file name, so no folder is created for it.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A null format falls back to JPEG; quality is passed as given (0 to 100 for lossy
            // formats).
            boolean ok = bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : format, quality, out);
            // Flushed inside the try so write errors surface as IOException and answer false.
            out.flush();
            return ok;
        } catch (IOException e) {
            MLog.error(TAG, "saveBitmap failed: " + path, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                    // nothing to do
                }
            }
        }
    }

    /**
     * Path of a file:// uri, or the MediaStore DATA column of a content:// uri; null otherwise or when not found.
     */
    @SuppressWarnings("deprecation")
    public static String getImageFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri without a scheme is treated as a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // Other schemes, or content uris without a context, give null.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme) || context == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // getColumnIndex returns -1 when the provider has no DATA column.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // Provider failures such as SecurityException are logged and answered with null.
            MLog.error(TAG, "getImageFilePathFromUri failed: " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
