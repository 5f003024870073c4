package app.crash;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the native component when it becomes available. */
public final class NativeHolder {
    public final AtomicReference<NativeComponent> ref = new AtomicReference<>();
}
