/*
 * Item click handler for DiscoverFragment's supermarket lists. Given a tapped StoreInformation and
 * the adapter it came from, it opens a StorePreviewBottomSheet on the fragment's activity with the
 * adapter's display type.
 */
package app.morestuff;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.tgtg.model.remote.item.StoreInformation;

import util.ItemConsumer;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import discover.SupermarketAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.storeview.StorePreviewBottomSheet;

public final class StoreItemClickListener implements ItemConsumer<Object, Object> {
    public final DiscoverFragment fragment;

    @Override
    public final void accept(Object item, Object adapter) {
        Fragment this$0 = this.fragment;

        StoreInformation storeInformation = (StoreInformation) item;
        SupermarketAdapter supermarketAdapter = (SupermarketAdapter) adapter;

        int range = DiscoverFragment.NO_OFFSET;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(storeInformation, "item");
        Intrinsics.checkNotNullParameter(supermarketAdapter, "subItemAdapter");
        // The display type comes from the adapter, not the store, so the sheet gets the type of
        // the list that was tapped.
        String subItemAdapterDisplayType = supermarketAdapter.displayType;

        // Stores without an id are ignored, so tapping them does nothing.
        if (storeInformation.getStore_id() != null) {
            Fragment fragment = this$0;
            FragmentActivity fragmentActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
            // A null display type throws here, but only for stores that have an id.
            Intrinsics.checkNotNull(subItemAdapterDisplayType);

            // Each tap makes a new main-dispatcher coroutine scope and hands it to the sheet; this
            // listener keeps no reference to it.
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
            StorePreviewBottomSheet storePreviewBottomSheet = new StorePreviewBottomSheet(fragmentActivity, subItemAdapterDisplayType, storeInformation, scope);
            storePreviewBottomSheet.show();
        }
    }

    public StoreItemClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }
}
