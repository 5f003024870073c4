package logging;

import android.util.Log;

/**
 * The app's one logger. The other logger names of the code (DebugLog, DebugLogger, LogUtil,
 * LogHelper, AppLogger, b5.Logger, app.logging.Logs, logDebug) all reach these methods.
 */
public class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
