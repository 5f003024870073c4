// Stand-in for the shrunk TextStyle type (f2.z_2).
package f2

typealias z_2 = androidx.compose.ui.text.TextStyle
