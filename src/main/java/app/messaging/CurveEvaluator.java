package app.messaging;

public final class CurveEvaluator implements Handler
{
    public final CurveParams delegate;

    public CurveEvaluator(final CurveParams delegate) {
        this.delegate = delegate;
    }

    @Override
    public final double evaluate(final double x) {
        final CurveParams params = this.delegate;
        final double b = params.b;
        final double e = params.e;
        double y;
        // Unlike the inverse handlers, x is compared to e directly rather than to e * d.
        if (x >= e) {
            y = params.f + Math.pow(x * b + params.c, params.a);
        }
        else {
            y = x * params.d + params.g;
        }
        return y;
    }
}
