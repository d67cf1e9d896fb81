package app.browse.map;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.R;

import kotlin.jvm.internal.Intrinsics;

import listadapter.FooterAdapter;
import listfooter.ProgressFooterItem;
import listitems.ListItem;

public final class FooterUpdateRunnable implements Runnable {
    public final BaseFragment fragment;
    /**
     * A loadReason of 1 never gets the progress footer.
     */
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
        FooterAdapter footerAdapter = fragment.footerAdapter;
        if (footerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("footerAdapter");
            throw null;
        }
        // Clearing first keeps at most one footer item after each run.
        footerAdapter.clear();
        // The progress footer never appears next to the pull-to-refresh spinner, and not at all
        // when the swipe layout is missing.
        if ((SwipeRefreshLayout) fragment.findCachedViewById(R.id.swipeRefreshLayout) != null
                && !((SwipeRefreshLayout) fragment.findCachedViewById(R.id.swipeRefreshLayout)).isRefreshing() && loadReason != 1) {
            FooterAdapter adapter = fragment.footerAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("footerAdapter");
                throw null;
            }
            ListItem[] items = new ListItem[1];
            ListItem item = new ProgressFooterItem();
            // The footer is added disabled.
            item.enabled = false;
            items[0] = item;
            adapter.add(items);
        }
    }
}
