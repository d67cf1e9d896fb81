/*
 * Holds two animator callbacks for a BrowseMapHuawei screen, picked by caseId. Id 0 resets and
 * hides the error view, and any other id makes the item list visible but transparent. The accepted
 * Animator is cast and otherwise unused.
 */
package app.browse.map;

import android.animation.Animator;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

import androidx.core.util.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ListVisibilityConsumer implements Consumer {
    public final int caseId;
    public final BrowseMapHuawei fragment;

    public ListVisibilityConsumer(BrowseMapHuawei browseMapHuawei, int i) {
        this.caseId = i;
        this.fragment = browseMapHuawei;
    }

    @Override // callback.Consumer
    public final void accept(Object obj) {
        switch (this.caseId) {
            case 0:
                BrowseMapHuawei this$0 = this.fragment;
                Animator animator = (Animator) obj;
                int zero = BrowseMapHuawei.ZERO;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Opacity is restored to 1 before the view goes GONE (visibility 8), the reverse
                // of ActionConsumer case 0. Each lookup is null-checked, so a missing view skips
                // that call.
                LinearLayout linearLayout = (LinearLayout) this$0.findViewCached(R.id.errorView);
                if (linearLayout != null) {
                    linearLayout.setAlpha(1.0f);
                }
                LinearLayout linearLayout2 = (LinearLayout) this$0.findViewCached(R.id.errorView);
                if (linearLayout2 != null) {
                    linearLayout2.setVisibility(8);
                    return;
                }
                return;
            default:
                BrowseMapHuawei browseMap = this.fragment;
                Animator listAnimator = (Animator) obj;
                int zeroValue = BrowseMapHuawei.ZERO;
                Intrinsics.checkNotNullParameter(browseMap, "this$0");
                ((RecyclerView) browseMap.findViewCached(R.id.itemList)).setAlpha(0.0f);
                ((RecyclerView) browseMap.findViewCached(R.id.itemList)).setVisibility(0);
                return;
        }
    }
}
