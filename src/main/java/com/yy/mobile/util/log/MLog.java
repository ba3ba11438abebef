package com.yy.mobile.util.log;

import android.util.Log;

import com.yy.mobile.config.BasicConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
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

    public static final int LEVEL_VERBOSE = Log.VERBOSE;
    public static final int LEVEL_DEBUG = Log.DEBUG;
    public static final int LEVEL_INFO = Log.INFO;
    public static final int LEVEL_WARN = Log.WARN;
    public static final int LEVEL_ERROR = Log.ERROR;

    public static final String LOG_FILE_PREFIX = "logs-";
    public static final String LOG_FILE_SUFFIX = ".txt";

    private static final Object FILE_LOCK = new Object();

    private static volatile int sLogLevel = LEVEL_VERBOSE;

    /** Lowest level that is logged (default {@link #LEVEL_VERBOSE}: everything). */
    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static int getLogLevel() {
        return sLogLevel;
    }

    /** true when debug lines are not logged. */
    public static boolean isLogLevelAboveDebug() {
        return sLogLevel > LEVEL_DEBUG;
    }

    /** true when verbose lines are not logged. */
    public static boolean isLogLevelAboveVerbose() {
        return sLogLevel > LEVEL_VERBOSE;
    }

    /** Daily log file for the given date, in the app's log folder; null without an app context. */
    public static File getLogFile(Date date) {
        File dir = BasicConfig.getInstance().getLogDir();
        if (dir == null) {
            return null;
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        return new File(dir, LOG_FILE_PREFIX + day + LOG_FILE_SUFFIX);
    }

    public static void verbose(String tag, String format, Object... args) {
        logFormat(LEVEL_VERBOSE, tag, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        logFormat(LEVEL_DEBUG, tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        logFormat(LEVEL_INFO, tag, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        logFormat(LEVEL_WARN, tag, format, args);
    }

    public static void error(String tag, Throwable t) {
        log(LEVEL_ERROR, tag, t == null ? "null" : String.valueOf(t.getMessage()), t);
    }

    public static void error(String tag, String msg, Throwable t) {
        String text = msg;
        if (msg != null && msg.contains("%") && t != null) {
            text = format(msg, new Object[]{t});
        }
        log(LEVEL_ERROR, tag, text, t);
    }

    public static void error(String tag, String format, Object... args) {
        logFormat(LEVEL_ERROR, tag, format, args);
    }

    private static void logFormat(int level, String tag, String format, Object[] args) {
        Throwable t = null;
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            t = (Throwable) args[args.length - 1];
        }
        log(level, tag, format(format, args), t);
    }

    private static String format(String format, Object[] args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (IllegalFormatException e) {
            StringBuilder sb = new StringBuilder(format);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    private static void log(int level, String tag, String msg, Throwable t) {
        if (level < sLogLevel) {
            return;
        }
        String text = msg == null ? "null" : msg;
        String safeTag = tag == null ? "MLog" : tag;
        try {
            switch (level) {
                case LEVEL_VERBOSE:
                    Log.v(safeTag, text, t);
                    break;
                case LEVEL_DEBUG:
                    Log.d(safeTag, text, t);
                    break;
                case LEVEL_INFO:
                    Log.i(safeTag, text, t);
                    break;
                case LEVEL_WARN:
                    Log.w(safeTag, text, t);
                    break;
                default:
                    Log.e(safeTag, text, t);
                    break;
            }
        } catch (RuntimeException | LinkageError ignore) {
            // android.util.Log not available (plain JVM): the file still gets the line
        }
        writeToFile(level, safeTag, text, t);
    }

    private static void writeToFile(int level, String tag, String msg, Throwable t) {
        if (BasicConfig.getInstance().getAppContext() == null) {
            return;
        }
        Date now = new Date();
        StringBuilder line = new StringBuilder();
        line.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now))
                .append(' ').append(levelName(level))
                .append('/').append(tag)
                .append(": ").append(msg)
                .append('\n');
        if (t != null) {
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            line.append(sw).append('\n');
        }
        synchronized (FILE_LOCK) {
            File file = getLogFile(now);
            if (file == null) {
                return;
            }
            Writer writer = null;
            try {
                writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
                writer.write(line.toString());
            } catch (IOException e) {
                try {
                    Log.e("MLog", "write log file failed: " + e);
                } catch (RuntimeException | LinkageError ignore) {
                    // no android.util.Log
                }
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignore) {
                        // nothing to do
                    }
                }
            }
        }
    }

    private static String levelName(int level) {
        switch (level) {
            case LEVEL_VERBOSE:
                return "V";
            case LEVEL_DEBUG:
                return "D";
            case LEVEL_INFO:
                return "I";
            case LEVEL_WARN:
                return "W";
            default:
                return "E";
        }
    }
}
