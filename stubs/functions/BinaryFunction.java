// Stand-in for a shrunk kotlin Function2, used by io.sentry.a1_2.
package functions;

public interface BinaryFunction {
    Object invoke(Object first, Object second);
}
