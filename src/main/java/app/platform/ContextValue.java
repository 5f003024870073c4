package app.platform;

import android.content.Context;

/** A value read from the app's context. */
public final class ContextValue {
    public interface Callback {
        String getValue(Context context);
    }
}
