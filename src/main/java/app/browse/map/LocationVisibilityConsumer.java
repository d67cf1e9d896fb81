/*
 * Two animator callbacks for a BrowseMapHuawei screen, chosen by caseId. Id 0 shows the location
 * layout while fully transparent, and any other id marks the view model as no longer animating.
 */
package app.browse.map;

import android.animation.Animator;
import android.widget.RelativeLayout;

import com.app.tgtg.R;

import androidx.core.util.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LocationVisibilityConsumer implements Consumer {
    public final int caseId;
    public final BrowseMapHuawei fragment;

    public LocationVisibilityConsumer(BrowseMapHuawei browseMapHuawei, int i) {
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
                // Alpha is set to 0 before visibility becomes VISIBLE (0), so this step never
                // shows the layout opaque. A missing layout skips either call.
                RelativeLayout relativeLayout = (RelativeLayout) this$0.findViewCached(R.id.locationLayout);
                if (relativeLayout != null) {
                    relativeLayout.setAlpha(0.0f);
                }
                RelativeLayout relativeLayout2 = (RelativeLayout) this$0.findViewCached(R.id.locationLayout);
                if (relativeLayout2 != null) {
                    relativeLayout2.setVisibility(0);
                    return;
                }
                return;
            default:
                BrowseMapHuawei browseMap = this.fragment;
                Animator endAnimator = (Animator) obj;
                int zeroValue = BrowseMapHuawei.ZERO;
                Intrinsics.checkNotNullParameter(browseMap, "this$0");
                // Writing FALSE to the view model's isAnimating is the only effect here; the
                // Animator argument is not read.
                browseMap.getViewModel().isAnimating.setValue(Boolean.FALSE);
                return;
        }
    }
}
