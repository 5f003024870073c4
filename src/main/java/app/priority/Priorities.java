package app.priority;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.util.PriorityMapping;

public final class Priorities {
    /** The priority stored as this number in the transport_contexts table. */
    public static Priority fromValue(int value) {
        return PriorityMapping.valueOf(value);
    }
}
