// Stand-in for the shrunk lazy-grid item scope (d0.u_2).
package d0

typealias u_2 = androidx.compose.foundation.lazy.grid.LazyGridItemScope
