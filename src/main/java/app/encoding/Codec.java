/*
 * A marker interface with no methods; JsonCodec implements it.
 */
package app.encoding;

public interface Codec {
}
