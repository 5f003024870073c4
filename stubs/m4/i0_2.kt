// Stand-in for the shrunk paging ItemSnapshotList (m4.i0_2): b is its size.
package m4

import androidx.paging.ItemSnapshotList

class i0_2<T>(@JvmField val a: ItemSnapshotList<T>) {
    fun b(): Int = a.size
}
