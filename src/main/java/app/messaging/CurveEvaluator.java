package app.messaging;

public final class CurveEvaluator implements Handler
{
    public final CurveParams delegate;

    public CurveEvaluator(final CurveParams delegate) {
        this.delegate = delegate;
    }

    @Override
    public final double evaluate(final double n) {
        final CurveParams m = this.delegate;
        final double b = m.b;
        final double e = m.e;
        double n2;
        // Unlike the inverse handlers, n is compared to e directly rather than to e * d.
        if (n >= e) {
            n2 = m.f + Math.pow(n * b + m.c, m.a);
        }
        else {
            n2 = n * m.d + m.g;
        }
        return n2;
    }
}
