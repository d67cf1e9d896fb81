/*
 * Snaps the list's item nearest the centre into place once scrolling settles; a only forwards the
 * attach call.
 */
package androidx.recyclerview.widget

/** R8's name for recyclerview's LinearSnapHelper, with attachToRecyclerView under its R8 name a. */
class y_2 : LinearSnapHelper() {
    fun a(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)
}
