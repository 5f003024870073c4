// Stand-in for a shrunk kotlin-reflect descriptor type (no served class has this name), used by io.sentry.a1_2.
package descriptors;

/** Where a declaration comes from. */
public interface DeclarationSource {
}
