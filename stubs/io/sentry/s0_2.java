// Stand-in for Sentry's shrunk LazyEvaluator; b_2 is a real io.sentry.util.LazyEvaluator.Evaluator.
package io.sentry;

import io.sentry.util.LazyEvaluator;

public final class s0_2 {
    public interface b_2 extends LazyEvaluator.Evaluator<Object> {
        Object b();

        @Override
        default Object evaluate() {
            return b();
        }
    }
}
