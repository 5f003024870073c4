package app.context;

/** Builds the real datatransport context of a transport_contexts row. */
public final class TransportContext {
    public static ContextRecord.Builder builder() {
        return new ContextRecord.Builder();
    }
}
