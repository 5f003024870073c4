package app.transport;

/** Told when scheduling a transport send failed. */
public interface TimeProvider {
    void onError(Exception error);
}
