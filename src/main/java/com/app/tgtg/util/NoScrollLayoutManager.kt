/*
 * Vertical linear layout manager that never lets its list scroll vertically and carries on past
 * index errors during layout.
 */
package com.app.tgtg.util

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NoScrollLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("PaymentDetailActivity", "meet a IOOBE in RecyclerView")
        }
    }

}
