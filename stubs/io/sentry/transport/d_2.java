// Stand-in for Sentry's shrunk ICurrentDateProvider: the real io.sentry.transport.ICurrentDateProvider.
package io.sentry.transport;

public interface d_2 extends ICurrentDateProvider {
}
