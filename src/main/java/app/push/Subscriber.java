package app.push;

/** Topic subscriber, started when auto-init is enabled. */
public interface Subscriber {
    void start();
}
