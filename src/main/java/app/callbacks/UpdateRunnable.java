/*
 * Deferred UI update whose behaviour is selected by kind, with value and target supplied at
 * construction. Kind 0 and the default branch first call g on a footer adapter. Then, only when
 * the list is not refreshing and value is non-zero, they pass it a new single-element ck.a array.
 * Kind 1 plays a grow-then-shrink scale pulse on one star view of an ExpandableCardView. A missing
 * required field throws rather than being skipped.
 */
package app.callbacks;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.activities.main.fragments.favorites.ItemListView;

import app.auth.AnimatorCallbacks;
import app.injection.ViewAnimatorConsumer;
import app.order.reminder.ExpandableCardView;
import app.order.reminder.ScaleAnimationListener;
import app.order.reminder.ViewScaleAnimationListener;
import app.orders2.InactiveOrdersFragment;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateRunnable implements Runnable {
    /**
     * Picks the branch in run. Any value other than 0 and 1 takes the default branch, which
     * expects an InactiveOrdersFragment.
     */
    public final int kind;

    public final int value;

    public final Object target;

    public UpdateRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ItemListView itemListView = (ItemListView) this.target;
                int count = this.value;
                Intrinsics.checkNotNullParameter(itemListView, "this$0");
                ak.a footerAdapter = itemListView.footerAdapter;
                if (footerAdapter != null) {
                    footerAdapter.g();
                    // Here value is an item count. A count of zero, or an active refresh, leaves
                    // the footer after only the g call.
                    if (!itemListView.isRefreshing && count != 0) {
                        ak.a footerAdapter2 = itemListView.footerAdapter;
                        if (footerAdapter2 != null) {
                            gk.a progressItem = new gk.a();
                            progressItem.b = false;
                            footerAdapter2.f(new ck.a[]{progressItem});
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("footerAdapter");
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("footerAdapter");
                throw null;
            case 1:
                final int index = this.value;
                final ExpandableCardView cardView = (ExpandableCardView) this.target;
                int defaultValue = ExpandableCardView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(cardView, "this$0");
                // The scale target comes from joining text, not from arithmetic. Index 3 gives 1.3
                // and index 12 gives 1.12. Index 0 gives 1.0, so that star does not grow.
                final float parseFloat = Float.parseFloat(Intrinsics.stringPlus("1.", Integer.valueOf(index)));
                // index must be a valid position in stars, or get throws.
                Object star = cardView.stars.get(index);
                Intrinsics.checkNotNullExpressionValue(star, "stars[x]");
                final View view = (View) star;
                ValueAnimator grow = ValueAnimator.ofFloat(1.0f, parseFloat);
                grow.setInterpolator(new OvershootInterpolator());
                grow.setDuration(250L);
                grow.addUpdateListener(new ScaleAnimationListener(view, 0));
                ValueAnimator shrink = ValueAnimator.ofFloat(parseFloat, 1.0f);
                shrink.setInterpolator(new AccelerateInterpolator());
                shrink.setDuration(100L);
                shrink.addUpdateListener(new ViewScaleAnimationListener(view));
                AnimatorSet set = new AnimatorSet();
                // The 250 ms overshoot growth runs first, then the 100 ms accelerating shrink back
                // to scale 1.
                set.play(grow).before(shrink);
                AnimatorCallbacks animatorCallbacks = new AnimatorCallbacks(null, null, null, null, 15);
                animatorCallbacks.startCallback = new ViewAnimatorConsumer(view, 1);
                set.addListener(animatorCallbacks);
                set.start();
                return;
            default:
                InactiveOrdersFragment fragment = (InactiveOrdersFragment) this.target;
                int itemCount = this.value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Unlike kind 0, a null footer adapter here fails through checkNotNull rather than
                // the uninitialized-property exception. The refresh state is read from the swipe
                // layout instead of a field.
                ak.c_2 ordersFooterAdapter = fragment.footerAdapter;
                Intrinsics.checkNotNull(ordersFooterAdapter);
                ordersFooterAdapter.g();
                SwipeRefreshLayout swipeRefreshLayout = fragment.swipeLayout;
                if (swipeRefreshLayout != null) {
                    if (!swipeRefreshLayout.isRefreshing() && itemCount != 0) {
                        ak.c_2 ordersFooterAdapter2 = fragment.footerAdapter;
                        Intrinsics.checkNotNull(ordersFooterAdapter2);
                        gk.a progressItem2 = new gk.a();
                        progressItem2.b = false;
                        ordersFooterAdapter2.f(new ck.a[]{progressItem2});
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                throw null;
        }
    }

    /**
     * Convenience constructor that always selects kind 1, the star animation.
     */
    public UpdateRunnable(int value, ExpandableCardView target) {
        this.kind = 1;
        this.value = value;
        this.target = target;
    }
}
