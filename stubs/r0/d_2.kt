// Stand-in for the shrunk Compose Applier type (r0.d_2).
package r0

typealias d_2<T> = androidx.compose.runtime.Applier<T>
