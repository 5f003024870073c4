package app.component;

/** Supplies an available dependency. */
public interface Result {
    Object get();
}
