// Stand-in for the shrunk paging LoadState (m4.k0_2): a_2 Error, b_2 Loading, c_2 NotLoading.
package m4

import androidx.paging.LoadState

sealed class k0_2 {
    class a_2(@JvmField val a: Throwable) : k0_2()
    object b_2 : k0_2()
    object c_2 : k0_2()

    companion object {
        @JvmStatic fun of(state: LoadState): k0_2 = when (state) {
            is LoadState.Error -> a_2(state.error)
            is LoadState.Loading -> b_2
            is LoadState.NotLoading -> c_2
        }
    }
}
