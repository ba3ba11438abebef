/*
 * Every public logging call ends in log, which drops messages below the current level and prints
 * the rest to logcat. When an app context is set, log also appends a timestamped line to the day's
 * file under a shared lock. The format-style methods run String.format and, when the pattern does
 * not fit the arguments, join the arguments to it instead. A Throwable passed as the last argument
 * also gets its stack trace logged, and the level is volatile, so a change made on one thread is
 * seen by the next call on any thread.
 */
package com.yy.mobile.util.log;

import android.util.Log;

import com.yy.mobile.config.BasicConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * App logger: writes to android.util.Log and appends each line to a daily file
 * (logs-yyyy-MM-dd.txt) in {@link BasicConfig#getLogDir()} when an app context is set.
 */
public class MLog {

    private static final Object FILE_LOCK = new Object();

    private static volatile int sLogLevel = Log.VERBOSE;

    /** Lowest level that is logged (default verbose: everything). */
    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static int getLogLevel() {
        return sLogLevel;
    }

    public static boolean isLogLevelAboveDebug() {
        // True from INFO upward, which means debug output is being dropped.
        return sLogLevel > Log.DEBUG;
    }

    public static boolean isLogLevelAboveVerbose() {
        return sLogLevel > Log.VERBOSE;
    }

    /** Daily log file for the given date, in the app's log folder; null without an app context. */
    public static File getLogFile(Date date) {
        File dir = BasicConfig.getInstance().getLogDir();
        // A fresh SimpleDateFormat is made on each call, so no instance is shared across threads,
        // which that class does not support.
        return dir == null ? null
                : new File(dir, "logs-" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date) + ".txt");
    }

    public static void verbose(String tag, String format, Object... args) {
        logFormat(Log.VERBOSE, tag, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        logFormat(Log.DEBUG, tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        logFormat(Log.INFO, tag, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        logFormat(Log.WARN, tag, format, args);
    }

    public static void error(String tag, Throwable t) {
        // getMessage may be null, and String.valueOf turns that into the text "null".
        log(Log.ERROR, tag, t == null ? "null" : String.valueOf(t.getMessage()), t);
    }

    public static void error(String tag, String msg, Throwable t) {
        // A message with % is used as a pattern with the throwable as its single argument, so
        // "load %s" becomes "load " followed by the throwable's text. A pattern that does not fit
        // falls back to appending the throwable.
        log(Log.ERROR, tag, msg != null && msg.contains("%") && t != null ? format(msg, new Object[]{t}) : msg, t);
    }

    public static void error(String tag, String format, Object... args) {
        logFormat(Log.ERROR, tag, format, args);
    }

    private static void logFormat(int level, String tag, String format, Object[] args) {
        // Only a trailing Throwable is taken as the error, and it stays in args, so the pattern
        // can also print it.
        Object last = args == null || args.length == 0 ? null : args[args.length - 1];
        log(level, tag, format(format, args), last instanceof Throwable ? (Throwable) last : null);
    }

    private static String format(String format, Object[] args) {
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        try {
            // Locale.US keeps numbers in ASCII digits whatever the device's locale is.
            return String.format(Locale.US, format, args);
        } catch (IllegalFormatException e) {
            // Example: pattern "uid=%d" with the argument "abc" throws, so the text becomes
            // "uid=%d abc".
            StringBuilder sb = new StringBuilder(format);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    private static void log(int level, String tag, String msg, Throwable t) {
        // Filtered levels return before any stack trace text is built or the file is touched.
        if (level < sLogLevel) {
            return;
        }
        String text = t == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(t);
        Log.println(level, tag, text);
        if (BasicConfig.getInstance().getAppContext() == null) {
            return;
        }
        Date now = new Date();
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + ' '
                + "VDIWE".charAt(level - Log.VERBOSE) + '/' + tag + ": " + text + '\n';
        // The lock keeps lines written by different threads from mixing in the file, and each line
        // opens the file in append mode and closes it again.
        synchronized (FILE_LOCK) {
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(getLogFile(now), true),
                    StandardCharsets.UTF_8)) {
                writer.write(line);
            } catch (IOException e) {
                // A failed write goes only to logcat and not back through log, so it cannot
                // recurse.
                Log.e("MLog", "write log file failed: " + e);
            }
        }
    }
}
