package app.messaging;

/** A transfer function from one value to another. */
public interface Handler {
    double evaluate(double x);
}
