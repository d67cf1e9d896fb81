/*
 * Rebuilds the fragment's footer list when run. It always empties footerAdapter, then adds back
 * one item only when the swipe-refresh layout exists, is not refreshing, and loadReason is not 1.
 */
package app.browse.map;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.R;

import kotlin.jvm.internal.Intrinsics;


public final class FooterUpdateRunnable implements Runnable {
    public final BaseFragment fragment;
    public final int loadReason;

    public FooterUpdateRunnable(BaseFragment baseFragment, int n) {
        this.fragment = baseFragment;
        this.loadReason = n;
    }

    @Override
    public final void run() {
        BaseFragment fragment = this.fragment;
        int loadReason = this.loadReason;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ak.a footerAdapter = fragment.footerAdapter;
        // Throws UninitializedPropertyAccessException if the fragment has not set footerAdapter
        // before this runs.
        if (footerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("footerAdapter");
            throw null;
        }
        footerAdapter.clear();
        // For example, loadReason 1 leaves the footer empty even with no refresh running.
        // Loadreason 0 with an idle layout adds the item. A refreshing layout, or a missing
        // layout, also leaves the footer empty.
        if ((SwipeRefreshLayout) fragment.findCachedViewById(R.id.swipeRefreshLayout) != null
                && !((SwipeRefreshLayout) fragment.findCachedViewById(R.id.swipeRefreshLayout)).isRefreshing() && loadReason != 1) {
            ak.a adapter = fragment.footerAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("footerAdapter");
                throw null;
            }
            ck.a[] items = new ck.a[1];
            gk.a item = new gk.a();
            // The single added item has its b field set to false.
            item.b = false;
            items[0] = item;
            adapter.add(items);
        }
    }
}
