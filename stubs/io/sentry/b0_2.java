// Stand-in for Sentry's shrunk IEnvelopeReader: a real io.sentry.IEnvelopeReader reading through a.
package io.sentry;

import java.io.BufferedInputStream;
import java.io.InputStream;

public interface b0_2 extends IEnvelopeReader {
    i2_2 a(BufferedInputStream stream);

    @Override
    default SentryEnvelope read(InputStream stream) {
        i2_2 envelope = a(new BufferedInputStream(stream));
        return envelope == null ? null : envelope.a;
    }
}
