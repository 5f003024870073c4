// Stand-in for a shrunk modifier of the category tiles (n7.e_2.a); nothing in the code tells what it added, so
// it hands the modifier on as it is.
package n7

import androidx.compose.ui.Modifier

object e_2 {
    @JvmStatic fun a(modifier: Modifier): Modifier = modifier
}
