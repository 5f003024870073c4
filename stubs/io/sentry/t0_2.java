// Stand-in for a shrunk Sentry type whose J gives the value a lazy evaluator yields.
package io.sentry;

public interface t0_2 {
    Object J();
}
