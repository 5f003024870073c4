/*
 * A read-only list over a copy of the frames; AbstractList throws on add, set and remove.
 */
package app.report;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** The frames of a thread, fixed once read. */
public final class FrameList<T> extends AbstractList<T> {
    private final List<T> frames;

    public FrameList(List<T> frames) {
        // The copy keeps later changes to the passed list from showing here.
        this.frames = new ArrayList<>(frames);
    }

    @Override
    public T get(int index) {
        return frames.get(index);
    }

    @Override
    public int size() {
        return frames.size();
    }
}
