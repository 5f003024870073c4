package app.runtime;

import java.util.BitSet;

/** Flags kept in the order they are appended. */
public final class Flags {
    private final BitSet bits = new BitSet();
    private int count;

    public void append(boolean value) {
        bits.set(count++, value);
    }
}
