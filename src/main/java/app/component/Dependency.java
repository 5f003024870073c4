package app.component;

/** A dependency that may become available later. */
public final class Dependency {
    /** Told when the dependency becomes available. */
    public interface Registrar {
        void onAvailable(Result result);
    }
}
