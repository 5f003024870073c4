// Stand-in for a shrunk kotlin collections helper, used by io.sentry.a1_2.
package collections;

import java.util.Iterator;

public final class IterableUtils {
    /** The first element, or null when there is none. */
    public static Object elementOrNull(Iterable<?> iterable) {
        Iterator<?> iterator = iterable.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }
}
