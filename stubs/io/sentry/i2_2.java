// Stand-in for Sentry's shrunk SentryEnvelope: holds the real io.sentry.SentryEnvelope.
package io.sentry;

public final class i2_2 {
    public final SentryEnvelope a;

    public i2_2(SentryEnvelope a) {
        this.a = a;
    }
}
