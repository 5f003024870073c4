package app.storage;

import android.database.Cursor;

import app.metrics.RetryPolicy;
import app.transport.Logger;

import java.util.HashMap;
import java.util.Map;

/** Maps query cursors and keeps the counts of dropped events. */
public class CursorHelper {
    public static final Logger logger = new Logger();
    private final Map<String, Long> dropped = new HashMap<>();

    /** Turns a cursor (or a database) into a result. */
    public interface CursorMapper {
        Object apply(Object input);
    }

    /** Maps the cursor, then closes it whatever the mapping did. */
    public static Object withCursor(Cursor cursor, CursorMapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds count events of source dropped for reason. */
    public void recordDrop(int count, RetryPolicy.Reason reason, String source) {
        synchronized (dropped) {
            dropped.merge(source + "/" + reason, (long) count, Long::sum);
        }
    }
}
